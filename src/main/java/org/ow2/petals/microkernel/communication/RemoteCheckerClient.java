package org.ow2.petals.microkernel.communication;

/**
 * Checks whether another container of the domain answers.
 */
public interface RemoteCheckerClient {
}
