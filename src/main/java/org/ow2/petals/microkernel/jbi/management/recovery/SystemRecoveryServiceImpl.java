package org.ow2.petals.microkernel.jbi.management.recovery;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManager;

/**
 * Content of the system recovery service.
 */
public class SystemRecoveryServiceImpl implements BindingController {

    private ConfigurationService configuration;

    private ContainerService container;

    private EndpointRegistry endpoint;

    private InstallationExtensionsManager installationExtensionManager;

    private RepositoryService repository;

    private RouterService router;

    private SystemStateService systemstate;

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

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }
}
