package org.ow2.petals.microkernel.system.transaction;

import javax.transaction.TransactionManager;

/**
 * Content of the transaction manager.
 */
public class TransactionManagerImpl implements TransactionManager {

    public void begin() throws javax.transaction.NotSupportedException, javax.transaction.SystemException {
        throw new UnsupportedOperationException();
    }

    public void commit() throws javax.transaction.RollbackException, javax.transaction.HeuristicMixedException, javax.transaction.HeuristicRollbackException, javax.transaction.SystemException {
        throw new UnsupportedOperationException();
    }

    public int getStatus() throws javax.transaction.SystemException {
        throw new UnsupportedOperationException();
    }

    public javax.transaction.Transaction getTransaction() throws javax.transaction.SystemException {
        throw new UnsupportedOperationException();
    }

    public void resume(final javax.transaction.Transaction transaction) throws javax.transaction.InvalidTransactionException, javax.transaction.SystemException {
        throw new UnsupportedOperationException();
    }

    public void rollback() throws javax.transaction.SystemException {
        throw new UnsupportedOperationException();
    }

    public void setRollbackOnly() throws javax.transaction.SystemException {
        throw new UnsupportedOperationException();
    }

    public void setTransactionTimeout(final int seconds) throws javax.transaction.SystemException {
        throw new UnsupportedOperationException();
    }

    public javax.transaction.Transaction suspend() throws javax.transaction.SystemException {
        throw new UnsupportedOperationException();
    }
}
