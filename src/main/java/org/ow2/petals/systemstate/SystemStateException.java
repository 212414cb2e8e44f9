/*
 * A PetalsException that carries only a message, thrown when the system state fails.
 */
package org.ow2.petals.systemstate;

/**
 * Thrown on: system state.
 */
public class SystemStateException extends org.ow2.petals.basisapi.exception.PetalsException {

    private static final long serialVersionUID = 1L;

    public SystemStateException(final String message) {
        super(message);
    }
}
