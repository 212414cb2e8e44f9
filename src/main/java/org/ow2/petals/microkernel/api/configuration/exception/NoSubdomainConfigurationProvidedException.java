/*
 * Exception carrying only a message; a catch of ConfigurationException also handles it, since this
 * class extends that type.
 */
package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown on: no subdomain configuration provided.
 */
public class NoSubdomainConfigurationProvidedException extends org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {

    private static final long serialVersionUID = 1L;

    public NoSubdomainConfigurationProvidedException(final String message) {
        super(message);
    }
}
