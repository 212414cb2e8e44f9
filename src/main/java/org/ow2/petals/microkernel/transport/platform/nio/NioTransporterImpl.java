/*
 * Carries exchanges over TCP. send serializes an exchange with Java object serialization and
 * passes the bytes, with the target container name, to the bound client pool. receive takes the
 * bytes of a message that arrived, deserializes them back into an exchange and hands it to the
 * bound TransportListener. The two directions share no state and rely only on the references held
 * through the binding controller methods, and receive expects the bytes that send produced on the
 * other container.
 */
package org.ow2.petals.microkernel.transport.platform.nio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeImpl;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.jbi.messaging.RoutingException;
import org.ow2.petals.microkernel.transport.TransportListener;
import org.ow2.petals.microkernel.transport.Transporter;
import org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool;
import org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver;

/**
 * Content of the TCP transporter. An exchange travels as its Java serialization.
 */
public class NioTransporterImpl implements NioReceiver, Transporter, BindingController {

    private static final Logger LOG = Logger.getLogger(NioTransporterImpl.class.getName());

    /**
     * Bound under the name "clientsPool"; send needs it and fails with NullPointerException while
     * it is null.
     */
    private NioClientObjectPool clientsPool;

    private ConfigurationService configuration;

    private TransportListener transportlistener;

    public String[] listFc() {
        return new String[] {"clientsPool", "configuration", "transportlistener"};
    }

    /**
     * Returns null for a listed name not yet bound; only unknown names throw.
     */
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

    /**
     * The cast makes an object of the wrong type fail with ClassCastException.
     */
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

    /**
     * Unbinding binds null, so the same names are accepted.
     */
    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public void send(final MessageExchangeImpl exchange, final String containerName) throws RoutingException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // The ObjectOutputStream is closed before toByteArray is read, because closing flushes
            // the data it buffers; reading the bytes first could hand on an incomplete stream.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(exchange);
            }
            this.clientsPool.send(containerName, bytes.toByteArray());
        } catch (IOException e) {
            // A serialization failure, such as an exchange holding an object that cannot be
            // serialized, and a failure of the pool both become a RoutingException naming the
            // exchange id and the container. initCause keeps the original, and the cast is needed
            // because initCause returns Throwable.
            throw (RoutingException) new RoutingException("Cannot send the exchange " + exchange.getExchangeId()
                + " to the container " + containerName + ": " + e).initCause(e);
        }
    }

    /**
     * Hands the exchange to the transport listener; a failure is logged, as no caller waits for it.
     */
    public void receive(final byte[] message) {
        // The stream reads the whole message from its start; a truncated or unreadable payload
        // fails with IOException or ClassNotFoundException and is logged below.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(message))) {
            this.transportlistener.onExchange((MessageExchangeImpl) in.readObject());
        } catch (IOException | ClassNotFoundException | RoutingException e) {
            // Logged at WARNING and swallowed, so receive returns normally and the message is
            // dropped.
            LOG.log(Level.WARNING, "Cannot take an exchange that came over TCP", e);
        }
    }
}
