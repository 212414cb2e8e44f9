/*
 * Sends the exchanges of this container's components and delivers those that come back. send and
 * sendSync both go through route, which stamps the source on a first send, sets the provider-side
 * flag from the sender's role, runs the six sender modules in fixed order and hands the exchange
 * to the local or TCP transporter. Transporters call onExchange, which either completes a waiting
 * sendSync or puts the exchange on a component's priority queue for receive. addComponent must
 * come before any receive for that component or any exchange addressed to it, and configuration
 * and routermonitor must be bound before startFc.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing;

import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import javax.jbi.messaging.MessageExchange.Role;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeImpl;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeWrapper;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.jbi.ComponentContext;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.jbi.messaging.RoutingException;
import org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule;
import org.ow2.petals.microkernel.jbi.messaging.routing.monitoring.RouterMonitorService;
import org.ow2.petals.microkernel.transport.TransportListener;
import org.ow2.petals.microkernel.transport.Transporter;

/**
 * Content of the router: it sends the exchanges of the components of this container through its
 * sender modules to a transporter, and queues those that transporters bring for each component.
 */
public class RouterServiceImpl implements RouterService, TransportListener, BindingController, LifeCycleController {

    /**
     * Client interfaces, null until bindFc sets them under the names listFc returns; route needs
     * all six sender modules and both transporters, and startFc needs configuration and
     * routermonitor.
     */
    private ConfigurationService configuration;

    private RouterMonitorService routermonitor;

    private SenderModule sendermodule2;

    private SenderModule sendermodule3;

    private SenderModule sendermodule4;

    private SenderModule sendermodule5;

    private SenderModule sendermodule6;

    private SenderModule sendermodule7;

    private Transporter transporterLocal;

    private Transporter transporterTcp;

    /**
     * The exchanges that came to each component, by component name.
     */
    private final Map<String, BlockingQueue<MessageExchangeWrapper>> queues = new ConcurrentHashMap<>();

    /**
     * Where the answers go that sendSync waits for, by exchange id and side.
     */
    private final Map<String, BlockingQueue<MessageExchangeImpl>> waiting = new ConcurrentHashMap<>();

    private boolean started;

