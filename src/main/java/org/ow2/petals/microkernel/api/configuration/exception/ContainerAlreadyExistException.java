/*
 * Exception that holds a message only; as a ConfigurationException subtype, it is caught by
 * handlers of that root type.
 */
package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown on: container already exist.
 */
public class ContainerAlreadyExistException extends org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {

    private static final long serialVersionUID = 1L;

    public ContainerAlreadyExistException(final String message) {
        super(message);
    }
}
