/*
 * Marks each outgoing exchange as local when its destination container is the container named in
 * the bound configuration service. It does so by comparing the two names. The configuration
 * reference must be bound before process runs.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing.module;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeWrapper;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

/**
 * Content of the transport resolver module: the local transporter for an exchange that goes to
 * this container, the TCP one otherwise.
 */
public class TransportResolverModule implements SenderModule, BindingController {

    /**
     * Source of this container's name; set only through bindFc.
     */
    private ConfigurationService configuration;

    /**
     * Same name as the cases of lookupFc and bindFc.
     */
    public String[] listFc() {
        return new String[] {"configuration"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    /**
     * A wrong type raises ClassCastException, an unknown name raises NoSuchInterfaceException, and
     * null clears the field.
     */
    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    /**
     * Same as binding null, so unknown names fail alike.
     */
    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public void process(final MessageExchangeWrapper exchange) {
        // equals is called on the local name, so a null destination gives false rather than an
        // exception. With local name A, destination A sets local to true and destination B sets it
        // to false.
        exchange.setLocal(this.configuration.getContainerConfiguration().getName()
            .equals(exchange.getImpl().getDestinationContainer()));
    }
}
