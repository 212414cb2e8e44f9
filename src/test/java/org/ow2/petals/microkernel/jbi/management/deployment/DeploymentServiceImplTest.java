/*
 * Drives the deployment and installation services of a container started through ContainerTests,
 * with Unit installed as a JBI component that records what its service unit manager is asked to
 * do. The first test walks an assembly through deploy, start, stop, shut down and undeploy,
 * checking the states, the connection in the endpoint registry and the order of calls. The other
 * tests stop the container and start a new one on the same repository, checking that a started
 * assembly and a shared library's user come back, and that an assembly directory with no
 * deployment is moved aside. The container in use is stopped after each test.
 */
package org.ow2.petals.microkernel.jbi.management.deployment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.ow2.petals.microkernel.ContainerTests.part;
import static org.ow2.petals.microkernel.ContainerTests.startPetals;
import static org.ow2.petals.microkernel.ContainerTests.zip;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.jbi.component.ComponentContext;
import javax.jbi.management.DeploymentException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.xml.namespace.QName;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentService;
import org.ow2.petals.microkernel.api.jbi.management.InstallationService;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.container.TestComponent;

/**
 * Deployment of a service assembly to a test component in the started container, and its recovery
 * when the container starts again on the same repository.
 */
public class DeploymentServiceImplTest {

    /**
     * Used as the component's identification name; it also selects the MBeans that startContainer
     * removes.
     */
    private static final String COMPONENT = "su-component";

    /**
     * The container's test component, recording the calls to its bootstrap's onInstall and to its
     * service unit manager.
     */
    public static class Unit extends TestComponent {

        /**
         * Hides TestComponent.CALLS: the overrides below write here, while inherited methods such
         * as start() or cleanUp() still write to the parent's list.
         */
        static final List<String> CALLS = new CopyOnWriteArrayList<>();

        /**
         * Hides TestComponent.context, which is left unset because this class's init does not call
         * the parent's.
         */
        static volatile ComponentContext context;

        @Override
        public void init(final ComponentContext componentContext) {
            context = componentContext;
        }

        @Override
        public void onInstall() {
            CALLS.add("onInstall");
        }

        @Override
        public String deploy(final String serviceUnitName, final String serviceUnitRootPath) {
            // Records whether su.txt exists under the root path, which shows that the unit's
            // nested archive was unpacked before deploy was called.
            CALLS.add("deploy " + serviceUnitName + " " + new File(serviceUnitRootPath, "su.txt").isFile());
            return null;
        }

        @Override
        public void init(final String serviceUnitName, final String serviceUnitRootPath) {
            CALLS.add("init " + serviceUnitName);
        }

        @Override
        public void start(final String serviceUnitName) {
            CALLS.add("start " + serviceUnitName);
        }

        @Override
        public void stop(final String serviceUnitName) {
            CALLS.add("stop " + serviceUnitName);
        }

        @Override
        public void shutDown(final String serviceUnitName) {
            CALLS.add("shutDown " + serviceUnitName);
        }

        @Override
        public String undeploy(final String serviceUnitName, final String serviceUnitRootPath) {
            CALLS.add("undeploy " + serviceUnitName);
            return null;
        }
    }

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private Component petals;

    private DeploymentService deployment;

    private InstallationService installation;

    private SystemStateService state;

    @After
    public void stopContainer() throws Exception {
        System.clearProperty("petals.properties");
        Fractal.getLifeCycleController(this.petals).stopFc();
    }

    /**
     * Starts a container on the repository, with fresh ports, as a new process would.
     */
    private void startContainer(final File repository) throws Exception {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        // The platform MBean server outlives the container, so MBeans left under the component's
        // name by an earlier start are removed first, as a new process would find none.
        for (ObjectName n : server.queryNames(new ObjectName("org.ow2.petals:name=" + COMPONENT + ",*"), null)) {
            server.unregisterMBean(n);
        }
        // Cleared here, so after a restart the list holds only the calls made by the new start.
        Unit.CALLS.clear();
        this.petals = startPetals(this.dir.getRoot(), repository);
        this.deployment = (DeploymentService) part(this.petals, "JBIManagement").getFcInterface("deploymentService");
        this.installation = (InstallationService) part(this.petals, "JBIManagement").getFcInterface("installationService");
        this.state = (SystemStateService) part(this.petals, "System").getFcInterface("systemState");
    }

