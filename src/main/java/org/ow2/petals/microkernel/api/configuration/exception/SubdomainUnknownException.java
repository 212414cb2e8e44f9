/*
 * Exception holding only a message; it extends ConfigurationException, so catching that root type
 * handles it.
 */
package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown on: subdomain unknown.
 */
public class SubdomainUnknownException extends org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {

    private static final long serialVersionUID = 1L;

    public SubdomainUnknownException(final String message) {
        super(message);
    }
}
