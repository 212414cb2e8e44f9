/*
 * Checks that another container answers. ping borrows a JMX client for that container from the
 * bound JMX service, asks the remote MBean server for its MBean count as a cheap round trip, and
 * hands the client back. The "jmx" interface must be bound through bindFc before ping is called.
 */
package org.ow2.petals.microkernel.communication;

import java.io.IOException;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jmx.api.api.JMXClient;
import org.ow2.petals.microkernel.api.communication.JMXService;

/**
 * Content of the remote checker: a container answers when its JMX connector takes a connection
 * and answers a request.
 */
public class JMXRemoteCheckerClientImpl implements RemoteCheckerClient, BindingController {

    /**
     * Null until bindFc("jmx", ...) sets it, and null again after unbindFc, which binds null.
     */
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

    public boolean ping(final String containerName) {
        try {
            final JMXClient client = this.jmx.getJMXClient(containerName);
            try {
                client.getMBeanServerConnection().getMBeanCount();
            } finally {
                this.jmx.returnJMXClient(containerName, client);
            }
            return true;
        } catch (PetalsException | IOException e) {
            return false;
        }
    }
}
