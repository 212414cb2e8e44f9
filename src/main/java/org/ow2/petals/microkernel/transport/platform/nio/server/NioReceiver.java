package org.ow2.petals.microkernel.transport.platform.nio.server;

/**
 * Receives the exchanges that the NIO server reads.
 */
public interface NioReceiver {

    /**
     * Receives one whole message, as the sender's client pool wrote it.
     */
    void receive(byte[] message);
}
