/*
 * Exception for a service assembly that already exists; it holds only the given message, handed to
 * PetalsException, with no cause.
 */
package org.ow2.petals.microkernel.api.system.repository.exception;

/**
 * Thrown on: service assembly already exists.
 */
public class ServiceAssemblyAlreadyExistsException extends org.ow2.petals.basisapi.exception.PetalsException {

    private static final long serialVersionUID = 1L;

    public ServiceAssemblyAlreadyExistsException(final String message) {
        super(message);
    }
}
