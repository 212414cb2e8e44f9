/*
 * Declares the configuration service: it reads container, sub-domain and domain configurations and
 * server properties, loads or updates them from a topology, and adds, removes or reconfigures
 * containers and sub-domains. Each checked exception these methods declare extends
 * ConfigurationException, so a caller can catch that single type instead of each listed subtype.
 * Container configuration listeners are added and taken away through a matching register and
 * deregister pair.
 */
package org.ow2.petals.microkernel.api.configuration;

import java.util.Map;
import java.util.Properties;
import java.util.Set;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.topology.generated.Topology;

/**
 * The ConfigurationService service of the container; ConfigurationServiceFcItf is its interface object.
 */
public interface ConfigurationService {

    /**
     * The no-argument form; its overload below picks a container configuration by name.
     */
    org.ow2.petals.clientserverapi.configuration.ContainerConfiguration getContainerConfiguration();

    /**
     * Declares only the base ConfigurationException, so callers cannot tell failure causes apart
     * by type here.
     */
    void persistTopology(org.ow2.petals.topology.generated.Topology topology) throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException;

    Set<org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration> getSubDomainsConfiguration();

    /**
     * Paired with deregisterContainerConfigurationListener, which takes the same listener type.
     */
    void registerContainerConfigurationListener(org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener listener);

    /**
     * Its two declared failures are a missing configuration object and a missing domain name.
     */
    void reconfigureDomain(org.ow2.petals.microkernel.api.configuration.DomainConfiguration domain) throws org.ow2.petals.microkernel.api.configuration.exception.NoDomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.NoDomainNameProvidedException;

    ContainerConfiguration getContainerConfiguration(String name);

    Set<ContainerConfiguration> getContainersConfiguration();

    /**
     * Like persistTopology, this method declares only the base ConfigurationException.
     */
    Topology getInitialLocalTopology() throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException;

    /**
     * Three declared failures separate a missing argument, a sub-domain that is not present and an
     * invalid configuration.
     */
    void removeSubdomainConfiguration(org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration subdomain) throws org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.SubdomainDoesNotExistException, org.ow2.petals.microkernel.api.configuration.exception.InvalidSubdomainConfigurationProvidedException;

    /**
     * Unlike persistTopology, this method also declares a missing topology and an invalid
     * sub-domain configuration as separate failures.
     */
    void updateTopology(org.ow2.petals.topology.generated.Topology topology) throws org.ow2.petals.microkernel.api.configuration.exception.NoTopologyProvidedException, org.ow2.petals.microkernel.api.configuration.exception.InvalidSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException;

    void deregisterContainerConfigurationListener(org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener listener);

    /**
     * Uses the same three failure kinds as removeSubdomainConfiguration: a missing argument, an
     * absent container and an invalid configuration.
     */
    void removeContainerConfiguration(org.ow2.petals.clientserverapi.configuration.ContainerConfiguration container) throws org.ow2.petals.microkernel.api.configuration.exception.NoContainerConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.ContainerDoesNotExistException, org.ow2.petals.microkernel.api.configuration.exception.InvalidContainerConfigurationProvidedException;

    /**
     * Returns a boolean rather than throwing, so a wrong pass phrase is an ordinary false result.
     */
    boolean isSecurityTopologyPassphraseOk(java.lang.String passPhrase);

    /**
     * Returns a String-to-String map, while getServerProperties returns a Properties object.
     */
    Map<java.lang.String, java.lang.String> getAllServerProperties();

    /**
     * Besides the missing, invalid and duplicate cases, this is the only add method that also
     * declares SubdomainUnknownException.
     */
    void addContainerConfiguration(org.ow2.petals.clientserverapi.configuration.ContainerConfiguration container) throws org.ow2.petals.microkernel.api.configuration.exception.NoContainerConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.InvalidContainerConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.ContainerAlreadyExistException, org.ow2.petals.microkernel.api.configuration.exception.SubdomainUnknownException;

    /**
     * Takes both the server properties and the topology; its exceptions separate a missing
     * topology, missing properties and one missing property.
     */
    void loadConfiguration(Properties serverProperties, Topology topology) throws org.ow2.petals.microkernel.api.configuration.exception.NoTopologyProvidedException, org.ow2.petals.microkernel.api.configuration.exception.NoServerPropertiesProvidedException, org.ow2.petals.microkernel.api.configuration.exception.MissingServerPropertyException, org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException;

    DomainConfiguration getDomainConfiguration();

    /**
     * Declares a duplicate check, SubdomainAlreadyExistException, next to the missing and invalid
     * argument cases.
     */
    void addSubdomainConfiguration(org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration subdomain) throws org.ow2.petals.microkernel.api.configuration.exception.SubdomainAlreadyExistException, org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.InvalidSubdomainConfigurationProvidedException;

    /**
     * The no-argument form; the overload taking a name selects one sub-domain configuration.
     */
    SubDomainConfiguration getSubDomainConfiguration();

    /**
     * Takes a sub-domain configuration rather than a container one, and declares the same argument
     * checks as reconfigureSubdomain except the duplicate case.
     */
    void reconfigureContainer(org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration subdomain) throws org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainNameProvidedException;

    /**
     * Takes the ContainerState type nested in ContainerConfiguration and declares no checked
     * exception.
     */
    void setContainerState(org.ow2.petals.clientserverapi.configuration.ContainerConfiguration.ContainerState state);

    SubDomainConfiguration getSubDomainConfiguration(String name);

    /**
     * Besides the missing argument and missing name checks, this method also declares
     * SubdomainAlreadyExistException.
     */
    void reconfigureSubdomain(org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration subdomain) throws org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainNameProvidedException, org.ow2.petals.microkernel.api.configuration.exception.SubdomainAlreadyExistException;

    Properties getServerProperties();
}
