/*
 * A message-only RegistryException declared by the registry's deactivateEndpoint; through
 * ComponentContext it reaches callers wrapped in a JBIException.
 */
package org.ow2.petals.microkernel.api.jbi.messaging.registry;

/**
 * Thrown on: endpoint does not exists.
 */
public class EndpointDoesNotExistsException extends org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException {

    private static final long serialVersionUID = 1L;

    public EndpointDoesNotExistsException(final String message) {
        super(message);
    }
}
