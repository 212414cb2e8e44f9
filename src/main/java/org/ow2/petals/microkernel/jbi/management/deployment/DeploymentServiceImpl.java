package org.ow2.petals.microkernel.jbi.management.deployment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipFile;
import javax.jbi.JBIException;
import javax.jbi.component.ServiceUnitManager;
import javax.jbi.management.DeploymentException;
import javax.jbi.management.LifeCycleMBean;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly.Connection;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly.ServiceUnit;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;
import org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle;
import org.ow2.petals.microkernel.api.jbi.management.AdminService;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentService;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManager;

/**
 * Content of the deployment service: deploys service assemblies to the installed components,
 * through the container's service assembly life cycles, and records their states in the system
 * state.
 */
public class DeploymentServiceImpl implements DeploymentService, BindingController {

    private static final Logger LOG = Logger.getLogger(DeploymentServiceImpl.class.getName());

    /**
     * This is the descriptor entry both inside the archive and under the install directory of the
     * assembly.
     */
    private static final String JBI_XML = "META-INF/jbi.xml";

    /**
     * A life cycle step of a service assembly.
     */
    private interface Step {
        void run(ServiceAssemblyLifeCycle lc) throws JBIException;
    }

    /**
     * A call on a service assembly by name, giving null when it did nothing.
     */
    private interface Call {
        String run(String name) throws Exception;
    }

    private AdminService admin;

    private ConfigurationService configuration;

    private ContainerService container;

    private EndpointRegistry endpoint;

    private InstallationExtensionsManager installationExtensionManager;

    private RepositoryService repository;

    private SystemStateService systemstate;

