package org.ow2.petals.jmx.api.api;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**
 * A JMX client connected to the connector of a container.
 */
public class JMXClient {

    private final JMXConnector connector;

    /**
     * Connects to the connector of the container at that host and port, with that login when the
     * user is set.
     */
    public JMXClient(final String host, final int port, final String user, final String password)
        throws IOException {
        // Without a user, no environment is given. With a user, the password goes into the
        // credentials array, null or not.
        this.connector = JMXConnectorFactory.connect(getServiceURL(host, port),
            user == null ? null : Map.of(JMXConnector.CREDENTIALS, new String[] {user, password}));
    }

    /**
     * The address of the connector of a container: its RMI registry and its RMI server share
     * the port.
     */
    public static JMXServiceURL getServiceURL(final String host, final int port) throws MalformedURLException {
        final String address = host + ":" + port;
        return new JMXServiceURL("service:jmx:rmi://" + address + "/jndi/rmi://" + address + "/jmxrmi");
    }

    public MBeanServerConnection getMBeanServerConnection() throws IOException {
        return this.connector.getMBeanServerConnection();
    }

    /**
     * Connections got from getMBeanServerConnection cannot be used after this.
     */
    public void close() throws IOException {
        this.connector.close();
    }
}
