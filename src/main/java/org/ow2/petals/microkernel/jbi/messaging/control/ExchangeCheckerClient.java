package org.ow2.petals.microkernel.jbi.messaging.control;

/**
 * Checks, through JMX, the endpoints of another container.
 */
public interface ExchangeCheckerClient {
}
