/*
 * Gives one JBI component its view of the container. The constructor copies the component's name,
 * roots, services and logger name from its installer, and every later call works only from those
 * copies. Endpoint activation and lookup go to the endpoint registry, MBean access goes to the
 * admin service, and endpoint-reference resolution asks the other installed components through the
 * container service. Registry failures reach callers in one of two ways. The call helper wraps
 * them in a JBIException for methods that declare it, and the query helper wraps them in an
 * IllegalStateException for methods that declare nothing. The delivery channel is the only state
 * that changes after construction.
 */
package org.ow2.petals.microkernel.api.jbi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;
import javax.jbi.JBIException;
import javax.jbi.management.MBeanNames;
import javax.jbi.messaging.DeliveryChannel;
import javax.jbi.messaging.MessagingException;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.management.MBeanServer;
import javax.naming.InitialContext;
import javax.xml.namespace.QName;
import org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException;
import org.ow2.petals.jbi.messaging.exchange.DeliveryChannelImpl;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.jbi.management.AdminService;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * The context the container gives a JBI component. It keeps what the component's installer gave
 * when it was made, so it outlives the installer.
 */
public class ComponentContext implements javax.jbi.component.ComponentContext {

    /** A registry call. */
    private interface Call<T> {
        /**
         * Declares RegistryException so each registry lambda can throw it and call or query can
         * translate it in one place.
         */
        T run() throws RegistryException;
    }

    private final String componentName;

    private final String installRoot;

    private final String workspaceRoot;

    private final EndpointRegistry registry;

    /**
     * Passed as refEndpoint on each activation, so every endpoint this context activates lives in
     * the same container and component as this address.
     */
    private final org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint address;

    private final Object transactionManager;

    private final InitialContext namingContext;

    private final AdminService admin;

    private final ContainerService container;

    /**
     * Only the name is kept; getLogger looks loggers up again by this name on each call.
     */
    private final String loggerName;

    private final RouterService router;

    /**
     * Null until the first getDeliveryChannel call; it is read and replaced only inside that
     * synchronized method.
     */
    private DeliveryChannelImpl channel;

    public ComponentContext(final Installer installer) {
        this.componentName = installer.getComponentName();
        this.installRoot = installer.getInstallRoot();
        this.workspaceRoot = installer.getWorkspaceRoot();
        this.registry = installer.getEndpointRegistry();
        this.address = installer.getAddress();
        this.transactionManager = installer.getTransactionManagerService();
        this.namingContext = installer.getInitialContext();
        this.admin = installer.getAdminService();
        this.container = installer.getContainerService();
        // Only the logger's name is read here, so the installer must supply a non-null logger when
        // this context is built.
        this.loggerName = installer.getLogger().getName();
        this.router = installer.getRouterService();
    }

    /** Activates an endpoint of this component, with no interfaces nor description. */
    public ServiceEndpoint activateEndpoint(final QName serviceName, final String endpointName) throws JBIException {
        // An EndpointAlreadyExistsException is a RegistryException, so a duplicate activation
        // reaches the caller as a JBIException with that cause.
        return call(() -> this.registry.activateEndpoint(serviceName, endpointName, new ArrayList<QName>(), null,
            this.address, false));
    }

    public void deactivateEndpoint(final ServiceEndpoint endpoint) throws JBIException {
        call(() -> {
            // The registry takes the endpoint name first, as its root path, and the service name
            // second.
            this.registry.deactivateEndpoint(endpoint.getEndpointName(), endpoint.getServiceName());
            return null;
        });
    }

    /** Registers the endpoint as an external endpoint of this component. */
    public void registerExternalEndpoint(final ServiceEndpoint endpoint) throws JBIException {
        // Same registry method as activateEndpoint but with external set to true and the
        // endpoint's own interfaces; the endpoint the registry returns is discarded.
        call(() -> this.registry.activateEndpoint(endpoint.getServiceName(), endpoint.getEndpointName(),
            Arrays.asList(endpoint.getInterfaces()), null, this.address, true));
    }

    /**
     * Removes the external endpoints of this component that expose an interface of the endpoint.
     */
    public void deregisterExternalEndpoint(final ServiceEndpoint endpoint) throws JBIException {
        // One registry call per interface, keyed by this component's name. An empty interface
        // array does nothing, and a failure stops the loop with the earlier removals already done.
        for (QName itf : endpoint.getInterfaces()) {
            call(() -> {
                this.registry.deregisterExternalEndpoint(this.componentName, itf);
                return null;
            });
        }
    }

