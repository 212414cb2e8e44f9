/*
 * Topology exception raised when a subdomain is not dynamic; it holds just the message given at
 * construction.
 */
package org.ow2.petals.clientserverapi.topology.exception;

/**
 * Thrown on: subdomain is not dynamic.
 */
public class SubdomainIsNotDynamicException extends org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException {

    private static final long serialVersionUID = 1L;

    public SubdomainIsNotDynamicException(final String message) {
        super(message);
    }
}