    private String url(final byte[] content) throws Exception {
        // Writes the bytes to a fresh file of the temporary folder and returns its file URI, the
        // form the services take as archive URL.
        return Files.write(this.dir.newFile().toPath(), content).toUri().toString();
    }

    /**
     * Installs the test component, with the descriptor's elements that follow its class paths, and
     * starts it with its life cycle MBean, unloading its installer as an administrator does.
     */
    private void installComponent(final String more) throws Exception {
        // The descriptor names Unit as both component and bootstrap class, each with a class path
        // of ".", and inserts the extra elements after the bootstrap class path.
        ObjectName installer = this.installation.loadNewInstaller(url(zip("META-INF/jbi.xml", "<jbi version='1.0'"
            + " xmlns='http://java.sun.com/xml/ns/jbi'><component type='service-engine'><identification><name>" + COMPONENT
            + "</name></identification><component-class-name>" + Unit.class.getName() + "</component-class-name>"
            + "<component-class-path><path-element>.</path-element></component-class-path><bootstrap-class-name>"
            + Unit.class.getName() + "</bootstrap-class-name><bootstrap-class-path><path-element>.</path-element>"
            + "</bootstrap-class-path>" + more + "</component></jbi>")));
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        // Invoking install on the installer MBean returns the name of the component's life cycle
        // MBean, which is then used to start the component.
        ObjectName lifeCycle = (ObjectName) server.invoke(installer, "install", null, null);
        // False unloads only the installer and keeps the installed component.
        this.installation.unloadInstaller(COMPONENT, false);
        server.invoke(lifeCycle, "start", null, null);
    }

    /**
     * An assembly "sa" with the unit "su1" for the component, and a connection from the service
     * {urn:t}consumer to the service {urn:t}provider.
     */
    private String assembly(final String component) throws Exception {
        // The outer archive holds the assembly descriptor and su1.zip, itself an archive holding
        // su.txt, which the unit names as its artifacts-zip.
        return url(zip("META-INF/jbi.xml", "<jbi version='1.0' xmlns='http://java.sun.com/xml/ns/jbi' xmlns:t='urn:t'>"
            + "<service-assembly><identification><name>sa</name></identification><service-unit><identification><name>su1"
            + "</name></identification><target><artifacts-zip>su1.zip</artifacts-zip><component-name>" + component
            + "</component-name></target></service-unit><connections><connection><consumer service-name='t:consumer'"
            + " endpoint-name='c'/><provider service-name='t:provider' endpoint-name='ep'/></connection></connections>"
            + "</service-assembly></jbi>", "su1.zip", zip("su.txt", "unit")));
    }

