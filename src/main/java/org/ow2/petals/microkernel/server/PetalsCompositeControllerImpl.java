/*
 * Drives the container's start and stop as the content of a Fractal primitive. startFc builds each
 * subsystem named in SUBSYSTEMS, wires them by parsing the BINDINGS strings, then starts them, and
 * stopFc undoes the starts in reverse. The subsystems map is filled during startFc, and stopFc and
 * shutdownContainer look subsystems up in it by name. The running latch marks the started state
 * for getFcState. The configuration interface must be bound, and the component field set by the
 * factory, before startFc runs.
 */
package org.ow2.petals.microkernel.server;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Logger;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration.ContainerState;
import org.ow2.petals.microkernel.api.admin.PetalsAdminInterface;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentService;
import org.ow2.petals.microkernel.api.jbi.management.InstallationService;
import org.ow2.petals.microkernel.api.server.PetalsStopThread;
import org.ow2.petals.microkernel.extension.PreExtensionsManager;

/**
 * Content of the Petals composite controller. When it starts (after the pre-extensions), it builds
 * the subsystems with their default-package factories, adds them to its parent composite, binds
 * and starts them in order; the last one, PostExtensionsManager, starts the post-extensions. It
 * stops them in reverse order, as it does when its start fails. While the container runs, a non-daemon
 * thread keeps the process up.
 */
