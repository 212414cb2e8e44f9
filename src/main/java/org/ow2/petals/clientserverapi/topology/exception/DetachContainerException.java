/*
 * Topology exception raised when detaching a container fails; it holds just the message passed to
 * its constructor.
 */
package org.ow2.petals.clientserverapi.topology.exception;

/**
 * Thrown on: detach container.
 */
public class DetachContainerException extends org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException {

    private static final long serialVersionUID = 1L;

    public DetachContainerException(final String message) {
        super(message);
    }
}
