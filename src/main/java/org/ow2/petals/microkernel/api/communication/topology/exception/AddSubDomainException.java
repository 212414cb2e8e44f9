/*
 * Exception that holds only a message and has no cause constructor; it extends TopologyException,
 * so handlers of that base type also catch it.
 */
package org.ow2.petals.microkernel.api.communication.topology.exception;

/**
 * Thrown on: add sub domain.
 */
public class AddSubDomainException extends org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException {

    private static final long serialVersionUID = 1L;

    public AddSubDomainException(final String message) {
        super(message);
    }
}
