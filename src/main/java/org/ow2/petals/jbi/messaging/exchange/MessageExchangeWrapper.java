/*
 * Presents a MessageExchangeImpl to a component through the JBI MessageExchange API. Nearly every
 * accessor reads or writes the wrapped impl, so two wrappers over one impl see the same messages,
 * properties, status and error. wrap picks one of four private subclasses by pattern URI, and
 * these only add the pattern's marker interface. The role is fixed from the impl's provider-side
 * flag when the wrapper is built. setImpl swaps the impl after a round trip without changing the
 * role or the local flag, which live only on the wrapper.
 */
package org.ow2.petals.jbi.messaging.exchange;

import java.net.URI;
import java.util.Set;
import javax.jbi.messaging.ExchangeStatus;
import javax.jbi.messaging.Fault;
import javax.jbi.messaging.InOnly;
import javax.jbi.messaging.InOptionalOut;
import javax.jbi.messaging.InOut;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.messaging.NormalizedMessage;
import javax.jbi.messaging.RobustInOnly;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;

/**
 * A message exchange as a component sees it, wrapping a MessageExchangeImpl: the consumer and
 * the provider each have their own wrapper, with their role, over the same exchange.
 */
public class MessageExchangeWrapper implements MessageExchange {

    /**
     * The patterns use the 2004/08 WSDL namespace; MessageExchangeFactoryImpl rewrites WSDL 2.0
     * final-namespace patterns to these before lookup.
     */
    public static final URI IN_ONLY = URI.create("http://www.w3.org/2004/08/wsdl/in-only");

    public static final URI ROBUST_IN_ONLY = URI.create("http://www.w3.org/2004/08/wsdl/robust-in-only");

    public static final URI IN_OUT = URI.create("http://www.w3.org/2004/08/wsdl/in-out");

    public static final URI IN_OPTIONAL_OUT = URI.create("http://www.w3.org/2004/08/wsdl/in-opt-out");

    /**
     * Not final, since setImpl replaces it when the exchange comes back.
     */
    private MessageExchangeImpl impl;

    private final Role role;

    /**
     * Whether the router sends the exchange through the local transporter.
     */
    private boolean local;

    private MessageExchangeWrapper(final MessageExchangeImpl impl) {
        this.impl = impl;
        // The flag is read once here. An impl with providerSide false, as every factory-made one
        // is, yields CONSUMER, and later changes to the flag do not reach this wrapper.
        this.role = impl.isProviderSide() ? Role.PROVIDER : Role.CONSUMER;
    }

    /**
     * The wrapper of the exchange's pattern for the side that the exchange is on, or null for
     * another pattern.
     */
    public static MessageExchangeWrapper wrap(final MessageExchangeImpl impl) {
        URI pattern = impl.getPattern();
        // URI.equals compares the whole URI, so a pattern must match a constant exactly. A null
        // pattern falls through to null, which the factory turns into a MessagingException.
        if (IN_ONLY.equals(pattern)) {
            return new InOnlyExchange(impl);
        } else if (ROBUST_IN_ONLY.equals(pattern)) {
            return new RobustInOnlyExchange(impl);
        } else if (IN_OUT.equals(pattern)) {
            return new InOutExchange(impl);
        } else if (IN_OPTIONAL_OUT.equals(pattern)) {
            return new InOptionalOutExchange(impl);
        }
        return null;
    }

    public MessageExchangeImpl getImpl() {
        return this.impl;
    }

    /**
     * Takes the exchange as the other side returned it.
     */
    public void setImpl(final MessageExchangeImpl impl) {
        this.impl = impl;
    }

    public boolean isLocal() {
        return this.local;
    }

    public void setLocal(final boolean local) {
        this.local = local;
    }

    public URI getPattern() {
        return this.impl.getPattern();
    }

    public String getExchangeId() {
        return this.impl.getExchangeId();
    }

    public ExchangeStatus getStatus() {
        return this.impl.getStatus();
    }

