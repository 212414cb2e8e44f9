package org.ow2.petals.jbi.messaging.exchange;

import java.util.concurrent.TimeoutException;
import javax.jbi.messaging.DeliveryChannel;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.messaging.MessageExchangeFactory;
import javax.jbi.messaging.MessagingException;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;
import org.ow2.petals.microkernel.api.jbi.ComponentContext;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.jbi.messaging.RoutingException;

/**
 * The delivery channel of a component: its exchanges go through the router, which keeps a queue
 * of those that come to the component from its creation until it is closed.
 */
public class DeliveryChannelImpl implements DeliveryChannel {

    private final ComponentContext context;

    private final RouterService router;

    /**
     * Volatile, so a close on one thread is seen by other threads' next accept or send.
     */
    private volatile boolean closed;

    public DeliveryChannelImpl(final ComponentContext context, final RouterService router) throws MessagingException {
        this.context = context;
        this.router = router;
        try {
            // Registering here queues exchanges for the component from creation on. A routing
            // failure aborts construction.
            router.addComponent(context);
        } catch (RoutingException e) {
            throw new MessagingException(e);
        }
    }

    /**
     * Removes the component from the router; the channel then refuses to work.
     */
    public void close() throws MessagingException {
        // Set before removal, so the channel refuses further work even if removeComponent throws.
        this.closed = true;
        try {
            this.router.removeComponent(this.context);
        } catch (RoutingException e) {
            throw new MessagingException(e);
        }
    }

    public boolean isClosed() {
        return this.closed;
    }

    public MessageExchangeFactory createExchangeFactory() {
        // Only the target given to each factory method is passed on. The others stay null.
        return new MessageExchangeFactoryImpl(this.context, null, null, null);
    }

    public MessageExchangeFactory createExchangeFactory(final QName interfaceName) {
        return new MessageExchangeFactoryImpl(this.context, interfaceName, null, null);
    }

    public MessageExchangeFactory createExchangeFactoryForService(final QName serviceName) {
        return new MessageExchangeFactoryImpl(this.context, null, serviceName, null);
    }

    public MessageExchangeFactory createExchangeFactory(final ServiceEndpoint endpoint) {
        return new MessageExchangeFactoryImpl(this.context, null, null, endpoint);
    }

    public MessageExchange accept() throws MessagingException {
        // 0 means waiting without a limit.
        return accept(0);
    }

    /**
     * The next exchange for the component, or null when none came within the time-out (in
     * milliseconds, 0 for none).
     */
    public MessageExchange accept(final long timeout) throws MessagingException {
        checkOpen();
        try {
            return this.router.receive(this.context, timeout);
        } catch (RoutingException e) {
            throw new MessagingException(e);
        }
    }

    public void send(final MessageExchange exchange) throws MessagingException {
        // -1 selects the asynchronous path. Only MessageExchangeWrapper instances are accepted;
        // anything else throws ClassCastException.
        send((MessageExchangeWrapper) exchange, -1);
    }

    public boolean sendSync(final MessageExchange exchange) throws MessagingException {
        // 0 means waiting without a limit.
        return sendSync(exchange, 0);
    }

    /**
     * Sends the exchange and waits until the other side returns it, at most the time-out (in
     * milliseconds, 0 for none). Returns false when the time-out expired: the exchange is then
     * in error.
     */
    public boolean sendSync(final MessageExchange exchange, final long timeout) throws MessagingException {
        MessageExchangeWrapper wrapper = (MessageExchangeWrapper) exchange;
        send(wrapper, timeout);
        // A time-out is detected from the exchange's error. Any other error, or none, gives true.
        return !(wrapper.getError() instanceof TimeoutException);
    }

    /**
     * Sends the exchange, synchronously unless the time-out is negative; a routing failure puts
     * the exchange in error.
     */
    private void send(final MessageExchangeWrapper exchange, final long timeout) throws MessagingException {
        checkOpen();
        try {
            // A negative value is asynchronous. 0 and positive values wait for the exchange to
            // return.
            if (timeout < 0) {
                this.router.send(this.context, exchange);
            } else {
                this.router.sendSync(this.context, exchange, timeout);
            }
        } catch (RoutingException e) {
            // Set before throwing, so code holding the exchange sees the failure as well.
            exchange.setError(e);
            throw new MessagingException(e);
        }
    }

    private void checkOpen() throws MessagingException {
        if (this.closed) {
            // The message names the component so the closed channel can be identified.
            throw new MessagingException("The delivery channel of " + this.context.getComponentName() + " is closed");
        }
    }
}
