/*
 * Exception with a message and nothing more; it extends ConfigurationException, so handlers of the
 * root type take it.
 */
package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown on: no subdomain name provided.
 */
public class NoSubdomainNameProvidedException extends org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {

    private static final long serialVersionUID = 1L;

    public NoSubdomainNameProvidedException(final String message) {
        super(message);
    }
}
