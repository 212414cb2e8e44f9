package org.ow2.petals.microkernel.jbi.messaging.routing.module;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.communication.topology.TopologyService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry;
import org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClient;

/**
 * Content of the endpoint resolver module.
 */
public class EndpointResolverModule implements SenderModule, BindingController {

    private ExchangeCheckerClient checker;

    private ConfigurationService configuration;

    private EndpointRegistry endpoint;

    private TopologyService topology;

    public String[] listFc() {
        return new String[] {"checker", "configuration", "endpoint", "topology"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "checker":
            return this.checker;
        case "configuration":
            return this.configuration;
        case "endpoint":
            return this.endpoint;
        case "topology":
            return this.topology;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "checker":
            this.checker = (ExchangeCheckerClient) serverItf;
            break;
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        case "endpoint":
            this.endpoint = (EndpointRegistry) serverItf;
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