    public String[] listFc() {
        return new String[] {"admin", "configuration", "container", "endpoint", "installationExtensionManager", "repository", "systemstate"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "admin":
            return this.admin;
        case "configuration":
            return this.configuration;
        case "container":
            return this.container;
        case "endpoint":
            return this.endpoint;
        case "installationExtensionManager":
            return this.installationExtensionManager;
        case "repository":
            return this.repository;
        case "systemstate":
            return this.systemstate;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "admin":
            this.admin = (AdminService) serverItf;
            break;
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        case "container":
            this.container = (ContainerService) serverItf;
            break;
        case "endpoint":
            this.endpoint = (EndpointRegistry) serverItf;
            break;
        case "installationExtensionManager":
            this.installationExtensionManager = (InstallationExtensionsManager) serverItf;
            break;
        case "repository":
            this.repository = (RepositoryService) serverItf;
            break;
        case "systemstate":
            this.systemstate = (SystemStateService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public String start(final String serviceAssemblyName) throws Exception {
        return change(serviceAssemblyName, ServiceAssemblyLifeCycle::start);
    }

    /**
     * Shuts down every service assembly, stopping the started ones first.
     */
    public void shutdown() throws Exception {
        // Unlike shutdownAllServiceAssemblies, the first failure ends the loop and is thrown, so
        // the later assemblies are left as they were.
        for (String name : getDeployedServiceAssemblies()) {
            shutDown(name);
        }
    }

    public String[] getDeployedServiceAssemblies() throws Exception {
        // The result is a snapshot array, so callers that change assemblies while iterating do not
        // touch the container's map.
        return this.container.getServiceAssemblies().keySet().toArray(new String[0]);
    }

    public String[] getDeployedServiceAssembliesForComponent(final String componentName) throws Exception {
        return deployedTo(componentName, false);
    }

    public String[] getServiceUnitForServiceAssembly(final String serviceAssemblyName) throws Exception {
        List<String> names = new ArrayList<>();
        for (ServiceUnit su : lifeCycle(serviceAssemblyName).getServiceAssembly().getServiceUnits()) {
            names.add(su.getName());
        }
        return names.toArray(new String[0]);
    }

    public String stop(final String serviceAssemblyName) throws Exception {
        return change(serviceAssemblyName, ServiceAssemblyLifeCycle::stop);
    }

    public String[] startAllServiceAssemblies() {
        return forAll(this::start);
    }

    public String getState(final String serviceAssemblyName) throws Exception {
        return lifeCycle(serviceAssemblyName).getCurrentState();
    }

    /**
     * Undeploys every service assembly, by force when asked; returns the names of those undeployed.
     */
    public String[] undeployAllServiceAssemblies(final boolean force) {
        // forceUndeploy answers with a boolean, so it is mapped to the name or null. undeploy
        // returns the name. Either way, only assemblies actually removed are counted.
        return forAll(name -> force ? (forceUndeploy(name) ? name : null) : undeploy(name));
    }

    /**
     * The names of the service units deployed to the component.
     */
    public String[] getDeployedServiceUnitList(final String componentName) throws Exception {
        return deployedTo(componentName, true);
    }

    /**
     * Whether the service unit is deployed to the component.
     */
    public boolean isDeployedServiceUnit(final String componentName, final String serviceUnitName) throws Exception {
        return Arrays.asList(getDeployedServiceUnitList(componentName)).contains(serviceUnitName);
    }

    /**
     * Shuts the service assembly down, stopping it first when it is started.
     */
    public String shutDown(final String serviceAssemblyName) throws Exception {
        return change(serviceAssemblyName, lc -> {
            if (lc.isStartedState()) {
                lc.stop();
            }
            lc.shutDown();
        });
    }

    /**
     * Whether the component is installed and started.
     */
    public boolean canDeployToComponent(final String componentName) {
        ComponentLifeCycle lc = this.container.getComponentLifecycleByName(componentName);
        // An unknown component gives null and so false. Any state other than started refuses
        // deployment.
        return lc != null && LifeCycleMBean.STARTED.equals(lc.getCurrentState());
    }

    /**
     * Deploys the service assembly archive at that URL and returns the name of the assembly.
     */
    public String deploy(final String archivePath) throws Exception {
        URL url = new URL(archivePath);
        // The archive is copied to a local file first because ZipFile reads from a file, not from
        // a stream.
        File archive = File.createTempFile("assembly", ".zip");
        try {
            try (InputStream in = url.openStream()) {
                Files.copy(in, archive.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            ServiceAssembly sa;
            try (ZipFile zip = new ZipFile(archive)) {
                sa = Jbi.read(zip.getInputStream(zip.getEntry(JBI_XML))).getServiceAssembly();
            }
            // Every target component is checked before anything is stored, so a refused deployment
            // leaves no repository entry and no state holder.
            for (ServiceUnit su : sa.getServiceUnits()) {
                if (!canDeployToComponent(su.getComponentName())) {
                    throw new DeploymentException("Component " + su.getComponentName() + " is not installed and started");
                }
            }
            // This must come before createLifeCycle, which reads the install directory and unpacks
            // the service units from it.
            this.repository.addServiceAssembly(sa.getName(), archive);
            this.systemstate.createServiceAssemblyStateHolder(sa.getName(), url, null);
            ServiceAssemblyLifeCycle lc = createLifeCycle(this.container, this.repository, this.endpoint, sa, true);
            // The holder is created without a state first, then given the state the new life cycle
            // reached.
            this.systemstate.updateServiceAssemblyState(sa.getName(), lc.getCurrentState());
            this.installationExtensionManager.notifyInstallationEvent(sa.getName(), "Deployed");
            return sa.getName();
        } finally {
            // This runs on success and on failure alike.
            archive.delete();
        }
    }

    public String[] stopAllServiceAssemblies() {
        return forAll(this::stop);
    }

    /**
     * Shuts down and undeploys the service assembly whatever its service units say; false when
     * that fails.
     */
    public boolean forceUndeploy(final String serviceAssemblyName) {
        try {
            ServiceAssemblyLifeCycle lc = lifeCycle(serviceAssemblyName);
            // The forced state is set before shutting down, so the shutdown already runs forced.
            lc.setForcedState(true);
            // An assembly that is already shut down goes straight to removal.
            if (!lc.isShutdownState()) {
                shutDown(serviceAssemblyName);
            }
            // When forced, service units that fail to undeploy are logged, not thrown.
            remove(lc, true);
            return true;
        } catch (Exception e) {
            LOG.log(Level.WARNING, "Cannot undeploy service assembly " + serviceAssemblyName, e);
            return false;
        }
    }

    public String[] getComponentsForDeployedServiceAssembly(final String serviceAssemblyName) throws Exception {
        return components(lifeCycle(serviceAssemblyName).getServiceAssembly()).toArray(new String[0]);
    }

    public String[] shutdownAllServiceAssemblies() {
        return forAll(this::shutDown);
    }

    /**
     * Undeploys the service assembly, which must be shut down, and returns its name.
     */
    public String undeploy(final String serviceAssemblyName) throws Exception {
        ServiceAssemblyLifeCycle lc = lifeCycle(serviceAssemblyName);
        // Only a shut down assembly is undeployed here; forceUndeploy handles the other states.
        if (!lc.isShutdownState()) {
            throw new DeploymentException("Service assembly " + serviceAssemblyName + " is not shut down");
        }
        // Not forced: the first service unit that fails aborts the removal before connections,
        // life cycle, archive and state holder are touched.
        remove(lc, false);
        return serviceAssemblyName;
    }

    /**
     * The jbi.xml of the service assembly.
     */
    public String getServiceAssemblyDescriptor(final String serviceAssemblyName) throws Exception {
        return Files.readString(new File(this.repository.getServiceAssemblyInstallDirectory(serviceAssemblyName), JBI_XML).toPath());
    }

    /**
     * Creates the life cycle of a service assembly whose archive is in the repository, with the
     * life cycle of each of its service units, and registers its connections. When deploy is true,
     * it first unpacks each service unit and deploys it to its component.
     */
    public static ServiceAssemblyLifeCycle createLifeCycle(final ContainerService container, final RepositoryService repository,
            final EndpointRegistry endpoint, final ServiceAssembly sa, final boolean deploy) throws Exception {
        // The life cycle is created and started in the container before init, and it gets its
        // service units only after that.
        ServiceAssemblyLifeCycle lc = container.createServiceAssemblyLifeCycle(sa);
        container.startServiceAssemblyLifeCycle(sa.getName());
        lc.init(sa);
        File install = repository.getServiceAssemblyInstallDirectory(sa.getName());
        for (ServiceUnit su : sa.getServiceUnits()) {
            // When deploy is false, the service units are only registered, with the same roots
            // they were deployed to.
            String root = suRoot(repository, sa.getName(), su);
            ServiceUnitManager manager = manager(container, su.getComponentName());
            if (deploy) {
                File zip = new File(install, su.getArtifactsZip());
                // The service unit is unpacked with its CRC32 before its component deploys it from
                // root, the unpacked folder.
                repository.explodeSUIntoSAInstallDirectory(sa.getName(), zip.toURI().toURL(), checksum(zip));
                manager.deploy(su.getName(), root);
            }
            lc.registerSU(new ServiceUnitLifeCycle(su.getName(), su.getComponentName(), root, manager));
        }
        // Each connection is registered once per distinct component. For example, 2 connections
        // with 3 service units on 2 components give 4 registrations. remove deregisters the same
        // pairs.
        for (Connection c : sa.getConnections()) {
            for (String component : components(sa)) {
                endpoint.registerConnection(c.getConsumer(), c.getProviderService(), component);
            }
        }
        return lc;
    }

    /**
     * Brings a shut down service assembly to the state: started, stopped or shut down.
     */
    public static void setState(final ServiceAssemblyLifeCycle lc, final String state) throws JBIException {
        // Precondition: the assembly is shut down. STOPPED is reached by starting and then
        // stopping. Any other state value leaves it shut down.
        if (STARTED.equals(state) || STOPPED.equals(state)) {
            lc.start();
        }
        if (STOPPED.equals(state)) {
            lc.stop();
        }
    }

    /**
     * Undeploys each service unit from its component (ignoring failures when forced), deregisters
     * the connections, removes the life cycle, the archive and the state holder.
     */
    private void remove(final ServiceAssemblyLifeCycle lc, final boolean force) throws Exception {
        ServiceAssembly sa = lc.getServiceAssembly();
        for (ServiceUnit su : sa.getServiceUnits()) {
            try {
                // This is the same root as at deployment, so the component gets the folder it
                // deployed from.
                manager(this.container, su.getComponentName()).undeploy(su.getName(), suRoot(this.repository, sa.getName(), su));
            } catch (Exception e) {
                if (!force) {
                    throw e;
                }
                LOG.log(Level.WARNING, "Cannot undeploy service unit " + su.getName(), e);
            }
        }
        for (Connection c : sa.getConnections()) {
            for (String component : components(sa)) {
                // These are the same pairs that createLifeCycle registered.
                this.endpoint.deregisterConnection(c.getConsumer(), c.getProviderService(), component);
            }
        }
        // Records are removed only after every service unit and connection has been handled.
        this.container.removeServiceAssemblyLifeCycle(sa.getName());
        this.repository.removeServiceAssembly(sa.getName());
        this.systemstate.deleteServiceAssemblyStateHolder(sa.getName());
        this.installationExtensionManager.notifyInstallationEvent(sa.getName(), "Undeployed");
    }

    /**
     * The components that the service units target; the provider of a connection is one of them.
     */
    private static Set<String> components(final ServiceAssembly sa) {
        // The LinkedHashSet drops duplicate components and keeps the order of the service units.
        Set<String> names = new LinkedHashSet<>();
        for (ServiceUnit su : sa.getServiceUnits()) {
            names.add(su.getComponentName());
        }
        return names;
    }

    /**
     * The names of the deployed service units, or of their service assemblies, that target the
     * component.
     */
    private String[] deployedTo(final String componentName, final boolean units) {
        // Using a set means an assembly with several service units on the component is listed
        // once.
        Set<String> names = new LinkedHashSet<>();
        for (ServiceAssemblyLifeCycle lc : this.container.getServiceAssemblies().values()) {
            for (ServiceUnit su : lc.getServiceAssembly().getServiceUnits()) {
                if (su.getComponentName().equals(componentName)) {
                    names.add(units ? su.getName() : lc.getServiceAssembly().getName());
                }
            }
        }
        return names.toArray(new String[0]);
    }

    /**
     * The folder where the repository unpacks the service unit: its archive name without extension.
     */
    private static String suRoot(final RepositoryService repository, final String saName, final ServiceUnit su) throws IOException {
        // For example, "su-a.zip" gives the folder su-a and "a.b.zip" gives a.b, both under the
        // install directory. A name without a dot is kept whole.
        return new File(repository.getServiceAssemblyInstallDirectory(saName), su.getArtifactsZip().replaceFirst("\\.[^.]*$", "")).getPath();
    }

    private static ServiceUnitManager manager(final ContainerService container, final String componentName) {
        // This assumes the component is installed, as canDeployToComponent checks before deploy.
        return container.getComponentLifecycleByName(componentName).getComponent().getServiceUnitManager();
    }

    /**
     * The CRC32 of the file, in hexadecimal, as the repository checks it.
     */
    private static String checksum(final File file) throws IOException {
        try (CheckedInputStream in = new CheckedInputStream(new FileInputStream(file), new CRC32())) {
            // The whole file is read so the checksum covers every byte.
            in.transferTo(OutputStream.nullOutputStream());
            // The hexadecimal has no leading zeros: a CRC of 0x00ab12cd gives "ab12cd".
            return Long.toHexString(in.getChecksum().getValue());
        }
    }

    private ServiceAssemblyLifeCycle lifeCycle(final String serviceAssemblyName) throws DeploymentException {
        ServiceAssemblyLifeCycle lc = this.container.getServiceAssemblyByName(serviceAssemblyName);
        // Every by-name operation fails with this same exception for an unknown assembly.
        if (lc == null) {
            throw new DeploymentException("Service assembly " + serviceAssemblyName + " is not deployed");
        }
        return lc;
    }

    /**
     * Runs the step on the service assembly, records its new state, tells the extensions and
     * returns it.
     */
    private String change(final String serviceAssemblyName, final Step step) throws Exception {
        ServiceAssemblyLifeCycle lc = lifeCycle(serviceAssemblyName);
        // If the step throws, the new state is neither recorded nor announced.
        step.run(lc);
        this.systemstate.updateServiceAssemblyState(serviceAssemblyName, lc.getCurrentState());
        this.installationExtensionManager.notifyInstallationEvent(serviceAssemblyName, lc.getCurrentState());
        return lc.getCurrentState();
    }

    /**
     * Runs the call on every service assembly and returns the names of those it succeeded on;
     * failures are logged.
     */
    private String[] forAll(final Call call) {
        List<String> done = new ArrayList<>();
        // The names are copied because undeploying removes entries from the container's map during
        // the loop.
        for (String name : new ArrayList<>(this.container.getServiceAssemblies().keySet())) {
            try {
                if (call.run(name) != null) {
                    // A null result counts as not done, and no warning is logged.
                    done.add(name);
                }
            } catch (Exception e) {
                LOG.log(Level.WARNING, "Failed on service assembly " + name, e);
            }
        }
        return done.toArray(new String[0]);
    }
}
