package org.ow2.petals.microkernel.api.jbi.messaging.registry;

import org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint;

/**
 * Told of endpoint activations and deactivations.
 */
public interface RegistryListener {

    /** Told once the endpoint is in the registry. */
    void endpointActivated(ServiceEndpoint endpoint);

    /** Told once the endpoint is out of the registry. */
    void endpointDeactivated(ServiceEndpoint endpoint);
}
