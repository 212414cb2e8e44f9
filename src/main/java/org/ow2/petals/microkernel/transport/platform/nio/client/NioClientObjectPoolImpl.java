/*
 * Sends byte messages to other containers over TCP, keeping one SocketChannel per container name
 * in a map. send looks up the channel, opens one through connect when none is usable, then writes
 * one length-prefixed frame. connect finds the host and TCP port through the bound TopologyService
 * and registers the channel with the bound NioSelector, so that a connection closed by the other
 * side is noticed. The map is used only inside the synchronized send, which is also the only
 * caller of connect, so concurrent senders are serialized.
 */
package org.ow2.petals.microkernel.transport.platform.nio.client;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.Map;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.microkernel.api.communication.topology.TopologyService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelector;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelectorAgent;

/**
 * Content of the NIO client pool: one connection to each container, found through the topology,
 * reused for each message. A connection is closed when a write fails, when the other side closes
 * it (the selector watches it) and when the selector stops; the next message opens a new one.
 */
public class NioClientObjectPoolImpl implements NioClientObjectPool, BindingController {

    /**
     * Milliseconds to wait for a connection.
     */
    private static final int CONNECT_TIMEOUT = 10000;

    private ConfigurationService configuration;

    /**
     * connect registers each new channel here, so this must be bound before the first send to a
     * container without an open connection.
     */
    private NioSelector selector;

    /**
     * Maps a container name to its host and port in connect; a name it does not know makes send
     * throw IOException.
     */
    private TopologyService topology;

    /**
     * Keyed by container name and guarded by the lock of send; a closed channel stays here until
     * the next send to that name replaces it.
     */
    private final Map<String, SocketChannel> connections = new HashMap<String, SocketChannel>();

    /**
     * Where the selector thread reads what comes on a connection, to see it closed.
     */
    private final ByteBuffer ignored = ByteBuffer.allocate(256);

    /**
     * Returns the three client interface names that lookupFc and bindFc accept.
     */
    public String[] listFc() {
        return new String[] {"configuration", "selector", "topology"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        case "selector":
            return this.selector;
        case "topology":
            return this.topology;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        case "selector":
            this.selector = (NioSelector) serverItf;
            break;
        case "topology":
            this.topology = (TopologyService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    /**
     * Unbinding binds null, so the same names are accepted.
     */
    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    /**
     * Writes the length of the message (4 bytes), then the message.
     */
    public synchronized void send(final String containerName, final byte[] message) throws IOException {
        SocketChannel channel = this.connections.get(containerName);
        // A missing or closed channel is replaced by a fresh connection, so a channel closed by
        // the selector or by a failed write is reopened on the next message.
        if (channel == null || !channel.isOpen()) {
            channel = connect(containerName);
            this.connections.put(containerName, channel);
        }
        // ByteBuffer writes the length in its default big-endian order: a 10-byte message gives a
        // 14-byte frame of 00 00 00 0A followed by the 10 message bytes, and an empty message
        // gives a 4-byte frame holding 0.
        final ByteBuffer frame = ByteBuffer.allocate(Integer.BYTES + message.length).putInt(message.length).put(message);
        // After the puts the position equals the limit; flip sets the limit to 14 and the position
        // to 0 in the example above, and without it hasRemaining would be false and nothing would
        // be written.
        frame.flip();
        try {
            // The channel is non-blocking, so one write may take only part of the frame, or none
            // of it, and the loop repeats until no bytes are left.
            while (frame.hasRemaining()) {
                channel.write(frame);
            }
        } catch (IOException e) {
            // After a failed write the peer may hold part of a frame, so the channel is closed and
            // the next send reconnects instead of writing after that partial frame.
            NioSelectorAgent.close(channel);
            throw e;
        }
    }

    private SocketChannel connect(final String containerName) throws IOException {
        final ContainerConfiguration container = this.topology.getContainerConfiguration(containerName);
        // The topology returns null for a container it does not know; that becomes an IOException
        // to the caller of send.
        if (container == null) {
            throw new IOException("Unknown container " + containerName);
        }
        final SocketChannel channel = SocketChannel.open();
        try {
            // The timed connect goes through the socket adaptor, which needs blocking mode, so the
            // channel becomes non-blocking only afterwards; a peer that does not accept within
            // 10000 ms makes it throw SocketTimeoutException, an IOException.
            channel.socket().connect(new InetSocketAddress(container.getHost(), container.getTcpPort()), CONNECT_TIMEOUT);
            channel.configureBlocking(false);
            // The callback runs when the channel is readable; it discards whatever arrives and
            // reports end of stream, where read returns -1, by throwing EOFException to the
            // selector.
            this.selector.register(channel, SelectionKey.OP_READ, key -> {
                // clear resets the buffer so that each read has its full 256 bytes of room; the
                // bytes read are never looked at.
                this.ignored.clear();
                if (channel.read(this.ignored) < 0) {
                    throw new EOFException();
                }
            });
        } catch (IOException e) {
            // Closing on any IOException from connecting, switching mode or registering keeps a
            // half-set-up socket from staying open; the exception goes on to send, which then
            // stores nothing in the map.
            NioSelectorAgent.close(channel);
            throw e;
        }
        return channel;
    }
}
