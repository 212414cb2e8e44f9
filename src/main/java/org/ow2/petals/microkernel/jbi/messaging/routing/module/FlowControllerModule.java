/*
 * Blocks the thread that sends an exchange for as long as the bound router monitor reports the
 * traffic as paused, then lets the exchange go on unchanged. The binding controller methods get,
 * set and clear the two client references by name. The routermonitor reference must be bound
 * before process is called.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing.module;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeWrapper;
import org.ow2.petals.microkernel.api.jbi.messaging.RoutingException;
import org.ow2.petals.microkernel.jbi.messaging.routing.monitoring.RouterMonitorService;

/**
 * Content of the flow controller module: it holds the exchanges while the router monitor says
 * that the traffic is paused.
 */
public class FlowControllerModule implements SenderModule, BindingController {

    /**
     * Set and cleared only through bindFc and unbindFc, under the name prioritymodifier.
     */
    private PriorityModifier prioritymodifier;

    /**
     * Monitor whose waitForTraffic holds the sender; process needs it bound.
     */
    private RouterMonitorService routermonitor;

    /**
     * These names must match the cases of lookupFc and bindFc, so a new client reference needs an
     * entry in all three.
     */
    public String[] listFc() {
        return new String[] {"prioritymodifier", "routermonitor"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "prioritymodifier":
            return this.prioritymodifier;
        case "routermonitor":
            return this.routermonitor;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    /**
     * Casts the server object to the named field's type. A wrong type raises ClassCastException,
     * an unknown name raises NoSuchInterfaceException, and null clears the field.
     */
    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "prioritymodifier":
            this.prioritymodifier = (PriorityModifier) serverItf;
            break;
        case "routermonitor":
            this.routermonitor = (RouterMonitorService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    /**
     * Unbinding is binding null, so an unknown name fails the same way.
     */
    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public void process(final MessageExchangeWrapper exchange) throws RoutingException {
        try {
            // Returns at once when traffic flows; while it is paused, the thread waits here and
            // the exchange goes no further until the monitor resumes.
            this.routermonitor.waitForTraffic();
        } catch (InterruptedException e) {
            // An interruption ends the wait and stops the exchange with a RoutingException instead
            // of letting it go on.
            throw new RoutingException("Interrupted while the traffic is paused");
        }
    }
}
