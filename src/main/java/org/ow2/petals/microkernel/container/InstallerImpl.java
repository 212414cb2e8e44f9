package org.ow2.petals.microkernel.container;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;
import javax.jbi.JBIException;
import javax.jbi.component.Bootstrap;
import javax.jbi.management.LifeCycleMBean;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.TransactionManager;
import javax.xml.namespace.QName;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.container.thread.ComponentLifeCycleThread;
import org.ow2.petals.microkernel.api.jbi.ComponentContext;
import org.ow2.petals.microkernel.api.jbi.management.AdminService;
import org.ow2.petals.microkernel.api.jbi.management.Context;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.communication.jndi.client.JNDIService;
import org.ow2.petals.microkernel.jbi.messaging.registry.ServiceEndpointImpl;
import org.ow2.petals.microkernel.system.classloader.ClassLoaderService;

/**
 * Content of an installer: installs and uninstalls a JBI component through its bootstrap, makes the
 * JBI component, and gives its component context the services it is bound to.
 */
public class InstallerImpl extends BoundContent implements Installer {

    private Context context;

    private String workspaceRoot;

    private InitialContext initialContext;

    /** From initBootstrap to its clean up. */
    private Bootstrap bootstrap;

    private javax.jbi.component.Component component;

    public InstallerImpl() {
        // These are the names of the installer's client interfaces. They must match the interface
        // names of its component type.
        super("admin", "classloader", "configuration", "containerService", "endpoint", "jndi", "repository", "router",
            "systemstate", "transactionManager");
    }

    /**
     * Takes the context, the component's work folder in the repository and an initial context,
     * then sets the component context in the installation context.
     */
    public void init(final Context context) throws IOException, JBIException, NamingException {
        // Set first, because getComponentName on the next line reads it.
        this.context = context;
        this.workspaceRoot = this.<RepositoryService>client("repository")
            .getComponentWorkDirectory(getComponentName()).getAbsolutePath();
        this.initialContext = this.<JNDIService>client("jndi").getInitialContext();
        // Set after the work folder and initial context are taken. The component context is built
        // over this installer.
        context.setContext(new ComponentContext(this));
    }

    /** Makes and initializes the bootstrap, to install or to uninstall. */
    public void initBootstrap(final boolean install) throws JBIException {
        org.ow2.petals.jbi.descriptor.original.generated.Component descriptor = getJBIDescriptor().getComponent();
        // Set before bootstrap.init, so the bootstrap sees from the context whether it installs or
        // uninstalls.
        this.context.setInstall(install);
        try {
            // Each call makes a new component class loader over the bootstrap class path.
            this.bootstrap = (Bootstrap) newInstance(descriptor.getBootstrapClassPath(), descriptor.getBootstrapClassName());
        } catch (IOException | ReflectiveOperationException e) {
            throw new JBIException(e);
        }
        this.bootstrap.init(this.context);
    }

    /**
     * Installs through the bootstrap, when it is readied, and cleans it up, then creates, starts and
     * initializes the component's life cycle and registers its MBean, whose name it returns.
     */
    public ObjectName install() throws JBIException {
        // The bootstrap is null when initBootstrap was not called or shutdown already ran. The
        // life cycle is then made without onInstall.
        if (this.bootstrap != null) {
            try {
                this.bootstrap.onInstall();
            } finally {
                // Runs even when onInstall throws, so no bootstrap is kept after an install.
                // uninstall makes a new one.
                shutdown();
            }
        }
        ContainerService container = getContainerService();
        try {
            // Order: create, start, init, record the "Installed" state, then register the MBean.
            // Its name is returned only when every step passed.
            ComponentLifeCycle lifeCycle = container.createComponentLifeCycle(getJBIDescriptor().getComponent());
            container.startComponentLifeCycle(getComponentName());
            // getComponent makes the JBI component here on its first call.
            lifeCycle.init(this.context.getContext(), new ComponentLifeCycleThread(getComponent()), this.context);
            this.<SystemStateService>client("systemstate").updateComponentInstallationState(getComponentName(), "Installed");
            return container.registerComponentLifeCycleMBean(getComponentName());
        } catch (PetalsException e) {
            throw new JBIException(e);
        }
    }

