package org.ow2.petals.microkernel.transport.platform.nio.server;

/**
 * Receives the exchanges that the NIO server reads.
 */
public interface NioReceiver {
}
