package org.ow2.petals.microkernel.system.persistence;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Map;
import javax.xml.namespace.QName;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeImpl;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.system.persistence.PersistenceService;

/**
 * Content of the persistence service.
 */
public class PersistenceServiceImpl implements PersistenceService, BindingController {

    private ConfigurationService configuration;

    public String[] listFc() {
        return new String[] {"configuration"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public void updateMessageExchange(final MessageExchangeImpl me, final boolean forceStoreMessages, final Boolean isInOnly) throws SQLException, IOException {
        throw new UnsupportedOperationException();
    }

    public void clearExchangeStorage() {
        throw new UnsupportedOperationException();
    }

    public java.util.List<java.lang.String> getMessageExchangeIds(final QName serviceName, final QName interfaceName, final String operation, final QName endpointName, final long firstTime, final long lastTime) throws SQLException {
        throw new UnsupportedOperationException();
    }

    public void addMessageExchange(final MessageExchangeImpl exchangeImpl, final boolean forceStoreMessages, final Boolean isInOnly) throws SQLException, IOException {
        throw new UnsupportedOperationException();
    }

    public long getExchangeStorageDuration() {
        throw new UnsupportedOperationException();
    }

    public java.util.List<java.lang.String> getMessageExchangeIds(final String source, final String target) throws SQLException, IOException {
        throw new UnsupportedOperationException();
    }

    public void setExchangeStorageDuration(final long duration) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Long> getMessageExchangeHistory(final String exchangeId) throws SQLException {
        throw new UnsupportedOperationException();
    }

    public void deleteMessageExchange(final String me) throws SQLException {
        throw new UnsupportedOperationException();
    }

    public MessageExchangeImpl getMessageExchange(final String exchangeId) throws SQLException, IOException, ClassNotFoundException {
        throw new UnsupportedOperationException();
    }

    public int getMessageExchanges(final QName serviceName, final QName interfaceName, final String operation, final QName endpointName, final long firstTime, final long lastTime) throws SQLException {
        throw new UnsupportedOperationException();
    }
}
