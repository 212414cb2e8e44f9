package org.ow2.petals.microkernel.communication;

/**
 * Checks whether another container of the domain answers.
 */
public interface RemoteCheckerClient {

    /**
     * Whether the container of that name, as the topology gives it, answers through its JMX
     * connector.
     */
    boolean ping(String containerName);
}
