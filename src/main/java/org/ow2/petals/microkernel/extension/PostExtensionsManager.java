package org.ow2.petals.microkernel.extension;

/**
 * Builds and starts the extensions that run after the subsystems.
 */
public interface PostExtensionsManager {
}
