/*
 * A message-only exception that every RouterService method except stopTraffic and
 * modifiedSALifeCycle declares.
 */
package org.ow2.petals.microkernel.api.jbi.messaging;

/**
 * Thrown on: routing.
 */
public class RoutingException extends org.ow2.petals.basisapi.exception.PetalsException {

    private static final long serialVersionUID = 1L;

    public RoutingException(final String message) {
        super(message);
    }
}
