package org.ow2.petals.microkernel.jbi.messaging.registry;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException;
import org.ow2.petals.jbi.descriptor.original.generated.LinkType;
import org.ow2.petals.microkernel.api.implementation.exception.MutableImplException;
import org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointAlreadyExistsException;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointDoesNotExistsException;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.RegistryListener;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedByCurrentThreadException;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedException;
import org.ow2.petals.topology.generated.Topology;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Content of the endpoint registry, kept in memory: the endpoints of the local components
 * (internal) and of other containers (external), the connections of service assemblies, and the
 * dynamic topology. A component root path is here the component's name.
 */
public class DummyRegistryImpl implements EndpointRegistry {

    /** A connection: consumers of {@code service} reach the endpoints of {@code serviceKey} that {@code component} provides. */
    private record Connection(QName service, String component, QName serviceKey, String sessionId) {
    }

    /**
     * Read and changed only under this object's monitor; every public path to it is synchronized
     * or goes through a synchronized method.
     */
    private final List<ServiceEndpointImpl> endpoints = new ArrayList<>();

    /**
     * May hold equal entries; records compare all four fields, sessionId included.
     */
    private final List<Connection> connections = new ArrayList<>();

    /**
     * Copy on write, so listeners can be added through getListeners while others are being told,
     * and each notification sees a fixed snapshot.
     */
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Separate from the monitor: a thread holds it between lockDynamicTopology and
     * unlockDynamicTopology, across calls.
     */
    private final ReentrantLock topologyLock = new ReentrantLock();

    /**
     * Volatile so getDynamicTopology sees the last topology set without the lock.
     */
    private volatile Topology dynamicTopology;

    /** Removes the external endpoints of the component that expose the interface. */
    public synchronized void deregisterExternalEndpoint(final String componentRootPath, final QName interfaceName) throws RegistryException {
        // A null componentRootPath matches only endpoints with no component.
        remove(e -> e.external && Objects.equals(componentRootPath, e.getComponentName())
            && Arrays.asList(e.getInterfaces()).contains(interfaceName));
    }

    public void registerConnection(final QName service, final QName serviceKey, final String componentName) throws RegistryException {
        registerConnection(service, componentName, serviceKey, null);
    }

    public ServiceEndpoint[] getInternalEndpointsForInterface(final QName interfaceName, final LinkType linkType) throws RegistryException {
        return find(interfaceName, true, linkType, false);
    }

    public List<RegistryListener> getListeners() {
        return this.listeners;
    }

    /** Returns the interfaces of the registered endpoint of the same service and name, none if it is unknown. */
    public synchronized QName[] getInterfacesForEndpoint(final ServiceEndpoint endpoint) {
        ServiceEndpointImpl e = first(named(endpoint.getServiceName(), endpoint.getEndpointName()));
        // An unknown endpoint gives an empty array, never null.
        return e == null ? new QName[0] : e.getInterfaces();
    }

    public synchronized void removeAllLocalEndpoints() throws RegistryException {
        remove(e -> !e.external);
    }

    public Topology getDynamicTopology() {
        return this.dynamicTopology;
    }

    public ServiceEndpoint[] getExternalEndpointsForInterface(final QName interfaceName) throws RegistryException {
        return find(interfaceName, true, null, true);
    }

