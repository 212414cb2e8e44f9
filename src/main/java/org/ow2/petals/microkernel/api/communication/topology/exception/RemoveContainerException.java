/*
 * Exception with a message-only constructor; it extends TopologyException, so one catch of that
 * base type covers it with the other topology failures.
 */
package org.ow2.petals.microkernel.api.communication.topology.exception;

/**
 * Thrown on: remove container.
 */
public class RemoveContainerException extends org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException {

    private static final long serialVersionUID = 1L;

    public RemoveContainerException(final String message) {
        super(message);
    }
}
