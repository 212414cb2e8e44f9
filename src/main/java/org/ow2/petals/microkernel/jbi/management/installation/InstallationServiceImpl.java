package org.ow2.petals.microkernel.jbi.management.installation;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentService;
import org.ow2.petals.microkernel.api.jbi.management.InstallationService;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManager;
import org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder;

/**
 * Content of the installation service.
 */
public class InstallationServiceImpl implements InstallationService, BindingController {

    private ConfigurationService configuration;

    private ContainerService container;

    private DeploymentService deployment;

    private InstallationExtensionsManager installationExtensionManager;

    private MBeanNameBuilder mbeanNameBuilder;

    private RepositoryService repository;

    private RouterService router;

    private SystemStateService systemstate;

    public String[] listFc() {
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

    public boolean stopComponent(java.lang.String param0) throws javax.jbi.JBIException {
        throw new UnsupportedOperationException();
    }

    public boolean startComponent(java.lang.String param0) throws javax.jbi.JBIException {
        throw new UnsupportedOperationException();
    }

    public boolean uninstallSharedLibrary(final java.lang.String param0) {
        throw new UnsupportedOperationException();
    }

    public java.lang.String[] shutdownAllComponents() {
        throw new UnsupportedOperationException();
    }

    public java.lang.String[] uninstallAllComponents() {
        throw new UnsupportedOperationException();
    }

    public java.lang.String[] getInstallers() {
        throw new UnsupportedOperationException();
    }

    public javax.management.ObjectName loadNewInstaller(final java.lang.String param0) {
        throw new UnsupportedOperationException();
    }

    public java.lang.String installSharedLibrary(final java.lang.String param0) {
        throw new UnsupportedOperationException();
    }

    public boolean uninstallSharedLibrary(final java.lang.String param0, final java.lang.String param1) {
        throw new UnsupportedOperationException();
    }

    public java.lang.String[] shutdownAllNoMoreUsedComponents() {
        throw new UnsupportedOperationException();
    }

    public java.lang.String[] startAllComponents() {
        throw new UnsupportedOperationException();
    }

    public boolean forceUnloadInstaller(final java.lang.String param0) {
        throw new UnsupportedOperationException();
    }

    public boolean uninstallComponent(java.lang.String param0) throws javax.jbi.JBIException {
        throw new UnsupportedOperationException();
    }

    public java.lang.String[] uninstallAllSharedLibraries() {
        throw new UnsupportedOperationException();
    }

    public java.lang.String[] stopAllComponents() {
        throw new UnsupportedOperationException();
    }

    public java.lang.String[] getInstalledComponentsForSharedLibrary(java.lang.String param0, java.lang.String param1) throws java.lang.Exception {
        throw new UnsupportedOperationException();
    }

    public boolean unloadInstaller(final java.lang.String param0, final boolean param1) {
        throw new UnsupportedOperationException();
    }

    public java.lang.String[] unloadAllInstallers(final boolean param0) {
        throw new UnsupportedOperationException();
    }

    public boolean shutdownComponent(java.lang.String param0) throws javax.jbi.JBIException {
        throw new UnsupportedOperationException();
    }

    public void shutdown() throws java.lang.Exception {
        throw new UnsupportedOperationException();
    }

    public java.lang.String[] uninstallAllNoMoreUsedComponents() {
        throw new UnsupportedOperationException();
    }

    public java.lang.String[][] getInstalledSharedLibraries() {
        throw new UnsupportedOperationException();
    }

    public javax.management.ObjectName loadInstaller(final java.lang.String param0) {
        throw new UnsupportedOperationException();
    }

    public java.lang.String[] uninstallAllNoMoreUsedSharedLibraries() {
        throw new UnsupportedOperationException();
    }
}
