/*
 * Tests the JBIManagement composite through its container and admin service interfaces. setUp
 * binds every client interface of the composite: the class loader and endpoint registry come from
 * their own factory classes, the configuration, JMX and repository services are proxies with fixed
 * answers, and any other interface gets a default stub. MBeans go to the platform MBean server, so
 * tests drive the installer and component life cycle over JMX. TestComponent's static CALLS list
 * records the order of JBI callbacks. Assembly and shared library life cycles are built from small
 * inline descriptors.
 */
package org.ow2.petals.microkernel.container;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.jbi.JBIException;
import javax.jbi.component.ComponentContext;
import javax.jbi.management.AdminServiceMBean;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.xml.namespace.QName;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;
import org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle;
import org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle;
import org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException;
import org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException;
import org.ow2.petals.microkernel.api.container.exception.ServiceAssemblyLifecycleNotFoundException;
import org.ow2.petals.microkernel.api.jbi.management.AdminService;
import org.ow2.petals.microkernel.api.jbi.management.Context;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder;
import org.ow2.petals.microkernel.jbi.management.MBeanNameBuilderImpl;
import org.ow2.petals.microkernel.jbi.messaging.registry.DummyRegistryImplFCprimitiveFC21273fe;
import org.ow2.petals.microkernel.system.classloader.ClassLoaderService;
import org.ow2.petals.microkernel.system.classloader.ClassLoaderServiceImplFCprimitiveFC95a37bee;

/**
 * The container of the JBIManagement composite, with the test JBI component: its installer, its
 * life cycle, their MBeans, the admin service's view of it, and the assembly and library life
 * cycles. The registry and the class loader service are the real ones; other services are stubs.
 */
public class ContainerServiceImplTest {

    /**
     * The JMX stub returns this server as the local server, so every MBean the container registers
     * can be invoked and checked here.
     */
    private static final MBeanServer MBS = ManagementFactory.getPlatformMBeanServer();

    /**
     * Expected ObjectNames come from the same builder the container is checked against.
     */
    private static final MBeanNameBuilder NAMES = new MBeanNameBuilderImpl();

    /**
     * The tests rely on this being the component name in the jbi.xml resource, since they look the
     * component up by it after creating it from that descriptor.
     */
    private static final String NAME = "test-component";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The calls the stubs got. */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Kept so the library test can ask for class loaders that depend on a shared library.
     */
    private ClassLoaderService classLoaders;

    private ContainerService container;

    private AdminService admin;

    @Before
    public void setUp() throws Exception {
        // CALLS is static and outlives each test, so it is emptied before every test.
        TestComponent.CALLS.clear();
        ContainerConfiguration local = new ContainerConfiguration();
        local.setName("local");
        this.classLoaders = (ClassLoaderService) new ClassLoaderServiceImplFCprimitiveFC95a37bee().newFcInstance()
            .getFcInterface("service");
        // Map.of rejects null values, so every service entered here must exist.
        Map<String, Object> services = Map.of("classloader", this.classLoaders,
            "endpoint", new DummyRegistryImplFCprimitiveFC21273fe().newFcInstance().getFcInterface("service"),
            "configuration", stub(ConfigurationService.class, "getContainerConfiguration", local),
            "jmx", stub(JMXService.class, "getLocalJMXServer", MBS),
            "repository", stub(RepositoryService.class, "getComponentWorkDirectory", this.folder.newFolder("work")));
        // The composite's factory is loaded by name through reflection.
        Component jbi = ((Factory) Class.forName("JBIManagement").getDeclaredConstructor().newInstance()).newFcInstance();
        for (InterfaceType t : ((ComponentType) jbi.getFcType()).getFcInterfaceTypes()) {
            // Only client interfaces need a binding. Names missing from the map get a default stub
            // for the interface type named in the signature.
            if (t.isFcClientItf()) {
                Object s = services.get(t.getFcItfName());
                Fractal.getBindingController(jbi).bindFc(t.getFcItfName(),
                    s != null ? s : stub(Class.forName(t.getFcItfSignature())));
            }
        }
        // Starting happens only after every client interface is bound.
        Fractal.getLifeCycleController(jbi).startFc();
        this.container = (ContainerService) jbi.getFcInterface("containerService");
        this.admin = (AdminService) jbi.getFcInterface("adminService");
    }

