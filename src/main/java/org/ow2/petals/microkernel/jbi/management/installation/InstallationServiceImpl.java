package org.ow2.petals.microkernel.jbi.management.installation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import javax.jbi.JBIException;
import javax.jbi.management.LifeCycleMBean;
import javax.management.ObjectName;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.container.SharedLibraryBean;
import org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle;
import org.ow2.petals.microkernel.api.jbi.management.Context;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentService;
import org.ow2.petals.microkernel.api.jbi.management.InstallationService;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManager;
import org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder;

/**
 * Content of the installation service: loads and unloads the installers of components, drives the
 * life cycles of installed components, and installs and uninstalls shared libraries, recording
 * each step in the repository and the system state.
 */
public class InstallationServiceImpl implements InstallationService, BindingController {

    private static final Logger LOG = Logger.getLogger(InstallationServiceImpl.class.getName());

    /**
     * The entry of the JBI descriptor in an archive.
     */
    private static final String JBI_XML = "META-INF/jbi.xml";

    /**
     * The installation state of an installed component in the system state.
     */
    static final String INSTALLED = "Installed";

    private ConfigurationService configuration;

    private ContainerService container;

    private DeploymentService deployment;

    private InstallationExtensionsManager installationExtensionManager;

    private MBeanNameBuilder mbeanNameBuilder;

    private RepositoryService repository;

    private RouterService router;

    private SystemStateService systemstate;

