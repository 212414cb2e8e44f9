/*
 * Exception with a message-only constructor; because it extends ConfigurationException, one catch
 * of that type also takes this case.
 */
package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown on: container does not exist.
 */
public class ContainerDoesNotExistException extends org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {

    private static final long serialVersionUID = 1L;

    public ContainerDoesNotExistException(final String message) {
        super(message);
    }
}
