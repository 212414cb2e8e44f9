/*
 * Base type of the container service exceptions; it extends PetalsException and holds only a
 * message.
 */
package org.ow2.petals.microkernel.api.container.exception;

/**
 * Thrown on: container service.
 */
public class ContainerServiceException extends org.ow2.petals.basisapi.exception.PetalsException {

    private static final long serialVersionUID = 1L;

    public ContainerServiceException(final String message) {
        super(message);
    }
}
