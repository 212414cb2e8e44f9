package org.ow2.petals.microkernel.extension;

/**
 * Builds and starts the extensions that run before the subsystems.
 */
public interface PreExtensionsManager {
}
