package org.ow2.petals.microkernel.transport.local.monitoring;

/**
 * Content of the local transporter monitoring.
 */
public class LocalTransporterMonitoringImpl implements LocalTransporterMonitoring {
}
