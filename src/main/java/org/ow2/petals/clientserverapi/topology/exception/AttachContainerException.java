/*
 * Topology exception raised when attaching a container fails; it holds just the message passed to
 * its constructor.
 */
package org.ow2.petals.clientserverapi.topology.exception;

/**
 * Thrown on: attach container.
 */
public class AttachContainerException extends org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException {

    private static final long serialVersionUID = 1L;

    public AttachContainerException(final String message) {
        super(message);
    }
}
