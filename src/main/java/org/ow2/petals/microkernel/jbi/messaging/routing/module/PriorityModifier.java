package org.ow2.petals.microkernel.jbi.messaging.routing.module;

import org.ow2.petals.jbi.messaging.exchange.MessageExchangeWrapper;

/**
 * Changes the priority of exchanges.
 */
public interface PriorityModifier {

    /**
     * Sets the priority of the exchange: the higher ones are received first.
     */
    void setPriority(MessageExchangeWrapper exchange, int priority);
}
