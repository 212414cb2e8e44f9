/*
 * Exception carrying just a message; as a ContainerServiceException subtype, it is caught by
 * handlers of that base type.
 */
package org.ow2.petals.microkernel.api.container.exception;

/**
 * Thrown on: service assembly lifecycle not found.
 */
public class ServiceAssemblyLifecycleNotFoundException extends org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {

    private static final long serialVersionUID = 1L;

    public ServiceAssemblyLifecycleNotFoundException(final String message) {
        super(message);
    }
}