    /** Returns as text the description of the internal endpoint named localName; this registry keeps one document per endpoint, whatever resourceName. */
    public synchronized String getDescription(final String localName, final String resourceName) throws RegistryException {
        // The first internal endpoint of that endpoint name, in any service; throws
        // EndpointDoesNotExistsException when there is none.
        Document d = get(e -> !e.external && localName.equals(e.getEndpointName()), localName).description;
        if (d == null) {
            return null;
        }
        StringWriter w = new StringWriter();
        try {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(d), new StreamResult(w));
        } catch (TransformerException e) {
            // Only the message of the transform failure is kept.
            throw new RegistryException(e.getMessage());
        }
        return w.toString();
    }

    /** Returns a {@code registry} element holding a {@code property} element (name attribute, value text) per property. */
    public Document getTopologyPartConfiguration(final Properties properties) throws MutableImplException {
        Document d;
        try {
            d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new MutableImplException(e.getMessage());
        }
        Element root = (Element) d.appendChild(d.createElement("registry"));
        // stringPropertyNames includes defaults and skips entries whose key or value is not a
        // String; order is not fixed.
        for (String name : properties.stringPropertyNames()) {
            Element p = (Element) root.appendChild(d.createElement("property"));
            p.setAttribute("name", name);
            p.setTextContent(properties.getProperty(name));
        }
        return d;
    }

    public synchronized List<Map<String, Object>> getAllEndpoints() {
        return maps(e -> true);
    }

    public void unlockDynamicTopology() throws DynamicTopologyNotLockedException, DynamicTopologyNotLockedByCurrentThreadException {
        // Checked first so a wrong caller gets the registry exceptions rather than
        // IllegalMonitorStateException.
        checkLock();
        this.topologyLock.unlock();
    }

    public synchronized void deregisterConnection(final QName service, final String componentRootPath, final QName serviceKey, final String sessionId) throws RegistryException {
        // Removes only the first equal entry, and nothing when none is equal; a null sessionId
        // matches only entries registered with null.
        this.connections.remove(new Connection(service, componentRootPath, serviceKey, sessionId));
    }

    public void deregisterConnection(final QName service, final QName serviceKey, final String componentName) throws RegistryException {
        deregisterConnection(service, componentName, serviceKey, null);
    }

    public synchronized List<ServiceEndpoint> getExternalEndpoints() throws RegistryException {
        return select(e -> e.external);
    }

    public synchronized List<ServiceEndpoint> getInternalEndpoints() throws RegistryException {
        return select(e -> !e.external);
    }

    /** Takes the lock if it is free or already held by this thread; returns false at once otherwise. */
    public boolean lockDynamicTopology() throws InterruptedException {
        // Reentrant: a thread that locks twice must unlock twice before another thread can take
        // the lock.
        return this.topologyLock.tryLock(0, TimeUnit.SECONDS);
    }

    public synchronized List<ServiceEndpoint> getEndpoints() throws RegistryException {
        return select(e -> true);
    }

    /** Returns the endpoint, internal or external, or null if there is none. */
    public synchronized ServiceEndpoint getEndpoint(final QName serviceName, final String endpointName) throws RegistryException {
        return first(named(serviceName, endpointName));
    }

    /**
     * Adds the endpoint, placed in the container and component of refEndpoint (none if it is
     * null), and tells the listeners.
     */
    public synchronized ServiceEndpoint activateEndpoint(final QName serviceName, final String endpointName, final List<QName> interfaces, final Document ed, final ServiceEndpoint refEndpoint, final boolean external) throws EndpointAlreadyExistsException, RegistryException {
        // Service and endpoint name are unique across internal and external endpoints.
        if (first(named(serviceName, endpointName)) != null) {
            throw new EndpointAlreadyExistsException("Endpoint " + endpointName + " of " + serviceName + " already exists");
        }
        // A null interface list gives an endpoint with no interfaces.
        ServiceEndpointImpl e = new ServiceEndpointImpl(serviceName, endpointName,
            interfaces == null ? new QName[0] : interfaces.toArray(new QName[0]),
            refEndpoint == null ? null : refEndpoint.getContainerName(),
            refEndpoint == null ? null : refEndpoint.getComponentName());
        e.description = ed;
        e.external = external;
        this.endpoints.add(e);
        // Listeners run inside the monitor, after the endpoint is in the list, so they already
        // find it there.
        for (RegistryListener l : this.listeners) {
            l.endpointActivated(e);
        }
        return e;
    }

    public synchronized void registerConnection(final QName service, final String componentRootPath, final QName serviceKey, final String sessionId) throws RegistryException {
        this.connections.add(new Connection(service, componentRootPath, serviceKey, sessionId));
    }

    public ServiceEndpoint[] getExternalEndpointsForService(final QName serviceName) throws RegistryException {
        return find(serviceName, false, null, true);
    }

    /** Returns no properties: this registry keeps no configuration under any path. */
    public Properties getConfiguration(final String rootPath) throws MutableImplException {
        return new Properties();
    }

    public ServiceEndpoint[] getInternalEndpointsForService(final QName serviceName, final LinkType linkType) throws RegistryException {
        return find(serviceName, false, linkType, false);
    }

    public synchronized Document getEndpointDescriptorForEndpoint(final ServiceEndpoint endpoint) throws RegistryException {
        return get(named(endpoint.getServiceName(), endpoint.getEndpointName()), endpoint.getEndpointName()).description;
    }

    /** Adds the endpoint as an external one, in the container and component it names when it is a {@link ServiceEndpoint}. */
    public void registerExternalEndpoint(final javax.jbi.servicedesc.ServiceEndpoint endpoint) throws RegistryException {
        activateEndpoint(endpoint.getServiceName(), endpoint.getEndpointName(), Arrays.asList(endpoint.getInterfaces()), null,
            endpoint instanceof ServiceEndpoint ? (ServiceEndpoint) endpoint : null, true);
    }

    public void setDynamicTopology(final Topology topology) throws DynamicTopologyNotLockedException, DynamicTopologyNotLockedByCurrentThreadException {
        checkLock();
        this.dynamicTopology = topology;
    }

    public synchronized List<Map<String, Object>> getAllInternalEndpoints() {
        return maps(e -> !e.external);
    }

    public synchronized List<Map<String, Object>> getAllExternalEndpoints() {
        return maps(e -> e.external);
    }

    /** Removes the endpoint named rootPath of the service, and tells the listeners. */
    public synchronized void deactivateEndpoint(final String rootPath, final QName serviceName) throws EndpointDoesNotExistsException, RegistryException {
        // Throws EndpointDoesNotExistsException when no endpoint has that name in the service;
        // otherwise removes what equals the one found.
        remove(get(named(serviceName, rootPath), rootPath)::equals);
    }

    /** The endpoints that match, as a new list. */
    private List<ServiceEndpoint> select(final Predicate<ServiceEndpointImpl> p) {
        // A copy, so callers can change it without touching the registry.
        return new ArrayList<>(this.endpoints.stream().filter(p).toList());
    }

    /** The first endpoint that matches, or null. */
    private ServiceEndpointImpl first(final Predicate<ServiceEndpointImpl> p) {
        return this.endpoints.stream().filter(p).findFirst().orElse(null);
    }

    /** The first endpoint that matches; throws naming it when there is none. */
    private ServiceEndpointImpl get(final Predicate<ServiceEndpointImpl> p, final String name) throws EndpointDoesNotExistsException {
        ServiceEndpointImpl e = first(p);
        if (e == null) {
            throw new EndpointDoesNotExistsException("Endpoint " + name + " does not exist");
        }
        return e;
    }

    private static Predicate<ServiceEndpointImpl> named(final QName serviceName, final String endpointName) {
        return e -> Objects.equals(serviceName, e.getServiceName()) && Objects.equals(endpointName, e.getEndpointName());
    }

    /** Removes the endpoints that match and tells the listeners. */
    private void remove(final Predicate<ServiceEndpointImpl> p) {
        // Walks a copy, since removing from the list while iterating it would throw
        // ConcurrentModificationException.
        for (ServiceEndpointImpl e : new ArrayList<>(this.endpoints)) {
            if (p.test(e)) {
                this.endpoints.remove(e);
                for (RegistryListener l : this.listeners) {
                    l.endpointDeactivated(e);
                }
            }
        }
    }

    /**
     * The internal or external endpoints that a service or interface name reaches: those of that
     * name unless the link is soft, and, unless it is hard, those its connections give.
     */
    private synchronized ServiceEndpoint[] find(final QName name, final boolean byInterface, final LinkType linkType, final boolean external) {
        // Keeps first-found order and adds an endpoint reached both directly and through a
        // connection only once.
        Set<ServiceEndpoint> found = new LinkedHashSet<>();
        // SOFT keeps only connections, HARD only direct matches, and a null link type takes both.
        if (linkType != LinkType.SOFT) {
            found.addAll(select(e -> e.external == external
                && (byInterface ? Arrays.asList(e.getInterfaces()).contains(name) : name.equals(e.getServiceName()))));
        }
        if (linkType != LinkType.HARD) {
            for (Connection c : this.connections) {
                // The connection's service is compared with name also when name is an interface.
                if (c.service().equals(name)) {
                    found.addAll(select(e -> e.external == external && c.serviceKey().equals(e.getServiceName())
                        && Objects.equals(c.component(), e.getComponentName())));
                }
            }
        }
        return found.toArray(new ServiceEndpoint[0]);
    }

    /** The endpoints that match, each as a map of its names, interfaces and side. */
    private List<Map<String, Object>> maps(final Predicate<ServiceEndpointImpl> p) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (ServiceEndpointImpl e : this.endpoints) {
            if (p.test(e)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("serviceName", e.getServiceName());
                m.put("endpointName", e.getEndpointName());
                m.put("interfaces", e.getInterfaces());
                m.put("containerName", e.getContainerName());
                m.put("componentName", e.getComponentName());
                // Stored as a Boolean: true for endpoints of other containers.
                m.put("external", e.external);
                l.add(m);
            }
        }
        return l;
    }

    private void checkLock() throws DynamicTopologyNotLockedException, DynamicTopologyNotLockedByCurrentThreadException {
        // An unlocked topology is reported before a lock held by another thread.
        if (!this.topologyLock.isLocked()) {
            throw new DynamicTopologyNotLockedException("The dynamic topology is not locked");
        }
        if (!this.topologyLock.isHeldByCurrentThread()) {
            throw new DynamicTopologyNotLockedByCurrentThreadException("The dynamic topology is locked by another thread");
        }
    }
}
