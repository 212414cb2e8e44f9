/*
 * Topology exception raised when adding a container fails; it holds just the message passed to its
 * constructor.
 */
package org.ow2.petals.clientserverapi.topology.exception;

/**
 * Thrown on: add container.
 */
public class AddContainerException extends org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException {

    private static final long serialVersionUID = 1L;

    public AddContainerException(final String message) {
        super(message);
    }
}
