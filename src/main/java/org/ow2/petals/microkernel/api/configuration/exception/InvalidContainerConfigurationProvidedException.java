/*
 * Exception carrying only a message; it is a ConfigurationException subtype, so a catch of that
 * root type covers it along with the other configuration failures.
 */
package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown on: invalid container configuration provided.
 */
public class InvalidContainerConfigurationProvidedException extends org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {

    private static final long serialVersionUID = 1L;

    public InvalidContainerConfigurationProvidedException(final String message) {
        super(message);
    }
}
