/*
 * Exception built from a message alone; it extends ContainerServiceException, so one catch of that
 * base type takes it.
 */
package org.ow2.petals.microkernel.api.container.exception;

/**
 * Thrown on: shared library lifecycle not found.
 */
public class SharedLibraryLifecycleNotFoundException extends org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {

    private static final long serialVersionUID = 1L;

    public SharedLibraryLifecycleNotFoundException(final String message) {
        super(message);
    }
}
