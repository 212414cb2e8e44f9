/*
 * Exception with only a message; being a ConfigurationException subtype, it is caught wherever
 * that root type is caught.
 */
package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown on: missing server property.
 */
public class MissingServerPropertyException extends org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {

    private static final long serialVersionUID = 1L;

    public MissingServerPropertyException(final String message) {
        super(message);
    }
}
