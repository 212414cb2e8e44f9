/*
 * Root of the configuration exceptions; one catch of this type handles every subtype, and each of
 * them holds only a message.
 */
package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown on: configuration.
 */
public class ConfigurationException extends org.ow2.petals.basisapi.exception.PetalsException {

    private static final long serialVersionUID = 1L;

    public ConfigurationException(final String message) {
        super(message);
    }
}
