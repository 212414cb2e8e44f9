/*
 * Topology exception raised when an operation receives no container configuration; it holds just
 * the message given at construction.
 */
package org.ow2.petals.clientserverapi.topology.exception;

/**
 * Thrown on: no container configuration provided.
 */
public class NoContainerConfigurationProvidedException extends org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException {

    private static final long serialVersionUID = 1L;

    public NoContainerConfigurationProvidedException(final String message) {
        super(message);
    }
}
