/*
 * Starts, before the subsystems, the extensions whose factory class names are listed in
 * petals.extensions.pre. Its only binding is configuration, which must be made before startFc. The
 * server interfaces of the built extensions are passed to the default serverInterface, which does
 * nothing with them.
 */
package org.ow2.petals.microkernel.extension;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

/**
 * Content of the pre-extensions manager.
 */
public class PreExtensionsManagerImpl extends AbstractExtensionsManager implements PreExtensionsManager, BindingController {

    private ConfigurationService configuration;

    public PreExtensionsManagerImpl() {
        // The name of the server property read at start.
        super("petals.extensions.pre");
    }

    ConfigurationService getConfiguration() {
        return this.configuration;
    }

    public String[] listFc() {
        // This name matches the client interface declared by the factory.
        return new String[] {"configuration"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        // Returns null while configuration is not bound.
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        // The cast throws ClassCastException for a wrong type. An unknown name throws
        // NoSuchInterfaceException.
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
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
