/*
 * Starts a transaction, rolls it back, and checks the manager returns to no transaction with no
 * transaction bound to the thread.
 */
package org.ow2.petals.microkernel.system.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.transaction.Status;
import javax.transaction.TransactionManager;
import org.junit.Test;
import org.ow2.petals.microkernel.system.SystemTestBase;

public class TransactionManagerImplTest extends SystemTestBase {

    @Test
    public void transactionBegunAndRolledBackLeavesNone() throws Exception {
        TransactionManager tm = (TransactionManager) this.system.getFcInterface("transactionManager");
        tm.begin();
        assertEquals(Status.STATUS_ACTIVE, tm.getStatus());
        tm.rollback();
        assertEquals(Status.STATUS_NO_TRANSACTION, tm.getStatus());
        // After the rollback, the calling thread has no transaction.
        assertNull(tm.getTransaction());
    }
}
