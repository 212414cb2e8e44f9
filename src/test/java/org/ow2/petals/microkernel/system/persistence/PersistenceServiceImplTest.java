/*
 * Drives the persistence service through one sequence on exchanges that differ in id and source.
 * It covers storing, querying by service with a time window, querying by source, updating with
 * status history, deleting, and purging by storage duration.
 */
package org.ow2.petals.microkernel.system.persistence;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Set;
import javax.jbi.messaging.ExchangeStatus;
import javax.xml.namespace.QName;
import org.junit.Test;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeImpl;
import org.ow2.petals.microkernel.api.system.persistence.PersistenceService;
import org.ow2.petals.microkernel.system.SystemTestBase;

public class PersistenceServiceImplTest extends SystemTestBase {

    /**
     * Every exchange made here uses this service, so queries for it see all stored exchanges.
     */
    private static final QName SERVICE = new QName("urn:test", "service");

    private static MessageExchangeImpl exchange(final String id, final String source) {
        MessageExchangeImpl me = new MessageExchangeImpl();
        me.setExchangeId(id);
        me.setService(SERVICE);
        me.setSource(source);
        return me;
    }

    @Test
    public void storedExchangesAreFoundDeletedAndPurged() throws Exception {
        PersistenceService persistence = (PersistenceService) this.system.getFcInterface("persistence");
        // first and last bracket both adds, so the window [first, last] must contain exchanges "1"
        // and "2".
        long first = System.currentTimeMillis();
        MessageExchangeImpl one = exchange("1", "a");
        persistence.addMessageExchange(one, false, null);
        persistence.addMessageExchange(exchange("2", "b"), false, null);
        long last = System.currentTimeMillis();
        assertEquals(Set.of("1", "2"), Set.copyOf(persistence.getMessageExchangeIds(SERVICE, null, null, null, first, last)));
        // A window that starts after the last add matches nothing. For example, last = 1000 gives
        // the range 1001 to 2000.
        assertEquals(0, persistence.getMessageExchanges(SERVICE, null, null, null, last + 1, last + 1000));
        // The time window is right but the service name differs, so nothing matches.
        assertEquals(0, persistence.getMessageExchanges(new QName("other"), null, null, null, first, last));
        // Only exchange "2" has source "b".
        assertEquals(List.of("2"), persistence.getMessageExchangeIds("b", null));

        one.setStatus(ExchangeStatus.DONE);
        persistence.updateMessageExchange(one, false, null);
        assertEquals(ExchangeStatus.DONE, persistence.getMessageExchange("1").getStatus());
        // The history is keyed by status and lists the stored Active first, then the updated Done.
        assertEquals(List.of("Active", "Done"), List.copyOf(persistence.getMessageExchangeHistory("1").keySet()));

        persistence.deleteMessageExchange("2");
        // Null filters match every stored exchange, and only "1" is left after the delete.
        assertEquals(List.of("1"), persistence.getMessageExchangeIds(null, null));
        // After the 20 ms pause, "1" is older than the duration of 1. The test expects the next
        // add to have purged it, leaving only "3".
        persistence.setExchangeStorageDuration(1);
        Thread.sleep(20);
        persistence.addMessageExchange(exchange("3", "c"), false, null);
        assertEquals(List.of("3"), persistence.getMessageExchangeIds(null, null));
        // Clearing removes even the exchange that was just added.
        persistence.clearExchangeStorage();
        assertEquals(List.of(), persistence.getMessageExchangeIds(null, null));
    }
}
