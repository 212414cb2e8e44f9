/*
 * Exception with a message-only constructor; it is a ConfigurationException subtype, so code
 * catching that root type handles it as well.
 */
package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown on: no domain configuration provided.
 */
public class NoDomainConfigurationProvidedException extends org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {

    private static final long serialVersionUID = 1L;

    public NoDomainConfigurationProvidedException(final String message) {
        super(message);
    }
}
