package org.ow2.petals.microkernel.configuration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener;
import org.ow2.petals.microkernel.api.configuration.DomainConfiguration;
import org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration;
import org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException;
import org.ow2.petals.microkernel.api.configuration.exception.ContainerAlreadyExistException;
import org.ow2.petals.microkernel.api.configuration.exception.ContainerDoesNotExistException;
import org.ow2.petals.microkernel.api.configuration.exception.InvalidContainerConfigurationProvidedException;
import org.ow2.petals.microkernel.api.configuration.exception.InvalidSubdomainConfigurationProvidedException;
import org.ow2.petals.microkernel.api.configuration.exception.MissingServerPropertyException;
import org.ow2.petals.microkernel.api.configuration.exception.NoContainerConfigurationProvidedException;
import org.ow2.petals.microkernel.api.configuration.exception.NoDomainConfigurationProvidedException;
import org.ow2.petals.microkernel.api.configuration.exception.NoDomainNameProvidedException;
import org.ow2.petals.microkernel.api.configuration.exception.NoServerPropertiesProvidedException;
import org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException;
import org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainNameProvidedException;
import org.ow2.petals.microkernel.api.configuration.exception.NoTopologyProvidedException;
import org.ow2.petals.microkernel.api.configuration.exception.SubdomainAlreadyExistException;
import org.ow2.petals.microkernel.api.configuration.exception.SubdomainDoesNotExistException;
import org.ow2.petals.microkernel.api.configuration.exception.SubdomainUnknownException;
import org.ow2.petals.topology.generated.Topology;

/**
 * Content of the configuration service. When it starts, it reads the server properties from the
 * location the system property {@code petals.properties} gives (default: the class path resource
 * {@code server.properties}) and the topology from the location the server property
 * {@code petals.topology.url} gives (default: the class path resource {@code topology.xml}).
 */
public class ConfigurationServiceImpl implements ConfigurationService, LifeCycleController {

    /** The server property naming the local container in the topology. */
    static final String CONTAINER_NAME = "petals.container.name";

    private Properties serverProperties;

    /** The topology as loaded, changed by the reconfigurations. */
    private Topology topology;

    /** Where the topology was read from, and is persisted to. */
    private URL topologyUrl;

    private String containerName;

    private final List<ContainerConfigurationListener> listeners = new CopyOnWriteArrayList<ContainerConfigurationListener>();

    private String state = STOPPED;

    public String getFcState() {
        return this.state;
    }

    public void startFc() throws IllegalLifeCycleException {
        Properties properties = new Properties();
        try (InputStream in = locate(System.getProperty("petals.properties"), "server.properties").openStream()) {
            properties.load(in);
            loadConfiguration(properties, TopologyFile.read(locate(properties.getProperty("petals.topology.url"), "topology.xml")));
        } catch (IOException | ConfigurationException e) {
            throw new IllegalLifeCycleException(e.getMessage());
        }
        this.state = STARTED;
    }

    public void stopFc() {
        this.state = STOPPED;
    }

    /**
     * The URL of a location (a URL, or else a file path), or of the class path resource when the
     * location is null.
     */
    private static URL locate(final String location, final String resource) throws ConfigurationException {
        try {
            URL url = location == null ? ConfigurationServiceImpl.class.getClassLoader().getResource(resource)
                : location.indexOf(':') > 1 ? new URL(location) : new File(location).toURI().toURL();
            if (url == null) {
                throw new ConfigurationException("Cannot find " + resource);
            }
            return url;
        } catch (MalformedURLException e) {
            throw new ConfigurationException("Bad location " + location + ": " + e.getMessage());
        }
    }

    private void changed(final ContainerConfiguration configuration) {
        for (ContainerConfigurationListener listener : this.listeners) {
            listener.containerConfigurationChanged(configuration);
        }
    }

    private static void checkSubdomain(final SubDomainConfiguration configuration)
        throws NoSubdomainConfigurationProvidedException, NoSubdomainNameProvidedException {
        if (configuration == null) {
            throw new NoSubdomainConfigurationProvidedException("No sub-domain configuration provided");
        }
        if (configuration.getName() == null) {
            throw new NoSubdomainNameProvidedException("No sub-domain name provided");
        }
    }

    public org.ow2.petals.clientserverapi.configuration.ContainerConfiguration getContainerConfiguration() {
        return getContainerConfiguration(this.containerName);
    }

