/*
 * Topology exception raised when an operation receives no subdomain configuration; it holds just
 * the message given at construction.
 */
package org.ow2.petals.clientserverapi.topology.exception;

/**
 * Thrown on: no subdomain configuration provided.
 */
public class NoSubdomainConfigurationProvidedException extends org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException {

    private static final long serialVersionUID = 1L;

    public NoSubdomainConfigurationProvidedException(final String message) {
        super(message);
    }
}
