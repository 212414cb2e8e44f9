package org.ow2.petals.microkernel.jbi.messaging.routing.module;

import org.ow2.petals.jbi.messaging.exchange.MessageExchangeWrapper;
import org.ow2.petals.microkernel.api.jbi.messaging.RoutingException;

/**
 * A step that an exchange passes through on its way out of the router.
 */
public interface SenderModule {

    /**
     * Works on the exchange on its way to a transporter; a RoutingException stops it there.
     */
    void process(MessageExchangeWrapper exchange) throws RoutingException;
}
