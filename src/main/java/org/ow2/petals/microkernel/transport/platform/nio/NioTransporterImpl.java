package org.ow2.petals.microkernel.transport.platform.nio;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.transport.TransportListener;
import org.ow2.petals.microkernel.transport.Transporter;
import org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool;
import org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver;

/**
 * Content of the TCP transporter.
 */
public class NioTransporterImpl implements NioReceiver, Transporter, BindingController {

    private NioClientObjectPool clientsPool;

    private ConfigurationService configuration;

    private TransportListener transportlistener;

    public String[] listFc() {
        return new String[] {"clientsPool", "configuration", "transportlistener"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "clientsPool":
            return this.clientsPool;
        case "configuration":
            return this.configuration;
        case "transportlistener":
            return this.transportlistener;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "clientsPool":
            this.clientsPool = (NioClientObjectPool) serverItf;
            break;
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        case "transportlistener":
            this.transportlistener = (TransportListener) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }
}
