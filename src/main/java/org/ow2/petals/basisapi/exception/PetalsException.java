package org.ow2.petals.basisapi.exception;

/**
 * The base of the checked exceptions of the container.
 */
public class PetalsException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Only a message is carried. This constructor chains no cause.
     */
    public PetalsException(final String message) {
        super(message);
    }
}
