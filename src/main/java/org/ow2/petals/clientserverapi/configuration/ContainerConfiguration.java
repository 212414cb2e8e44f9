package org.ow2.petals.clientserverapi.configuration;

/**
 * The configuration of one container of the domain: name, host, ports and state.
 */
public class ContainerConfiguration implements java.io.Serializable {

    /**
     * The states a container of the domain can be in.
     */
    public enum ContainerState {
        /**
         * A configuration holds exactly one of these values at a time.
         */
        STARTED, STOPPED, UNREACHABLE
    }

    private String name;

    private String description;

    private String host;

    private String user;

    private String password;

    /**
     * Both ports are 0 until set. The setters accept any int without a range check.
     */
    private int jmxPort;

    private int tcpPort;

    private String subdomainName;

    /**
     * A new configuration counts as STOPPED until setState says otherwise.
     */
    private ContainerState state = ContainerState.STOPPED;

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getHost() {
        return this.host;
    }

    public void setHost(final String host) {
        this.host = host;
    }

    /** The login of the JMX connector. */
    public String getUser() {
        return this.user;
    }

    public void setUser(final String user) {
        this.user = user;
    }

    /** The password of the JMX connector. */
    public String getPassword() {
        return this.password;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    /** The port of the JMX connector (RMI). */
    public int getJmxPort() {
        return this.jmxPort;
    }

    public void setJmxPort(final int jmxPort) {
        this.jmxPort = jmxPort;
    }

    /** The port of the TCP transport. */
    public int getTcpPort() {
        return this.tcpPort;
    }

    public void setTcpPort(final int tcpPort) {
        this.tcpPort = tcpPort;
    }

    public String getSubdomainName() {
        return this.subdomainName;
    }

    public void setSubdomainName(final String subdomainName) {
        this.subdomainName = subdomainName;
    }

    public ContainerState getState() {
        return this.state;
    }

    public void setState(final ContainerState state) {
        // Null is accepted and replaces the STOPPED default.
        this.state = state;
    }
}
