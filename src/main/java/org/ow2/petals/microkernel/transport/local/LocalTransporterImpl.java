/*
 * Delivers exchanges inside the same container: send hands each exchange straight to the bound
 * TransportListener and then counts it on the bound LocalTransporterMonitoring. The binding
 * controller methods hold these two client references under the names that listFc lists. Both must
 * be bound before send, since a null field makes it throw NullPointerException.
 */
package org.ow2.petals.microkernel.transport.local;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeImpl;
import org.ow2.petals.microkernel.api.jbi.messaging.RoutingException;
import org.ow2.petals.microkernel.transport.TransportListener;
import org.ow2.petals.microkernel.transport.Transporter;
import org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring;

/**
 * Content of the local transporter: it hands the exchanges to the router of this container.
 */
public class LocalTransporterImpl implements Transporter, BindingController {

    private LocalTransporterMonitoring localtransportermonitoring;

    private TransportListener transportlistener;

    public String[] listFc() {
        return new String[] {"localtransportermonitoring", "transportlistener"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        // A listed name whose reference is not yet bound returns null; only unknown names throw.
        switch (clientItfName) {
        case "localtransportermonitoring":
            return this.localtransportermonitoring;
        case "transportlistener":
            return this.transportlistener;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    /**
     * The value is cast to the field's type, so an object of another type fails with
     * ClassCastException and leaves the field unchanged.
     */
    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "localtransportermonitoring":
            this.localtransportermonitoring = (LocalTransporterMonitoring) serverItf;
            break;
        case "transportlistener":
            this.transportlistener = (TransportListener) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        // Unbinding is binding null, so it accepts the same names and throws the same exception
        // for the others.
        bindFc(clientItfName, null);
    }

    /**
     * Hands the exchange to the listener, whatever the container name, and counts it.
     */
    public void send(final MessageExchangeImpl exchange, final String containerName) throws RoutingException {
        this.transportlistener.onExchange(exchange);
        // Counting comes after delivery, so an exchange whose onExchange throws RoutingException
        // is not counted.
        this.localtransportermonitoring.countExchange();
    }
}
