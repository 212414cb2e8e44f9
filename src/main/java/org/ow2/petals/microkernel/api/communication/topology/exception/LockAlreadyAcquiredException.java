/*
 * Exception built from a message alone; since it extends TopologyException, any catch of
 * TopologyException also takes this case.
 */
package org.ow2.petals.microkernel.api.communication.topology.exception;

/**
 * Thrown on: lock already acquired.
 */
public class LockAlreadyAcquiredException extends org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException {

    private static final long serialVersionUID = 1L;

    public LockAlreadyAcquiredException(final String message) {
        super(message);
    }
}
