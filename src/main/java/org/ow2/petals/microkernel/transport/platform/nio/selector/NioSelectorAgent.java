package org.ow2.petals.microkernel.transport.platform.nio.selector;

/**
 * Content of the NIO selector agent.
 */
public class NioSelectorAgent implements NioSelector {
}
