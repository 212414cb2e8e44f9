package org.ow2.petals.microkernel.transport.local.monitoring;

/**
 * Counts what passed through the local transporter.
 */
public interface LocalTransporterMonitoring {

    /**
     * Counts one more exchange carried.
     */
    void countExchange();

    /**
     * The number of exchanges carried since the start.
     */
    long getExchangeCount();
}
