/*
 * Starts, after the subsystems, the extensions whose factory class names are listed in
 * petals.extensions.post. The loop in AbstractExtensionsManager passes each server interface of
 * every built extension to serverInterface. Those that take installation events are passed on to
 * the installation extensions manager. Both client bindings are kept by hand through
 * BindingController, and both must be made before startFc.
 */
package org.ow2.petals.microkernel.extension;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

/**
 * Content of the post-extensions manager.
 */
public class PostExtensionsManagerImpl extends AbstractExtensionsManager implements PostExtensionsManager, BindingController {

    private ConfigurationService configuration;

    private InstallationExtensionsManager installationExtMgr;

    public PostExtensionsManagerImpl() {
        // The name of the server property read at start.
        super("petals.extensions.post");
    }

    ConfigurationService getConfiguration() {
        return this.configuration;
    }

    /** Hands an extension's installation extension interface to the installation extensions manager. */
    @Override
    void serverInterface(final Object itf) {
        // Other server interfaces are ignored. installationExtMgr must already be bound, or a
        // NullPointerException ends the start.
        if (itf instanceof InstallationExtension) {
            this.installationExtMgr.addExtension((InstallationExtension) itf);
        }
    }

    public String[] listFc() {
        // These names match the client interfaces declared by the factory.
        return new String[] {"configuration", "installationExtMgr"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        // Returns null for a known name that is not bound yet.
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        case "installationExtMgr":
            return this.installationExtMgr;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        // The casts throw ClassCastException for a wrong type. An unknown name throws
        // NoSuchInterfaceException before any field changes.
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        case "installationExtMgr":
            this.installationExtMgr = (InstallationExtensionsManager) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        // Unbinding means binding null, so an unknown name fails the same way as in bindFc.
        bindFc(clientItfName, null);
    }
}
