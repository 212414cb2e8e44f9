package org.ow2.petals.microkernel.transport.platform.nio.client;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.communication.topology.TopologyService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelector;

/**
 * Content of the NIO client pool.
 */
public class NioClientObjectPoolImpl implements NioClientObjectPool, BindingController {

    private ConfigurationService configuration;

    private NioSelector selector;

    private TopologyService topology;

    public String[] listFc() {
        return new String[] {"configuration", "selector", "topology"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        case "selector":
            return this.selector;
        case "topology":
            return this.topology;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        case "selector":
            this.selector = (NioSelector) serverItf;
            break;
        case "topology":
            this.topology = (TopologyService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }
}
