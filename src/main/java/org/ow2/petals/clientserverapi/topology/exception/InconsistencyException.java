/*
 * Topology exception raised when the topology is found inconsistent; it holds just the message
 * given at construction.
 */
package org.ow2.petals.clientserverapi.topology.exception;

/**
 * Thrown on: inconsistency.
 */
public class InconsistencyException extends org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException {

    private static final long serialVersionUID = 1L;

    public InconsistencyException(final String message) {
        super(message);
    }
}
