/*
 * Builds consumer exchanges. Each new exchange gets a random UUID id, the pattern asked for, and
 * the interface, service and endpoint fixed when the factory was made. MessageExchangeWrapper.wrap
 * then turns it into the type of its pattern. The operation-based creator reads the service's
 * endpoint descriptions to choose a pattern, then goes through the same URI creator, as the four
 * typed creators do. Every exchange therefore starts ACTIVE and on the consumer side, as a fresh
 * MessageExchangeImpl is.
 */
package org.ow2.petals.jbi.messaging.exchange;

import java.net.URI;
import java.util.UUID;
import javax.jbi.JBIException;
import javax.jbi.messaging.InOnly;
import javax.jbi.messaging.InOptionalOut;
import javax.jbi.messaging.InOut;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.messaging.MessageExchangeFactory;
import javax.jbi.messaging.MessagingException;
import javax.jbi.messaging.RobustInOnly;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;
import org.ow2.petals.microkernel.api.jbi.ComponentContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Creates the exchanges of a consumer, addressed to the interface, service or endpoint that the
 * factory was made for (each may be null).
 */
public class MessageExchangeFactoryImpl implements MessageExchangeFactory {

    private final ComponentContext context;

    private final QName interfaceName;

    private final QName service;

    private final ServiceEndpoint endpoint;

    public MessageExchangeFactoryImpl(final ComponentContext context, final QName interfaceName, final QName service,
            final ServiceEndpoint endpoint) {
        this.context = context;
        this.interfaceName = interfaceName;
        this.service = service;
        this.endpoint = endpoint;
    }

    /**
     * An exchange for the operation of the service, with the pattern that the description of an
     * endpoint of the service gives: its WSDL 2.0 pattern, else in-out for a WSDL 1.1 operation
     * with an output and in-only for one without.
     */
    public MessageExchange createExchange(final QName serviceName, final QName operationName) throws MessagingException {
        try {
            // Endpoints are tried in the order the context returns them, and the first description
            // holding a matching operation decides. An empty list falls through to the exception
            // at the end.
            for (ServiceEndpoint candidate : this.context.getEndpointsForService(serviceName)) {
                Document description = this.context.getEndpointDescriptor(candidate);
                // The wildcard namespace finds operation elements at any depth, whichever WSDL
                // version declares them. An endpoint without a description is skipped.
                NodeList operations = description == null ? null : description.getElementsByTagNameNS("*", "operation");
                for (int i = 0; operations != null && i < operations.getLength(); i++) {
                    Element operation = (Element) operations.item(i);
                    // Only the local part of the operation name is compared, against the name
                    // attribute, which DOM returns as an empty string when it is absent.
                    if (operationName.getLocalPart().equals(operation.getAttribute("name"))) {
                        String pattern = operation.getAttribute("pattern");
                        MessageExchange exchange = createExchange(!pattern.isEmpty()
                            ? URI.create(pattern.replace("http://www.w3.org/ns/wsdl/", "http://www.w3.org/2004/08/wsdl/"))
                            : operation.getElementsByTagNameNS("*", "output").getLength() > 0
                                ? MessageExchangeWrapper.IN_OUT : MessageExchangeWrapper.IN_ONLY);
                        // The given service replaces the factory's service, while the factory's
                        // interface and endpoint stay on the exchange.
                        exchange.setService(serviceName);
                        exchange.setOperation(operationName);
                        return exchange;
                    }
                }
            }
        } catch (JBIException e) {
            throw new MessagingException(e);
        }
        throw new MessagingException("No description of the service " + serviceName + " has the operation " + operationName);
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
        // wrap knows only the four constants, so any other URI, including null, ends here.
        if (exchange == null) {
            throw new MessagingException("Unknown exchange pattern: " + pattern);
        }
        return exchange;
    }

    public InOnly createInOnlyExchange() throws MessagingException {
        // The cast holds because wrap returns InOnlyExchange for IN_ONLY; the other three creators
        // pair with their subclasses the same way.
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
