package org.ow2.petals.jbi.messaging.exchange;

import java.io.Serializable;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import javax.jbi.messaging.ExchangeStatus;
import javax.jbi.messaging.NormalizedMessage;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;

/**
 * A message exchange as the container holds it. It is serializable, so that it can be stored.
 */
public class MessageExchangeImpl implements Serializable {

    /**
     * Fixed, so that stored exchanges stay readable after the class is rebuilt.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The factory sets this to a random UUID.
     */
    private String exchangeId;

    private QName service;

    private QName interfaceName;

    private QName operation;

    private QName endpointName;

    /**
     * The name of the exchange's source.
     */
    private String source;

    /**
     * The name of the exchange's target.
     */
    private String target;

    /**
     * The name of the ExchangeStatus, which is not serializable. A new exchange is active.
     */
    private String status = ExchangeStatus.ACTIVE.toString();

    /**
     * This must equal one of the four pattern constants of MessageExchangeWrapper, or wrap gives
     * null.
     */
    private URI pattern;

    /**
     * The messages by name: "in", "out" and "fault".
     */
    private final HashMap<String, NormalizedMessage> messages = new HashMap<>();

    /**
     * Values are serialized with the exchange. A value that is not serializable makes writing the
     * exchange fail.
     */
    private final HashMap<String, Object> properties = new HashMap<>();

    /**
     * This is serialized with the exchange, cause chain included.
     */
    private Exception error;

    /**
     * The endpoint that the consumer asked for, then the one that the router found.
     */
    private ServiceEndpoint endpoint;

    private String consumerContainer;

    private String providerContainer;

    /**
     * True while the exchange goes to, or is with, its provider; false on the consumer's side.
     */
    private boolean providerSide;

    private int priority;

    /**
     * Where the exchange stands in its receiver's queue: the lower, the sooner.
     */
    private long order;

    /**
     * Whether the exchange was stored in this container's persistence service.
     */
    private transient boolean stored;

    public String getExchangeId() {
        return this.exchangeId;
    }

    public void setExchangeId(final String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public QName getService() {
        return this.service;
    }

    public void setService(final QName service) {
        this.service = service;
    }

    public QName getInterfaceName() {
        return this.interfaceName;
    }

    public void setInterfaceName(final QName interfaceName) {
        this.interfaceName = interfaceName;
    }

    public QName getOperation() {
        return this.operation;
    }

    public void setOperation(final QName operation) {
        this.operation = operation;
    }

    public QName getEndpointName() {
        return this.endpointName;
    }

    public void setEndpointName(final QName endpointName) {
        this.endpointName = endpointName;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    public String getTarget() {
        return this.target;
    }

    public void setTarget(final String target) {
        this.target = target;
    }

    public ExchangeStatus getStatus() {
        // This parses back the text kept by setStatus, so the field must only hold what
        // ExchangeStatus.toString gave.
        return ExchangeStatus.valueOf(this.status);
    }

    public void setStatus(final ExchangeStatus status) {
        this.status = status.toString();
    }

    public URI getPattern() {
        return this.pattern;
    }

    public void setPattern(final URI pattern) {
        this.pattern = pattern;
    }

    /**
     * This is the live map; the wrapper reads and writes messages through it.
     */
    public Map<String, NormalizedMessage> getMessages() {
        return this.messages;
    }

    /**
     * This is the live map, not a copy.
     */
    public Map<String, Object> getProperties() {
        return this.properties;
    }

    public Exception getError() {
        return this.error;
    }

    public void setError(final Exception error) {
        this.error = error;
    }

    public ServiceEndpoint getEndpoint() {
        return this.endpoint;
    }

    public void setEndpoint(final ServiceEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    public void setConsumerContainer(final String consumerContainer) {
        this.consumerContainer = consumerContainer;
    }

    public void setProviderContainer(final String providerContainer) {
        this.providerContainer = providerContainer;
    }

    /**
     * The container of the side that the exchange goes to.
     */
    public String getDestinationContainer() {
        // This is null until the setter for that side has been called.
        return this.providerSide ? this.providerContainer : this.consumerContainer;
    }

    public boolean isProviderSide() {
        return this.providerSide;
    }

    public void setProviderSide(final boolean providerSide) {
        this.providerSide = providerSide;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(final int priority) {
        this.priority = priority;
    }

    public long getOrder() {
        return this.order;
    }

    public void setOrder(final long order) {
        this.order = order;
    }

    public boolean isStored() {
        return this.stored;
    }

    public void setStored(final boolean stored) {
        this.stored = stored;
    }
}