    /**
     * The test gets 20 seconds before JUnit fails it.
     */
    @Test(timeout = 20000)
    public void installerInstallsAndLifeCycleRunsTheComponent() throws Exception {
        Jbi jbi = Jbi.read(getClass().getResourceAsStream("jbi.xml"));
        String root = this.folder.newFolder("install").getPath();
        Installer installer = this.container.createInstaller(jbi.getComponent());
        // startInstaller returns true for the name just created from the descriptor.
        assertTrue(this.container.startInstaller(NAME));
        Context installContext = new Context(jbi, root);
        installer.init(installContext);
        // The installer init exposes the descriptor's installation extension, whose first child
        // here is "setting".
        assertEquals("setting", installContext.getInstallationDescriptorExtension().getFirstChild().getLocalName());
        installer.initBootstrap(true);
        ObjectName installerName = this.container.registerInstallerMBean(NAME);
        assertEquals(NAMES.createInstallerMBeanName(NAME), installerName);
        // Invoking "install" on the installer MBean creates the component life cycle and returns
        // its MBean name, which uses the engine form because the descriptor declares a service
        // engine.
        ObjectName lifeCycleName = (ObjectName) MBS.invoke(installerName, "install", null, null);
        assertEquals(NAMES.createEngineComponentMBeanName(NAME), lifeCycleName);
        assertEquals(true, MBS.getAttribute(installerName, "Installed"));
        MBS.invoke(lifeCycleName, "start", null, null);
        // Uninstalling a started component fails with a JBIException whose message says it is not
        // shut down.
        assertTrue(assertThrows(JBIException.class, installer::uninstall).getMessage().contains("is not shut down"));
        MBS.invoke(lifeCycleName, "stop", null, null);
        assertEquals("Stopped", MBS.getAttribute(lifeCycleName, "CurrentState"));
        // CALLS holds six entries at this point, which the sublist from 6 to 10 at the end relies
        // on.
        assertEquals(List.of("bootstrap true", "onInstall", "cleanUp", "init in true", "start", "stop"),
            TestComponent.CALLS);

        // TestComponent keeps the context it was given in a static field.
        ComponentContext context = TestComponent.context;
        assertEquals(NAME, context.getComponentName());
        assertEquals(root, context.getInstallRoot());
        QName service = new QName("urn:test", "service");
        // The endpoint is activated in the registry bound in setUp, and is counted once by service
        // name until it is deactivated.
        ServiceEndpoint endpoint = context.activateEndpoint(service, "endpoint");
        assertEquals(NAME, ((org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint) endpoint).getComponentName());
        assertEquals(1, context.getEndpointsForService(service).length);
        context.deactivateEndpoint(endpoint);
        assertEquals(0, context.getEndpointsForService(service).length);

        // Only engines are listed, so the binding list is empty.
        assertArrayEquals(new ObjectName[] {lifeCycleName}, this.admin.getEngineComponents());
        assertEquals(0, this.admin.getBindingComponents().length);
        assertEquals(lifeCycleName, this.admin.getComponentByName(NAME));
        assertTrue(this.admin.isExchangeWithConsumerOkayForComponent(NAME, endpoint, null));

        // shutDown must precede uninstall, which then unregisters the life cycle MBean and removes
        // the life cycle.
        MBS.invoke(lifeCycleName, "shutDown", null, null);
        installer.uninstall();
        assertFalse(MBS.isRegistered(lifeCycleName));
        assertNull(this.container.getComponentLifecycleByName(NAME));
        // The installer's MBean and its entry are removed separately, after uninstall.
        this.container.unregisterInstallerMBean(NAME);
        this.container.removeInstaller(NAME);
        assertFalse(MBS.isRegistered(installerName));
        assertNull(this.container.getInstallerByName(NAME));
        // Entries 6 to 9 are the four callbacks of shutdown and uninstall that follow the six
        // checked earlier.
        assertEquals(List.of("shutDown", "bootstrap false", "onUninstall", "cleanUp"), TestComponent.CALLS.subList(6, 10));
    }

