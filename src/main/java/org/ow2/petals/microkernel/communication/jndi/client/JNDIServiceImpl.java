package org.ow2.petals.microkernel.communication.jndi.client;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.communication.jndi.agent.JNDIAgentService;

/**
 * Content of the naming service.
 */
public class JNDIServiceImpl implements JNDIService, BindingController {

    private ConfigurationService configuration;

    private JNDIAgentService jndiAgent;

    public String[] listFc() {
        return new String[] {"configuration", "jndiAgent"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        case "jndiAgent":
            return this.jndiAgent;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        case "jndiAgent":
            this.jndiAgent = (JNDIAgentService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }
}
