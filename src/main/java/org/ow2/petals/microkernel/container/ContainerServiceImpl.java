/*
 * Keeps four registries of run-time Fractal components and runs create, start, remove and lookup
 * on them through the bound container controller, always inside the composite that holds that
 * controller: installers and component life cycles keyed by component name, shared libraries keyed
 * by name and version, service assemblies keyed by assembly name. Lookups hand out a component's
 * "service" interface, not the component, and the map getters return fresh copies. A separate
 * descriptor map, filled when a component life cycle is created and emptied when it is removed,
 * tells binding components from service engines. That type then picks the MBean name used to
 * register or unregister a life cycle on the local JMX server. The three client bindings are read
 * on every call, so they must be bound before any operation.
 */
package org.ow2.petals.microkernel.container;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.jbi.management.ComponentLifeCycleMBean;
import javax.jbi.management.InstallerMBean;
import javax.management.JMException;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;
import org.ow2.petals.microkernel.api.container.SharedLibraryBean;
import org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle;
import org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException;
import org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;
import org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException;
import org.ow2.petals.microkernel.api.container.exception.ServiceAssemblyLifecycleNotFoundException;
import org.ow2.petals.microkernel.api.container.exception.SharedLibraryLifecycleNotFoundException;
import org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder;

/**
 * Content of the container service: it keeps the run-time components that its container
 * controller makes in the Container composite, and registers installers and component life cycles
 * as MBeans.
 */
public class ContainerServiceImpl implements ContainerService, BindingController {

    /**
     * Compared with the descriptor's type to find binding components.
     */
    private static final String BINDING = "binding-component";

    /**
     * Compared with the descriptor's type to find service engines; any other type counts as
     * neither.
     */
    private static final String ENGINE = "service-engine";

    /**
     * Makes, starts and removes the run-time components; its owner also locates the parent
     * composite.
     */
    private ContainerController containerController;

    /**
     * Gives the local JMX server where installers and life cycles are registered as MBeans.
     */
    private JMXService jmx;

    private MBeanNameBuilder mbeanNameBuilder;

    /**
     * Being ConcurrentHashMaps, these registries reject null keys, so a get with a null name
     * throws NullPointerException instead of returning null.
     */
    private final Map<String, Component> installers = new ConcurrentHashMap<>();

    private final Map<String, Component> componentLifeCycles = new ConcurrentHashMap<>();

    /**
     * Keyed by a SharedLibraryBean built fresh from name and version on each lookup.
     */
    private final Map<SharedLibraryBean, Component> sharedLibraries = new ConcurrentHashMap<>();

    private final Map<String, Component> serviceAssemblies = new ConcurrentHashMap<>();

    /** The descriptors of the components that have a life cycle. */
    private final Map<String, org.ow2.petals.jbi.descriptor.original.generated.Component> descriptors =
        new ConcurrentHashMap<>();

    /**
     * The same three names are accepted by lookupFc and bindFc and declared as client interfaces
     * by the factory.
     */
    public String[] listFc() {
        return new String[] {"containerController", "jmx", "mbean-name-builder"};
    }

