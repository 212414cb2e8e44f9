package org.ow2.petals.microkernel.transport;

import org.ow2.petals.jbi.messaging.exchange.MessageExchangeImpl;
import org.ow2.petals.microkernel.api.jbi.messaging.RoutingException;

/**
 * Carries exchanges to the container that holds their endpoint.
 */
public interface Transporter {

    /**
     * Carries the exchange to the router of the named container.
     */
    void send(MessageExchangeImpl exchange, String containerName) throws RoutingException;
}
