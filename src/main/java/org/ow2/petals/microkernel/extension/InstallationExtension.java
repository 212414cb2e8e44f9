package org.ow2.petals.microkernel.extension;

/**
 * A server interface of an extension that takes the installation events; the post-extensions
 * manager hands it to the installation extensions manager.
 */
public interface InstallationExtension {

    /**
     * Takes an event (see InstallationExtensionsManager) of the component, shared library or
     * service assembly of that name.
     */
    void onInstallationEvent(String name, String event);
}