    @Test(timeout = 120000)
    public void assemblyIsDeployedRunAndUndeployed() throws Exception {
        startContainer(this.dir.newFolder());
        installComponent("");
        // No component "nowhere" is installed, so deploy is refused and its message must name the
        // missing component.
        DeploymentException refused = assertThrows(DeploymentException.class, () -> this.deployment.deploy(assembly("nowhere")));
        assertTrue(refused.getMessage(), refused.getMessage().contains("nowhere"));

        assertEquals("sa", this.deployment.deploy(assembly(COMPONENT)));
        // A freshly deployed assembly stays in the Shutdown state until it is started.
        assertEquals("Shutdown", this.deployment.getState("sa"));
        assertTrue(this.deployment.isDeployedServiceUnit(COMPONENT, "su1"));
        assertArrayEquals(new String[] {"sa"}, this.deployment.getDeployedServiceAssembliesForComponent(COMPONENT));
        // Activating the provider endpoint lets the registry resolve the assembly's connection, so
        // the consumer service name then yields one internal endpoint.
        Unit.context.activateEndpoint(new QName("urn:t", "provider"), "ep");
        EndpointRegistry registry = (EndpointRegistry) part(this.petals, "System").getFcInterface("registry");
        assertEquals(1, registry.getInternalEndpointsForService(new QName("urn:t", "consumer"), null).length);

        assertEquals("Started", this.deployment.start("sa"));
        assertEquals("Started", this.state.getServiceAssemblyStateHolder("sa").getState());
        assertEquals("Stopped", this.deployment.stop("sa"));
        assertEquals("Shutdown", this.deployment.shutDown("sa"));
        // No component is removed, since the deployed assembly still uses the only one installed.
        assertEquals(0, this.installation.uninstallAllNoMoreUsedComponents().length);
        assertEquals("sa", this.deployment.undeploy("sa"));
        // The sequence is exact because onInstall is recorded once and Unit's context init records
        // nothing.
        assertEquals(Arrays.asList("onInstall", "deploy su1 true", "init su1", "start su1", "stop su1", "shutDown su1", "undeploy su1"), Unit.CALLS);
        assertEquals(0, this.deployment.getDeployedServiceAssemblies().length);
        assertNull(this.state.getServiceAssemblyStateHolder("sa"));
        // Undeploying removed the connection, so the consumer service now resolves to no endpoint.
        assertEquals(0, registry.getInternalEndpointsForService(new QName("urn:t", "consumer"), null).length);
    }

    @Test(timeout = 120000)
    public void assemblyComesBackStartedAfterRestart() throws Exception {
        File repository = this.dir.newFolder();
        startContainer(repository);
        installComponent("");
        this.deployment.deploy(assembly(COMPONENT));
        this.deployment.start("sa");
        RepositoryService repo = (RepositoryService) part(this.petals, "System").getFcInterface("repository");
        // An install directory and a state holder for "lost" are made with no deployment behind
        // them, to see how the next start treats them.
        repo.getServiceAssemblyInstallDirectory("lost").mkdirs();
        this.state.createServiceAssemblyStateHolder("lost", null, null);
        // Stopped here by hand; the @After method stops the container that the second
        // startContainer makes.
        Fractal.getLifeCycleController(this.petals).stopFc();

        startContainer(repository);
        assertTrue(this.deployment.canDeployToComponent(COMPONENT));
        assertEquals("Started", this.deployment.getState("sa"));
        // The unit is initialised and started again but not redeployed, and onInstall does not
        // appear because the component stays installed.
        assertEquals(Arrays.asList("init su1", "start su1"), Unit.CALLS);
        assertArrayEquals(new String[] {"sa"}, this.deployment.getDeployedServiceAssemblies());
        // The orphan assembly's directory ends up in lost+found under the repository, and its
        // state holder is dropped.
        assertTrue(new File(repository, "lost+found/lost").isDirectory());
        assertNull(this.state.getServiceAssemblyStateHolder("lost"));
    }

    @Test(timeout = 120000)
    public void libraryInUseIsKeptAndListsItsUserAfterRestart() throws Exception {
        File repository = this.dir.newFolder();
        startContainer(repository);
        this.installation.installSharedLibrary(url(zip("META-INF/jbi.xml", "<jbi version='1.0' xmlns='http://java.sun.com/xml/ns/jbi'>"
            + "<shared-library version='1.0'><identification><name>sl</name></identification><shared-library-class-path>"
            + "<path-element>lib</path-element></shared-library-class-path></shared-library></jbi>")));
        // The extra element makes the component depend on the library sl.
        installComponent("<shared-library>sl</shared-library>");
        Fractal.getLifeCycleController(this.petals).stopFc();

        startContainer(repository);
        assertArrayEquals(new String[] {COMPONENT}, this.installation.getInstalledComponentsForSharedLibrary("sl", "1.0"));
        // False means the uninstall is refused, since the restarted container still counts the
        // component as a user of the library.
        assertFalse(this.installation.uninstallSharedLibrary("sl"));
    }
}
