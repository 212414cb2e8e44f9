package org.ow2.petals.jbi.messaging.exchange;

import java.net.URI;
import java.util.UUID;
import javax.jbi.messaging.InOnly;
import javax.jbi.messaging.InOptionalOut;
import javax.jbi.messaging.InOut;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.messaging.MessageExchangeFactory;
import javax.jbi.messaging.MessagingException;
import javax.jbi.messaging.RobustInOnly;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;

/**
 * Creates the exchanges of a consumer, addressed to the interface, service or endpoint that the
 * factory was made for (each may be null).
 */
public class MessageExchangeFactoryImpl implements MessageExchangeFactory {

    private final QName interfaceName;

    private final QName service;

    private final ServiceEndpoint endpoint;

    public MessageExchangeFactoryImpl(final QName interfaceName, final QName service, final ServiceEndpoint endpoint) {
        this.interfaceName = interfaceName;
        this.service = service;
        this.endpoint = endpoint;
    }

    /**
     * The pattern would come from the service description, which is not read.
     */
    public MessageExchange createExchange(final QName serviceName, final QName operationName) {
        throw new UnsupportedOperationException();
    }

    /**
     * A new active exchange with a new id, for one of the four patterns of the specification.
     */
    public MessageExchange createExchange(final URI pattern) throws MessagingException {
        MessageExchangeImpl impl = new MessageExchangeImpl();
        impl.setExchangeId(UUID.randomUUID().toString());
        impl.setPattern(pattern);
        impl.setInterfaceName(this.interfaceName);
        impl.setService(this.service);
        impl.setEndpoint(this.endpoint);
        MessageExchangeWrapper exchange = MessageExchangeWrapper.wrap(impl);
        if (exchange == null) {
            throw new MessagingException("Unknown exchange pattern: " + pattern);
        }
        return exchange;
    }

    public InOnly createInOnlyExchange() throws MessagingException {
        return (InOnly) createExchange(MessageExchangeWrapper.IN_ONLY);
    }

    public InOptionalOut createInOptionalOutExchange() throws MessagingException {
        return (InOptionalOut) createExchange(MessageExchangeWrapper.IN_OPTIONAL_OUT);
    }

    public InOut createInOutExchange() throws MessagingException {
        return (InOut) createExchange(MessageExchangeWrapper.IN_OUT);
    }

    public RobustInOnly createRobustInOnlyExchange() throws MessagingException {
        return (RobustInOnly) createExchange(MessageExchangeWrapper.ROBUST_IN_ONLY);
    }
}