    /**
     * Uninstalls through the bootstrap, readied again when install cleaned it up, and cleans it up,
     * then removes the component's life cycle and class loader. The component must be shut down,
     * with no service unit deployed to it.
     */
    public void uninstall() throws JBIException {
        ContainerService container = getContainerService();
        ComponentLifeCycle lifeCycle = container.getComponentLifecycleByName(getComponentName());
        // A component with no life cycle passes this check.
        if (lifeCycle != null && !LifeCycleMBean.SHUTDOWN.equals(lifeCycle.getCurrentState())) {
            throw new JBIException("The component " + getComponentName() + " is not shut down");
        }
        if (!getAdminService().getServiceUnitsLifeCyclesForComponent(getComponentName()).isEmpty()) {
            throw new JBIException("Service units are deployed to the component " + getComponentName());
        }
        // install always drops its bootstrap, so a bootstrap made with install false is usually
        // needed here.
        if (this.bootstrap == null) {
            initBootstrap(false);
        }
        try {
            this.bootstrap.onUninstall();
        } finally {
            // Runs even when onUninstall throws. The MBean, life cycle and class loader are then
            // left in place.
            shutdown();
        }
        try {
            // The MBean goes before the life cycle it belongs to. The class loader is deleted
            // last.
            container.unregisterComponentLifeCycleMBean(getComponentName());
            container.removeComponentLifeCycle(getComponentName());
            this.<ClassLoaderService>client("classloader").deleteComponentClassLoader(getComponentName());
        } catch (PetalsException | IOException e) {
            throw new JBIException(e);
        }
        // Cleared so a later getComponent makes a new component from a new class loader.
        this.component = null;
    }

    /** Cleans the bootstrap up, if it is initialized. */
    public void shutdown() throws JBIException {
        // The field is cleared before cleanUp, so a cleanUp that throws still leaves no bootstrap,
        // and a second call does nothing.
        Bootstrap bootstrap = this.bootstrap;
        this.bootstrap = null;
        if (bootstrap != null) {
            bootstrap.cleanUp();
        }
    }

    public ObjectName getInstallerConfigurationMBean() throws JBIException {
        // Null outside initBootstrap to shutdown, including after install and uninstall.
        return this.bootstrap == null ? null : this.bootstrap.getExtensionMBeanName();
    }

    /** The JBI component, made at the first call on the installation context's class path. */
    public synchronized javax.jbi.component.Component getComponent() {
        // Synchronized so that concurrent first calls make one component, not two.
        if (this.component == null) {
            try {
                this.component = (javax.jbi.component.Component) newInstance(this.context.getClassPathElements(),
                    this.context.getComponentClassName());
            } catch (IOException | ReflectiveOperationException e) {
                // Unchecked, since this getter declares no exception.
                throw new IllegalStateException("Cannot make the component " + getComponentName(), e);
            }
        }
        return this.component;
    }

    /** The component is installed while it has a life cycle. */
    public boolean isInstalled() {
        // The component counts as installed from install's createComponentLifeCycle until
        // uninstall's removeComponentLifeCycle.
        return getContainerService().getComponentLifecycleByName(getComponentName()) != null;
    }

    public String getWorkspaceRoot() {
        return this.workspaceRoot;
    }

    public EndpointRegistry getEndpointRegistry() {
        return client("endpoint");
    }

    public Logger getLogger() {
        // For this class and a component "foo" the name is
        // "org.ow2.petals.microkernel.container.foo".
        return Logger.getLogger(getClass().getPackageName() + "." + getComponentName());
    }

    public TransactionManager getTransactionManagerService() {
        return client("transactionManager");
    }

    public String getComponentName() {
        return this.context.getComponentName();
    }

    public InitialContext getInitialContext() {
        return this.initialContext;
    }

    public String getInstallationRoot() {
        return getInstallRoot();
    }

    public String getInstallRoot() {
        return this.context.getInstallRoot();
    }

    public Jbi getJBIDescriptor() {
        return this.context.getDescriptor();
    }

    /** The address of the component: its container and its name. */
    public ServiceEndpoint getAddress() {
        // Only the container name and the component name are set. There is no service, no endpoint
        // name and no interface.
        return new ServiceEndpointImpl(null, null, new QName[0],
            this.<ConfigurationService>client("configuration").getContainerConfiguration().getName(), getComponentName());
    }

    public ContainerService getContainerService() {
        return client("containerService");
    }

    public AdminService getAdminService() {
        return client("admin");
    }

    public RouterService getRouterService() {
        return client("router");
    }

    /** An instance of the class, from a new class loader of the component over that class path. */
    private Object newInstance(final List<String> classPath, final String className)
            throws IOException, ReflectiveOperationException {
        // A new class loader is made on every call, over the install root, the given class path
        // and the descriptor's shared libraries. The class needs a no-argument constructor, or a
        // ReflectiveOperationException is thrown.
        return this.<ClassLoaderService>client("classloader").createComponentClassLoader(getComponentName(),
            new File(getInstallRoot()), classPath, getJBIDescriptor().getComponent().getSharedLibraries())
            .loadClass(className).getDeclaredConstructor().newInstance();
    }
}
