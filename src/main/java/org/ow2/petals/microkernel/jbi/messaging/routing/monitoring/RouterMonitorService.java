package org.ow2.petals.microkernel.jbi.messaging.routing.monitoring;

/**
 * Monitors the exchanges that pass through the router.
 */
public interface RouterMonitorService {
}
