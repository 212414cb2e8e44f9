/*
 * Exposes the JTA TransactionManager contract by forwarding every call to one Geronimo transaction
 * manager created with this object, passing arguments, results and exceptions through unchanged.
 * It keeps no state of its own, so transaction status, timeouts and suspended transactions all
 * live in that delegate.
 */
package org.ow2.petals.microkernel.system.transaction;

import javax.transaction.TransactionManager;
import javax.transaction.xa.XAException;

/**
 * Content of the transaction manager: hands every call to a Geronimo transaction manager.
 */
public class TransactionManagerImpl implements TransactionManager {

    /**
     * Created once in the constructor and never replaced; each method reads it.
     */
    private final TransactionManager delegate;

    public TransactionManagerImpl() {
        // The Geronimo constructor declares XAException, and wrapping it in the unchecked
        // IllegalStateException lets this no-argument constructor, called by the component
        // factory, fail without declaring a checked exception.
        try {
            this.delegate = new org.apache.geronimo.transaction.manager.TransactionManagerImpl();
        } catch (XAException e) {
            throw new IllegalStateException(e);
        }
    }

    public void begin() throws javax.transaction.NotSupportedException, javax.transaction.SystemException {
        this.delegate.begin();
    }

    public void commit() throws javax.transaction.RollbackException, javax.transaction.HeuristicMixedException, javax.transaction.HeuristicRollbackException, javax.transaction.SystemException {
        this.delegate.commit();
    }

    public int getStatus() throws javax.transaction.SystemException {
        return this.delegate.getStatus();
    }

    public javax.transaction.Transaction getTransaction() throws javax.transaction.SystemException {
        return this.delegate.getTransaction();
    }

    public void resume(final javax.transaction.Transaction transaction) throws javax.transaction.InvalidTransactionException, javax.transaction.SystemException {
        this.delegate.resume(transaction);
    }

    public void rollback() throws javax.transaction.SystemException {
        this.delegate.rollback();
    }

    public void setRollbackOnly() throws javax.transaction.SystemException {
        this.delegate.setRollbackOnly();
    }

    public void setTransactionTimeout(final int seconds) throws javax.transaction.SystemException {
        this.delegate.setTransactionTimeout(seconds);
    }

    /**
     * The Transaction returned here is the one that resume later takes back, and the same delegate
     * handles both calls.
     */
    public javax.transaction.Transaction suspend() throws javax.transaction.SystemException {
        return this.delegate.suspend();
    }
}
