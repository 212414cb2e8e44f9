package org.ow2.petals.microkernel.transport.platform.nio.client;

import java.io.IOException;

/**
 * Connections to the other containers of the domain.
 */
public interface NioClientObjectPool {

    /**
     * Sends the message to the NIO server of the container, through the connection to it.
     */
    void send(String containerName, byte[] message) throws IOException;
}
