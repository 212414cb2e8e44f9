/*
 * A message-only exception, declared by the endpoint registry's two configuration methods.
 */
package org.ow2.petals.microkernel.api.implementation.exception;

/**
 * Thrown on: mutable impl.
 */
public class MutableImplException extends org.ow2.petals.basisapi.exception.PetalsException {

    private static final long serialVersionUID = 1L;

    public MutableImplException(final String message) {
        super(message);
    }
}
