/*
 * Keeps a paused flag that holds sending threads and, as a sender module, writes each exchange
 * through the persistence service while storing is on. pauseTraffic and resumeTraffic flip the
 * flag under the object's monitor, and waitForTraffic blocks callers until it clears. process adds
 * an exchange the first time it is seen and updates it afterwards. It also marks the exchange
 * stored, so later passes skip the history lookup.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing.monitoring;

import java.io.IOException;
import java.sql.SQLException;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeImpl;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeWrapper;
import org.ow2.petals.microkernel.api.jbi.messaging.RoutingException;
import org.ow2.petals.microkernel.api.system.persistence.PersistenceService;
import org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule;

/**
 * Content of the router monitor: it holds the state of the traffic and, as the last sender
 * module, stores the exchanges when storing is on.
 */
public class RouterMonitorServiceImpl implements SenderModule, RouterMonitorService, BindingController {

    /**
     * Must be bound before process runs with storing on.
     */
    private PersistenceService persistence;

    /**
     * Guarded by this object's monitor: read and written only in synchronized methods.
     */
    private boolean paused;

    /**
     * Volatile because setStoringExchanges is not synchronized; senders see a change on their next
     * process call.
     */
    private volatile boolean storing;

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

    public synchronized void pauseTraffic() {
        this.paused = true;
    }

    public synchronized void resumeTraffic() {
        this.paused = false;
        // Wakes every waiting sender, not just one, since all of them may go on.
        notifyAll();
    }

    public synchronized void waitForTraffic() throws InterruptedException {
        // A loop, so a thread woken without a notify, or after traffic was paused again, waits
        // once more.
        while (this.paused) {
            wait();
        }
    }

    public void setStoringExchanges(final boolean storing) {
        this.storing = storing;
    }

    /**
     * Adds the exchange to the persistence service the first time, then updates it; a copy that
     * came back from another container updates it too.
     */
    public void process(final MessageExchangeWrapper exchange) throws RoutingException {
        // Exchanges that pass while storing is off are not recorded at all.
        if (!this.storing) {
            return;
        }
        MessageExchangeImpl impl = exchange.getImpl();
        // False when the pattern is not IN_ONLY.
        Boolean inOnly = MessageExchangeWrapper.IN_ONLY.equals(impl.getPattern());
        try {
            // isStored is checked first, so the history query runs only for exchanges not yet
            // marked stored. A non-empty history means a record with this id already exists, as
            // for a copy that came back.
            if (impl.isStored() || !this.persistence.getMessageExchangeHistory(impl.getExchangeId()).isEmpty()) {
                this.persistence.updateMessageExchange(impl, false, inOnly);
            } else {
                this.persistence.addMessageExchange(impl, false, inOnly);
                // Set after a successful add, so the next pass updates instead.
                impl.setStored(true);
            }
        } catch (SQLException | IOException e) {
            // Both failure types stop the exchange as a RoutingException naming its id.
            throw new RoutingException("Cannot store the exchange " + impl.getExchangeId() + ": " + e);
        }
    }
}
