/*
 * Recovers the JBI entries recorded in the system state when the Fractal life cycle starts this
 * content. startFc walks the shared library, component and service assembly state holders, in that
 * order. It passes each entry to recover with three lambdas: where its repository folder is, how
 * to rebuild it, and how to delete its state holder. recover runs them so that one failing entry
 * does not stop the rest. The services startFc uses (system state, repository, container, endpoint
 * registry and extension manager) must be bound through bindFc before it runs.
 */
package org.ow2.petals.microkernel.jbi.management.recovery;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.jbi.management.LifeCycleMBean;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManager;
import org.ow2.petals.microkernel.jbi.management.deployment.DeploymentServiceImpl;
import org.ow2.petals.microkernel.jbi.management.installation.InstallationServiceImpl;
import org.ow2.petals.systemstate.generated.ServiceAssembly;
import org.ow2.petals.systemstate.generated.SharedLibrary;

/**
 * Content of the system recovery service: when it starts, it brings back, from the repository, the
 * shared libraries, components and service assemblies that the system state records, each in its
 * recorded state. An entry that cannot be recovered is logged, its folder is moved to lost+found
 * and its state holder deleted, and the others go on.
 */
public class SystemRecoveryServiceImpl implements BindingController, LifeCycleController {

    private static final Logger LOG = Logger.getLogger(SystemRecoveryServiceImpl.class.getName());

    /**
     * The recovery of an entry, or what forgets it.
     */
    private interface Step {
        /**
         * Declared to throw Exception, which Runnable cannot, so that the lambdas can call
         * descriptor without wrapping its checked exceptions.
         */
        void run() throws Exception;
    }

    /**
     * The repository folder of an entry.
     */
    private interface Folder {
        /**
         * Called only after a recovery has failed, so the folder is looked up lazily.
         */
        File get() throws Exception;
    }

    /**
     * Set at the end of startFc and cleared by stopFc; getFcState is its only reader.
     */
    private boolean started;

    private ConfigurationService configuration;

    private ContainerService container;

    private EndpointRegistry endpoint;

    private InstallationExtensionsManager installationExtensionManager;

    private RepositoryService repository;

    private RouterService router;

    private SystemStateService systemstate;