    public void setStatus(final ExchangeStatus status) {
        this.impl.setStatus(status);
    }

    /**
     * Sets the error and the ERROR status.
     */
    public void setError(final Exception error) {
        // Both are written on the shared impl, so the other side sees the ERROR status too.
        // DeliveryChannelImpl.sendSync reads the error back and reports false when it is a
        // TimeoutException.
        this.impl.setError(error);
        this.impl.setStatus(ExchangeStatus.ERROR);
    }

    public Exception getError() {
        return this.impl.getError();
    }

    public Fault getFault() {
        // The cast succeeds when the fault slot holds a Fault, such as one made by createFault;
        // setFault fills that same slot.
        return (Fault) getMessage("fault");
    }

    public void setFault(final Fault fault) {
        setMessage(fault, "fault");
    }

    public NormalizedMessage createMessage() {
        return new NormalizedMessageImpl();
    }

    public Fault createFault() {
        return new NormalizedMessageImpl.FaultImpl();
    }

    public NormalizedMessage getMessage(final String name) {
        return this.impl.getMessages().get(name);
    }

    public void setMessage(final NormalizedMessage message, final String name) {
        // Messages live in the impl's map under their names, so in, out and fault are just keys. A
        // null message is stored as a mapping rather than removing the key.
        this.impl.getMessages().put(name, message);
    }

    public NormalizedMessage getInMessage() {
        return getMessage("in");
    }

    public void setInMessage(final NormalizedMessage message) {
        setMessage(message, "in");
    }

    public NormalizedMessage getOutMessage() {
        return getMessage("out");
    }

    public void setOutMessage(final NormalizedMessage message) {
        setMessage(message, "out");
    }

    public Object getProperty(final String name) {
        return this.impl.getProperties().get(name);
    }

    public void setProperty(final String name, final Object value) {
        this.impl.getProperties().put(name, value);
    }

    public Set<String> getPropertyNames() {
        // The key set is a view of the impl's map, so it follows later property changes.
        return this.impl.getProperties().keySet();
    }

    public void setEndpoint(final ServiceEndpoint endpoint) {
        this.impl.setEndpoint(endpoint);
    }

    public void setService(final QName service) {
        this.impl.setService(service);
    }

    public void setInterfaceName(final QName interfaceName) {
        this.impl.setInterfaceName(interfaceName);
    }

    public void setOperation(final QName operation) {
        this.impl.setOperation(operation);
    }

    public ServiceEndpoint getEndpoint() {
        return this.impl.getEndpoint();
    }

    public QName getInterfaceName() {
        return this.impl.getInterfaceName();
    }

    public QName getService() {
        return this.impl.getService();
    }

    public QName getOperation() {
        return this.impl.getOperation();
    }

    /**
     * Whether a transaction comes with the exchange.
     */
    public boolean isTransacted() {
        // JTA_TRANSACTION_PROPERTY_NAME comes from the MessageExchange interface; any non-null
        // value under it counts as a transaction.
        return getProperty(JTA_TRANSACTION_PROPERTY_NAME) != null;
    }

    public Role getRole() {
        return this.role;
    }

    /**
     * Adds only the InOnly marker type, so the casts in MessageExchangeFactoryImpl's typed
     * creators hold; the three classes below do the same for their patterns.
     */
    private static class InOnlyExchange extends MessageExchangeWrapper implements InOnly {
        InOnlyExchange(final MessageExchangeImpl impl) {
            super(impl);
        }
    }

    private static class RobustInOnlyExchange extends MessageExchangeWrapper implements RobustInOnly {
        RobustInOnlyExchange(final MessageExchangeImpl impl) {
            super(impl);
        }
    }

    private static class InOutExchange extends MessageExchangeWrapper implements InOut {
        InOutExchange(final MessageExchangeImpl impl) {
            super(impl);
        }
    }

    private static class InOptionalOutExchange extends MessageExchangeWrapper implements InOptionalOut {
        InOptionalOutExchange(final MessageExchangeImpl impl) {
            super(impl);
        }
    }
}
