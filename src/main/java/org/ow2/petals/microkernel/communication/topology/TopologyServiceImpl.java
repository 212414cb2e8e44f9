package org.ow2.petals.microkernel.communication.topology;

import java.util.Set;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.communication.topology.TopologyService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry;
import org.ow2.petals.microkernel.communication.RemoteCheckerClient;
import org.ow2.petals.microkernel.server.PetalsCompositeController;

/**
 * Content of the topology service.
 */
public class TopologyServiceImpl implements TopologyService, BindingController {

    private ConfigurationService configuration;

    private PetalsCompositeController petalsCompositeController;

    private EndpointRegistry registry;

    private RemoteCheckerClient remote;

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
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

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
        bindFc(clientItfName, null);
    }

    public org.ow2.petals.microkernel.api.configuration.DomainConfiguration getDomainConfiguration() {
        throw new UnsupportedOperationException();
    }

    public org.ow2.petals.clientserverapi.configuration.ContainerConfiguration getContainerConfiguration(final java.lang.String arg0) {
        throw new UnsupportedOperationException();
    }

    public void removeSubdomainConfiguration(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration arg0) throws org.ow2.petals.microkernel.api.communication.topology.exception.RemoveSubDomainException {
        throw new UnsupportedOperationException();
    }

    public void setContainerState(final java.lang.String arg0, final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration.ContainerState arg1) {
        throw new UnsupportedOperationException();
    }

    public Set<java.util.Map<String, String>> retrieveTopology(final String arg0) throws org.ow2.petals.basisapi.exception.PetalsException {
        throw new UnsupportedOperationException();
    }

    public java.lang.String retrieveRegistryImplementation() throws org.ow2.petals.basisapi.exception.PetalsException {
        throw new UnsupportedOperationException();
    }

    public void loadTopology() throws org.ow2.petals.microkernel.api.communication.topology.exception.LockAlreadyAcquiredException, org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException {
        throw new UnsupportedOperationException();
    }

    public Set<org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration> getSubDomainsConfiguration() {
        throw new UnsupportedOperationException();
    }

    public void detachContainer() throws org.ow2.petals.clientserverapi.topology.exception.SubdomainIsNotDynamicException, org.ow2.petals.clientserverapi.topology.exception.DetachContainerException {
        throw new UnsupportedOperationException();
    }

    public Set<org.ow2.petals.clientserverapi.configuration.ContainerConfiguration> getContainersConfigurationsForLocalSubdomain() {
        throw new UnsupportedOperationException();
    }

    public void addContainerConfiguration(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration arg0) throws org.ow2.petals.clientserverapi.topology.exception.NoContainerConfigurationProvidedException, org.ow2.petals.clientserverapi.topology.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.clientserverapi.topology.exception.SubDomainNotFoundException, org.ow2.petals.clientserverapi.topology.exception.SubdomainIsNotDynamicException, org.ow2.petals.clientserverapi.topology.exception.AddContainerException {
        throw new UnsupportedOperationException();
    }

    public void addSubdomainConfiguration(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration arg0) throws org.ow2.petals.microkernel.api.communication.topology.exception.AddSubDomainException {
        throw new UnsupportedOperationException();
    }

    public Set<org.ow2.petals.clientserverapi.configuration.ContainerConfiguration> getContainersConfiguration(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration.ContainerState arg0) {
        throw new UnsupportedOperationException();
    }

    public void attachContainerTo(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration arg0, final String arg1) throws org.ow2.petals.clientserverapi.topology.exception.NoContainerConfigurationProvidedException, org.ow2.petals.clientserverapi.topology.exception.NoContainerNameProvidedException, org.ow2.petals.clientserverapi.topology.exception.NoSubdomainConfigurationProvidedException, org.ow2.petals.clientserverapi.topology.exception.SubdomainIsNotDynamicException, org.ow2.petals.clientserverapi.topology.exception.InconsistencyException, org.ow2.petals.clientserverapi.topology.exception.NoSecurityPassPhraseProvidedException, org.ow2.petals.clientserverapi.topology.exception.AttachContainerException {
        throw new UnsupportedOperationException();
    }

    public boolean isContainerStarted(final java.lang.String arg0) {
        throw new UnsupportedOperationException();
    }

    public void removeContainerConfiguration(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration arg0) throws org.ow2.petals.microkernel.api.communication.topology.exception.RemoveContainerException {
        throw new UnsupportedOperationException();
    }
}
