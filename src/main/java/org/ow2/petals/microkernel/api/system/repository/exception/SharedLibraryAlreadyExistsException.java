/*
 * Exception for a shared library that already exists; it holds only the given message, handed to
 * PetalsException, with no cause.
 */
package org.ow2.petals.microkernel.api.system.repository.exception;

/**
 * Thrown on: shared library already exists.
 */
public class SharedLibraryAlreadyExistsException extends org.ow2.petals.basisapi.exception.PetalsException {

    private static final long serialVersionUID = 1L;

    public SharedLibraryAlreadyExistsException(final String message) {
        super(message);
    }
}
