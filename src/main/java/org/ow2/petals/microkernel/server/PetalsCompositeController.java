package org.ow2.petals.microkernel.server;

/**
 * Builds, binds, starts and stops the subsystems of the container.
 */
public interface PetalsCompositeController {
}