    public String[] listFc() {
        // These names must match the cases below and the factory's client interfaces;
        // "mbean-name-builder" differs from its field name.
        return new String[] {"configuration", "container", "deployment", "installationExtensionManager", "mbean-name-builder", "repository", "router", "systemstate"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        case "container":
            return this.container;
        case "deployment":
            return this.deployment;
        case "installationExtensionManager":
            return this.installationExtensionManager;
        case "mbean-name-builder":
            return this.mbeanNameBuilder;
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

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        case "container":
            this.container = (ContainerService) serverItf;
            break;
        case "deployment":
            this.deployment = (DeploymentService) serverItf;
            break;
        case "installationExtensionManager":
            this.installationExtensionManager = (InstallationExtensionsManager) serverItf;
            break;
        case "mbean-name-builder":
            this.mbeanNameBuilder = (MBeanNameBuilder) serverItf;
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

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    /**
     * Adds the component archive to the repository, makes its installer, records it in the system
     * state and among the users of its shared libraries; returns the installer MBean name. When a
     * step after the archive's addition fails, it unloads what it did.
     */
    public javax.management.ObjectName loadNewInstaller(final java.lang.String installZipURL) {
        try {
            // The archive is worked on from a temporary copy, which the finally below deletes on
            // every path, after the repository has been given it.
            File archive = download(installZipURL);
            try {
                Jbi jbi = descriptor(archive, installZipURL);
                String name = jbi.getComponent().getName();
                // A failure before this point has added nothing, so there is nothing to undo; from
                // here on, a failure is undone by forceUnloadInstaller.
                File root = this.repository.addComponent(name, archive);
                try {
                    ObjectName installer = createInstaller(this.container, jbi, root);
                    // True readies the bootstrap for a new installation, where loadInstaller
                    // passes false for an installed component.
                    this.container.getInstallerByName(name).initBootstrap(true);
                    // The URL cannot be malformed here, since download already opened it.
                    this.systemstate.createComponentStateHolder(name, new URL(installZipURL), installer.toString());
                    this.installationExtensionManager.notifyInstallationEvent(name, "Loaded");
                    return installer;
                } catch (Exception e) {
                    // The forced unload goes on past failed steps, because the failure may come
                    // before the installer or its MBean exists; it also removes the files and the
                    // state.
                    forceUnloadInstaller(name);
                    throw e;
                }
            } finally {
                archive.delete();
            }
        } catch (Exception e) {
            // Every failure, checked or not, reaches the caller as the IllegalStateException built
            // by failure.
            throw failure("Cannot load an installer from " + installZipURL, e);
        }
    }

    /**
     * Readies the installer of an installed component to uninstall it, making it again from the
     * repository when it was unloaded; null when there is no such component.
     */
    public javax.management.ObjectName loadInstaller(final java.lang.String componentName) {
        try {
            Installer installer = this.container.getInstallerByName(componentName);
            // A null installer means it was unloaded without deletion, or the component is
            // unknown; only an unknown component, which has no life cycle either, gives null.
            if (installer == null) {
                if (this.container.getComponentLifecycleByName(componentName) == null) {
                    return null;
                }
                File root = this.repository.getComponentInstallDirectory(componentName);
                // The descriptor is read again from the install directory, because the archive the
                // component came from was deleted after loading.
                try (InputStream in = new FileInputStream(new File(root, JBI_XML))) {
                    ObjectName name = createInstaller(this.container, Jbi.read(in), root);
                    this.container.getInstallerByName(componentName).initBootstrap(false);
                    return name;
                }
            }
            // Only an installed component's bootstrap is readied again; an installer that is
            // loaded but not installed keeps the state loadNewInstaller left.
            if (installer.isInstalled()) {
                installer.initBootstrap(false);
            }
            // The name comes from the name builder, not from a value kept at registration.
            return this.mbeanNameBuilder.createInstallerMBeanName(componentName);
        } catch (Exception e) {
            throw failure("Cannot load the installer of " + componentName, e);
        }
    }

    /**
     * Removes the installer; with isToBeDeleted, also the component's files and state.
     */
    public boolean unloadInstaller(final java.lang.String componentName, final boolean isToBeDeleted) {
        // Without force, the unload stops at the first failed step.
        return unload(componentName, isToBeDeleted, false);
    }

    /**
     * Removes the installer, the component's files and state, going on after a failed step.
     */
    public boolean forceUnloadInstaller(final java.lang.String componentName) {
        return unload(componentName, true, true);
    }

    public java.lang.String[] unloadAllInstallers(final boolean isToBeDeleted) {
        // each loops over a copy, because unloadInstaller removes entries from this same map.
        return each(this.container.getInstallers().keySet(), n -> unloadInstaller(n, isToBeDeleted));
    }

    public java.lang.String[] getInstallers() {
        return this.container.getInstallers().keySet().toArray(new String[0]);
    }

    public boolean startComponent(final java.lang.String componentName) throws javax.jbi.JBIException {
        ComponentLifeCycle lifeCycle = lifeCycle(componentName);
        lifeCycle.start();
        // A failed start throws a JBIException before anything is recorded; record itself always
        // returns true.
        return record(componentName, lifeCycle);
    }

    public boolean stopComponent(final java.lang.String componentName) throws javax.jbi.JBIException {
        ComponentLifeCycle lifeCycle = lifeCycle(componentName);
        lifeCycle.stop();
        return record(componentName, lifeCycle);
    }

    /**
     * Shuts the component down (stopping it first when it is started), unless it is shut down.
     */
    public boolean shutdownComponent(final java.lang.String componentName) throws javax.jbi.JBIException {
        ComponentLifeCycle lifeCycle = lifeCycle(componentName);
        // The check makes a repeated shutdown record the state without calling the life cycle
        // again.
        if (!LifeCycleMBean.SHUTDOWN.equals(lifeCycle.getCurrentState())) {
            lifeCycle.shutDown();
        }
        return record(componentName, lifeCycle);
    }

    /**
     * Shuts the component down, uninstalls it through its installer and unloads the installer with
     * the component's files and state.
     */
    public boolean uninstallComponent(final java.lang.String componentName) throws javax.jbi.JBIException {
        // An unknown component fails here with a JBIException, so loadInstaller cannot return null
        // below.
        shutdownComponent(componentName);
        loadInstaller(componentName);
        // The installer uninstalls before it is unloaded, so the files and the state are removed
        // only after that.
        this.container.getInstallerByName(componentName).uninstall();
        return unloadInstaller(componentName, true);
    }

    public java.lang.String[] startAllComponents() {
        // Components that are already started are skipped by the short circuit and left out of the
        // result.
        return each(names(false), n -> !LifeCycleMBean.STARTED.equals(lifeCycle(n).getCurrentState()) && startComponent(n));
    }

    public java.lang.String[] stopAllComponents() {
        // Only started components are stopped; the others are left out of the result.
        return each(names(false), n -> LifeCycleMBean.STARTED.equals(lifeCycle(n).getCurrentState()) && stopComponent(n));
    }

    public java.lang.String[] shutdownAllComponents() {
        return each(names(false), this::shutdownComponent);
    }

    public java.lang.String[] uninstallAllComponents() {
        return each(names(false), this::uninstallComponent);
    }

    public java.lang.String[] shutdownAllNoMoreUsedComponents() {
        return each(names(true), this::shutdownComponent);
    }

    public java.lang.String[] uninstallAllNoMoreUsedComponents() {
        return each(names(true), this::uninstallComponent);
    }

    /**
     * Shuts every component down.
     */
    public void shutdown() throws java.lang.Exception {
        // The list of names that were shut down is dropped.
        shutdownAllComponents();
    }

    /**
     * Adds the library to the repository and the system state, and loads it; returns its name.
     */
    public java.lang.String installSharedLibrary(final java.lang.String aSharedLibURI) {
        try {
            File archive = download(aSharedLibURI);
            try {
                Jbi.SharedLibrary sl = descriptor(archive, aSharedLibURI).getSharedLibrary();
                File root = this.repository.addSharedLibrary(sl.getName(), sl.getVersion(), archive);
                // The checksum covers the whole archive read into memory; toHexString drops
                // leading zeros, so 0x0000ABCD is stored as "abcd".
                CRC32 crc = new CRC32();
                crc.update(Files.readAllBytes(archive.toPath()));
                this.systemstate.createSharedLibraryStateHolder(sl.getName(), sl.getVersion(), new URL(aSharedLibURI),
                    Long.toHexString(crc.getValue()));
                // True tells the life cycle this is a new installation rather than a reload.
                loadSharedLibrary(this.container, sl, root, true);
                this.installationExtensionManager.notifyInstallationEvent(sl.getName(), INSTALLED);
                return sl.getName();
            } finally {
                archive.delete();
            }
        } catch (Exception e) {
            throw failure("Cannot install the shared library " + aSharedLibURI, e);
        }
    }

    /**
     * Uninstalls every installed version of the library; false when there is none or one is in use.
     */
    public boolean uninstallSharedLibrary(final java.lang.String aSharedLibName) {
        boolean done = false;
        // The loop works on a copy, because each uninstall removes its entry from the container's
        // map.
        for (SharedLibraryBean sl : new ArrayList<>(this.container.getSharedLibraries().keySet())) {
            if (sl.getName().equals(aSharedLibName)) {
                // done holds only the last result, and the loop stops at the first version that
                // fails, keeping the versions after it; a name that matches nothing gives false.
                done = uninstallSharedLibrary(sl.getName(), sl.getVersion());
                if (!done) {
                    break;
                }
            }
        }
        return done;
    }

    /**
     * Unloads the library and removes it from the container, the repository and the system state;
     * false, keeping it, while a component uses it.
     */
    public boolean uninstallSharedLibrary(final java.lang.String name, final java.lang.String version) {
        try {
            SharedLibraryLifeCycle lifeCycle = this.container.getSharedLibraryByName(name, version);
            // An unknown name and version leave lifeCycle null; the NullPointerException is caught
            // below and gives false.
            if (!lifeCycle.getRegisteredComponents().isEmpty()) {
                throw new PetalsException("It is used by " + lifeCycle.getRegisteredComponents());
            }
            // The steps run in this order; a failure part way leaves the later ones undone and
            // still returns false.
            lifeCycle.unLoadSharedLibrary();
            this.container.removeSharedLibraryLifeCycle(name, version);
            this.repository.removeSharedLibrary(name, version);
            this.systemstate.deleteSharedLibraryStateHolder(name, version);
            this.installationExtensionManager.notifyInstallationEvent(name, "Uninstalled");
            return true;
        } catch (Exception e) {
            // Unlike the install methods, this one logs the failure and returns false instead of
            // throwing.
            LOG.log(Level.WARNING, "Cannot uninstall the shared library " + name + " " + version, e);
            return false;
        }
    }

    public java.lang.String[] uninstallAllSharedLibraries() {
        return uninstallSharedLibraries(true);
    }

    public java.lang.String[] uninstallAllNoMoreUsedSharedLibraries() {
        return uninstallSharedLibraries(false);
    }

    /**
     * The name and version of each installed library.
     */
    public java.lang.String[][] getInstalledSharedLibraries() {
        List<String[]> result = new ArrayList<>();
        for (SharedLibraryBean sl : this.container.getSharedLibraries().keySet()) {
            result.add(new String[] {sl.getName(), sl.getVersion()});
        }
        return result.toArray(new String[0][]);
    }

    public java.lang.String[] getInstalledComponentsForSharedLibrary(final java.lang.String name, final java.lang.String version) throws java.lang.Exception {
        SharedLibraryLifeCycle lifeCycle = this.container.getSharedLibraryByName(name, version);
        if (lifeCycle == null) {
            throw new PetalsException("No shared library " + name + " " + version);
        }
        return lifeCycle.getRegisteredComponents().toArray(new String[0]);
    }

    /**
     * A call on a component or an installer, by name.
     */
    private interface Step {
        boolean run(String name) throws Exception;
    }

    /**
     * Runs the step on each name, and returns the names for which it returned true.
     */
    private static String[] each(final Collection<String> names, final Step step) {
        List<String> done = new ArrayList<>();
        // The loop works on a copy, because steps may remove entries from the map behind names. A
        // failure is logged and the loop goes on, leaving that name out of the result.
        for (String name : new ArrayList<>(names)) {
            try {
                if (step.run(name)) {
                    done.add(name);
                }
            } catch (Exception e) {
                LOG.log(Level.WARNING, "Failure on " + name, e);
            }
        }
        return done.toArray(new String[0]);
    }

    /**
     * The installed components; with unused, only those of no deployed service assembly.
     */
    private Collection<String> names(final boolean unused) {
        Collection<String> names = this.container.getComponentLifecycles().keySet();
        // each serves as a filter here, so a component whose lookup throws counts as used and is
        // left out.
        return unused ? Arrays.asList(each(names, n -> this.deployment.getDeployedServiceAssembliesForComponent(n).length == 0)) : names;
    }

    private ComponentLifeCycle lifeCycle(final String componentName) throws JBIException {
        ComponentLifeCycle lifeCycle = this.container.getComponentLifecycleByName(componentName);
        if (lifeCycle == null) {
            throw new JBIException("No component " + componentName);
        }
        return lifeCycle;
    }

    /**
     * Tells the extensions the life cycle state of the component, which its life cycle records.
     */
    private boolean record(final String componentName, final ComponentLifeCycle lifeCycle) {
        this.installationExtensionManager.notifyInstallationEvent(componentName, lifeCycle.getCurrentState());
        return true;
    }

    /**
     * Creates and starts the installer of the component, gives it its installation context, records
     * the component among the users of its shared libraries and registers the installer's MBean,
     * whose name it returns; the recovery uses it too. Its bootstrap is not readied.
     */
    public static ObjectName createInstaller(final ContainerService container, final Jbi jbi, final File installRoot)
            throws Exception {
        String name = jbi.getComponent().getName();
        Installer installer = container.createInstaller(jbi.getComponent());
        // The installer is started before init receives its context.
        container.startInstaller(name);
        installer.init(new Context(jbi, installRoot.getAbsolutePath()));
        for (Map.Entry<SharedLibraryBean, SharedLibraryLifeCycle> e : container.getSharedLibraries().entrySet()) {
            // Libraries are matched by name only, so the component is registered with every
            // installed version of a library it lists.
            if (jbi.getComponent().getSharedLibraries().contains(e.getKey().getName())) {
                e.getValue().registerComponent(name);
            }
        }
        return container.registerInstallerMBean(name);
    }

    /**
     * Creates and starts the life cycle of the shared library whose files are in root, and loads
     * it; the recovery uses it too.
     */
    public static void loadSharedLibrary(final ContainerService container, final Jbi.SharedLibrary sl, final File root,
            final boolean install) throws Exception {
        SharedLibraryLifeCycle lifeCycle = container.createSharedLibraryLifeCycle(sl);
        container.startSharedLibraryLifeCycle(sl.getName(), sl.getVersion());
        List<URL> urls = new ArrayList<>();
        for (String path : sl.getSharedLibraryClassPath()) {
            // Class path entries are relative to the library's install root.
            urls.add(new File(root, path).toURI().toURL());
        }
        // init must come before loadSharedLibrary, which loads from these URLs.
        lifeCycle.init(sl, urls.toArray(new URL[0]), install);
        lifeCycle.loadSharedLibrary();
    }

    /**
     * Cleans the installer up, tells the extensions whether the component is installed, then
     * unregisters and removes the installer and, with delete, the component from its shared
     * libraries, its files and its state; with force, a failed step does not stop the next ones.
     */
    private boolean unload(final String componentName, final boolean delete, final boolean force) {
        Installer installer = this.container.getInstallerByName(componentName);
        // For an unknown component, installer is null and the first step fails; with force, the
        // other steps still run.
        Callable<?>[] steps = {
            () -> {
                installer.shutdown();
                // Without delete, the extensions learn that the component is still installed after
                // its installer goes.
                if (!delete && installer.isInstalled()) {
                    this.installationExtensionManager.notifyInstallationEvent(componentName, INSTALLED);
                }
                return null;
            },
            () -> {
                this.container.unregisterInstallerMBean(componentName);
                this.container.removeInstaller(componentName);
                return null;
            },
            () -> {
                if (delete) {
                    // The component is removed from every library and version, whether it used
                    // them or not.
                    for (SharedLibraryLifeCycle sl : this.container.getSharedLibraries().values()) {
                        sl.unregisterComponent(componentName);
                    }
                    this.repository.removeComponent(componentName);
                    this.systemstate.deleteComponentStateHolder(componentName);
                    this.installationExtensionManager.notifyInstallationEvent(componentName, "Uninstalled");
                }
                return null;
            } };
        boolean done = true;
        for (Callable<?> step : steps) {
            try {
                step.call();
            } catch (Exception e) {
                LOG.log(Level.WARNING, "Cannot unload the installer of " + componentName, e);
                done = false;
                if (!force) {
                    // Without force, the first failure ends the unload, and the later steps are
                    // not attempted.
                    break;
                }
            }
        }
        return done;
    }

    /**
     * Uninstalls every library, or only those no component uses, and returns their names.
     */
    private String[] uninstallSharedLibraries(final boolean all) {
        List<String> done = new ArrayList<>();
        // The loop works on a copy, because uninstalling removes entries; a name is added once per
        // version removed, so it may appear twice.
        for (Map.Entry<SharedLibraryBean, SharedLibraryLifeCycle> e : new ArrayList<>(this.container.getSharedLibraries().entrySet())) {
            // Even with all, a library still in use is refused by uninstallSharedLibrary and left
            // out.
            if ((all || e.getValue().getRegisteredComponents().isEmpty())
                && uninstallSharedLibrary(e.getKey().getName(), e.getKey().getVersion())) {
                done.add(e.getKey().getName());
            }
        }
        return done.toArray(new String[0]);
    }

    /**
     * A local copy of the archive at that URL.
     */
    private static File download(final String url) throws IOException {
        // REPLACE_EXISTING is needed because createTempFile has already made the empty file.
        File archive = File.createTempFile("archive", ".zip");
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, archive.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return archive;
    }

    /**
     * The JBI descriptor of the archive.
     */
    private static Jbi descriptor(final File archive, final String url) throws IOException {
        try (ZipFile zip = new ZipFile(archive)) {
            ZipEntry entry = zip.getEntry(JBI_XML);
            if (entry == null) {
                throw new IOException("No " + JBI_XML + " in the archive " + url);
            }
            // The descriptor is read in full before try closes the zip and its stream.
            return Jbi.read(zip.getInputStream(entry));
        }
    }

    /**
     * The failure to give a JMX client, whose message holds the cause's, and which it can read
     * without the project's classes.
     */
    private static RuntimeException failure(final String message, final Exception e) {
        LOG.log(Level.WARNING, message, e);
        // Only the message is kept, not the cause, so a client can read it with standard classes
        // alone.
        return new IllegalStateException(message + ": " + e.getMessage());
    }
}
