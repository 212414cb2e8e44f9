package org.ow2.petals.microkernel.communication.jndi.client;

/**
 * The naming service of the container, as its components use it.
 */
public interface JNDIService {
}
