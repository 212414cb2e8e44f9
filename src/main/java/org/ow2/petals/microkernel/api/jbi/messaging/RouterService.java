/*
 * Routes message exchanges between components, each identified by its ComponentContext.
 * ComponentContext passes itself and this router to every DeliveryChannelImpl it creates.
 * Components are added and removed, receive and sendSync take a timeout, and all methods except
 * stopTraffic and modifiedSALifeCycle declare RoutingException.
 */
package org.ow2.petals.microkernel.api.jbi.messaging;

import org.ow2.petals.jbi.messaging.exchange.MessageExchangeWrapper;
import org.ow2.petals.microkernel.api.jbi.ComponentContext;

/**
 * The RouterService service of the container; RouterServiceFcItf is its interface object.
 */
public interface RouterService {

    void addComponent(ComponentContext componentContext) throws RoutingException;

    void stopTraffic();

    MessageExchangeWrapper receive(ComponentContext componentContext, long timeout) throws RoutingException;

    void send(ComponentContext componentContext, MessageExchangeWrapper messageExchange) throws RoutingException;

    void modifiedSALifeCycle(java.util.List<org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle> lifeCycles);

    void removeComponent(ComponentContext componentContext) throws RoutingException;

    void sendSync(ComponentContext componentContext, MessageExchangeWrapper messageExchange, long timeout) throws RoutingException;
}
