package org.ow2.petals.microkernel.jbi.messaging.routing;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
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
 * Content of the router.
 */
public class RouterServiceImpl implements RouterService, TransportListener, BindingController {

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

    public void addComponent(final ComponentContext componentContext) throws RoutingException {
        throw new UnsupportedOperationException();
    }

    public void stopTraffic() {
        throw new UnsupportedOperationException();
    }

    public MessageExchangeWrapper receive(final ComponentContext componentContext, final long timeout) throws RoutingException {
        throw new UnsupportedOperationException();
    }

    public void send(final ComponentContext componentContext, final MessageExchangeWrapper messageExchange) throws RoutingException {
        throw new UnsupportedOperationException();
    }

    public void modifiedSALifeCycle(final java.util.List<org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle> lifeCycles) {
        throw new UnsupportedOperationException();
    }

    public void removeComponent(final ComponentContext componentContext) throws RoutingException {
        throw new UnsupportedOperationException();
    }

    public void sendSync(final ComponentContext componentContext, final MessageExchangeWrapper messageExchange, final long timeout) throws RoutingException {
        throw new UnsupportedOperationException();
    }
}
