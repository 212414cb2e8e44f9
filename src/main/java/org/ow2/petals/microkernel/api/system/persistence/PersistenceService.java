/*
 * Stores message exchanges and answers queries over them. Adding and updating take a
 * forceStoreMessages flag and a boxed isInOnly value. Lookups work by exchange id, by source and
 * target, or by service, interface, operation and endpoint within a time range. The storage
 * duration has its own getter and setter.
 */
package org.ow2.petals.microkernel.api.system.persistence;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Map;
import javax.xml.namespace.QName;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeImpl;

/**
 * The PersistenceService service of the container; PersistenceServiceFcItf is its interface object.
 */
public interface PersistenceService {

    void updateMessageExchange(MessageExchangeImpl me, boolean forceStoreMessages, Boolean isInOnly) throws SQLException, IOException;

    void clearExchangeStorage();

    /**
     * Takes the same filter as getMessageExchanges but returns the matching ids instead of an int.
     */
    java.util.List<java.lang.String> getMessageExchangeIds(QName serviceName, QName interfaceName, String operation, QName endpointName, long firstTime, long lastTime) throws SQLException;

    /**
     * isInOnly is a Boolean rather than a boolean, so callers can pass null.
     */
    void addMessageExchange(MessageExchangeImpl exchangeImpl, boolean forceStoreMessages, Boolean isInOnly) throws SQLException, IOException;

    long getExchangeStorageDuration();

    java.util.List<java.lang.String> getMessageExchangeIds(String source, String target) throws SQLException, IOException;

    void setExchangeStorageDuration(long duration);

    /**
     * Returns a map from string keys to long values for the one exchange id.
     */
    Map<String, Long> getMessageExchangeHistory(String exchangeId) throws SQLException;

    void deleteMessageExchange(String exchangeId) throws SQLException;

    MessageExchangeImpl getMessageExchange(String exchangeId) throws SQLException, IOException, ClassNotFoundException;

    int getMessageExchanges(QName serviceName, QName interfaceName, String operation, QName endpointName, long firstTime, long lastTime) throws SQLException;
}
