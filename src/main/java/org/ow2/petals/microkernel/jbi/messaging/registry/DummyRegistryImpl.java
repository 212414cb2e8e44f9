package org.ow2.petals.microkernel.jbi.messaging.registry;

import javax.xml.namespace.QName;
import org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException;
import org.ow2.petals.jbi.descriptor.original.generated.LinkType;
import org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.RegistryListener;

/**
 * Content of the endpoint registry.
 */
public class DummyRegistryImpl implements EndpointRegistry {

    public void deregisterExternalEndpoint(final String componentRootPath, final QName interfaceName) throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException {
        throw new UnsupportedOperationException();
    }

    public void registerConnection(final QName service, final QName serviceKey, final String componentName) throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException {
        throw new UnsupportedOperationException();
    }

    public ServiceEndpoint[] getInternalEndpointsForInterface(final QName interfaceName, final LinkType linkType) throws RegistryException {
        throw new UnsupportedOperationException();
    }

    public java.util.List<RegistryListener> getListeners() {
        throw new UnsupportedOperationException();
    }

    public QName[] getInterfacesForEndpoint(final ServiceEndpoint endpoint) {
        throw new UnsupportedOperationException();
    }

    public void removeAllLocalEndpoints() throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException {
        throw new UnsupportedOperationException();
    }

    public org.ow2.petals.topology.generated.Topology getDynamicTopology() {
        throw new UnsupportedOperationException();
    }

    public ServiceEndpoint[] getExternalEndpointsForInterface(final QName interfaceName) throws RegistryException {
        throw new UnsupportedOperationException();
    }

    public String getDescription(final String localName, final String resourceName) throws RegistryException {
        throw new UnsupportedOperationException();
    }

    public org.w3c.dom.Document getTopologyPartConfiguration(final java.util.Properties properties) throws org.ow2.petals.microkernel.api.implementation.exception.MutableImplException {
        throw new UnsupportedOperationException();
    }

    public java.util.List<java.util.Map<String, Object>> getAllEndpoints() {
        throw new UnsupportedOperationException();
    }

    public void unlockDynamicTopology() throws org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedException, org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedByCurrentThreadException {
        throw new UnsupportedOperationException();
    }

    public void deregisterConnection(final QName service, final String componentRootPath, final QName serviceKey, final String sessionId) throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException {
        throw new UnsupportedOperationException();
    }

    public void deregisterConnection(final QName service, final QName serviceKey, final String componentName) throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException {
        throw new UnsupportedOperationException();
    }

    public java.util.List<ServiceEndpoint> getExternalEndpoints() throws RegistryException {
        throw new UnsupportedOperationException();
    }

    public java.util.List<ServiceEndpoint> getInternalEndpoints() throws RegistryException {
        throw new UnsupportedOperationException();
    }

    public boolean lockDynamicTopology() throws InterruptedException {
        throw new UnsupportedOperationException();
    }

    public java.util.List<ServiceEndpoint> getEndpoints() throws RegistryException {
        throw new UnsupportedOperationException();
    }

    public ServiceEndpoint getEndpoint(final QName serviceName, final String endpointName) throws RegistryException {
        throw new UnsupportedOperationException();
    }

    public ServiceEndpoint activateEndpoint(final QName serviceName, final String endpointName, final java.util.List<QName> interfaces, final org.w3c.dom.Document ed, final ServiceEndpoint refEndpoint, final boolean external) throws org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointAlreadyExistsException, RegistryException {
        throw new UnsupportedOperationException();
    }

    public void registerConnection(final QName service, final String componentRootPath, final QName serviceKey, final String sessionId) throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException {
        throw new UnsupportedOperationException();
    }

    public ServiceEndpoint[] getExternalEndpointsForService(final QName serviceName) throws RegistryException {
        throw new UnsupportedOperationException();
    }

    public java.util.Properties getConfiguration(final String rootPath) throws org.ow2.petals.microkernel.api.implementation.exception.MutableImplException {
        throw new UnsupportedOperationException();
    }

    public ServiceEndpoint[] getInternalEndpointsForService(final QName serviceName, final LinkType linkType) throws RegistryException {
        throw new UnsupportedOperationException();
    }

    public org.w3c.dom.Document getEndpointDescriptorForEndpoint(final ServiceEndpoint endpoint) throws RegistryException {
        throw new UnsupportedOperationException();
    }

    public void registerExternalEndpoint(final javax.jbi.servicedesc.ServiceEndpoint endpoint) throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException {
        throw new UnsupportedOperationException();
    }

    public void setDynamicTopology(final org.ow2.petals.topology.generated.Topology topology) throws org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedException, org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedByCurrentThreadException {
        throw new UnsupportedOperationException();
    }

    public java.util.List<java.util.Map<String, Object>> getAllInternalEndpoints() {
        throw new UnsupportedOperationException();
    }

    public java.util.List<java.util.Map<String, Object>> getAllExternalEndpoints() {
        throw new UnsupportedOperationException();
    }

    public void deactivateEndpoint(final String rootPath, final QName serviceName) throws org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointDoesNotExistsException, RegistryException {
        throw new UnsupportedOperationException();
    }
}