public class PetalsCompositeControllerImpl implements PetalsCompositeController, PetalsAdminInterface, BindingController,
    LifeCycleController {

    /**
     * Logs one info line per start and per stop, naming the container from its configuration.
     */
    private static final Logger LOG = Logger.getLogger(PetalsCompositeControllerImpl.class.getName());

    /** The subsystems, in the order they are built and started. */
    private static final String[] SUBSYSTEMS = {
        "System", "Communication", "Transporter", "JBIMessaging", "JBIManagement", "PostExtensionsManager"};

    /** Each binding as "client.interface server.interface"; every "configuration" client is bound too. */
    private static final String[] BINDINGS = {
        "Communication.registry System.registry",
        "Communication.petalsCompositeController PetalsCompositeControllerImpl.service",
        "Transporter.topology Communication.topology",
        "Transporter.transportlistener JBIMessaging.transportlistener",
        "JBIMessaging.topology Communication.topology",
        "JBIMessaging.jndi Communication.jndi",
        "JBIMessaging.jmx Communication.jmx",
        "JBIMessaging.persistence System.persistence",
        "JBIMessaging.transporter-local Transporter.transporter-local",
        "JBIMessaging.transporter-tcp Transporter.transporter-tcp",
        "JBIMessaging.endpoint System.registry",
        "JBIManagement.systemstate System.systemState",
        "JBIManagement.classloader System.classloader",
        "JBIManagement.repository System.repository",
        "JBIManagement.transactionManager System.transactionManager",
        "JBIManagement.jmx Communication.jmx",
        "JBIManagement.jndi Communication.jndi",
        "JBIManagement.router JBIMessaging.router",
        "JBIManagement.endpoint System.registry",
        "JBIManagement.installationExtensionManager PostExtensionsManager.installationExtensionsManager",
        "PostExtensionsManager.deployment JBIManagement.deploymentService",
        "PostExtensionsManager.atomicDeployment JBIManagement.atomicDeploymentService",
        "PostExtensionsManager.installation JBIManagement.installationService",
        "PostExtensionsManager.componentInstallation JBIManagement.componentInstallationService",
        "PostExtensionsManager.admin JBIManagement.adminService",
        "PostExtensionsManager.containerService JBIManagement.containerService",
        "PostExtensionsManager.jmx Communication.jmx",
        "PostExtensionsManager.topology Communication.topology",
        "PostExtensionsManager.systemstate System.systemState",
        "PostExtensionsManager.registry System.registry",
        "PostExtensionsManager.petalsAdmin PetalsCompositeControllerImpl.petalsAdmin"};

    /** The component of this controller, given by its factory. */
    Component component;

    /** The subsystems by name, and this controller's own component. */
    private final Map<String, Component> subsystems = new HashMap<String, Component>();

    /**
     * Set through setPetalsStopThread and started by each stopFc that finds it non-null.
     */
    private PetalsStopThread stopThread;

    /** Released by a stop; the thread waiting on it keeps the process up. */
    private CountDownLatch running;

    /**
     * Bound by bindFc. startFc hands this same object to every subsystem, and startFc and stopFc
     * record the container state in it.
     */
    private ConfigurationService configuration;

    private PreExtensionsManager preExtensionsMgr;

    public String[] listFc() {
        return new String[] {"configuration", "preExtensionsMgr"};
    }

    /**
     * Returns what is bound, or null after unbindFc. An unknown name throws
     * NoSuchInterfaceException.
     */
    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        case "preExtensionsMgr":
            return this.preExtensionsMgr;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    /**
     * The cast throws ClassCastException for a server object of the wrong type. A new binding
     * replaces the earlier target.
     */
    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        case "preExtensionsMgr":
            this.preExtensionsMgr = (PreExtensionsManager) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    /**
     * Unbinding is binding null, so an unknown name still throws NoSuchInterfaceException.
     */
    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    /**
     * running is non-null only from the end of a successful startFc until the next stopFc, so a
     * start that failed part way reports STOPPED.
     */
    public String getFcState() {
        return this.running == null ? STOPPED : STARTED;
    }

    public void startFc() throws IllegalLifeCycleException {
        try {
            // Registers this controller's own component under the name used in BINDINGS, so
            // entries such as "PetalsCompositeControllerImpl.service" resolve.
            this.subsystems.put("PetalsCompositeControllerImpl", this.component);
            for (String name : SUBSYSTEMS) {
                // Each name is loaded as a class and instantiated through its no-argument
                // constructor as a Factory. A missing class, or one that is not a Factory, lands
                // in the catch below.
                Component c = ((Factory) Class.forName(name).getDeclaredConstructor().newInstance()).newFcInstance();
                Fractal.getContentController(parent()).addFcSubComponent(c);
                Fractal.getBindingController(c).bindFc("configuration", this.configuration);
                // Recorded only after adding and binding succeed, so a subsystem that failed here
                // is left out of the stop in the catch.
                this.subsystems.put(name, c);
            }
            // Bindings are made only once every subsystem exists, because some refer to subsystems
            // built later, such as Transporter.transportlistener to JBIMessaging.
            for (String binding : BINDINGS) {
                // Splitting on a dot or a space gives four parts. "Transporter.topology
                // Communication.topology" yields client component Transporter, client interface
                // topology, server component Communication and server interface topology. A name
                // missing from the map gives null and a NullPointerException, which the catch
                // handles.
                String[] b = binding.split("[. ]");
                Fractal.getBindingController(this.subsystems.get(b[0])).bindFc(b[1], this.subsystems.get(b[2]).getFcInterface(b[3]));
            }
            // Starts in SUBSYSTEMS order, System first and PostExtensionsManager last; stopFc
            // walks the same array backwards.
            for (String name : SUBSYSTEMS) {
                Fractal.getLifeCycleController(this.subsystems.get(name)).startFc();
            }
        } catch (Exception e) {
            // Stops the subsystems recorded so far, including ones built but never started. It
            // also marks the container STOPPED and starts the stop thread if one was set.
            stopFc();
            // A life-cycle failure is rethrown as is. Any other exception is wrapped, with itself
            // as the cause.
            if (e instanceof IllegalLifeCycleException) {
                throw (IllegalLifeCycleException) e;
            }
            throw (IllegalLifeCycleException) new IllegalLifeCycleException("Cannot start the container: " + e).initCause(e);
        }
        this.configuration.setContainerState(ContainerState.STARTED);
        // A fresh latch for each start. The thread keeps its own reference, so clearing running in
        // stopFc does not lose the latch it waits on.
        final CountDownLatch latch = new CountDownLatch(1);
        this.running = latch;
        // The thread does nothing but wait on the latch. It takes its daemon status from the
        // thread that calls startFc.
        new Thread(() -> {
            try {
                latch.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and lets the thread end, which also releases its
                // hold on the process.
                Thread.currentThread().interrupt();
            }
        }, "container-running").start();
        LOG.info("Container " + this.configuration.getContainerConfiguration().getName() + " started");
    }

    /**
     * Stops the subsystems in reverse order, then runs the stop thread if one was given.
     */
    public void stopFc() throws IllegalLifeCycleException {
        try {
            // Runs backwards, PostExtensionsManager first and System last. Names absent from the
            // map are skipped, as happens before any start or after one that failed early.
            for (int i = SUBSYSTEMS.length - 1; i >= 0; i--) {
                if (this.subsystems.containsKey(SUBSYSTEMS[i])) {
                    Fractal.getLifeCycleController(this.subsystems.get(SUBSYSTEMS[i])).stopFc();
                }
            }
        } catch (NoSuchInterfaceException e) {
            // Only the message text of the lookup failure is kept; no cause is attached.
            throw new IllegalLifeCycleException(e.toString());
        }
        // Runs even when nothing was stopped, so configuration must be bound before any stopFc.
        this.configuration.setContainerState(ContainerState.STOPPED);
        LOG.info("Container " + this.configuration.getContainerConfiguration().getName() + " stopped");
        if (this.stopThread != null) {
            this.stopThread.start();
        }
        // Counting down releases the container-running thread. Clearing running makes getFcState
        // report STOPPED and keeps a later stopFc from touching the latch again.
        if (this.running != null) {
            this.running.countDown();
            this.running = null;
        }
    }

    /** The Petals composite. */
    private Component parent() throws NoSuchInterfaceException {
        // Takes the first super component, so this component must already sit inside a composite.
        // With none, the array is empty and indexing it throws.
        return Fractal.getSuperController(this.component).getFcSuperComponents()[0];
    }

    public boolean ping() throws org.ow2.petals.basisapi.exception.PetalsException {
        // Answers true whenever the call reaches this object, without checking any subsystem.
        return true;
    }

    /**
     * Shuts the service assemblies, then the components, down through the deployment and
     * installation services, which record their states, then stops the container.
     */
    public void shutdownContainer() throws org.ow2.petals.basisapi.exception.PetalsException {
        try {
            // JBIManagement is in the map only after startFc built it. Before that the lookup
            // gives null and the next line throws NullPointerException.
            Component management = this.subsystems.get("JBIManagement");
            ((DeploymentService) management.getFcInterface("deploymentService")).shutdownAllServiceAssemblies();
            ((InstallationService) management.getFcInterface("installationService")).shutdownAllComponents();
        } catch (NoSuchInterfaceException e) {
            // Only interface lookup failures are converted here; other failures from the two
            // shutdown calls are not caught.
            throw (PetalsException) new PetalsException("Cannot shut down the container: " + e).initCause(e);
        }
        stopContainer();
    }

    public void setPetalsStopThread(final org.ow2.petals.microkernel.api.server.PetalsStopThread stopThread) {
        // Replaces any earlier stop thread; null means stopFc starts none.
        this.stopThread = stopThread;
    }

    public java.util.Properties retrieveServerProperties() throws org.ow2.petals.basisapi.exception.PetalsException {
        return this.configuration.getServerProperties();
    }

    public void stopContainer() throws org.ow2.petals.basisapi.exception.PetalsException {
        try {
            // Stops the parent composite through its life-cycle controller instead of calling
            // stopFc on this object.
            Fractal.getLifeCycleController(parent()).stopFc();
        } catch (NoSuchInterfaceException | IllegalLifeCycleException e) {
            throw (PetalsException) new PetalsException("Cannot stop the container: " + e).initCause(e);
        }
    }
}
