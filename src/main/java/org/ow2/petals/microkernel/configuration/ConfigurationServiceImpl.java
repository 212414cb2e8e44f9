/*
 * Holds the configuration of the local container: the server properties, and the topology of
 * domain, sub-domains and containers, in which the local container is the one named by the
 * property petals.container.name. startFc, or a direct call to loadConfiguration, must come first,
 * since every other read goes through the loaded topology. Lookups walk the topology's lists by
 * name, and the getters that return sets build new sets. Container additions and removals, moves
 * through reconfigureContainer and state changes of the local container are passed through changed
 * to the registered listeners. Adding or renaming a sub-domain and replacing the domain or the
 * whole topology notify no one.
 */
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

    /**
     * The server properties as loaded; getServerProperties hands out this same object, and
     * getAllServerProperties hands out a copy.
     */
    private Properties serverProperties;

    /** The topology as loaded, changed by the reconfigurations. */
    private Topology topology;

    /** Where the topology was read from, and is persisted to. */
    private URL topologyUrl;

    /**
     * Every lookup of the local container resolves this name against the current topology, so it
     * follows a replacement made by updateTopology.
     */
    private String containerName;

    /**
     * A copy-on-write list lets listeners register or deregister, even from inside a notification,
     * without disturbing the loop in changed.
     */
    private final List<ContainerConfigurationListener> listeners = new CopyOnWriteArrayList<ContainerConfigurationListener>();

    /**
     * Only startFc and stopFc change it, between the two LifeCycleController constants.
     */
    private String state = STOPPED;

    public String getFcState() {
        return this.state;
    }

    public void startFc() throws IllegalLifeCycleException {
        Properties properties = new Properties();
        // The properties must load first because they give the topology location. With no
        // petals.properties system property, both files come from the class path.
        try (InputStream in = locate(System.getProperty("petals.properties"), "server.properties").openStream()) {
            properties.load(in);
            loadConfiguration(properties, TopologyFile.read(locate(properties.getProperty("petals.topology.url"), "topology.xml")));
        } catch (IOException | ConfigurationException e) {
            // On any read or configuration failure the state stays STOPPED, and only the message
            // of the failure is kept.
            throw new IllegalLifeCycleException(e.getMessage());
        }
        this.state = STARTED;
    }

    public void stopFc() {
        // Stopping keeps the loaded configuration.
        this.state = STOPPED;
    }

    /**
     * The URL of a location (a URL, or else a file path), or of the class path resource when the
     * location is null.
     */
    private static URL locate(final String location, final String resource) throws ConfigurationException {
        // A location with a colon past its second character is read as a URL, otherwise as a file
        // path. "file:/etc/topology.xml" has its colon at index 4 and is a URL;
        // "C:\petals\topology.xml" has it at index 1 and "conf/topology.xml" has none, so both of
        // those are files. A file path is not checked for existence; only a missing class path
        // resource fails here.
        try {
            URL url = location == null ? ConfigurationServiceImpl.class.getClassLoader().getResource(resource)
                : location.indexOf(':') > 1 ? new URL(location) : new File(location).toURI().toURL();
            if (url == null) {
                throw new ConfigurationException("Cannot find " + resource);
            }
            return url;
        } catch (MalformedURLException e) {
            // For example, a URL with an unknown protocol ends here.
            throw new ConfigurationException("Bad location " + location + ": " + e.getMessage());
        }
    }

    private void changed(final ContainerConfiguration configuration) {
        // Listeners run in registration order on the caller's thread. One that throws stops the
        // rest, and the exception reaches the caller after the change is already made.
        for (ContainerConfigurationListener listener : this.listeners) {
            listener.containerConfigurationChanged(configuration);
        }
    }

    /**
     * Serves the two reconfigure methods. The add and remove methods make the same null checks but
     * report a missing name with a different exception.
     */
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
        // Null when no container in the current topology bears the local name; loadConfiguration
        // makes sure one does at load time.
        return getContainerConfiguration(this.containerName);
    }

    /**
     * Writes the topology given, which need not be the one held here, to the place the topology
     * was read from. A location that is not a file, such as a resource inside a jar, cannot become
     * a File and fails here.
     */
    public void persistTopology(final org.ow2.petals.topology.generated.Topology topology) throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
        try {
            TopologyFile.write(topology, new File(this.topologyUrl.toURI()));
        } catch (URISyntaxException | IllegalArgumentException e) {
            throw new ConfigurationException("The topology " + this.topologyUrl + " is not a file");
        }
    }

    public Set<org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration> getSubDomainsConfiguration() {
        // A new set, so callers cannot add or remove sub-domains through it, though its elements
        // are the topology's own objects; entries equal to each other collapse into one.
        return new HashSet<SubDomainConfiguration>(this.topology.getSubDomains());
    }

    public void registerContainerConfigurationListener(final org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener listener) {
        // The same listener can be registered twice, in which case it is notified twice.
        this.listeners.add(listener);
    }

    public void reconfigureDomain(final org.ow2.petals.microkernel.api.configuration.DomainConfiguration domain) throws org.ow2.petals.microkernel.api.configuration.exception.NoDomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.NoDomainNameProvidedException {
        if (domain == null) {
            throw new NoDomainConfigurationProvidedException("No domain configuration provided");
        }
        if (domain.getName() == null) {
            throw new NoDomainNameProvidedException("No domain name provided");
        }
        // Replaces the domain without notifying anyone.
        this.topology.setDomain(domain);
    }

    public ContainerConfiguration getContainerConfiguration(final String name) {
        // Linear search by name where the first match wins; a null name matches no container.
        for (ContainerConfiguration c : this.topology.getContainers()) {
            if (c.getName().equals(name)) {
                return c;
            }
        }
        return null;
    }

    public Set<ContainerConfiguration> getContainersConfiguration() {
        // A new set holding the topology's own container objects, so adding to or removing from it
        // leaves the topology as it is.
        return new HashSet<ContainerConfiguration>(this.topology.getContainers());
    }

    public Topology getInitialLocalTopology() throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
        // Returns the live topology rather than a snapshot, so it carries every change made since
        // loading.
        return this.topology;
    }

    public void removeSubdomainConfiguration(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration subdomain) throws org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.SubdomainDoesNotExistException, org.ow2.petals.microkernel.api.configuration.exception.InvalidSubdomainConfigurationProvidedException {
        if (subdomain == null) {
            throw new NoSubdomainConfigurationProvidedException("No sub-domain configuration provided");
        }
        if (subdomain.getName() == null) {
            throw new InvalidSubdomainConfigurationProvidedException("The sub-domain has no name");
        }
        SubDomainConfiguration sub = getSubDomainConfiguration(subdomain.getName());
        if (sub == null) {
            throw new SubdomainDoesNotExistException("No sub-domain " + subdomain.getName());
        }
        // The sub-domain is removed before its containers. The containers are found through a
        // copy, so removing them from the list does not disturb the loop, and each removed
        // container is reported to the listeners.
        this.topology.getSubDomains().remove(sub);
        for (ContainerConfiguration c : getContainersConfiguration()) {
            if (sub.getName().equals(c.getSubdomainName())) {
                this.topology.getContainers().remove(c);
                changed(c);
            }
        }
    }

    public void updateTopology(final org.ow2.petals.topology.generated.Topology topology) throws org.ow2.petals.microkernel.api.configuration.exception.NoTopologyProvidedException, org.ow2.petals.microkernel.api.configuration.exception.InvalidSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
        if (topology == null) {
            throw new NoTopologyProvidedException("No topology provided");
        }
        // Every name is checked before the topology is replaced, so a bad topology leaves the
        // current one in place. A valid one replaces it whole, without notification and without a
        // check that it holds the local container.
        for (SubDomainConfiguration sub : topology.getSubDomains()) {
            if (sub.getName() == null) {
                throw new InvalidSubdomainConfigurationProvidedException("A sub-domain has no name");
            }
        }
        this.topology = topology;
    }

    public void deregisterContainerConfigurationListener(final org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener listener) {
        // Removes one registration, so a listener registered twice stays registered once.
        this.listeners.remove(listener);
    }

    public void removeContainerConfiguration(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration container) throws org.ow2.petals.microkernel.api.configuration.exception.NoContainerConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.ContainerDoesNotExistException, org.ow2.petals.microkernel.api.configuration.exception.InvalidContainerConfigurationProvidedException {
        if (container == null) {
            throw new NoContainerConfigurationProvidedException("No container configuration provided");
        }
        if (container.getName() == null) {
            throw new InvalidContainerConfigurationProvidedException("The container has no name");
        }
        // The stored object is found by name, so the caller's object need only carry the name; the
        // listeners receive the stored object.
        ContainerConfiguration c = getContainerConfiguration(container.getName());
        if (c == null) {
            throw new ContainerDoesNotExistException("No container " + container.getName());
        }
        this.topology.getContainers().remove(c);
        changed(c);
    }

    public boolean isSecurityTopologyPassphraseOk(final java.lang.String passPhrase) {
        // A null phrase never matches, even when the local sub-domain has no phrase set.
        return passPhrase != null && passPhrase.equals(getSubDomainConfiguration().getPassPhrase());
    }

    public Map<java.lang.String, java.lang.String> getAllServerProperties() {
        Map<String, String> all = new HashMap<String, String>();
        // stringPropertyNames includes default properties and skips entries whose key or value is
        // not a String; the map returned is a copy.
        for (String key : this.serverProperties.stringPropertyNames()) {
            all.put(key, this.serverProperties.getProperty(key));
        }
        return all;
    }

    public void addContainerConfiguration(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration container) throws org.ow2.petals.microkernel.api.configuration.exception.NoContainerConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.InvalidContainerConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.ContainerAlreadyExistException, org.ow2.petals.microkernel.api.configuration.exception.SubdomainUnknownException {
        if (container == null) {
            throw new NoContainerConfigurationProvidedException("No container configuration provided");
        }
        if (container.getName() == null) {
            throw new InvalidContainerConfigurationProvidedException("The container has no name");
        }
        // A duplicate name is refused before the sub-domain check. A container with no sub-domain
        // name fails that check, since no sub-domain is found for null.
        if (getContainerConfiguration(container.getName()) != null) {
            throw new ContainerAlreadyExistException("The container " + container.getName() + " already exists");
        }
        if (getSubDomainConfiguration(container.getSubdomainName()) == null) {
            throw new SubdomainUnknownException("No sub-domain " + container.getSubdomainName());
        }
        // The caller's own object joins the topology, so later changes to it show here.
        this.topology.getContainers().add(container);
        changed(container);
    }

    public void loadConfiguration(final Properties serverProperties, final Topology topology) throws org.ow2.petals.microkernel.api.configuration.exception.NoTopologyProvidedException, org.ow2.petals.microkernel.api.configuration.exception.NoServerPropertiesProvidedException, org.ow2.petals.microkernel.api.configuration.exception.MissingServerPropertyException, org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
        if (serverProperties == null) {
            throw new NoServerPropertiesProvidedException("No server properties provided");
        }
        if (topology == null) {
            throw new NoTopologyProvidedException("No topology provided");
        }
        // Both properties are required, though only the container name is kept in a field of its
        // own.
        for (String key : new String[] {CONTAINER_NAME, "petals.repository.path"}) {
            if (serverProperties.getProperty(key) == null) {
                throw new MissingServerPropertyException("Missing server property: " + key);
            }
        }
        this.serverProperties = serverProperties;
        this.topology = topology;
        // Resolved from the same property that startFc used to read the topology, so
        // persistTopology writes back to that place. A caller that passes its own topology gets
        // the location that its properties name.
        this.topologyUrl = locate(serverProperties.getProperty("petals.topology.url"), "topology.xml");
        this.containerName = serverProperties.getProperty(CONTAINER_NAME);
        // The local container must be in the topology; every lookup of the local container relies
        // on this.
        if (getContainerConfiguration() == null) {
            throw new ConfigurationException("The container " + this.containerName + " is not in the topology");
        }
    }

    public DomainConfiguration getDomainConfiguration() {
        return this.topology.getDomain();
    }

    public void addSubdomainConfiguration(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration subdomain) throws org.ow2.petals.microkernel.api.configuration.exception.SubdomainAlreadyExistException, org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.InvalidSubdomainConfigurationProvidedException {
        if (subdomain == null) {
            throw new NoSubdomainConfigurationProvidedException("No sub-domain configuration provided");
        }
        if (subdomain.getName() == null) {
            throw new InvalidSubdomainConfigurationProvidedException("The sub-domain has no name");
        }
        if (getSubDomainConfiguration(subdomain.getName()) != null) {
            throw new SubdomainAlreadyExistException("The sub-domain " + subdomain.getName() + " already exists");
        }
        this.topology.getSubDomains().add(subdomain);
    }

    public SubDomainConfiguration getSubDomainConfiguration() {
        // Null when the local container's sub-domain name is not in the topology.
        return getSubDomainConfiguration(getContainerConfiguration().getSubdomainName());
    }

    public void reconfigureContainer(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration subdomain) throws org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainNameProvidedException {
        // If a sub-domain of that name already exists, it is kept and the given object is dropped;
        // otherwise the given object is added. Either way the local container moves to that name
        // and the listeners hear of it.
        checkSubdomain(subdomain);
        if (getSubDomainConfiguration(subdomain.getName()) == null) {
            this.topology.getSubDomains().add(subdomain);
        }
        ContainerConfiguration local = getContainerConfiguration();
        local.setSubdomainName(subdomain.getName());
        changed(local);
    }

    public void setContainerState(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration.ContainerState state) {
        ContainerConfiguration local = getContainerConfiguration();
        local.setState(state);
        // Only the local container's state changes, and the listeners receive that configuration.
        changed(local);
    }

    public SubDomainConfiguration getSubDomainConfiguration(final String name) {
        for (SubDomainConfiguration sub : this.topology.getSubDomains()) {
            // Linear search by name where the first match wins; a null name matches no sub-domain.
            if (sub.getName().equals(name)) {
                return sub;
            }
        }
        return null;
    }

    public void reconfigureSubdomain(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration subdomain) throws org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainNameProvidedException, org.ow2.petals.microkernel.api.configuration.exception.SubdomainAlreadyExistException {
        // Renames or replaces the local sub-domain. A different sub-domain that already holds the
        // new name is refused, while the local one's own name is allowed, which makes it a
        // replacement in place. Example: local "sd1" with containers A and B, reconfigured as
        // "sd2", gives A and B the name "sd2", then the new object takes sd1's place at the same
        // index. The container changes made here are not reported to the listeners.
        checkSubdomain(subdomain);
        SubDomainConfiguration local = getSubDomainConfiguration();
        SubDomainConfiguration other = getSubDomainConfiguration(subdomain.getName());
        if (other != null && other != local) {
            throw new SubdomainAlreadyExistException("The sub-domain " + subdomain.getName() + " already exists");
        }
        for (ContainerConfiguration c : this.topology.getContainers()) {
            if (local.getName().equals(c.getSubdomainName())) {
                c.setSubdomainName(subdomain.getName());
            }
        }
        this.topology.getSubDomains().set(this.topology.getSubDomains().indexOf(local), subdomain);
    }

    public Properties getServerProperties() {
        // Hands out the loaded Properties object itself, so changes made through it show here.
        return this.serverProperties;
    }
}
