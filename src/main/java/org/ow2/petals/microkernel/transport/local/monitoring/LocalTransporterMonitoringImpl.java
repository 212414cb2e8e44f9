package org.ow2.petals.microkernel.transport.local.monitoring;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Content of the local transporter monitoring: it counts the exchanges carried.
 */
public class LocalTransporterMonitoringImpl implements LocalTransporterMonitoring {

    /**
     * AtomicLong lets concurrent senders count without a lock. The count starts at 0 and is never
     * reset.
     */
    private final AtomicLong exchanges = new AtomicLong();

    public void countExchange() {
        this.exchanges.incrementAndGet();
    }

    public long getExchangeCount() {
        return this.exchanges.get();
    }
}
