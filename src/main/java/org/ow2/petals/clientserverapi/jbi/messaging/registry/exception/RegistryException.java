/*
 * Checked exception for registry failures; it carries only a message and adds nothing to
 * PetalsException but its type.
 */
package org.ow2.petals.clientserverapi.jbi.messaging.registry.exception;

/**
 * Thrown on: registry.
 */
public class RegistryException extends org.ow2.petals.basisapi.exception.PetalsException {

    private static final long serialVersionUID = 1L;

    public RegistryException(final String message) {
        super(message);
    }
}
