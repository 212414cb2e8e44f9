/*
 * Implements the topology service. Reads of domain, sub-domain and container configurations pass
 * straight to the bound configuration service, changes to it come back wrapped in the topology
 * exceptions, and container liveness is asked of the remote checker. The binding methods fill the
 * client references that the service methods read, so binding must come first. loadTopology
 * reconciles the configuration with the registry's shared dynamic topology while holding the
 * registry's lock. attachContainerTo and detachContainer keep a dynamic sub-domain in step across
 * containers by calling the topology MBean of each member over JMX, passing container
 * configurations as string maps built by toMap and read back by toConfiguration.
 */
package org.ow2.petals.microkernel.communication.topology;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

import javax.management.JMException;
import javax.management.MBeanException;
import javax.management.ObjectName;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.julia.ComponentInterface;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration.ContainerState;
import org.ow2.petals.clientserverapi.topology.exception.AddContainerException;
import org.ow2.petals.clientserverapi.topology.exception.AttachContainerException;
import org.ow2.petals.clientserverapi.topology.exception.DetachContainerException;
import org.ow2.petals.clientserverapi.topology.exception.InconsistencyException;
import org.ow2.petals.clientserverapi.topology.exception.NoContainerConfigurationProvidedException;
import org.ow2.petals.clientserverapi.topology.exception.NoContainerNameProvidedException;
import org.ow2.petals.clientserverapi.topology.exception.NoSecurityPassPhraseProvidedException;
import org.ow2.petals.clientserverapi.topology.exception.NoSubdomainConfigurationProvidedException;
import org.ow2.petals.clientserverapi.topology.exception.SubDomainNotFoundException;
import org.ow2.petals.clientserverapi.topology.exception.SubdomainIsNotDynamicException;
import org.ow2.petals.jmx.api.api.JMXClient;
import org.ow2.petals.microkernel.api.communication.topology.TopologyService;
import org.ow2.petals.microkernel.api.communication.topology.exception.AddSubDomainException;
import org.ow2.petals.microkernel.api.communication.topology.exception.LockAlreadyAcquiredException;
import org.ow2.petals.microkernel.api.communication.topology.exception.RemoveContainerException;
import org.ow2.petals.microkernel.api.communication.topology.exception.RemoveSubDomainException;
import org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.configuration.DomainConfiguration;
import org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry;
import org.ow2.petals.microkernel.communication.RemoteCheckerClient;
import org.ow2.petals.microkernel.server.PetalsCompositeController;

/**
 * Content of the topology service. The configurations come from the configuration service, the
 * dynamic topology from the registry. A dynamic sub-domain takes containers at run time: the
 * local container attaches to the sub-domain of a member, given its pass phrase, through the
 * topology service of each member (the MBean {@link #TOPOLOGY_MBEAN} of their agent), and
 * detaches the same way.
 */
public class TopologyServiceImpl implements TopologyService, BindingController {

    /** The name of the MBean of the topology service that the agent of a container registers. */
    public static final String TOPOLOGY_MBEAN = "Petals/Communication:itf=topology";

    /**
     * Source of every configuration read and change in this class, bound under "configuration".
     */
    private ConfigurationService configuration;

    private PetalsCompositeController petalsCompositeController;

    /**
     * Registry whose dynamic topology loadTopology locks, reads and seeds, and whose
     * implementation class attachContainerTo compares across containers.
     */
    private EndpointRegistry registry;

    /**
     * Answers isContainerStarted by pinging a container by its name.
     */
    private RemoteCheckerClient remote;