    /**
     * The endpoint that the first installed component resolving the reference gives, or null.
     */
    public ServiceEndpoint resolveEndpointReference(final DocumentFragment epr) {
        // Components are asked in the iteration order of the map the container returns, and this
        // component itself is included.
        for (ComponentLifeCycle lifeCycle : this.container.getComponentLifecycles().values()) {
            ServiceEndpoint endpoint = lifeCycle.getComponent().resolveEndpointReference(epr);
            if (endpoint != null) {
                return endpoint;
            }
        }
        return null;
    }

    public String getComponentName() {
        return this.componentName;
    }

    /** The component's channel on the router, a new one when there is none or it was closed. */
    public synchronized DeliveryChannel getDeliveryChannel() throws MessagingException {
        // For example, after the component closes its channel, the next call builds a fresh
        // DeliveryChannelImpl bound to this context and the same router.
        if (this.channel == null || this.channel.isClosed()) {
            this.channel = new DeliveryChannelImpl(this, this.router);
        }
        return this.channel;
    }

    public ServiceEndpoint getEndpoint(final QName service, final String name) {
        // The JBI signature declares no checked exception, so a registry failure surfaces as an
        // unchecked IllegalStateException.
        return query(() -> this.registry.getEndpoint(service, name));
    }

    /** The description the endpoint was activated with, else the one its component gives. */
    public Document getEndpointDescriptor(final ServiceEndpoint endpoint) throws JBIException {
        // The endpoint must be this container's ServiceEndpoint type; any other implementation
        // fails here with a ClassCastException.
        org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint known =
            (org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint) endpoint;
        Document description = call(() -> this.registry.getEndpointDescriptorForEndpoint(known));
        // The provider is looked up by component name only when the registry holds no description.
        ComponentLifeCycle provider = description != null ? null : this.container.getComponentLifecycleByName(known.getComponentName());
        // With a stored description, provider stays null and that description is returned. With
        // none and a provider found, the provider's component is asked. If the provider is also
        // null, null is returned.
        return provider == null ? description : provider.getComponent().getServiceDescription(endpoint);
    }

    public ServiceEndpoint[] getEndpoints(final QName interfaceName) {
        // A null link type asks the registry for the standard link type.
        return query(() -> this.registry.getInternalEndpointsForInterface(interfaceName, null));
    }

    public ServiceEndpoint[] getEndpointsForService(final QName serviceName) {
        return query(() -> this.registry.getInternalEndpointsForService(serviceName, null));
    }

    public ServiceEndpoint[] getExternalEndpoints(final QName interfaceName) {
        return query(() -> this.registry.getExternalEndpointsForInterface(interfaceName));
    }

    public ServiceEndpoint[] getExternalEndpointsForService(final QName serviceName) {
        return query(() -> this.registry.getExternalEndpointsForService(serviceName));
    }

    public String getInstallRoot() {
        return this.installRoot;
    }

    /** The component's logger for an empty suffix, else a child of it. */
    public Logger getLogger(final String suffix, final String resourceBundleName) {
        // With logger name "x", an empty suffix gives logger "x" and suffix "sub" gives "x.sub".
        // The suffix must not be null. Logger.getLogger throws IllegalArgumentException if that
        // logger already has a different resource bundle.
        return Logger.getLogger(suffix.isEmpty() ? this.loggerName : this.loggerName + "." + suffix, resourceBundleName);
    }

    public MBeanNames getMBeanNames() {
        return this.admin.getMBeanNames();
    }

    public MBeanServer getMBeanServer() {
        return this.admin.getMBeanServer();
    }

    public InitialContext getNamingContext() {
        return this.namingContext;
    }

    public Object getTransactionManager() {
        return this.transactionManager;
    }

    public String getWorkspaceRoot() {
        return this.workspaceRoot;
    }

    /**
     * The JBIException keeps the RegistryException as its cause.
     */
    private static <T> T call(final Call<T> call) throws JBIException {
        try {
            return call.run();
        } catch (RegistryException e) {
            throw new JBIException(e);
        }
    }

    /** A registry call for a method that declares no exception. */
    private static <T> T query(final Call<T> call) {
        try {
            return call.run();
        } catch (RegistryException e) {
            // Used for the JBI methods whose signatures allow no checked exception.
            throw new IllegalStateException(e);
        }
    }
}
