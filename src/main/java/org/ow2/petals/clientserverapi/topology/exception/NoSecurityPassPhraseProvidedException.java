/*
 * Topology exception raised when an operation receives no security pass phrase; it holds just the
 * message given at construction.
 */
package org.ow2.petals.clientserverapi.topology.exception;

/**
 * Thrown on: no security pass phrase provided.
 */
public class NoSecurityPassPhraseProvidedException extends org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException {

    private static final long serialVersionUID = 1L;

    public NoSecurityPassPhraseProvidedException(final String message) {
        super(message);
    }
}
