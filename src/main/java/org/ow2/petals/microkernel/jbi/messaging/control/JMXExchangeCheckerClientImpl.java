/*
 * Answers checkEndpoint by borrowing a JMX client for the endpoint's container from the bound
 * JMXService, asking whether a fixed MBean name is registered, and returning the client. The jmx
 * field is set through bindFc and must be bound before checkEndpoint runs.
 */
package org.ow2.petals.microkernel.jbi.messaging.control;

import java.io.IOException;
import javax.management.JMException;
import javax.management.ObjectName;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jmx.api.api.JMXClient;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint;

/**
 * Content of the exchange checker: it looks, through the JMX connector of the endpoint's
 * container, for the MBean of the transport listener of its router.
 */
public class JMXExchangeCheckerClientImpl implements ExchangeCheckerClient, BindingController {

    private JMXService jmx;

    public String[] listFc() {
        return new String[] {"jmx"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "jmx":
            return this.jmx;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "jmx":
            this.jmx = (JMXService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public boolean checkEndpoint(final ServiceEndpoint endpoint) {
        try {
            final JMXClient client = this.jmx.getJMXClient(endpoint.getContainerName());
            try {
                // The MBean name is fixed, so every endpoint of one container gets the same
                // answer.
                return client.getMBeanServerConnection().isRegistered(
                    new ObjectName("Petals/JBIMessaging/RouterServiceImpl:itf=transportlistener"));
            } finally {
                // Hands the client back whether the query succeeds or throws. If obtaining the
                // client fails, this is skipped, because no client was taken.
                this.jmx.returnJMXClient(endpoint.getContainerName(), client);
            }
        } catch (PetalsException | IOException | JMException e) {
            // Connection, I/O and JMX failures all count as a container that does not answer.
            // Other runtime exceptions propagate to the caller.
            return false;
        }
    }
}
