/*
 * Gives each outgoing exchange a sort key that puts higher priorities first and, within one
 * priority, earlier arrivals first. setPriority, reached through the PriorityModifier interface,
 * stores the priority on the exchange. process must run after it, since it reads that priority to
 * compute the key.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing.module;

import java.util.concurrent.atomic.AtomicLong;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeWrapper;
import org.ow2.petals.microkernel.api.system.persistence.PersistenceService;

/**
 * Content of the priority orderer module: it places each exchange in its receiver's queue, by
 * priority then in the order they came.
 */
public class PriorityOrdererModule implements PriorityModifier, SenderModule, BindingController {

    private PersistenceService persistence;

    /**
     * Shared arrival counter. The atomic increment gives concurrent senders distinct numbers, the
     * first being 1.
     */
    private final AtomicLong arrivals = new AtomicLong();

    public String[] listFc() {
        return new String[] {"persistence"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "persistence":
            return this.persistence;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "persistence":
            this.persistence = (PersistenceService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    /**
     * Writes straight onto the exchange; the key is not recomputed here.
     */
    public void setPriority(final MessageExchangeWrapper exchange, final int priority) {
        exchange.getImpl().setPriority(priority);
    }

    public void process(final MessageExchangeWrapper exchange) {
        // The long cast matters, because an int shifted by 40 would shift by only 8. With arrival
        // 5 and priority 1 the key is 5 - 2^40 = -1099511627771; with arrival 3 and priority 0 it
        // is 3, so the priority-1 exchange gets the smaller key. Arrival numbers below 2^40 keep
        // the priorities apart.
        exchange.getImpl().setOrder(this.arrivals.incrementAndGet() - ((long) exchange.getImpl().getPriority() << 40));
    }
}
