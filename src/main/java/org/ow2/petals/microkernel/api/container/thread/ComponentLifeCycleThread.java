package org.ow2.petals.microkernel.api.container.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import javax.jbi.JBIException;
import javax.jbi.component.Component;
import javax.jbi.component.ComponentLifeCycle;

/**
 * The thread that runs the life cycle calls of a JBI component, one at a time, with the
 * component's class loader as context class loader. It ends when interrupted.
 */
public class ComponentLifeCycleThread extends Thread {

    /** A call to the life cycle of the JBI component. */
    public interface Call {
        void run(ComponentLifeCycle lifeCycle) throws JBIException;
    }

    private final Component component;

    /**
     * Unbounded, so adding never blocks; calls run in the order they were added.
     */
    private final BlockingQueue<FutureTask<Void>> calls = new LinkedBlockingQueue<>();

    public ComponentLifeCycleThread(final Component component) {
        super("ComponentLifeCycleThread");
        this.component = component;
        // Set before start so every life cycle call sees the component's class loader.
        setContextClassLoader(component.getClass().getClassLoader());
        // A daemon, so a thread still waiting on the queue does not keep the JVM alive.
        setDaemon(true);
    }

    public Component getComponent() {
        return this.component;
    }

    @Override
    public void run() {
        try {
            while (true) {
                // FutureTask.run keeps a failing call's exception inside the task, so the loop
                // goes on.
                this.calls.take().run();
            }
        } catch (InterruptedException e) {
            // the thread ends
        }
    }

    /**
     * Runs the call in this thread and waits for its end; what it throws comes back as a
     * JBIException.
     */
    public void execute(final Call call) throws JBIException {
        // The thread must be started and must not be the caller, or get below waits forever.
        FutureTask<Void> task = new FutureTask<>(() -> {
            call.run(this.component.getLifeCycle());
            return null;
        });
        this.calls.add(task);
        try {
            task.get();
        } catch (ExecutionException e) {
            // Any other cause, unchecked ones included, is wrapped as the cause of a new
            // JBIException.
            throw e.getCause() instanceof JBIException ? (JBIException) e.getCause() : new JBIException(e.getCause());
        } catch (InterruptedException e) {
            throw new JBIException(e);
        }
    }
}
