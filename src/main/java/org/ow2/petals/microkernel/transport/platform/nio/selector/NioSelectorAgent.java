/*
 * Runs one daemon thread that waits on a java.nio Selector and hands each ready key to the Handler
 * attached at registration. startFc opens the selector and starts the thread, and register adds
 * channels from any thread. stopFc clears the shared volatile selector field, which the thread
 * takes as its signal to leave its loop. The thread then closes every registered channel and the
 * selector itself, and ends.
 */
package org.ow2.petals.microkernel.transport.platform.nio.selector;

import java.io.Closeable;
import java.io.IOException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;

/**
 * Content of the NIO selector agent: one thread selects the registered channels and calls their
 * handlers. When it stops, it closes every registered channel.
 */
public class NioSelectorAgent implements NioSelector, LifeCycleController {

    private static final Logger LOG = Logger.getLogger(NioSelectorAgent.class.getName());

    /**
     * Set by startFc and cleared by stopFc; it is volatile so the selector thread sees stopFc set
     * it to null.
     */
    private volatile Selector selector;

    private Thread thread;

    public String getFcState() {
        return this.selector == null ? STOPPED : STARTED;
    }

    public void startFc() throws IllegalLifeCycleException {
        final Selector s;
        try {
            s = Selector.open();
        } catch (IOException e) {
            throw (IllegalLifeCycleException) new IllegalLifeCycleException(e.toString()).initCause(e);
        }
        // Set before the thread starts, so the loop condition in run holds at its first check.
        this.selector = s;
        this.thread = new Thread(() -> run(s), "NioSelectorAgent");
        // A daemon thread does not keep the JVM running.
        this.thread.setDaemon(true);
        this.thread.start();
    }

    /**
     * Waits until the selector thread has closed the channels.
     */
    public void stopFc() throws IllegalLifeCycleException {
        final Selector s = this.selector;
        if (s == null) {
            return;
        }
        // Clearing the field first makes the loop condition false as soon as select returns.
        this.selector = null;
        // Wakes a blocked select, so the thread sees the change without waiting for a channel to
        // become ready.
        s.wakeup();
        try {
            this.thread.join();
        } catch (InterruptedException e) {
            // If interrupted, the interrupt flag is restored and stopFc returns without waiting
            // for the channels to close.
            Thread.currentThread().interrupt();
        }
    }

    public void register(final SelectableChannel channel, final int ops, final Handler handler) throws IOException {
        // Read once, so the registration and the wakeup use the same selector.
        final Selector s = this.selector;
        channel.register(s, ops, handler);
        // The wakeup makes a blocked select return, so the next pass also selects on the new key.
        s.wakeup();
    }

    private void run(final Selector s) {
        try {
            while (this.selector == s) {
                s.select();
                for (SelectionKey key : s.selectedKeys()) {
                    try {
                        // Skips keys cancelled during this pass, for instance when an earlier
                        // handler's failure closed a channel.
                        if (key.isValid()) {
                            ((Handler) key.attachment()).ready(key);
                        }
                    } catch (IOException e) {
                        // Closing the channel also cancels its key, which drops the channel from
                        // the selector.
                        close(key.channel());
                    } catch (RuntimeException e) {
                        // Other failures are only logged, and the channel stays registered.
                        LOG.log(Level.WARNING, "A channel handler failed", e);
                    }
                }
                // The selector never removes keys from the selected set by itself; without this
                // clear they would be handled again on the next pass.
                s.selectedKeys().clear();
            }
        } catch (IOException e) {
            LOG.log(Level.SEVERE, "The selection failed", e);
        } finally {
            // Reached after stopFc or after select fails; every channel still registered is closed
            // first, then the selector.
            for (SelectionKey key : s.keys()) {
                close(key.channel());
            }
            close(s);
        }
    }

    /**
     * Closes, logging a failure.
     */
    public static void close(final Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            LOG.log(Level.FINE, "Cannot close " + closeable, e);
        }
    }
}
