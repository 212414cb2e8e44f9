package org.ow2.petals.microkernel.communication.jmx;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.jmx.agent.AdminAttributes;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

/**
 * Content of the JMX service.
 */
public class JMXServiceImpl implements JMXService, BindingController {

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

    public org.ow2.petals.jmx.api.api.JMXClient getJMXClient(final String arg0) throws org.ow2.petals.basisapi.exception.PetalsException {
        throw new UnsupportedOperationException();
    }

    public void returnJMXClient(final java.lang.String arg0, final org.ow2.petals.jmx.api.api.JMXClient arg1) throws org.ow2.petals.basisapi.exception.PetalsException {
        throw new UnsupportedOperationException();
    }

    public javax.management.MBeanServer getLocalJMXServer() {
        throw new UnsupportedOperationException();
    }
}