    /**
     * These names match the cases of lookupFc and bindFc.
     */
    public String[] listFc() {
        return new String[] {"configuration", "petalsCompositeController", "registry", "remote"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        case "petalsCompositeController":
            return this.petalsCompositeController;
        case "registry":
            return this.registry;
        case "remote":
            return this.remote;
        default:
            // An unknown name throws instead of returning null.
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    /**
     * A server object of the wrong type fails its cast with a ClassCastException; null passes the
     * cast, which is how unbindFc clears a field.
     */
    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        case "petalsCompositeController":
            this.petalsCompositeController = (PetalsCompositeController) serverItf;
            break;
        case "registry":
            this.registry = (EndpointRegistry) serverItf;
            break;
        case "remote":
            this.remote = (RemoteCheckerClient) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        // Unbinding is a bind to null, so a name outside the four still throws
        // NoSuchInterfaceException.
        bindFc(clientItfName, null);
    }

    public DomainConfiguration getDomainConfiguration() {
        return this.configuration.getDomainConfiguration();
    }

    public ContainerConfiguration getContainerConfiguration(final String name) {
        return this.configuration.getContainerConfiguration(name);
    }

    public Set<SubDomainConfiguration> getSubDomainsConfiguration() {
        return this.configuration.getSubDomainsConfiguration();
    }

    public Set<ContainerConfiguration> getContainersConfigurationsForLocalSubdomain() {
        // Sub-domain of the local container; Objects.equals lets a null name match the containers
        // whose sub-domain is also null.
        final String subdomain = this.configuration.getContainerConfiguration().getSubdomainName();
        return containers(c -> Objects.equals(subdomain, c.getSubdomainName()));
    }

    public Set<ContainerConfiguration> getContainersConfiguration(final ContainerState state) {
        // Enum constants compare by identity, so this selects by state; a null state selects the
        // containers that have no state.
        return containers(c -> c.getState() == state);
    }

    /**
     * Builds a new set from the containers the filter accepts, so a caller can change the set
     * without touching the configuration.
     */
    private Set<ContainerConfiguration> containers(final Predicate<ContainerConfiguration> filter) {
        final Set<ContainerConfiguration> result = new HashSet<ContainerConfiguration>();
        for (ContainerConfiguration c : this.configuration.getContainersConfiguration()) {
            if (filter.test(c)) {
                result.add(c);
            }
        }
        return result;
    }

    /**
     * The state of the local container goes through the configuration service, which tells its
     * listeners.
     */
    public void setContainerState(final String name, final ContainerState state) {
        // The name must not be null. The local container is matched by name and goes through the
        // configuration service, so that service can tell its listeners.
        if (name.equals(this.configuration.getContainerConfiguration().getName())) {
            this.configuration.setContainerState(state);
        } else {
            // The configuration object of any other container is changed directly rather than
            // through the service's setContainerState. The name must be one the configuration
            // knows, or the lookup yields null.
            this.configuration.getContainerConfiguration(name).setState(state);
        }
    }

    public boolean isContainerStarted(final String name) {
        // A container counts as started when the remote checker's ping on its name succeeds.
        return this.remote.ping(name);
    }

    public void addSubdomainConfiguration(final SubDomainConfiguration subdomain) throws AddSubDomainException {
        try {
            this.configuration.addSubdomainConfiguration(subdomain);
        } catch (PetalsException e) {
            // Keeps the message and sets the original exception as cause, under the type this
            // interface declares.
            throw chain(new AddSubDomainException(e.getMessage()), e);
        }
    }

    public void removeSubdomainConfiguration(final SubDomainConfiguration subdomain) throws RemoveSubDomainException {
        try {
            this.configuration.removeSubdomainConfiguration(subdomain);
        } catch (PetalsException e) {
            throw chain(new RemoveSubDomainException(e.getMessage()), e);
        }
    }

    /**
     * Adds a container to a dynamic sub-domain of the configuration.
     */
    public void addContainerConfiguration(final ContainerConfiguration container)
        throws NoContainerConfigurationProvidedException, NoSubdomainConfigurationProvidedException,
        SubDomainNotFoundException, SubdomainIsNotDynamicException, AddContainerException {
        // The checks run in this order, each with its own exception: no configuration, no
        // sub-domain name, unknown sub-domain, sub-domain not dynamic. Only after all four pass is
        // the container added.
        if (container == null) {
            throw new NoContainerConfigurationProvidedException("No container configuration provided");
        }
        final String name = container.getSubdomainName();
        if (name == null) {
            throw new NoSubdomainConfigurationProvidedException("The container " + container.getName() + " has no sub-domain");
        }
        final SubDomainConfiguration subdomain = this.configuration.getSubDomainConfiguration(name);
        if (subdomain == null) {
            throw new SubDomainNotFoundException("No sub-domain " + name);
        }
        // When attachContainerTo calls this on a member over JMX, this refusal returns there as
        // the cause of an MBeanException and is rethrown under its own type.
        checkDynamic(subdomain);
        try {
            this.configuration.addContainerConfiguration(container);
        } catch (PetalsException e) {
            throw chain(new AddContainerException(e.getMessage()), e);
        }
    }

    public void removeContainerConfiguration(final ContainerConfiguration container) throws RemoveContainerException {
        try {
            this.configuration.removeContainerConfiguration(container);
        } catch (PetalsException e) {
            throw chain(new RemoveContainerException(e.getMessage()), e);
        }
    }

    /**
     * The containers of the local sub-domain, each as a map of its configuration's properties, for
     * a container that gives the pass phrase of this dynamic sub-domain.
     */
    public Set<Map<String, String>> retrieveTopology(final String passPhrase) throws PetalsException {
        // The dynamic check comes before the pass phrase, so a static sub-domain is refused with
        // SubdomainIsNotDynamicException whatever phrase is given.
        checkDynamic(this.configuration.getSubDomainConfiguration());
        if (!this.configuration.isSecurityTopologyPassphraseOk(passPhrase)) {
            throw new PetalsException("Wrong pass phrase");
        }
        final Set<Map<String, String>> topology = new HashSet<Map<String, String>>();
        for (ContainerConfiguration c : getContainersConfigurationsForLocalSubdomain()) {
            // Each map carries the host, JMX port, user and password that the caller needs to
            // reach that container through invoke.
            topology.add(toMap(c));
        }
        return topology;
    }

    /** The class of the registry behind the registry interface. */
    public String retrieveRegistryImplementation() {
        // Unwraps interface objects until it reaches one that is not a ComponentInterface, so
        // containers compare the class of their actual registry rather than of a wrapper. For
        // example, an interface whose impl is another interface, whose impl is the registry, takes
        // two steps.
        Object registryImpl = this.registry;
        while (registryImpl instanceof ComponentInterface) {
            registryImpl = ((ComponentInterface) registryImpl).getFcItfImpl();
        }
        return registryImpl.getClass().getName();
    }

    /**
     * Under the registry's dynamic-topology lock: the configuration takes the registry's dynamic
     * topology, or, when the registry has none yet, the registry takes the local one.
     */
    public void loadTopology() throws LockAlreadyAcquiredException, TopologyException {
        try {
            // A false return means another holder has the lock. This throw comes before the try
            // below, so no unlock follows a lock that was never taken.
            if (!this.registry.lockDynamicTopology()) {
                throw new LockAlreadyAcquiredException("The dynamic topology is locked by another thread");
            }
        } catch (InterruptedException e) {
            // Catching InterruptedException cleared the interrupt flag; this sets it again so
            // callers further up still see it.
            Thread.currentThread().interrupt();
            throw chain(new TopologyException("Interrupted while locking the dynamic topology"), e);
        }
        try {
            // A null dynamic topology means none has been published yet, so the registry is seeded
            // with the local topology; otherwise the local configuration adopts the registry's
            // copy.
            if (this.registry.getDynamicTopology() == null) {
                this.registry.setDynamicTopology(this.configuration.getInitialLocalTopology());
            } else {
                this.configuration.updateTopology(this.registry.getDynamicTopology());
            }
        } catch (PetalsException e) {
            throw chain(new TopologyException("Cannot load the topology: " + e.getMessage()), e);
        } finally {
            // Runs once the lock is held, whatever the outcome. An exception thrown here replaces
            // any exception already leaving the try.
            try {
                this.registry.unlockDynamicTopology();
            } catch (PetalsException e) {
                throw chain(new TopologyException("Cannot unlock the dynamic topology: " + e.getMessage()), e);
            }
        }
    }

    /**
     * Attaches the local container to the dynamic sub-domain of the member container given: checks
     * that the member uses the same registry, fetches its topology with the pass phrase, has each
     * member add the local container, then adds the sub-domain and its members here.
     */
    public void attachContainerTo(final ContainerConfiguration member, final String passPhrase)
        throws NoContainerConfigurationProvidedException, NoContainerNameProvidedException,
        NoSubdomainConfigurationProvidedException, SubdomainIsNotDynamicException, InconsistencyException,
        NoSecurityPassPhraseProvidedException, AttachContainerException {
        // The arguments are checked in this order, each failing with its own exception before any
        // remote call: no member, no member name, no sub-domain name, no pass phrase.
        if (member == null) {
            throw new NoContainerConfigurationProvidedException("No container configuration provided");
        }
        if (member.getName() == null) {
            throw new NoContainerNameProvidedException("The container configuration has no name");
        }
        if (member.getSubdomainName() == null) {
            throw new NoSubdomainConfigurationProvidedException("The container " + member.getName() + " has no sub-domain");
        }
        if (passPhrase == null) {
            throw new NoSecurityPassPhraseProvidedException("No pass phrase provided");
        }
        try {
            // A null argument selects the no-parameter operation on the member. Both sides give
            // the class name of their registry, and any difference stops the attach before
            // anything changes.
            if (!retrieveRegistryImplementation().equals(invoke(member, "retrieveRegistryImplementation", null))) {
                throw new InconsistencyException("The container " + member.getName() + " uses another registry");
            }
            @SuppressWarnings("unchecked")
            final Set<Map<String, String>> topology = (Set<Map<String, String>>) invoke(member, "retrieveTopology", passPhrase);
            final SubDomainConfiguration subdomain = new SubDomainConfiguration();
            subdomain.setName(member.getSubdomainName());
            subdomain.setDynamic(true);
            subdomain.setPassPhrase(passPhrase);
            // The round trip through toMap and toConfiguration gives a separate copy of the local
            // configuration. Setting the copy's sub-domain name below leaves the local one
            // untouched until reconfigureContainer runs.
            final ContainerConfiguration joining = toConfiguration(toMap(this.configuration.getContainerConfiguration()));
            joining.setSubdomainName(subdomain.getName());
            final Set<ContainerConfiguration> members = new HashSet<ContainerConfiguration>();
            for (Map<String, String> properties : topology) {
                final ContainerConfiguration c = toConfiguration(properties);
                // Each container in the member's topology adds the joining container through its
                // own addContainerConfiguration, which checks there that the sub-domain is
                // dynamic.
                invoke(c, "addContainerConfiguration", joining);
                members.add(c);
            }
            // The sub-domain is added only when it is unknown here, so a container that already
            // holds it keeps the existing object.
            if (this.configuration.getSubDomainConfiguration(subdomain.getName()) == null) {
                this.configuration.addSubdomainConfiguration(subdomain);
            }
            // Moves the local container into the sub-domain and lets the configuration tell its
            // listeners, before the members are added.
            this.configuration.reconfigureContainer(subdomain);
            for (ContainerConfiguration c : members) {
                // The members come after the sub-domain exists locally, because adding a container
                // needs its sub-domain to be known.
                this.configuration.addContainerConfiguration(c);
            }
        } catch (MBeanException e) {
            // JMX wraps an exception thrown by a remote operation in an MBeanException. A
            // not-dynamic refusal is unwrapped and rethrown under its own declared type; any other
            // cause becomes the cause of an AttachContainerException.
            if (e.getCause() instanceof SubdomainIsNotDynamicException) {
                throw (SubdomainIsNotDynamicException) e.getCause();
            }
            throw chain(new AttachContainerException("Cannot attach to " + member.getName() + ": " + e.getCause()), e.getCause());
        } catch (InconsistencyException e) {
            // Leaves an InconsistencyException unchanged, ahead of the broader catch below, which
            // would otherwise wrap it if it belonged to one of those types.
            throw e;
        } catch (IOException | JMException | PetalsException e) {
            // Connection failures, JMX errors and local configuration failures all become an
            // AttachContainerException with the original as cause.
            throw chain(new AttachContainerException("Cannot attach to " + member.getName() + ": " + e), e);
        }
    }

    /**
     * Detaches the local container from its dynamic sub-domain: each other member removes it, and
     * it removes them.
     */
    public void detachContainer() throws SubdomainIsNotDynamicException, DetachContainerException {
        // Only a dynamic sub-domain can be left; a static one is refused before any remote call.
        checkDynamic(this.configuration.getSubDomainConfiguration());
        final ContainerConfiguration local = this.configuration.getContainerConfiguration();
        try {
            // The set is a new one, so removing members from the configuration inside the loop
            // does not disturb the iteration.
            for (ContainerConfiguration c : getContainersConfigurationsForLocalSubdomain()) {
                if (!c.getName().equals(local.getName())) {
                    // Each other member first drops the local container, then the local
                    // configuration drops that member. If a remote call fails, that member stays
                    // listed here. The local container stays in its own configuration with its
                    // sub-domain name unchanged.
                    invoke(c, "removeContainerConfiguration", local);
                    this.configuration.removeContainerConfiguration(c);
                }
            }
        } catch (MBeanException e) {
            // As in attachContainerTo, a remote exception arrives as the cause of an
            // MBeanException and becomes the cause of the DetachContainerException.
            throw chain(new DetachContainerException("Cannot detach: " + e.getCause()), e.getCause());
        } catch (IOException | JMException | PetalsException e) {
            throw chain(new DetachContainerException("Cannot detach: " + e), e);
        }
    }

    /** The properties of a container configuration, as retrieveTopology gives them. */
    private static Map<String, String> toMap(final ContainerConfiguration c) {
        // Ports become decimal strings and the state becomes its enum constant name; for example,
        // JMX port 7700 becomes "7700". Null text values stay null in the map.
        final Map<String, String> properties = new HashMap<String, String>();
        properties.put("name", c.getName());
        properties.put("description", c.getDescription());
        properties.put("host", c.getHost());
        properties.put("user", c.getUser());
        properties.put("password", c.getPassword());
        properties.put("jmxPort", String.valueOf(c.getJmxPort()));
        properties.put("tcpPort", String.valueOf(c.getTcpPort()));
        properties.put("subdomainName", c.getSubdomainName());
        properties.put("state", c.getState().name());
        return properties;
    }

    /**
     * Reverses toMap. A missing or non-numeric port fails with NumberFormatException, and an
     * unknown state name fails with IllegalArgumentException.
     */
    private static ContainerConfiguration toConfiguration(final Map<String, String> properties) {
        final ContainerConfiguration c = new ContainerConfiguration();
        c.setName(properties.get("name"));
        c.setDescription(properties.get("description"));
        c.setHost(properties.get("host"));
        c.setUser(properties.get("user"));
        c.setPassword(properties.get("password"));
        c.setJmxPort(Integer.parseInt(properties.get("jmxPort")));
        c.setTcpPort(Integer.parseInt(properties.get("tcpPort")));
        c.setSubdomainName(properties.get("subdomainName"));
        c.setState(ContainerState.valueOf(properties.get("state")));
        return c;
    }

    private static void checkDynamic(final SubDomainConfiguration subdomain) throws SubdomainIsNotDynamicException {
        // Throws for a static sub-domain and returns quietly for a dynamic one.
        if (!subdomain.isDynamic()) {
            throw new SubdomainIsNotDynamicException("The sub-domain " + subdomain.getName() + " is not dynamic");
        }
    }

    /**
     * Calls an operation, with no argument or one, of the topology service of a container, through
     * its JMX connector.
     */
    private static Object invoke(final ContainerConfiguration container, final String operation, final Object arg)
        throws IOException, JMException {
        // Each call opens a new JMX connection with the container's host, JMX port, user and
        // password, and the finally block closes it even when the operation fails.
        final JMXClient client = new JMXClient(container.getHost(), container.getJmxPort(), container.getUser(),
            container.getPassword());
        try {
            // A null argument sends null parameters and a null signature, which selects the
            // operation without parameters. A String argument is typed java.lang.String and any
            // other argument ContainerConfiguration; for example, retrieveTopology gets a pass
            // phrase and addContainerConfiguration gets a configuration.
            return client.getMBeanServerConnection().invoke(new ObjectName(TOPOLOGY_MBEAN), operation,
                arg == null ? null : new Object[] {arg},
                arg == null ? null : new String[] {arg instanceof String ? String.class.getName() : ContainerConfiguration.class.getName()});
        } finally {
            client.close();
        }
    }

    /**
     * initCause returns Throwable, so this generic helper hands the exception back under its own
     * type for the throw statements above.
     */
    private static <E extends Exception> E chain(final E e, final Throwable cause) {
        e.initCause(cause);
        return e;
    }
}
