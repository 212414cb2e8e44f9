package org.ow2.petals.microkernel.jbi.messaging.routing.module;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeWrapper;

/**
 * Content of the flow filter module: what goes back to a consumer gets a higher priority than
 * what goes to a provider, so that the exchanges under way end first.
 */
public class FlowFilterModule implements SenderModule, BindingController {

    private PriorityModifier prioritymodifier;

    public String[] listFc() {
        return new String[] {"prioritymodifier"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "prioritymodifier":
            return this.prioritymodifier;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "prioritymodifier":
            this.prioritymodifier = (PriorityModifier) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        // Unbinding is binding to null, so an unknown name throws as in bindFc, and process fails
        // with NullPointerException until the modifier is bound again.
        bindFc(clientItfName, null);
    }

    public void process(final MessageExchangeWrapper exchange) {
        // A provider-side exchange gets 0 and a consumer-side one gets 1. Since higher priorities
        // are received first, responses on their way back to consumers overtake new requests.
        this.prioritymodifier.setPriority(exchange, exchange.getImpl().isProviderSide() ? 0 : 1);
    }
}
