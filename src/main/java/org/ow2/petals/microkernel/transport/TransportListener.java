package org.ow2.petals.microkernel.transport;

/**
 * Receives the exchanges that a transporter brings in.
 */
public interface TransportListener {
}
