/*
 * Base type of the topology exceptions; it extends PetalsException and carries only a message,
 * with no cause.
 */
package org.ow2.petals.microkernel.api.communication.topology.exception;

/**
 * Thrown on: topology.
 */
public class TopologyException extends org.ow2.petals.basisapi.exception.PetalsException {

    private static final long serialVersionUID = 1L;

    public TopologyException(final String message) {
        super(message);
    }
}
