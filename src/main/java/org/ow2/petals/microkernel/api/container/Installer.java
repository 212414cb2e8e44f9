/*
 * Extends the JBI InstallerMBean with what an installed component needs: its component and JBI
 * descriptor, the workspace and installation roots, a logger, a naming context, the transaction
 * manager, the endpoint registry, and the container, admin and router services. Initialization is
 * split into init, which takes a management context, and initBootstrap, which takes a boolean
 * install flag.
 */
package org.ow2.petals.microkernel.api.container;

/**
 * The Installer service of the container; InstallerFcItf is its interface object.
 */
public interface Installer extends javax.jbi.management.InstallerMBean {

    javax.jbi.component.Component getComponent();

    java.lang.String getWorkspaceRoot();

    /**
     * Declares IOException, JBIException and NamingException, which are the file, JBI and naming
     * failures a caller must handle.
     */
    void init(org.ow2.petals.microkernel.api.jbi.management.Context context) throws java.io.IOException, javax.jbi.JBIException, javax.naming.NamingException;

    org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry getEndpointRegistry();

    java.util.logging.Logger getLogger();

    javax.transaction.TransactionManager getTransactionManagerService();

    void initBootstrap(boolean install) throws javax.jbi.JBIException;

    java.lang.String getComponentName();

    javax.naming.InitialContext getInitialContext();

    java.lang.String getInstallationRoot();

    void shutdown() throws javax.jbi.JBIException;

    org.ow2.petals.jbi.descriptor.original.generated.Jbi getJBIDescriptor();

    org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint getAddress();

    org.ow2.petals.microkernel.api.container.ContainerService getContainerService();

    org.ow2.petals.microkernel.api.jbi.management.AdminService getAdminService();

    org.ow2.petals.microkernel.api.jbi.messaging.RouterService getRouterService();
}
