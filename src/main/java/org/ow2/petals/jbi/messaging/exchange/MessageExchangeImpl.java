package org.ow2.petals.jbi.messaging.exchange;

import java.io.Serializable;
import javax.jbi.messaging.ExchangeStatus;
import javax.xml.namespace.QName;

/**
 * A message exchange as the container holds it. It is serializable, so that it can be stored.
 */
public class MessageExchangeImpl implements Serializable {

    private static final long serialVersionUID = 1L;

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
        return ExchangeStatus.valueOf(this.status);
    }

    public void setStatus(final ExchangeStatus status) {
        this.status = status.toString();
    }
}
