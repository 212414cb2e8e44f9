package org.ow2.petals.microkernel.communication.jmx.rmi;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.jmx.agent.AdminAttributes;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

/**
 * Content of the JMX connector over RMI.
 */
public class RMIConnector implements BindingController {

    private AdminAttributes adminAtt;

    private ConfigurationService configuration;

    public String[] listFc() {
        return new String[] {"adminAtt", "configuration"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "adminAtt":
            return this.adminAtt;
        case "configuration":
            return this.configuration;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "adminAtt":
            this.adminAtt = (AdminAttributes) serverItf;
            break;
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }
}
