package org.ow2.petals.microkernel.extension;

/**
 * Passes component installation events to the extensions that take them.
 */
public interface InstallationExtensionsManager {
}
