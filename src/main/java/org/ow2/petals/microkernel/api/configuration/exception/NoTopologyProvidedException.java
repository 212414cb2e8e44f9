/*
 * Exception holding only a message; being a ConfigurationException subtype, it is caught with the
 * other configuration failures.
 */
package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown on: no topology provided.
 */
public class NoTopologyProvidedException extends org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {

    private static final long serialVersionUID = 1L;

    public NoTopologyProvidedException(final String message) {
        super(message);
    }
}
