/*
 * A message-only RegistryException that the registry's unlockDynamicTopology and
 * setDynamicTopology declare, alongside DynamicTopologyNotLockedByCurrentThreadException.
 */
package org.ow2.petals.microkernel.api.jbi.messaging.registry.exception;

/**
 * Thrown on: dynamic topology not locked.
 */
public class DynamicTopologyNotLockedException extends org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException {

    private static final long serialVersionUID = 1L;

    public DynamicTopologyNotLockedException(final String message) {
        super(message);
    }
}
