/*
 * Runs the local container's JMX connector over RMI under the Fractal lifecycle. startFc builds
 * one server socket factory bound to the loopback address and uses it for both an RMI registry and
 * a JMX connector server on the configured JMX port, serving the MBean server from adminAtt.
 * stopFc tears both down and always clears the fields and the connector flag; startFc calls it to
 * clean up after a failed start. Both client interfaces must be bound first.
 */
package org.ow2.petals.microkernel.communication.jmx.rmi;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.rmi.RMIConnectorServer;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.jmx.agent.AdminAttributes;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.jmx.api.api.JMXClient;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

/**
 * Content of the JMX connector over RMI. When it starts, an RMI registry and a JMX connector
 * server over the agent's MBean server share the JMX port of the local container's
 * configuration, on the loopback address only; the login of that configuration is asked when its
 * user is set. Unless set already, java.rmi.server.hostname is set to the loopback address, so
 * that the stubs lead there.
 */
public class RMIConnector implements BindingController, LifeCycleController {

    private AdminAttributes adminAtt;

    private ConfigurationService configuration;

    /**
     * Set by startFc once the registry is created and cleared by stopFc; a non-null value is what
     * getFcState reports as STARTED.
     */
    private Registry registry;

    private JMXConnectorServer connectorServer;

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

    public String getFcState() {
        return this.registry == null ? STOPPED : STARTED;
    }

    public void startFc() throws IllegalLifeCycleException {
        final ContainerConfiguration container = this.configuration.getContainerConfiguration();
        final InetAddress loopback = InetAddress.getLoopbackAddress();
        // Binding each socket to the loopback address makes the registry and the connector
        // reachable only from this host. A backlog of 0 lets ServerSocket use its default queue
        // length.
        final RMIServerSocketFactory sockets = port -> new ServerSocket(port, 0, loopback);
        final Map<String, Object> env = new HashMap<String, Object>();
        // Passing the factory in the environment makes the connector server export its RMI objects
        // on loopback sockets too.
        env.put(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, sockets);
        if (container.getUser() != null) {
            final String[] login = {container.getUser(), container.getPassword()};
            env.put(JMXConnectorServer.AUTHENTICATOR, (JMXAuthenticator) credentials -> {
                // Credentials must be a String array equal entry by entry to {user, password}. For
                // user "admin" with password "pw", only {"admin", "pw"} passes, and a null
                // password must be sent as null. Accepted credentials get a null Subject.
                if (!(credentials instanceof String[] && Arrays.equals(login, (String[]) credentials))) {
                    throw new SecurityException("Wrong user or password");
                }
                return null;
            });
        }
        // An existing setting wins; otherwise the property is set before any export, so the stubs
        // carry the loopback address.
        if (System.getProperty("java.rmi.server.hostname") == null) {
            System.setProperty("java.rmi.server.hostname", loopback.getHostAddress());
        }
        try {
            this.registry = LocateRegistry.createRegistry(container.getJmxPort(), null, sockets);
            this.connectorServer = JMXConnectorServerFactory.newJMXConnectorServer(
                JMXClient.getServiceURL(loopback.getHostAddress(), container.getJmxPort()), env,
                this.adminAtt.getRawMBeanServer());
            this.connectorServer.start();
        } catch (IOException e) {
            // This clears whatever was made before the failure, such as a registry created before
            // the connector server failed, so a later start finds the port free.
            stopFc();
            throw new IllegalLifeCycleException("Cannot start the JMX connector: " + e);
        }
        this.adminAtt.setConnectorStarted(true);
    }

    public void stopFc() throws IllegalLifeCycleException {
        try {
            if (this.connectorServer != null) {
                this.connectorServer.stop();
            }
            if (this.registry != null) {
                // The unexport is forced, so the registry goes even with calls in progress.
                UnicastRemoteObject.unexportObject(this.registry, true);
            }
        } catch (IOException e) {
            throw new IllegalLifeCycleException("Cannot stop the JMX connector: " + e);
        } finally {
            this.connectorServer = null;
            this.registry = null;
            this.adminAtt.setConnectorStarted(false);
        }
    }
}
