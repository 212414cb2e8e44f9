/*
 * Exposes a javax.transaction TransactionManager as a Julia component interface by forwarding
 * every TransactionManager call to a delegate held in the impl field. setFcItfImpl fills that
 * field and getFcItfImpl reads it back. Each of the nine forwarding methods first checks that the
 * field is non-null and throws a NullPointerException otherwise, before touching the delegate.
 * Results and checked exceptions from the delegate pass back to the caller unchanged.
 */
package juliac.generated.javax.transaction;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class TransactionManagerFcItf extends BasicComponentInterface implements TransactionManager {
    /**
     * Leaves impl null, so every forwarding method throws NullPointerException until setFcItfImpl
     * supplies a delegate.
     */
    public TransactionManagerFcItf() {
    }
    /**
     * Passes impl to the superclass constructor, which hands it to setFcItfImpl: that fills this
     * class's own typed impl field.
     */
    public TransactionManagerFcItf(Component owner, String name, Type type, boolean isInternal, Object impl) {
        super(owner, name, type, isInternal, impl);
    }

    /**
     * Returns the delegate as a plain Object, which is null while the interface is unbound.
     */
    public Object getFcItfImpl() {
        return impl;
    }

    public void setFcItfImpl(Object impl) {
        // The cast throws ClassCastException for an object that is not a TransactionManager. Null
        // passes the cast and puts the interface back in the state where every call throws
        // NullPointerException.
        this.impl = (TransactionManager) impl;
    }

    /**
     * The only state the class keeps. Each forwarding method reads it at call time, so a later
     * setFcItfImpl redirects all subsequent calls made through this same object.
     */
    private TransactionManager impl;

    public void begin() throws NotSupportedException, SystemException {
        // NullPointerException is unchecked, so it can be thrown here without appearing in the
        // throws clause, and the delegate is never reached.
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        impl.begin();
    }

    public void commit() throws HeuristicMixedException, HeuristicRollbackException, IllegalStateException, RollbackException, SecurityException, SystemException {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        impl.commit();
    }

    public int getStatus() throws SystemException {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        int result;
        // The status code from the delegate is returned as is, with no mapping or check.
        result = impl.getStatus();

        return result;
    }

    public Transaction getTransaction() throws SystemException {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        Transaction result;
        result = impl.getTransaction();

        return result;
    }

    public void resume(Transaction transaction) throws IllegalStateException, InvalidTransactionException, SystemException {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // The transaction argument, null included, goes to the delegate unchecked, so any
        // validation is the delegate's.
        impl.resume(transaction);
    }

    public void rollback() throws IllegalStateException, SecurityException, SystemException {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        impl.rollback();
    }

    public void setRollbackOnly() throws IllegalStateException, SystemException {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        impl.setRollbackOnly();
    }

    public void setTransactionTimeout(int seconds) throws SystemException {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // seconds is forwarded without a range check, so zero or negative values reach the
        // delegate as given.
        impl.setTransactionTimeout(seconds);
    }

    public Transaction suspend() throws SystemException {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        Transaction result;
        // The Transaction the delegate returns is handed back unchanged; a caller passes such an
        // object to resume later.
        result = impl.suspend();

        return result;
    }
}