    /**
     * These names must stay the same as the cases of lookupFc and bindFc, since bindings are made
     * by them.
     */
    public String[] listFc() {
        return new String[] {"configuration", "routermonitor", "sendermodule-2", "sendermodule-3", "sendermodule-4", "sendermodule-5", "sendermodule-6", "sendermodule-7", "transporter-local", "transporter-tcp"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        case "routermonitor":
            return this.routermonitor;
        case "sendermodule-2":
            return this.sendermodule2;
        case "sendermodule-3":
            return this.sendermodule3;
        case "sendermodule-4":
            return this.sendermodule4;
        case "sendermodule-5":
            return this.sendermodule5;
        case "sendermodule-6":
            return this.sendermodule6;
        case "sendermodule-7":
            return this.sendermodule7;
        case "transporter-local":
            return this.transporterLocal;
        case "transporter-tcp":
            return this.transporterTcp;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        case "routermonitor":
            this.routermonitor = (RouterMonitorService) serverItf;
            break;
        case "sendermodule-2":
            this.sendermodule2 = (SenderModule) serverItf;
            break;
        case "sendermodule-3":
            this.sendermodule3 = (SenderModule) serverItf;
            break;
        case "sendermodule-4":
            this.sendermodule4 = (SenderModule) serverItf;
            break;
        case "sendermodule-5":
            this.sendermodule5 = (SenderModule) serverItf;
            break;
        case "sendermodule-6":
            this.sendermodule6 = (SenderModule) serverItf;
            break;
        case "sendermodule-7":
            this.sendermodule7 = (SenderModule) serverItf;
            break;
        case "transporter-local":
            this.transporterLocal = (Transporter) serverItf;
            break;
        case "transporter-tcp":
            this.transporterTcp = (Transporter) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public String getFcState() {
        return this.started ? STARTED : STOPPED;
    }

    /**
     * Tells the monitor whether the configuration asks to store the exchanges.
     */
    public void startFc() {
        // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing
        // property (null) or any other text turns storing off.
        this.routermonitor.setStoringExchanges(Boolean.parseBoolean(
            this.configuration.getServerProperties().getProperty("petals.exchange.persistence")));
        this.started = true;
    }

    public void stopFc() {
        this.started = false;
    }

    /**
     * Gives the component a queue of the exchanges that come to it, unless it has one.
     */
    public void addComponent(final ComponentContext componentContext) throws RoutingException {
        // The queue is unbounded, so add in onExchange never blocks; it hands out the lowest
        // getOrder first, with no set order among equal values. putIfAbsent keeps an existing
        // queue and its pending exchanges when a component is added twice.
        this.queues.putIfAbsent(componentContext.getComponentName(),
            new PriorityBlockingQueue<>(11, Comparator.comparingLong(e -> e.getImpl().getOrder())));
    }

    /**
     * Holds the exchanges that are sent from now on.
     */
    public void stopTraffic() {
        this.routermonitor.pauseTraffic();
    }

    /**
     * The next exchange that came to the component, or null when none came within the time-out
     * (in milliseconds, 0 for none).
     */
    public MessageExchangeWrapper receive(final ComponentContext componentContext, final long timeout) throws RoutingException {
        BlockingQueue<MessageExchangeWrapper> queue = queue(componentContext.getComponentName());
        try {
            // With 0, take waits with no limit; otherwise poll returns null when the time runs
            // out, and at once on a negative time-out.
            return timeout == 0 ? queue.take() : queue.poll(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw new RoutingException("Interrupted while waiting for an exchange");
        }
    }

    public void send(final ComponentContext componentContext, final MessageExchangeWrapper messageExchange) throws RoutingException {
        route(componentContext, messageExchange);
    }

    /**
     * The router does not depend on the states of the service units.
     */
    public void modifiedSALifeCycle(final java.util.List<org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle> lifeCycles) {
    }

    /**
     * Exchanges still queued for the component are dropped with its queue; afterwards receive and
     * onExchange for it throw RoutingException.
     */
    public void removeComponent(final ComponentContext componentContext) throws RoutingException {
        this.queues.remove(componentContext.getComponentName());
    }

    /**
     * Sends the exchange, then waits until the other side returns it, at most the time-out (in
     * milliseconds, 0 for none); when it expires, the exchange gets a TimeoutException as error.
     */
    public void sendSync(final ComponentContext componentContext, final MessageExchangeWrapper messageExchange, final long timeout) throws RoutingException {
        // The key is the exchange id followed by "true" or "false". A consumer sending id "x"
        // waits under "xfalse"; route marks its exchange provider-side, the provider's reply is
        // marked not provider-side, and onExchange looks up "x" + false, the same key. A
        // provider's sendSync waits under "xtrue" the same way.
        String key = messageExchange.getExchangeId() + (messageExchange.getRole() == Role.PROVIDER);
        // Room for one answer: onExchange removes the entry as it delivers, so no second add
        // reaches this queue.
        BlockingQueue<MessageExchangeImpl> answer = new ArrayBlockingQueue<>(1);
        // Registered before route, so an answer that returns before the wait starts still finds
        // this queue rather than the component queue.
        this.waiting.put(key, answer);
        MessageExchangeImpl returned;
        try {
            route(componentContext, messageExchange);
            returned = timeout == 0 ? answer.take() : answer.poll(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw new RoutingException("Interrupted while waiting for the answer");
        } finally {
            // Removed in every case, so an answer that comes after the time-out goes to the
            // component's queue through onExchange.
            this.waiting.remove(key);
        }
        // null comes only from poll, so only a non-zero time-out ends here; the wrapper then keeps
        // its old content and gets the error.
        if (returned == null) {
            messageExchange.setError(new TimeoutException("No answer within " + timeout + " ms"));
        } else {
            messageExchange.setImpl(returned);
        }
    }

    /**
     * Hands the exchange to the one that waits for it in sendSync, else to the queue of its
     * component.
     */
    public void onExchange(final MessageExchangeImpl exchange) throws RoutingException {
        BlockingQueue<MessageExchangeImpl> answer = this.waiting.remove(exchange.getExchangeId() + exchange.isProviderSide());
        if (answer != null) {
            answer.add(exchange);
        } else {
            // An exchange going to the provider side lands in its target component's queue, an
            // answer going back in its source component's queue; RoutingException when that
            // component has no queue.
            queue(exchange.isProviderSide() ? exchange.getTarget() : exchange.getSource()).add(MessageExchangeWrapper.wrap(exchange));
        }
    }

    /**
     * Sends the exchange to the other side, through the sender modules in order then the
     * transporter that they chose.
     */
    private void route(final ComponentContext componentContext, final MessageExchangeWrapper exchange) throws RoutingException {
        MessageExchangeImpl impl = exchange.getImpl();
        // Only a first send has no source; later sends of the same exchange, such as a reply, keep
        // the first consumer and its container.
        if (impl.getSource() == null) {
            impl.setSource(componentContext.getComponentName());
            impl.setConsumerContainer(this.configuration.getContainerConfiguration().getName());
        }
        // The sender's role sets the direction: a consumer sends toward the provider side (true),
        // a provider back (false); onExchange and the resolver module read this flag.
        impl.setProviderSide(exchange.getRole() == Role.CONSUMER);
        // Modules run in the fixed order 2 to 7 and each may change the exchange; one that throws
        // stops the send. Then isLocal picks the local transporter, else the TCP one, which gets
        // the destination container stored in the exchange.
        for (SenderModule module : new SenderModule[] {this.sendermodule2, this.sendermodule3, this.sendermodule4,
            this.sendermodule5, this.sendermodule6, this.sendermodule7}) {
            module.process(exchange);
        }
        (exchange.isLocal() ? this.transporterLocal : this.transporterTcp).send(impl, impl.getDestinationContainer());
    }

    private BlockingQueue<MessageExchangeWrapper> queue(final String componentName) throws RoutingException {
        BlockingQueue<MessageExchangeWrapper> queue = this.queues.get(componentName);
        if (queue == null) {
            throw new RoutingException("No component " + componentName + " in this container");
        }
        return queue;
    }
}
