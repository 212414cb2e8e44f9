/*
 * A message-only RegistryException that activateEndpoint declares; ComponentContext wraps any
 * activation failure, this one included, in a JBIException.
 */
package org.ow2.petals.microkernel.api.jbi.messaging.registry;

/**
 * Thrown on: endpoint already exists.
 */
public class EndpointAlreadyExistsException extends org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException {

    private static final long serialVersionUID = 1L;

    public EndpointAlreadyExistsException(final String message) {
        super(message);
    }
}
