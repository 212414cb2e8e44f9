package org.ow2.petals.microkernel.transport.local.monitoring;

/**
 * Counts what passed through the local transporter.
 */
public interface LocalTransporterMonitoring {
}
