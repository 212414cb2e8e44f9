package org.ow2.petals.microkernel.extension;

/**
 * Passes installation events to the extensions that take them. The events: "Loaded" (a component's
 * installer), "Installed", "Uninstalled" (a component or a shared library), "Deployed",
 * "Undeployed" (a service assembly), "Started", "Stopped", "Shutdown" (the new state of a
 * component or a service assembly) and "Recovered" (any of them, at restart).
 */
public interface InstallationExtensionsManager {

    /**
     * Adds an extension that takes every later event. The implementation keeps adding order and
     * does not remove duplicates.
     */
    void addExtension(InstallationExtension extension);

    /**
     * Passes the event of the component, shared library or service assembly of that name to each
     * extension.
     */
    void notifyInstallationEvent(String name, String event);
}
