package org.ow2.petals.microkernel.jbi.management.deployment;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.jbi.management.AdminService;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentService;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManager;

/**
 * Content of the deployment service.
 */
public class DeploymentServiceImpl implements DeploymentService, BindingController {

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
        throw new UnsupportedOperationException();
    }

    public void shutdown() throws Exception {
        throw new UnsupportedOperationException();
    }

    public String[] getDeployedServiceAssemblies() throws Exception {
        throw new UnsupportedOperationException();
    }

    public String[] getDeployedServiceAssembliesForComponent(final String componentName) throws Exception {
        throw new UnsupportedOperationException();
    }

    public String[] getServiceUnitForServiceAssembly(final String serviceAssemblyName) throws Exception {
        throw new UnsupportedOperationException();
    }

    public String stop(final String serviceAssemblyName) throws Exception {
        throw new UnsupportedOperationException();
    }

    public String[] startAllServiceAssemblies() {
        throw new UnsupportedOperationException();
    }

    public String getState(final String serviceAssemblyName) throws Exception {
        throw new UnsupportedOperationException();
    }

    public String[] undeployAllServiceAssemblies(final boolean force) {
        throw new UnsupportedOperationException();
    }

    public String[] getDeployedServiceUnitList(final String serviceAssemblyName) throws Exception {
        throw new UnsupportedOperationException();
    }

    public boolean isDeployedServiceUnit(final String serviceAssemblyName, final String serviceUnitName) throws Exception {
        throw new UnsupportedOperationException();
    }

    public String shutDown(final String serviceAssemblyName) throws Exception {
        throw new UnsupportedOperationException();
    }

    public boolean canDeployToComponent(final String componentName) {
        throw new UnsupportedOperationException();
    }

    public String deploy(final String archivePath) throws Exception {
        throw new UnsupportedOperationException();
    }

    public String[] stopAllServiceAssemblies() {
        throw new UnsupportedOperationException();
    }

    public boolean forceUndeploy(final String serviceAssemblyName) {
        throw new UnsupportedOperationException();
    }

    public String[] getComponentsForDeployedServiceAssembly(final String serviceAssemblyName) throws Exception {
        throw new UnsupportedOperationException();
    }

    public String[] shutdownAllServiceAssemblies() {
        throw new UnsupportedOperationException();
    }

    public String undeploy(final String serviceAssemblyName) throws Exception {
        throw new UnsupportedOperationException();
    }

    public String getServiceAssemblyDescriptor(final String serviceAssemblyName) throws Exception {
        throw new UnsupportedOperationException();
    }
}
