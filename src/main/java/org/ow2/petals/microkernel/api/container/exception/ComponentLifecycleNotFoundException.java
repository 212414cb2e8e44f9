/*
 * Exception holding only a message; it extends ContainerServiceException, so catching that base
 * type covers it.
 */
package org.ow2.petals.microkernel.api.container.exception;

/**
 * Thrown on: component lifecycle not found.
 */
public class ComponentLifecycleNotFoundException extends org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {

    private static final long serialVersionUID = 1L;

    public ComponentLifecycleNotFoundException(final String message) {
        super(message);
    }
}
