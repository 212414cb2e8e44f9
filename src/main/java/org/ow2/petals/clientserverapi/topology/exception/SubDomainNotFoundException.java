/*
 * Topology exception raised when a named subdomain cannot be found; it holds just the message
 * given at construction.
 */
package org.ow2.petals.clientserverapi.topology.exception;

/**
 * Thrown on: sub domain not found.
 */
public class SubDomainNotFoundException extends org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException {

    private static final long serialVersionUID = 1L;

    public SubDomainNotFoundException(final String message) {
        super(message);
    }
}
