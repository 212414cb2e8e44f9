/*
 * Exception built from a message alone; as a subtype of ConfigurationException it reaches any
 * handler of that root type.
 */
package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown on: no server properties provided.
 */
public class NoServerPropertiesProvidedException extends org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {

    private static final long serialVersionUID = 1L;

    public NoServerPropertiesProvidedException(final String message) {
        super(message);
    }
}
