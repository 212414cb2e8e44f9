package org.ow2.petals.microkernel.transport;

import org.ow2.petals.jbi.messaging.exchange.MessageExchangeImpl;
import org.ow2.petals.microkernel.api.jbi.messaging.RoutingException;

/**
 * Receives the exchanges that a transporter brings in.
 */
public interface TransportListener {

    /**
     * Takes an exchange that a transporter brought: it goes to the side (consumer or provider)
     * that the exchange names.
     */
    void onExchange(MessageExchangeImpl exchange) throws RoutingException;
}
