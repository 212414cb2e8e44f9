package org.ow2.petals.microkernel.communication.jndi.agent;

/**
 * The naming server of the container, that the JNDI service reaches.
 */
public interface JNDIAgentService {
}
