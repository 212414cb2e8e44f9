package org.ow2.petals.microkernel.api.jbi.messaging.registry;

import javax.xml.namespace.QName;
import org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException;
import org.ow2.petals.jbi.descriptor.original.generated.LinkType;
import org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint;

/**
 * The EndpointRegistry service of the container; EndpointRegistryFcItf is its interface object.
 */
public interface EndpointRegistry {

    /** Removes the external endpoints of the component (its root path is its name) that expose the interface. */
    void deregisterExternalEndpoint(String componentRootPath, QName interfaceName) throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException;

    /** Consumers of service then reach the endpoints of service serviceKey that the component provides. */
    void registerConnection(QName service, QName serviceKey, String componentName) throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException;

    /** A null link type is a standard one (see {@link LinkType}). */
    ServiceEndpoint[] getInternalEndpointsForInterface(QName interfaceName, LinkType linkType) throws RegistryException;

    /**
     * The listeners that are told on every activation and deactivation.
     */
    java.util.List<RegistryListener> getListeners();

    QName[] getInterfacesForEndpoint(ServiceEndpoint endpoint);

    void removeAllLocalEndpoints() throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException;

    org.ow2.petals.topology.generated.Topology getDynamicTopology();

    ServiceEndpoint[] getExternalEndpointsForInterface(QName interfaceName) throws RegistryException;

    String getDescription(String localName, String resourceName) throws RegistryException;

    /**
     * Failures here come as MutableImplException, not RegistryException.
     */
    org.w3c.dom.Document getTopologyPartConfiguration(java.util.Properties properties) throws org.ow2.petals.microkernel.api.implementation.exception.MutableImplException;

    /**
     * Each endpoint comes as a map of named values rather than as a ServiceEndpoint.
     */
    java.util.List<java.util.Map<String, Object>> getAllEndpoints();

    /**
     * Only the thread that holds the lock from lockDynamicTopology may release it; otherwise one
     * of the two not-locked exceptions is thrown.
     */
    void unlockDynamicTopology() throws org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedException, org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedByCurrentThreadException;

    /**
     * Undoes the four-argument registerConnection; pass the same root path, service key and
     * session id.
     */
    void deregisterConnection(QName service, String componentRootPath, QName serviceKey, String sessionId) throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException;

    /**
     * Undoes the three-argument registerConnection; pass the same arguments.
     */
    void deregisterConnection(QName service, QName serviceKey, String componentName) throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException;

    java.util.List<ServiceEndpoint> getExternalEndpoints() throws RegistryException;

    java.util.List<ServiceEndpoint> getInternalEndpoints() throws RegistryException;

    /**
     * The result tells whether the lock was taken, so callers must check it. The wait can be
     * interrupted.
     */
    boolean lockDynamicTopology() throws InterruptedException;

    java.util.List<ServiceEndpoint> getEndpoints() throws RegistryException;

    ServiceEndpoint getEndpoint(QName serviceName, String endpointName) throws RegistryException;

    /** The endpoint lives in the container and component of refEndpoint (none if null); listeners are told. */
    ServiceEndpoint activateEndpoint(QName serviceName, String endpointName, java.util.List<QName> interfaces, org.w3c.dom.Document ed, ServiceEndpoint refEndpoint, boolean external) throws org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointAlreadyExistsException, RegistryException;

    /** As the three-argument form, with the component's root path (its name) and a session id. */
    void registerConnection(QName service, String componentRootPath, QName serviceKey, String sessionId) throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException;

    ServiceEndpoint[] getExternalEndpointsForService(QName serviceName) throws RegistryException;

    java.util.Properties getConfiguration(String rootPath) throws org.ow2.petals.microkernel.api.implementation.exception.MutableImplException;

    /**
     * The same null link type rule applies as in getInternalEndpointsForInterface.
     */
    ServiceEndpoint[] getInternalEndpointsForService(QName serviceName, LinkType linkType) throws RegistryException;

    org.w3c.dom.Document getEndpointDescriptorForEndpoint(ServiceEndpoint endpoint) throws RegistryException;

    /**
     * Takes the plain JBI endpoint type, not this package's ServiceEndpoint that carries a
     * container and component.
     */
    void registerExternalEndpoint(javax.jbi.servicedesc.ServiceEndpoint endpoint) throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException;

    /**
     * Needs the lock held by the current thread through lockDynamicTopology; otherwise one of the
     * two not-locked exceptions is thrown.
     */
    void setDynamicTopology(org.ow2.petals.topology.generated.Topology topology) throws org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedException, org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedByCurrentThreadException;

    java.util.List<java.util.Map<String, Object>> getAllInternalEndpoints();

    java.util.List<java.util.Map<String, Object>> getAllExternalEndpoints();

    /** Removes the endpoint named rootPath of the service; listeners are told. */
    void deactivateEndpoint(String rootPath, QName serviceName) throws org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointDoesNotExistsException, RegistryException;
}
