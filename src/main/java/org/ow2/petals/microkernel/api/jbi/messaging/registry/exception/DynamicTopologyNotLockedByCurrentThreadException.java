package org.ow2.petals.microkernel.api.jbi.messaging.registry.exception;

/**
 * Thrown on: dynamic topology not locked by current thread.
 */
public class DynamicTopologyNotLockedByCurrentThreadException extends org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException {

    /**
     * Fixed so that serialized instances stay readable while the class shape stays the same.
     */
    private static final long serialVersionUID = 1L;

    public DynamicTopologyNotLockedByCurrentThreadException(final String message) {
        super(message);
    }
}
