package org.ow2.petals.microkernel.transport;

/**
 * Carries exchanges to the container that holds their endpoint.
 */
public interface Transporter {
}