    @Test
    public void bindingIsNamedAsBindingSystemServicesAreFoundAndUnknownNamesThrow() throws Exception {
        Jbi jbi = Jbi.read(getClass().getResourceAsStream("jbi.xml"));
        String xml = new String(getClass().getResourceAsStream("jbi.xml").readAllBytes(), StandardCharsets.UTF_8);
        // The same descriptor with "service-engine" replaced by "binding-component" is treated as
        // a binding component.
        Jbi binding = read(xml.replace("service-engine", "binding-component"));
        // A component life cycle is created and registered here directly, without an installer.
        this.container.createComponentLifeCycle(binding.getComponent());
        ObjectName name = this.container.registerComponentLifeCycleMBean(NAME);
        assertEquals(NAMES.createBindingComponentMBeanName(NAME), name);
        assertTrue(MBS.isRegistered(name));
        assertTrue(this.admin.isBinding(NAME));
        assertFalse(this.admin.isEngine(NAME));
        assertArrayEquals(new ObjectName[] {name}, this.admin.getBindingComponents());
        assertEquals(0, this.admin.getEngineComponents().length);
        this.container.unregisterComponentLifeCycleMBean(NAME);
        this.container.removeComponentLifeCycle(NAME);
        assertFalse(MBS.isRegistered(name));
        assertNull(this.admin.getComponentByName(NAME));

        ObjectName service = new ObjectName("Root/JBIManagement/AdminServiceImpl:itf=service");
        // The admin service itself is registered under a name of the system-service form, so the
        // lookup by its short name can find it.
        MBS.registerMBean(new StandardMBean(this.admin, AdminServiceMBean.class), service);
        assertEquals(service, this.admin.getSystemService("AdminServiceImpl"));
        assertTrue(List.of(this.admin.getSystemServices()).contains(service));
        assertNull(this.admin.getSystemService("None"));
        // Unregistered again because the platform server is shared, and registering the same name
        // twice throws InstanceAlreadyExistsException.
        MBS.unregisterMBean(service);

        // Once removed, the name is unknown, and each lookup throws its own not-found exception.
        assertThrows(InstallerNotFoundException.class, () -> this.container.startInstaller(NAME));
        assertThrows(InstallerNotFoundException.class, () -> this.container.registerInstallerMBean(NAME));
        assertThrows(ComponentLifecycleNotFoundException.class, () -> this.container.removeComponentLifeCycle(NAME));
        assertThrows(ServiceAssemblyLifecycleNotFoundException.class,
            () -> this.container.startServiceAssemblyLifeCycle(NAME));
        // Checking provider exchange for a component that no longer exists throws JBIException.
        assertThrows(JBIException.class, () -> this.admin.isExchangeWithProviderOkayForComponent(NAME, null, null));
        // The resource descriptor holds a component, not a service assembly.
        assertNull(jbi.getServiceAssembly());
    }

