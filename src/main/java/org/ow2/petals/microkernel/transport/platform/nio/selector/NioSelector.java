package org.ow2.petals.microkernel.transport.platform.nio.selector;

/**
 * The selector that the NIO server and clients register their channels with.
 */
public interface NioSelector {
}