    /**
     * These are the same seven names as the cases in lookupFc and bindFc and as the client
     * interfaces the component factory declares.
     */
    public String[] listFc() {
        return new String[] {"configuration", "container", "endpoint", "installationExtensionManager", "repository", "router", "systemstate"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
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
        case "router":
            return this.router;
        case "systemstate":
            return this.systemstate;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    /**
     * The bound object is cast to the field's type, so an object of the wrong kind fails here with
     * ClassCastException. An unknown name throws NoSuchInterfaceException.
     */
    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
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
        case "router":
            this.router = (RouterService) serverItf;
            break;
        case "systemstate":
            this.systemstate = (SystemStateService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    /**
     * Unbinding is binding null, so an unknown name still throws, and a known one leaves its field
     * null.
     */
    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public String getFcState() {
        return this.started ? STARTED : STOPPED;
    }

    /**
     * An exception from reading the state holder lists escapes startFc and leaves started false.
     * Exceptions from a single entry are caught inside recover.
     */
    public void startFc() {
        for (SharedLibrary sl : this.systemstate.getSharedLibraryStateHolders()) {
            // The repository key joins name and version: library "foo" at version "1.0" is looked
            // up as "foo-1.0". The log and the notification use the name alone, and the deletion
            // takes name and version apart.
            String name = sl.getName() + "-" + sl.getVersion();
            // The folder moved on failure is the library directory, while the descriptor is read
            // from the install directory; both are looked up by the joined key.
            recover("shared library", sl.getName(), () -> this.repository.getSharedLibraryDirectory(name), () -> {
                File root = this.repository.getSharedLibraryInstallDirectory(name);
                InstallationServiceImpl.loadSharedLibrary(this.container, descriptor(root).getSharedLibrary(), root, false);
            }, () -> this.systemstate.deleteSharedLibraryStateHolder(sl.getName(), sl.getVersion()));
        }
        // Components are recovered after the shared libraries.
        for (org.ow2.petals.systemstate.generated.Component c : this.systemstate.getComponentStateHolders()) {
            recover("component", c.getName(), () -> this.repository.getComponentDirectory(c.getName()), () -> recoverComponent(c),
                () -> this.systemstate.deleteComponentStateHolder(c.getName()));
        }
        for (ServiceAssembly sa : this.systemstate.getServiceAssemblyStateHolders()) {
            // The assembly's life cycle is created from the descriptor in its install directory,
            // then set to the recorded state.
            recover("service assembly", sa.getName(), () -> this.repository.getServiceAssemblyDirectory(sa.getName()), () -> {
                Jbi jbi = descriptor(this.repository.getServiceAssemblyInstallDirectory(sa.getName()));
                DeploymentServiceImpl.setState(DeploymentServiceImpl.createLifeCycle(this.container, this.repository, this.endpoint,
                    jbi.getServiceAssembly(), false), sa.getState());
            }, () -> this.systemstate.deleteServiceAssemblyStateHolder(sa.getName()));
        }
        // Reached even when some entries failed, because recover catches their exceptions.
        this.started = true;
    }

    /**
     * Only clears the flag; recovered entries are left as they are.
     */
    public void stopFc() {
        this.started = false;
    }

    /**
     * Makes and registers the installer of the component, as its installation does; installs the
     * component again when it was installed, without its bootstrap, which ran at its installation,
     * and brings its life cycle to the recorded state.
     */
    private void recoverComponent(final org.ow2.petals.systemstate.generated.Component c) throws Exception {
        File root = this.repository.getComponentInstallDirectory(c.getName());
        InstallationServiceImpl.createInstaller(this.container, descriptor(root), root);
        // The installer is created whatever the recorded state. install runs only when an install
        // state or a life cycle state is recorded, so an entry with neither stays uninstalled.
        if (c.getInstallState() != null || c.getLifeCycleState() != null) {
            this.container.getInstallerByName(c.getName()).install();
            ComponentLifeCycle lc = this.container.getComponentLifecycleByName(c.getName());
            // Stopped is reached by starting and then stopping. A recorded "Started" gives install
            // and start, and "Stopped" gives install, start and stop. Any other life cycle value
            // leaves the component installed but not started.
            if (LifeCycleMBean.STARTED.equals(c.getLifeCycleState()) || LifeCycleMBean.STOPPED.equals(c.getLifeCycleState())) {
                lc.start();
            }
            if (LifeCycleMBean.STOPPED.equals(c.getLifeCycleState())) {
                lc.stop();
            }
        }
    }

    /**
     * Runs the recovery of an entry and tells the extensions; when it fails, logs it, moves the
     * entry's folder to lost+found and forgets its state.
     */
    private void recover(final String kind, final String name, final Folder folder, final Step recovery, final Step forget) {
        String entry = kind + " " + name;
        try {
            recovery.run();
            // The notification is inside the try, so an exception from it also sends an otherwise
            // rebuilt entry to lost+found.
            this.installationExtensionManager.notifyInstallationEvent(name, "Recovered");
        } catch (Exception e) {
            LOG.log(Level.SEVERE, "Cannot recover the " + entry + ": it is moved to lost+found", e);
            try {
                // The folder keeps its own name under the lost+found directory. Files.move without
                // options fails if that name already exists there.
                File dir = folder.get();
                Files.move(dir.toPath(), new File(this.repository.getLostPlusFoundDirectory(), dir.getName()).toPath());
                // This runs only after a successful move, so a failed move keeps the state holder
                // as well as the folder.
                forget.run();
            } catch (Exception e2) {
                LOG.log(Level.SEVERE, "Cannot move the " + entry + " to lost+found", e2);
            }
        }
    }

    private static Jbi descriptor(final File root) throws Exception {
        // A missing META-INF/jbi.xml under the root makes the recovery fail, which recover
        // handles. try-with-resources closes the stream.
        try (InputStream in = new FileInputStream(new File(root, "META-INF/jbi.xml"))) {
            return Jbi.read(in);
        }
    }
}