    @Test
    public void assemblyLifeCycleRunsItsServiceUnits() throws Exception {
        Jbi jbi = read("<jbi xmlns='http://java.sun.com/xml/ns/jbi'><service-assembly><identification>"
            + "<name>sa</name></identification></service-assembly></jbi>");
        ServiceAssemblyLifeCycle sa = this.container.createServiceAssemblyLifeCycle(jbi.getServiceAssembly());
        // startServiceAssemblyLifeCycle returns true for the assembly just created.
        assertTrue(this.container.startServiceAssemblyLifeCycle("sa"));
        sa.init(jbi.getServiceAssembly());
        // The unit is backed by a fresh TestComponent and belongs to component NAME.
        ServiceUnitLifeCycle su = new ServiceUnitLifeCycle("su", NAME, "/su", new TestComponent());
        sa.registerSU(su);
        sa.start();
        sa.shutDown();
        assertTrue(sa.isShutdownState());
        // shutDown on a started assembly first stops its unit, giving the stop and shutDown pair
        // at the end.
        assertEquals(List.of("init su", "start su", "stop su", "shutDown su"), TestComponent.CALLS);
        // The router stub is told about assembly changes three times during this run.
        assertEquals(List.of("RouterService.modifiedSALifeCycle", "RouterService.modifiedSALifeCycle",
            "RouterService.modifiedSALifeCycle"), this.calls.stream().filter(c -> c.startsWith("Router")).toList());
        // The admin service finds the unit through its component name.
        assertEquals(List.of(su), this.admin.getServiceUnitsLifeCyclesForComponent(NAME));

        sa.registerSU(new ServiceUnitLifeCycle("bad", NAME, "/bad", new TestComponent()));
        // The test expects a unit named "bad" to make shutDown throw JBIException.
        assertThrows(JBIException.class, sa::shutDown);
        // In forced state, the same shutDown completes without throwing.
        sa.setForcedState(true);
        sa.shutDown();
        this.container.removeServiceAssemblyLifeCycle("sa");
        assertNull(this.container.getServiceAssemblyByName("sa"));
    }

    @Test
    public void libraryLifeCycleLoadsTheLibraryClassLoader() throws Exception {
        Jbi.SharedLibrary library = read("<jbi xmlns='http://java.sun.com/xml/ns/jbi'><shared-library version='1.0'>"
            + "<identification><name>sl</name></identification></shared-library></jbi>").getSharedLibrary();
        SharedLibraryLifeCycle lifeCycle = this.container.createSharedLibraryLifeCycle(library);
        assertTrue(this.container.startSharedLibraryLifeCycle("sl", "1.0"));
        // The library's class path is the temporary folder root, and the last argument is passed
        // as true.
        lifeCycle.init(library, new URL[] {this.folder.getRoot().toURI().toURL()}, true);
        lifeCycle.loadSharedLibrary();
        File root = this.folder.getRoot();
        // The library's class loader is now known, so a component class loader that depends on
        // "sl" can be created.
        this.classLoaders.createComponentClassLoader("user", root, List.of(), List.of("sl"));
        lifeCycle.unLoadSharedLibrary();
        // After unloading, the same request fails with IOException.
        assertThrows(IOException.class, () -> this.classLoaders.createComponentClassLoader("user", root, List.of(), List.of("sl")));
        this.container.removeSharedLibraryLifeCycle("sl", "1.0");
        assertNull(this.container.getSharedLibraryByName("sl", "1.0"));
    }

    private static Jbi read(final String xml) throws IOException {
        // The text is encoded as UTF-8 before parsing.
        return Jbi.read(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /** A service whose methods record their call and return their answer in answers, or a default (none, empty). */
    private <T> T stub(final Class<T> type, final Object... answers) {
        // answers holds pairs of a method name and its return value. The first pair whose name
        // matches is used, whatever the arguments. Each call is first logged as "Type.method".
        // Otherwise a List return type gets an empty list, and a primitive type gets its zero
        // value by reading slot 0 of a new one-element array: 0 for int, false for boolean. Any
        // other type, and void, gets null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            this.calls.add(type.getSimpleName() + "." + m.getName());
            for (int i = 0; i < answers.length; i += 2) {
                if (m.getName().equals(answers[i])) {
                    return answers[i + 1];
                }
            }
            Class<?> r = m.getReturnType();
            return r == List.class ? List.of() : r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
        }));
    }
}
