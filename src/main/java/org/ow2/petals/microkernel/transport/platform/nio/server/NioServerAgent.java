package org.ow2.petals.microkernel.transport.platform.nio.server;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelector;

/**
 * Content of the NIO server agent.
 */
public class NioServerAgent implements BindingController {

    private ConfigurationService configuration;

    private NioReceiver receiver;

    private NioSelector selector;

    public String[] listFc() {
        return new String[] {"configuration", "receiver", "selector"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        case "receiver":
            return this.receiver;
        case "selector":
            return this.selector;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        case "receiver":
            this.receiver = (NioReceiver) serverItf;
            break;
        case "selector":
            this.selector = (NioSelector) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }
}
