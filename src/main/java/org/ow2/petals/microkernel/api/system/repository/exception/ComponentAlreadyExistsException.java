/*
 * Exception for a component that already exists; its one constructor passes the message up to
 * PetalsException and sets no cause.
 */
package org.ow2.petals.microkernel.api.system.repository.exception;

/**
 * Thrown on: component already exists.
 */
public class ComponentAlreadyExistsException extends org.ow2.petals.basisapi.exception.PetalsException {

    private static final long serialVersionUID = 1L;

    public ComponentAlreadyExistsException(final String message) {
        super(message);
    }
}
