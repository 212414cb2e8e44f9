/*
 * Accepts TCP connections on the loopback address and turns each connection's byte stream into
 * whole messages for the bound receiver. All channel work runs on the thread of the bound
 * NioSelector. startFc registers the listening channel for accept, accept registers each new
 * connection for read with its own MessageReader, and that reader delivers every complete message.
 * configuration and selector must be bound before startFc, which uses them at once; receiver is
 * needed once messages arrive.
 */
package org.ow2.petals.microkernel.transport.platform.nio.server;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelector;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelectorAgent;

/**
 * Content of the NIO server agent: listens on the loopback address, on the TCP port of the local
 * container, and passes each message that a connection brings to the receiver. On the wire, a
 * message is its length (4 bytes) followed by its bytes.
 */
public class NioServerAgent implements BindingController, LifeCycleController {

    private ConfigurationService configuration;

    private NioReceiver receiver;

    private NioSelector selector;

    /**
     * The listening channel; it is non-null only between a successful startFc and stopFc, which is
     * what getFcState reports.
     */
    private ServerSocketChannel server;

    public String[] listFc() {
        return new String[] {"configuration", "receiver", "selector"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        case "receiver":
            return this.receiver;
        case "selector":
            return this.selector;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        case "receiver":
            this.receiver = (NioReceiver) serverItf;
            break;
        case "selector":
            this.selector = (NioSelector) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        // Unbinding stores null through bindFc, so an unknown name fails the same way.
        bindFc(clientItfName, null);
    }

    public String getFcState() {
        return this.server == null ? STOPPED : STARTED;
    }

    public void startFc() throws IllegalLifeCycleException {
        final int port = this.configuration.getContainerConfiguration().getTcpPort();
        try {
            this.server = ServerSocketChannel.open();
            // Binding only the loopback address means only connections from the same host are
            // accepted.
            this.server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            // A channel must be in non-blocking mode before it can be registered with a Selector.
            this.server.configureBlocking(false);
            // The handler ignores its key and accepts from server.
            this.selector.register(this.server, SelectionKey.OP_ACCEPT, key -> accept());
        } catch (IOException e) {
            // Closes a channel opened before the failure and clears server, so the state stays
            // STOPPED.
            stopFc();
            throw (IllegalLifeCycleException) new IllegalLifeCycleException("Cannot listen on the TCP port " + port + ": "
                + e).initCause(e);
        }
    }

    public void stopFc() {
        if (this.server != null) {
            // Accepted connections are not closed here; they stay registered with the selector,
            // which closes them when it stops.
            NioSelectorAgent.close(this.server);
            this.server = null;
        }
    }

    private void accept() throws IOException {
        // In non-blocking mode accept returns null when no connection is pending. An IOException
        // from this method makes the selector close the listening channel.
        final SocketChannel channel = this.server.accept();
        if (channel != null) {
            channel.configureBlocking(false);
            // A new reader per connection keeps each connection's partial message separate.
            this.selector.register(channel, SelectionKey.OP_READ, new MessageReader());
        }
    }

    /**
     * Reads the messages of one connection.
     */
    private final class MessageReader implements NioSelector.Handler {

        /**
         * Holds the 4-byte length prefix, which is read in the ByteBuffer default big-endian
         * order.
         */
        private final ByteBuffer length = ByteBuffer.allocate(Integer.BYTES);

        /**
         * The body being read; it is null while the length prefix is being read.
         */
        private ByteBuffer message;

        public void ready(final SelectionKey key) throws IOException {
            // Loops so that several messages already waiting on the socket are all handled in one
            // call.
            while (true) {
                final ByteBuffer buffer = this.message == null ? this.length : this.message;
                // A negative count means the peer closed the stream; the EOFException makes the
                // selector close this channel.
                if (((SocketChannel) key.channel()).read(buffer) < 0) {
                    throw new EOFException();
                }
                if (buffer.hasRemaining()) {
                    // The buffer is not yet full: the fields keep the partial data and the next
                    // readiness continues it. A read of 0 bytes also ends here.
                    return;
                }
                if (this.message == null) {
                    // The absolute getInt leaves the buffer untouched, and clear then resets it
                    // for the next prefix. For example, the bytes 00 00 00 05 give a 5-byte body.
                    // A length of 0 yields an empty array on the next pass, since a read into a
                    // full buffer returns 0 and leaves nothing remaining.
                    this.message = ByteBuffer.allocate(this.length.getInt(0));
                    this.length.clear();
                } else {
                    // message is cleared before receive, so the next pass reads a new prefix even
                    // if the receiver throws. The whole backing array is the message, since its
                    // capacity equals the length.
                    this.message = null;
                    NioServerAgent.this.receiver.receive(buffer.array());
                }
            }
        }
    }
}
