/*
 * Exception with a message-only constructor; a catch of ContainerServiceException also handles it.
 */
package org.ow2.petals.microkernel.api.container.exception;

/**
 * Thrown on: installer not found.
 */
public class InstallerNotFoundException extends org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {

    private static final long serialVersionUID = 1L;

    public InstallerNotFoundException(final String message) {
        super(message);
    }
}
