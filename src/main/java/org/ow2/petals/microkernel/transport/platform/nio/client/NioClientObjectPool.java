package org.ow2.petals.microkernel.transport.platform.nio.client;

/**
 * Connections to the other containers of the domain.
 */
public interface NioClientObjectPool {
}
