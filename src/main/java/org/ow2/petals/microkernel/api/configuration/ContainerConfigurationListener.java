package org.ow2.petals.microkernel.api.configuration;

import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;

/**
 * Told of changes of the containers configuration.
 */
public interface ContainerConfigurationListener {

    /**
     * Called once a container was added, removed, moved to another sub-domain or changed state.
     */
    void containerConfigurationChanged(ContainerConfiguration configuration);
}
