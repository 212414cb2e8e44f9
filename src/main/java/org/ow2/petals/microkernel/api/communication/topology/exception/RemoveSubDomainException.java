/*
 * Exception carrying just a message; it is a TopologyException subtype, so code catching that base
 * type handles it too.
 */
package org.ow2.petals.microkernel.api.communication.topology.exception;

/**
 * Thrown on: remove sub domain.
 */
public class RemoveSubDomainException extends org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException {

    private static final long serialVersionUID = 1L;

    public RemoveSubDomainException(final String message) {
        super(message);
    }
}
