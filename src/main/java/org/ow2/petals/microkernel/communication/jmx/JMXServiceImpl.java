/*
 * Hands out JMX access: the local agent's MBean server, and a fresh JMX client for a named
 * container. The client is built from the host, JMX port, user and password in that container's
 * configuration. Callers pair each getJMXClient with returnJMXClient, which closes the client, so
 * no connection is kept or pooled between calls. Both client interfaces, "adminAtt" and
 * "configuration", are set through bindFc and must be bound before use.
 */
package org.ow2.petals.microkernel.communication.jmx;

import java.io.IOException;

import javax.management.MBeanServer;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.jmx.agent.AdminAttributes;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.jmx.api.api.JMXClient;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

/**
 * Content of the JMX service: the MBean server of the agent, and clients of the connectors of the
 * containers of the topology. A client is closed when it is returned.
 */
public class JMXServiceImpl implements JMXService, BindingController {

    /**
     * Agent attributes; only its raw MBean server is read, by getLocalJMXServer.
     */
    private AdminAttributes adminAtt;

    /**
     * Source of container configurations, looked up by name.
     */
    private ConfigurationService configuration;

    public String[] listFc() {
        return new String[] {"adminAtt", "configuration"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "adminAtt":
            return this.adminAtt;
        case "configuration":
            return this.configuration;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "adminAtt":
            this.adminAtt = (AdminAttributes) serverItf;
            break;
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public JMXClient getJMXClient(final String containerName) throws PetalsException {
        // A null configuration means the name is not in the topology, so a misspelled name fails
        // here rather than in a connection attempt.
        final ContainerConfiguration container = this.configuration.getContainerConfiguration(containerName);
        if (container == null) {
            throw new PetalsException("Unknown container: " + containerName);
        }
        try {
            return new JMXClient(container.getHost(), container.getJmxPort(), container.getUser(),
                container.getPassword());
        } catch (IOException e) {
            // The message includes the IOException text and initCause keeps the exception as the
            // cause. The cast only restores the type, since initCause returns a Throwable.
            throw (PetalsException) new PetalsException("Cannot connect to the container " + containerName
                + ": " + e).initCause(e);
        }
    }

    public void returnJMXClient(final String containerName, final JMXClient client) throws PetalsException {
        try {
            // The client must not be null; closing ends the connection that getJMXClient opened.
            client.close();
        } catch (IOException e) {
            throw (PetalsException) new PetalsException("Cannot close the client of the container "
                + containerName + ": " + e).initCause(e);
        }
    }

    public MBeanServer getLocalJMXServer() {
        return this.adminAtt.getRawMBeanServer();
    }
}
