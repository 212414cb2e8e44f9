/*
 * Exception carrying just a message; it is a ConfigurationException subtype, so handlers of that
 * root type catch it.
 */
package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown on: subdomain does not exist.
 */
public class SubdomainDoesNotExistException extends org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {

    private static final long serialVersionUID = 1L;

    public SubdomainDoesNotExistException(final String message) {
        super(message);
    }
}