    public void persistTopology(final org.ow2.petals.topology.generated.Topology arg0) throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
        try {
            TopologyFile.write(arg0, new File(this.topologyUrl.toURI()));
        } catch (URISyntaxException | IllegalArgumentException e) {
            throw new ConfigurationException("The topology " + this.topologyUrl + " is not a file");
        }
    }

    public Set<org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration> getSubDomainsConfiguration() {
        return new HashSet<SubDomainConfiguration>(this.topology.getSubDomains());
    }

    public void registerContainerConfigurationListener(final org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener arg0) {
        this.listeners.add(arg0);
    }

    public void reconfigureDomain(final org.ow2.petals.microkernel.api.configuration.DomainConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoDomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.NoDomainNameProvidedException {
        if (arg0 == null) {
            throw new NoDomainConfigurationProvidedException("No domain configuration provided");
        }
        if (arg0.getName() == null) {
            throw new NoDomainNameProvidedException("No domain name provided");
        }
        this.topology.setDomain(arg0);
    }

    public ContainerConfiguration getContainerConfiguration(final String arg0) {
        for (ContainerConfiguration c : this.topology.getContainers()) {
            if (c.getName().equals(arg0)) {
                return c;
            }
        }
        return null;
    }

    public Set<ContainerConfiguration> getContainersConfiguration() {
        return new HashSet<ContainerConfiguration>(this.topology.getContainers());
    }

    public Topology getInitialLocalTopology() throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
        return this.topology;
    }

    public void removeSubdomainConfiguration(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.SubdomainDoesNotExistException, org.ow2.petals.microkernel.api.configuration.exception.InvalidSubdomainConfigurationProvidedException {
        if (arg0 == null) {
            throw new NoSubdomainConfigurationProvidedException("No sub-domain configuration provided");
        }
        if (arg0.getName() == null) {
            throw new InvalidSubdomainConfigurationProvidedException("The sub-domain has no name");
        }
        SubDomainConfiguration sub = getSubDomainConfiguration(arg0.getName());
        if (sub == null) {
            throw new SubdomainDoesNotExistException("No sub-domain " + arg0.getName());
        }
        this.topology.getSubDomains().remove(sub);
        for (ContainerConfiguration c : getContainersConfiguration()) {
            if (sub.getName().equals(c.getSubdomainName())) {
                this.topology.getContainers().remove(c);
                changed(c);
            }
        }
    }

    public void updateTopology(final org.ow2.petals.topology.generated.Topology arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoTopologyProvidedException, org.ow2.petals.microkernel.api.configuration.exception.InvalidSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
        if (arg0 == null) {
            throw new NoTopologyProvidedException("No topology provided");
        }
        for (SubDomainConfiguration sub : arg0.getSubDomains()) {
            if (sub.getName() == null) {
                throw new InvalidSubdomainConfigurationProvidedException("A sub-domain has no name");
            }
        }
        this.topology = arg0;
    }

    public void deregisterContainerConfigurationListener(final org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener arg0) {
        this.listeners.remove(arg0);
    }

    public void removeContainerConfiguration(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoContainerConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.ContainerDoesNotExistException, org.ow2.petals.microkernel.api.configuration.exception.InvalidContainerConfigurationProvidedException {
        if (arg0 == null) {
            throw new NoContainerConfigurationProvidedException("No container configuration provided");
        }
        if (arg0.getName() == null) {
            throw new InvalidContainerConfigurationProvidedException("The container has no name");
        }
        ContainerConfiguration c = getContainerConfiguration(arg0.getName());
        if (c == null) {
            throw new ContainerDoesNotExistException("No container " + arg0.getName());
        }
        this.topology.getContainers().remove(c);
        changed(c);
    }

    public boolean isSecurityTopologyPassphraseOk(final java.lang.String arg0) {
        return arg0 != null && arg0.equals(getSubDomainConfiguration().getPassPhrase());
    }

    public Map<java.lang.String, java.lang.String> getAllServerProperties() {
        Map<String, String> all = new HashMap<String, String>();
        for (String key : this.serverProperties.stringPropertyNames()) {
            all.put(key, this.serverProperties.getProperty(key));
        }
        return all;
    }

    public void addContainerConfiguration(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoContainerConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.InvalidContainerConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.ContainerAlreadyExistException, org.ow2.petals.microkernel.api.configuration.exception.SubdomainUnknownException {
        if (arg0 == null) {
            throw new NoContainerConfigurationProvidedException("No container configuration provided");
        }
        if (arg0.getName() == null) {
            throw new InvalidContainerConfigurationProvidedException("The container has no name");
        }
        if (getContainerConfiguration(arg0.getName()) != null) {
            throw new ContainerAlreadyExistException("The container " + arg0.getName() + " already exists");
        }
        if (getSubDomainConfiguration(arg0.getSubdomainName()) == null) {
            throw new SubdomainUnknownException("No sub-domain " + arg0.getSubdomainName());
        }
        this.topology.getContainers().add(arg0);
        changed(arg0);
    }

    public void loadConfiguration(final Properties arg0, final Topology arg1) throws org.ow2.petals.microkernel.api.configuration.exception.NoTopologyProvidedException, org.ow2.petals.microkernel.api.configuration.exception.NoServerPropertiesProvidedException, org.ow2.petals.microkernel.api.configuration.exception.MissingServerPropertyException, org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
        if (arg0 == null) {
            throw new NoServerPropertiesProvidedException("No server properties provided");
        }
        if (arg1 == null) {
            throw new NoTopologyProvidedException("No topology provided");
        }
        for (String key : new String[] {CONTAINER_NAME, "petals.repository.path"}) {
            if (arg0.getProperty(key) == null) {
                throw new MissingServerPropertyException("Missing server property: " + key);
            }
        }
        this.serverProperties = arg0;
        this.topology = arg1;
        this.topologyUrl = locate(arg0.getProperty("petals.topology.url"), "topology.xml");
        this.containerName = arg0.getProperty(CONTAINER_NAME);
        if (getContainerConfiguration() == null) {
            throw new ConfigurationException("The container " + this.containerName + " is not in the topology");
        }
    }

    public DomainConfiguration getDomainConfiguration() {
        return this.topology.getDomain();
    }

    public void addSubdomainConfiguration(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.SubdomainAlreadyExistException, org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.InvalidSubdomainConfigurationProvidedException {
        if (arg0 == null) {
            throw new NoSubdomainConfigurationProvidedException("No sub-domain configuration provided");
        }
        if (arg0.getName() == null) {
            throw new InvalidSubdomainConfigurationProvidedException("The sub-domain has no name");
        }
        if (getSubDomainConfiguration(arg0.getName()) != null) {
            throw new SubdomainAlreadyExistException("The sub-domain " + arg0.getName() + " already exists");
        }
        this.topology.getSubDomains().add(arg0);
    }

    public SubDomainConfiguration getSubDomainConfiguration() {
        return getSubDomainConfiguration(getContainerConfiguration().getSubdomainName());
    }

    public void reconfigureContainer(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainNameProvidedException {
        checkSubdomain(arg0);
        if (getSubDomainConfiguration(arg0.getName()) == null) {
            this.topology.getSubDomains().add(arg0);
        }
        ContainerConfiguration local = getContainerConfiguration();
        local.setSubdomainName(arg0.getName());
        changed(local);
    }

    public void setContainerState(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration.ContainerState arg0) {
        ContainerConfiguration local = getContainerConfiguration();
        local.setState(arg0);
        changed(local);
    }

    public SubDomainConfiguration getSubDomainConfiguration(final String arg0) {
        for (SubDomainConfiguration sub : this.topology.getSubDomains()) {
            if (sub.getName().equals(arg0)) {
                return sub;
            }
        }
        return null;
    }

    public void reconfigureSubdomain(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainNameProvidedException, org.ow2.petals.microkernel.api.configuration.exception.SubdomainAlreadyExistException {
        checkSubdomain(arg0);
        SubDomainConfiguration local = getSubDomainConfiguration();
        SubDomainConfiguration other = getSubDomainConfiguration(arg0.getName());
        if (other != null && other != local) {
            throw new SubdomainAlreadyExistException("The sub-domain " + arg0.getName() + " already exists");
        }
        for (ContainerConfiguration c : this.topology.getContainers()) {
            if (local.getName().equals(c.getSubdomainName())) {
                c.setSubdomainName(arg0.getName());
            }
        }
        this.topology.getSubDomains().set(this.topology.getSubDomains().indexOf(local), arg0);
    }

    public Properties getServerProperties() {
        return this.serverProperties;
    }
}
