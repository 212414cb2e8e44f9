package org.ow2.petals.microkernel.server;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.admin.PetalsAdminInterface;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.extension.PreExtensionsManager;

/**
 * Content of the Petals composite controller.
 */
public class PetalsCompositeControllerImpl implements PetalsCompositeController, PetalsAdminInterface, BindingController {

    private ConfigurationService configuration;

    private PreExtensionsManager preExtensionsMgr;

    public String[] listFc() {
        return new String[] {"configuration", "preExtensionsMgr"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        case "preExtensionsMgr":
            return this.preExtensionsMgr;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        case "preExtensionsMgr":
            this.preExtensionsMgr = (PreExtensionsManager) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public boolean ping() throws org.ow2.petals.basisapi.exception.PetalsException {
        throw new UnsupportedOperationException();
    }

    public void shutdownContainer() throws org.ow2.petals.basisapi.exception.PetalsException {
        throw new UnsupportedOperationException();
    }

    public void setPetalsStopThread(final org.ow2.petals.microkernel.api.server.PetalsStopThread arg0) {
        throw new UnsupportedOperationException();
    }

    public java.util.Properties retrieveServerProperties() throws org.ow2.petals.basisapi.exception.PetalsException {
        throw new UnsupportedOperationException();
    }

    public void stopContainer() throws org.ow2.petals.basisapi.exception.PetalsException {
        throw new UnsupportedOperationException();
    }
}
