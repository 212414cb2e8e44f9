/*
 * Exception that holds only a message; it extends ConfigurationException, so one catch of that
 * type covers it.
 */
package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown on: no domain name provided.
 */
public class NoDomainNameProvidedException extends org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {

    private static final long serialVersionUID = 1L;

    public NoDomainNameProvidedException(final String message) {
        super(message);
    }
}
