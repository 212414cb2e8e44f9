package org.ow2.petals.microkernel.extension;

/**
 * Content of the installation extensions manager.
 */
public class InstallationExtensionsManagerImpl implements InstallationExtensionsManager {
}
