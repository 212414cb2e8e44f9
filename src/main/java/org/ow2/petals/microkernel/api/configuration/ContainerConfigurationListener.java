package org.ow2.petals.microkernel.api.configuration;

/**
 * Told of changes of the containers configuration.
 */
public interface ContainerConfigurationListener {
}
