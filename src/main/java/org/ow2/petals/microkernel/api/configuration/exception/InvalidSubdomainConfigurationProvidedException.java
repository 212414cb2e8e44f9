/*
 * Exception built from a message alone; it extends ConfigurationException, so handlers of that
 * type receive it with the other configuration failures too.
 */
package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown on: invalid subdomain configuration provided.
 */
public class InvalidSubdomainConfigurationProvidedException extends org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {

    private static final long serialVersionUID = 1L;

    public InvalidSubdomainConfigurationProvidedException(final String message) {
        super(message);
    }
}
