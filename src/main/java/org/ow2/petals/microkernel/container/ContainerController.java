package org.ow2.petals.microkernel.container;

/**
 * Creates, binds, starts, stops and removes run-time components in the Container composite.
 */
public interface ContainerController {
}
