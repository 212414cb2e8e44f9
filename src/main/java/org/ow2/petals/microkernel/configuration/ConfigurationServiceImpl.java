package org.ow2.petals.microkernel.configuration;

import java.util.Map;
import java.util.Properties;
import java.util.Set;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.configuration.DomainConfiguration;
import org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration;
import org.ow2.petals.topology.generated.Topology;

/**
 * Content of the configuration service.
 */
public class ConfigurationServiceImpl implements ConfigurationService {

    public org.ow2.petals.clientserverapi.configuration.ContainerConfiguration getContainerConfiguration() {
        throw new UnsupportedOperationException();
    }

    public void persistTopology(final org.ow2.petals.topology.generated.Topology arg0) throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
        throw new UnsupportedOperationException();
    }

    public Set<org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration> getSubDomainsConfiguration() {
        throw new UnsupportedOperationException();
    }

    public void registerContainerConfigurationListener(final org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener arg0) {
        throw new UnsupportedOperationException();
    }

    public void reconfigureDomain(final org.ow2.petals.microkernel.api.configuration.DomainConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoDomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.NoDomainNameProvidedException {
        throw new UnsupportedOperationException();
    }

    public ContainerConfiguration getContainerConfiguration(final String arg0) {
        throw new UnsupportedOperationException();
    }

    public Set<ContainerConfiguration> getContainersConfiguration() {
        throw new UnsupportedOperationException();
    }

    public Topology getInitialLocalTopology() throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
        throw new UnsupportedOperationException();
    }

    public void removeSubdomainConfiguration(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.SubdomainDoesNotExistException, org.ow2.petals.microkernel.api.configuration.exception.InvalidSubdomainConfigurationProvidedException {
        throw new UnsupportedOperationException();
    }

    public void updateTopology(final org.ow2.petals.topology.generated.Topology arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoTopologyProvidedException, org.ow2.petals.microkernel.api.configuration.exception.InvalidSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
        throw new UnsupportedOperationException();
    }

    public void deregisterContainerConfigurationListener(final org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener arg0) {
        throw new UnsupportedOperationException();
    }

    public void removeContainerConfiguration(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoContainerConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.ContainerDoesNotExistException, org.ow2.petals.microkernel.api.configuration.exception.InvalidContainerConfigurationProvidedException {
        throw new UnsupportedOperationException();
    }

    public boolean isSecurityTopologyPassphraseOk(final java.lang.String arg0) {
        throw new UnsupportedOperationException();
    }

    public Map<java.lang.String, java.lang.String> getAllServerProperties() {
        throw new UnsupportedOperationException();
    }

    public void addContainerConfiguration(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoContainerConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.InvalidContainerConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.ContainerAlreadyExistException, org.ow2.petals.microkernel.api.configuration.exception.SubdomainUnknownException {
        throw new UnsupportedOperationException();
    }

    public void loadConfiguration(final Properties arg0, final Topology arg1) throws org.ow2.petals.microkernel.api.configuration.exception.NoTopologyProvidedException, org.ow2.petals.microkernel.api.configuration.exception.NoServerPropertiesProvidedException, org.ow2.petals.microkernel.api.configuration.exception.MissingServerPropertyException, org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
        throw new UnsupportedOperationException();
    }

    public DomainConfiguration getDomainConfiguration() {
        throw new UnsupportedOperationException();
    }

    public void addSubdomainConfiguration(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.SubdomainAlreadyExistException, org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.InvalidSubdomainConfigurationProvidedException {
        throw new UnsupportedOperationException();
    }

    public SubDomainConfiguration getSubDomainConfiguration() {
        throw new UnsupportedOperationException();
    }

    public void reconfigureContainer(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainNameProvidedException {
        throw new UnsupportedOperationException();
    }

    public void setContainerState(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration.ContainerState arg0) {
        throw new UnsupportedOperationException();
    }

    public SubDomainConfiguration getSubDomainConfiguration(final String arg0) {
        throw new UnsupportedOperationException();
    }

    public void reconfigureSubdomain(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainNameProvidedException, org.ow2.petals.microkernel.api.configuration.exception.SubdomainAlreadyExistException {
        throw new UnsupportedOperationException();
    }

    public Properties getServerProperties() {
        throw new UnsupportedOperationException();
    }
}
