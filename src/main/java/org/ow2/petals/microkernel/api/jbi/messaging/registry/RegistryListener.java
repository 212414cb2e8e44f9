package org.ow2.petals.microkernel.api.jbi.messaging.registry;

/**
 * Told of endpoint activations and deactivations.
 */
public interface RegistryListener {
}
