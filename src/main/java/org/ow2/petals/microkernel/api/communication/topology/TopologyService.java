/*
 * Declares the container's topology operations: reading the domain, subdomain and container
 * configurations, adding and removing them, tracking each container's state, and attaching or
 * detaching containers. Callers tell failures apart by the checked exceptions each method
 * declares.
 */
package org.ow2.petals.microkernel.api.communication.topology;

import java.util.Set;

/**
 * The TopologyService service of the container; TopologyServiceFcItf is its interface object.
 */
public interface TopologyService {

    org.ow2.petals.microkernel.api.configuration.DomainConfiguration getDomainConfiguration();

    org.ow2.petals.clientserverapi.configuration.ContainerConfiguration getContainerConfiguration(java.lang.String name);

    void removeSubdomainConfiguration(org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration subdomain) throws org.ow2.petals.microkernel.api.communication.topology.exception.RemoveSubDomainException;

    /**
     * Pairs with getContainersConfiguration(state) and isContainerStarted(name), which take the
     * same ContainerState and container name.
     */
    void setContainerState(java.lang.String name, org.ow2.petals.clientserverapi.configuration.ContainerConfiguration.ContainerState state);

    /**
     * The topology comes back as a set of string-to-string maps and needs a pass phrase; a failure
     * surfaces as PetalsException.
     */
    Set<java.util.Map<String, String>> retrieveTopology(String passPhrase) throws org.ow2.petals.basisapi.exception.PetalsException;

    java.lang.String retrieveRegistryImplementation() throws org.ow2.petals.basisapi.exception.PetalsException;

    /**
     * Declares LockAlreadyAcquiredException besides the general TopologyException, so loading can
     * report that a lock is already held.
     */
    void loadTopology() throws org.ow2.petals.microkernel.api.communication.topology.exception.LockAlreadyAcquiredException, org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException;

    Set<org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration> getSubDomainsConfiguration();

    void detachContainer() throws org.ow2.petals.clientserverapi.topology.exception.SubdomainIsNotDynamicException, org.ow2.petals.clientserverapi.topology.exception.DetachContainerException;

    Set<org.ow2.petals.clientserverapi.configuration.ContainerConfiguration> getContainersConfigurationsForLocalSubdomain();

    /**
     * Declares separate exceptions for a missing container configuration, a missing subdomain
     * configuration, an unknown subdomain and a subdomain that is not dynamic, plus one for any
     * other failure of the addition.
     */
    void addContainerConfiguration(org.ow2.petals.clientserverapi.configuration.ContainerConfiguration container) throws org.ow2.petals.clientserverapi.topology.exception.NoContainerConfigurationProvidedException, org.ow2.petals.clientserverapi.topology.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.clientserverapi.topology.exception.SubDomainNotFoundException, org.ow2.petals.clientserverapi.topology.exception.SubdomainIsNotDynamicException, org.ow2.petals.clientserverapi.topology.exception.AddContainerException;

    void addSubdomainConfiguration(org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration subdomain) throws org.ow2.petals.microkernel.api.communication.topology.exception.AddSubDomainException;

    Set<org.ow2.petals.clientserverapi.configuration.ContainerConfiguration> getContainersConfiguration(org.ow2.petals.clientserverapi.configuration.ContainerConfiguration.ContainerState state);

    /**
     * Needs a pass phrase, like retrieveTopology. It declares the same kinds of checks as
     * addContainerConfiguration, plus a missing name, a missing pass phrase and an inconsistency.
     */
    void attachContainerTo(org.ow2.petals.clientserverapi.configuration.ContainerConfiguration member, String passPhrase) throws org.ow2.petals.clientserverapi.topology.exception.NoContainerConfigurationProvidedException, org.ow2.petals.clientserverapi.topology.exception.NoContainerNameProvidedException, org.ow2.petals.clientserverapi.topology.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.clientserverapi.topology.exception.SubdomainIsNotDynamicException, org.ow2.petals.clientserverapi.topology.exception.InconsistencyException, org.ow2.petals.clientserverapi.topology.exception.NoSecurityPassPhraseProvidedException, org.ow2.petals.clientserverapi.topology.exception.AttachContainerException;

    boolean isContainerStarted(java.lang.String name);

    void removeContainerConfiguration(org.ow2.petals.clientserverapi.configuration.ContainerConfiguration container) throws org.ow2.petals.microkernel.api.communication.topology.exception.RemoveContainerException;
}
