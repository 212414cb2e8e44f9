/*
 * Picks the provider endpoint of an exchange, as one of the router's sender modules. process acts
 * only on an exchange headed to the provider side that has no target yet, so each exchange is
 * resolved once. candidates asks the bound registry by the endpoint the exchange names, else by
 * its service, else by its interface; process takes the first candidate that lives in this
 * container or that the checker accepts, and writes the endpoint, its names, target component and
 * provider container into the exchange for the router to send on.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing.module;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.xml.namespace.QName;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeImpl;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeWrapper;
import org.ow2.petals.microkernel.api.communication.topology.TopologyService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.jbi.messaging.RoutingException;
import org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry;
import org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClient;

/**
 * Content of the endpoint resolver module: it finds the provider of an exchange that goes to a
 * provider for the first time.
 */
public class EndpointResolverModule implements SenderModule, BindingController {

    private ExchangeCheckerClient checker;

    private ConfigurationService configuration;

    private EndpointRegistry endpoint;

    private TopologyService topology;

    /**
     * The same names as the cases of lookupFc and bindFc, by which this module's client interfaces
     * are bound.
     */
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

    /**
     * Takes the endpoint that the exchange names, else the first endpoint of its service, else of
     * its interface, with those of this container first; the registry applies the standard link
     * type of the connections. An endpoint of another container is taken only when the checker
     * says that it can be reached. The exchange gets the endpoint's name, and its service when it
     * has none.
     */
    public void process(final MessageExchangeWrapper exchange) throws RoutingException {
        MessageExchangeImpl impl = exchange.getImpl();
        // Answers going back to the consumer, and exchanges given a target on an earlier send,
        // pass through untouched.
        if (!impl.isProviderSide() || impl.getTarget() != null) {
            return;
        }
        String local = this.configuration.getContainerConfiguration().getName();
        for (ServiceEndpoint e : candidates(impl)) {
            // The || means the checker is asked only about endpoints of other containers;
            // candidates keeps the registry's order, so the earliest acceptable one wins.
            if (local.equals(e.getContainerName()) || this.checker.checkEndpoint(e)) {
                impl.setEndpoint(e);
                // The endpoint name becomes a QName with only a local part and no namespace.
                impl.setEndpointName(new QName(e.getEndpointName()));
                // A service the consumer gave is kept; only an exchange addressed by interface or
                // by endpoint alone gets one here.
                if (impl.getService() == null) {
                    impl.setService(e.getServiceName());
                }
                impl.setTarget(e.getComponentName());
                impl.setProviderContainer(e.getContainerName());
                return;
            }
        }
        // Reached also when the list is empty, for instance when the exchange names no endpoint,
        // service or interface, or the named endpoint is not in the registry.
        throw new RoutingException("No endpoint can be reached for the exchange " + impl.getExchangeId());
    }

    private List<ServiceEndpoint> candidates(final MessageExchangeImpl impl) throws RoutingException {
        List<ServiceEndpoint> found = new ArrayList<>();
        javax.jbi.servicedesc.ServiceEndpoint asked = impl.getEndpoint();
        QName service = impl.getService();
        QName itf = impl.getInterfaceName();
        try {
            // The first of endpoint, service and interface that is set decides the query; the
            // others are ignored even when present.
            if (asked != null) {
                ServiceEndpoint e = this.endpoint.getEndpoint(asked.getServiceName(), asked.getEndpointName());
                if (e != null) {
                    found.add(e);
                }
            } else if (service != null) {
                // Internal endpoints are added before external ones, so process tries them first.
                found.addAll(Arrays.asList(this.endpoint.getInternalEndpointsForService(service, null)));
                found.addAll(Arrays.asList(this.endpoint.getExternalEndpointsForService(service)));
            } else if (itf != null) {
                found.addAll(Arrays.asList(this.endpoint.getInternalEndpointsForInterface(itf, null)));
                found.addAll(Arrays.asList(this.endpoint.getExternalEndpointsForInterface(itf)));
            }
        } catch (RegistryException e) {
            // The registry error reaches the router as a RoutingException whose message is the
            // error's toString text.
            throw new RoutingException(e.toString());
        }
        return found;
    }
}
