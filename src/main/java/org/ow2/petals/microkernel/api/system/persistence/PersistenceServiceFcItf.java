/*
 * Passes PersistenceService calls about stored message exchanges, their ids, history and storage
 * duration on to the object held in impl, serving as a Julia component interface. A constructor or
 * setFcItfImpl must set impl before any service method is called; otherwise each method throws a
 * NullPointerException whose message names the unbound interface. Arguments, return values and
 * checked exceptions such as SQLException or IOException go through unchanged, with nothing
 * cached, copied or checked on the way.
 */
package org.ow2.petals.microkernel.api.system.persistence;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeImpl;

public class PersistenceServiceFcItf extends BasicComponentInterface implements PersistenceService {
    /**
     * The delegate for every service method below; it is null until bound and null again after
     * setFcItfImpl(null).
     */
    private PersistenceService impl;

    /**
     * Leaves impl null, so setFcItfImpl has to run before any service method, or that call throws
     * NullPointerException.
     */
    public PersistenceServiceFcItf() {
        super();
    }

    /**
     * The superclass constructor hands the implementation argument to setFcItfImpl, which assigns
     * impl.
     */
    public PersistenceServiceFcItf(final Component owner, final String name, final Type type, final boolean isInternal,
            final Object implementation) {
        super(owner, name, type, isInternal, implementation);
    }

    /**
     * Returns the delegate as it was bound, or null while the interface is unbound.
     */
    public Object getFcItfImpl() {
        return this.impl;
    }

    public void setFcItfImpl(final Object implementation) {
        // Throws ClassCastException at binding time if implementation is not a
        // PersistenceService. Null unbinds the interface.
        this.impl = (PersistenceService) implementation;
    }

    public void updateMessageExchange(MessageExchangeImpl me, boolean forceStoreMessages, Boolean isInOnly) throws SQLException, IOException {
        // Checking first gives the NullPointerException a message about the missing binding
        // instead of a bare one from calling through null; the same check opens every method
        // below.
        if (this.impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        this.impl.updateMessageExchange(me, forceStoreMessages, isInOnly);
    }

    public void clearExchangeStorage() {
        if (this.impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        this.impl.clearExchangeStorage();
    }

    /**
     * All six query criteria, including the firstTime and lastTime bounds, go to the
     * implementation as given; nothing here orders the bounds or rejects nulls.
     */
    public java.util.List<java.lang.String> getMessageExchangeIds(QName serviceName, QName interfaceName, String operation, QName endpointName, long firstTime, long lastTime)
            throws SQLException {
        if (this.impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        java.util.List<java.lang.String> ret = this.impl.getMessageExchangeIds(serviceName, interfaceName, operation, endpointName, firstTime, lastTime);
        return ret;
    }

    public void addMessageExchange(MessageExchangeImpl exchangeImpl, boolean forceStoreMessages, Boolean isInOnly) throws SQLException, IOException {
        if (this.impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        this.impl.addMessageExchange(exchangeImpl, forceStoreMessages, isInOnly);
    }

    /**
     * The stored duration is read from the implementation on each call and is not kept in this
     * wrapper.
     */
    public long getExchangeStorageDuration() {
        if (this.impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        final long ret = this.impl.getExchangeStorageDuration();
        return ret;
    }

    public java.util.List<java.lang.String> getMessageExchangeIds(String source, String target) throws SQLException, IOException {
        if (this.impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        final java.util.List<java.lang.String> ret = this.impl.getMessageExchangeIds(source, target);
        return ret;
    }

    /**
     * The duration is not range-checked here, so zero or a negative value reaches the
     * implementation as is.
     */
    public void setExchangeStorageDuration(long duration) {
        if (this.impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        this.impl.setExchangeStorageDuration(duration);
    }

    /**
     * The map comes back exactly as the implementation returns it, with no copy made.
     */
    public Map<String, Long> getMessageExchangeHistory(String exchangeId) throws SQLException {
        if (this.impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        final java.util.Map<java.lang.String, java.lang.Long> ret = this.impl.getMessageExchangeHistory(exchangeId);
        return ret;
    }

    /**
     * Takes the id of the stored exchange, as getMessageExchange does.
     */
    public void deleteMessageExchange(String exchangeId) throws SQLException {
        if (this.impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        this.impl.deleteMessageExchange(exchangeId);
    }

    /**
     * ClassNotFoundException, SQLException and IOException from the implementation reach the
     * caller unchanged.
     */
    public MessageExchangeImpl getMessageExchange(String exchangeId)
            throws SQLException, IOException, ClassNotFoundException {
        if (this.impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        final MessageExchangeImpl ret = this.impl.getMessageExchange(exchangeId);
        return ret;
    }

    /**
     * The int result is handed back as the implementation computed it, with the same criteria as
     * the list-returning getMessageExchangeIds.
     */
    public int getMessageExchanges(QName serviceName, QName interfaceName, String operation, QName endpointName, long firstTime, long lastTime)
            throws SQLException {
        if (this.impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        int ret = this.impl.getMessageExchanges(serviceName, interfaceName, operation, endpointName, firstTime, lastTime);
        return ret;
    }

}
