/*
 * Holds the two client references of the component installation service, installation and jmx, and
 * lets the Fractal runtime list, read, set and clear them by name through BindingController.
 */
package org.ow2.petals.microkernel.jbi.management.installation;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.jbi.management.ComponentInstallationService;
import org.ow2.petals.microkernel.api.jbi.management.InstallationService;

/**
 * Content of the component installation service.
 */
public class ComponentInstallationServiceImpl implements ComponentInstallationService, BindingController {

    private InstallationService installation;

    private JMXService jmx;

    public String[] listFc() {
        // These names must match the switch cases below and the client interfaces that the factory
        // declares.
        return new String[] {"installation", "jmx"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "installation":
            return this.installation;
        case "jmx":
            return this.jmx;
        default:
            // An unknown name throws NoSuchInterfaceException; a null name makes the string switch
            // throw NullPointerException.
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "installation":
            // The cast throws ClassCastException when serverItf has another type, while null
            // passes and clears the field.
            this.installation = (InstallationService) serverItf;
            break;
        case "jmx":
            this.jmx = (JMXService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        // Unbinding is a bind to null, so it clears the field and rejects unknown names in the
        // same way.
        bindFc(clientItfName, null);
    }
}
