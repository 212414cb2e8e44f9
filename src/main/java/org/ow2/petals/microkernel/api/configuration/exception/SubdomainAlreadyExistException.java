/*
 * Exception with a message-only constructor; because it extends ConfigurationException, one catch
 * of that type also covers it.
 */
package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown on: subdomain already exist.
 */
public class SubdomainAlreadyExistException extends org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {

    private static final long serialVersionUID = 1L;

    public SubdomainAlreadyExistException(final String message) {
        super(message);
    }
}
