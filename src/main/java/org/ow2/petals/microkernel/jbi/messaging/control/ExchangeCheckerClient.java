package org.ow2.petals.microkernel.jbi.messaging.control;

import org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint;

/**
 * Checks, through JMX, the endpoints of another container.
 */
public interface ExchangeCheckerClient {

    /**
     * Whether the container of the endpoint answers through JMX and runs a router that takes
     * exchanges.
     */
    boolean checkEndpoint(ServiceEndpoint endpoint);
}
