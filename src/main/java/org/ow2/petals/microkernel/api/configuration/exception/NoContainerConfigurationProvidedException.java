/*
 * Exception carrying just a message; because it extends ConfigurationException, a single catch of
 * that root type also handles this case.
 */
package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown on: no container configuration provided.
 */
public class NoContainerConfigurationProvidedException extends org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {

    private static final long serialVersionUID = 1L;

    public NoContainerConfigurationProvidedException(final String message) {
        super(message);
    }
}