    /**
     * Returns null for a known name that is not yet bound.
     */
    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "containerController":
            return this.containerController;
        case "jmx":
            return this.jmx;
        case "mbean-name-builder":
            return this.mbeanNameBuilder;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    /**
     * A server object of the wrong type fails here with ClassCastException.
     */
    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "containerController":
            this.containerController = (ContainerController) serverItf;
            break;
        case "jmx":
            this.jmx = (JMXService) serverItf;
            break;
        case "mbean-name-builder":
            this.mbeanNameBuilder = (MBeanNameBuilder) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        // Binding null clears the field, and an unknown name throws the same
        // NoSuchInterfaceException as bindFc.
        bindFc(clientItfName, null);
    }

    public Installer getInstallerByName(final String componentName) {
        return service(this.installers.get(componentName));
    }

    public boolean isBindingComponent(final String componentName) {
        return names(BINDING).contains(componentName);
    }

    /** The composite that holds the container controller. */
    public Component getParentContainer() {
        try {
            // The bound controller reference is cast to a Fractal Interface to reach its owning
            // component, and the first of that owner's super components is taken as the parent.
            return Fractal.getSuperController(((Interface) this.containerController).getFcItfOwner())
                .getFcSuperComponents()[0];
        } catch (NoSuchInterfaceException e) {
            // Reached when the owner has no super controller; turned unchecked so callers need not
            // declare it.
            throw new IllegalStateException(e);
        }
    }

    public void removeComponentLifeCycle(final String componentName) throws PetalsException {
        // Throws before touching the descriptor if no life cycle is kept under that name.
        remove(this.componentLifeCycles, componentName, new ComponentLifecycleNotFoundException(componentName));
        // Done only after the removal succeeded, so on failure the component still counts as a
        // binding or engine.
        this.descriptors.remove(componentName);
    }

    public void unregisterInstallerMBean(final String componentName) throws ContainerServiceException {
        // Checked first so a missing installer throws InstallerNotFoundException before JMX is
        // touched.
        find(this.installers, componentName, new InstallerNotFoundException(componentName));
        unregister(this.mbeanNameBuilder.createInstallerMBeanName(componentName));
    }

    public boolean startSharedLibraryLifeCycle(final String name, final String version) throws ContainerServiceException {
        // The not-found message joins name and version with a space, for example "lib 1.0".
        return start(this.sharedLibraries, new SharedLibraryBean(name, version),
            new SharedLibraryLifecycleNotFoundException(name + " " + version));
    }

    public Collection<String> getServiceEnginesNames() {
        return names(ENGINE);
    }

    public Map<String, Installer> getInstallers() {
        return services(this.installers);
    }

    public void unregisterComponentLifeCycleMBean(final String componentName) throws ContainerServiceException {
        find(this.componentLifeCycles, componentName, new ComponentLifecycleNotFoundException(componentName));
        unregister(componentMBeanName(componentName));
    }

    public void removeServiceAssemblyLifeCycle(final String serviceAssemblyName) throws PetalsException {
        remove(this.serviceAssemblies, serviceAssemblyName, new ServiceAssemblyLifecycleNotFoundException(serviceAssemblyName));
    }

    public SharedLibraryLifeCycle createSharedLibraryLifeCycle(final Jbi.SharedLibrary sharedLibrary)
            throws ContainerServiceException {
        // The component name carries only the library name, while the map key carries name and
        // version.
        return create(this.sharedLibraries, new SharedLibraryBean(sharedLibrary.getName(), sharedLibrary.getVersion()),
            new SharedLibraryLifeCycleImplFCprimitiveFCbb24c3be(), "SharedLibraryLifeCycle-" + sharedLibrary.getName());
    }

    public void removeInstaller(final String componentName) throws PetalsException {
        remove(this.installers, componentName, new InstallerNotFoundException(componentName));
    }

    public boolean isServiceEngine(final String componentName) {
        return names(ENGINE).contains(componentName);
    }

    public Installer createInstaller(final org.ow2.petals.jbi.descriptor.original.generated.Component descriptor)
            throws ContainerServiceException {
        // The installer is kept under the descriptor's name, which later lookups by component name
        // must match.
        return create(this.installers, descriptor.getName(), new InstallerImplFCprimitiveFC0d0a03c8(),
            "Installer-" + descriptor.getName());
    }

    public ComponentLifeCycle getComponentLifecycleByName(final String componentName) {
        return service(this.componentLifeCycles.get(componentName));
    }

    public boolean startComponentLifeCycle(final String componentName) throws ContainerServiceException {
        // Only starts the run-time component; the life cycle's own init is left to the caller.
        return start(this.componentLifeCycles, componentName, new ComponentLifecycleNotFoundException(componentName));
    }

    public boolean startServiceAssemblyLifeCycle(final String serviceAssemblyName) throws ContainerServiceException {
        return start(this.serviceAssemblies, serviceAssemblyName, new ServiceAssemblyLifecycleNotFoundException(serviceAssemblyName));
    }

    public ServiceAssemblyLifeCycle getServiceAssemblyByName(final String serviceAssemblyName) {
        return service(this.serviceAssemblies.get(serviceAssemblyName));
    }

    public void removeSharedLibraryLifeCycle(final String name, final String version) throws PetalsException {
        remove(this.sharedLibraries, new SharedLibraryBean(name, version),
            new SharedLibraryLifecycleNotFoundException(name + " " + version));
    }

    public Map<String, ComponentLifeCycle> getComponentLifecycles() {
        return services(this.componentLifeCycles);
    }

    public ServiceAssemblyLifeCycle createServiceAssemblyLifeCycle(final ServiceAssembly serviceAssembly)
            throws ContainerServiceException {
        return create(this.serviceAssemblies, serviceAssembly.getName(), new ServiceAssemblyLifeCycleImplFCprimitiveFCa4415359(),
            "ServiceAssemblyLifeCycle-" + serviceAssembly.getName());
    }

    public Collection<String> getBindingComponentsNames() {
        return names(BINDING);
    }

    public ComponentLifeCycle createComponentLifeCycle(final org.ow2.petals.jbi.descriptor.original.generated.Component descriptor)
            throws ContainerServiceException {
        // Created before the descriptor is stored, so a failure here leaves no descriptor behind.
        ComponentLifeCycle lifeCycle = create(this.componentLifeCycles, descriptor.getName(),
            new ComponentLifeCycleImplFCprimitiveFC39ab2c1a(), "ComponentLifeCycle-" + descriptor.getName());
        // From here on the component shows in isBindingComponent or isServiceEngine; for example a
        // descriptor of type "binding-component" named "bc-x" makes names(BINDING) contain "bc-x".
        this.descriptors.put(descriptor.getName(), descriptor);
        return lifeCycle;
    }

    public Map<SharedLibraryBean, SharedLibraryLifeCycle> getSharedLibraries() {
        return services(this.sharedLibraries);
    }

    public SharedLibraryLifeCycle getSharedLibraryByName(final String name, final String version) {
        return service(this.sharedLibraries.get(new SharedLibraryBean(name, version)));
    }

    public boolean startInstaller(final String componentName) throws ContainerServiceException {
        return start(this.installers, componentName, new InstallerNotFoundException(componentName));
    }

    public Map<String, ServiceAssemblyLifeCycle> getServiceAssemblies() {
        return services(this.serviceAssemblies);
    }

    /** Registers the life cycle under a binding or engine name, as the descriptor's type says. */
    public ObjectName registerComponentLifeCycleMBean(final String componentName) throws ContainerServiceException {
        // The not-found check runs before the MBean name is built, and the registered bean exposes
        // the life cycle's service interface.
        return register(find(this.componentLifeCycles, componentName, new ComponentLifecycleNotFoundException(componentName)),
            ComponentLifeCycleMBean.class, componentMBeanName(componentName));
    }

    public ObjectName registerInstallerMBean(final String componentName) throws ContainerServiceException {
        return register(find(this.installers, componentName, new InstallerNotFoundException(componentName)), InstallerMBean.class,
            this.mbeanNameBuilder.createInstallerMBeanName(componentName));
    }

    private ObjectName componentMBeanName(final String name) {
        // Any name not listed as a binding component, including one with no stored descriptor,
        // gets the engine MBean name.
        return isBindingComponent(name) ? this.mbeanNameBuilder.createBindingComponentMBeanName(name)
            : this.mbeanNameBuilder.createEngineComponentMBeanName(name);
    }

    /** The names of the components with a life cycle whose descriptor has that type. */
    private Collection<String> names(final String type) {
        // Scans every stored descriptor on each call; Stream.toList returns an unmodifiable
        // snapshot.
        return this.descriptors.entrySet().stream().filter(e -> type.equals(e.getValue().getType())).map(Map.Entry::getKey)
            .toList();
    }

    /** Makes a run-time component with the factory and keeps it under the key. */
    private <K, T> T create(final Map<K, Component> components, final K key, final Factory factory, final String name)
            throws ContainerServiceException {
        // The parent composite is looked up again on each call.
        Component c = this.containerController.createComponent(getParentContainer(), factory, name);
        // Stored only after creation succeeded, so a failed create leaves the map unchanged.
        components.put(key, c);
        // Returns the new component's "service" interface, cast unchecked to the caller's type.
        return service(c);
    }

    /**
     * The not-found exception is built by the caller before the lookup, so one is made on every
     * call even when the key is present.
     */
    private static <K> Component find(final Map<K, Component> components, final K key,
            final ContainerServiceException notFound) throws ContainerServiceException {
        Component c = components.get(key);
        if (c == null) {
            throw notFound;
        }
        return c;
    }

    private <K> boolean start(final Map<K, Component> components, final K key, final ContainerServiceException notFound)
            throws ContainerServiceException {
        this.containerController.startComponent(find(components, key, notFound));
        // Returns true whenever it returns; a missing key or a failing start throws instead.
        return true;
    }

    private <K> void remove(final Map<K, Component> components, final K key, final ContainerServiceException notFound)
            throws ContainerServiceException {
        // The component leaves the composite first; if that throws, the map still holds the entry
        // and a retry can find it.
        this.containerController.removeComponent(getParentContainer(), find(components, key, notFound));
        components.remove(key);
    }

    /** Registers the service interface of the component as an MBean of that type. */
    private <T> ObjectName register(final Component c, final Class<T> type, final ObjectName name)
            throws ContainerServiceException {
        try {
            // The service interface is cast to the MBean type, so a component whose service does
            // not implement it fails with ClassCastException.
            this.jmx.getLocalJMXServer().registerMBean(new StandardMBean(type.cast(service(c)), type), name);
            return name;
        } catch (JMException e) {
            // Only the text of the JMX exception is kept in the message.
            throw new ContainerServiceException("Cannot register the MBean " + name + ": " + e);
        }
    }

    private void unregister(final ObjectName name) throws ContainerServiceException {
        try {
            this.jmx.getLocalJMXServer().unregisterMBean(name);
        } catch (JMException e) {
            // Also reached when no MBean is registered under that name, since the JMX server
            // reports that as a JMException.
            throw new ContainerServiceException("Cannot unregister the MBean " + name + ": " + e);
        }
    }

    /** The service interface of the component, or null for no component. */
    @SuppressWarnings("unchecked")
    private static <T> T service(final Component c) {
        try {
            // A null component, as from a map miss, yields null rather than an exception.
            return c == null ? null : (T) c.getFcInterface("service");
        } catch (NoSuchInterfaceException e) {
            // Every kept component is expected to offer a "service" interface, so its absence is
            // an illegal state.
            throw new IllegalStateException(e);
        }
    }

    private static <K, T> Map<K, T> services(final Map<K, Component> components) {
        // A new HashMap, so callers can change the result without touching the registry.
        Map<K, T> services = new HashMap<>();
        // Iteration over the ConcurrentHashMap is weakly consistent, so entries added or removed
        // meanwhile may or may not appear.
        components.forEach((key, c) -> services.put(key, service(c)));
        return services;
    }
}
