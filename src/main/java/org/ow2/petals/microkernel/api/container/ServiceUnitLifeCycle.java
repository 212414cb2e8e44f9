package org.ow2.petals.microkernel.api.container;

import javax.jbi.component.ServiceUnitManager;
import javax.jbi.management.DeploymentException;
import javax.jbi.management.LifeCycleMBean;

/**
 * The life cycle of a service unit inside its service assembly, through the service unit manager
 * of its target component. A new one is shut down.
 */
public class ServiceUnitLifeCycle {

    private final String name;

    private final String componentName;

    private final String rootPath;

    private final ServiceUnitManager manager;

    /**
     * Starts shut down, so the first start also calls init on the manager.
     */
    private String state = LifeCycleMBean.SHUTDOWN;

    public ServiceUnitLifeCycle(final String name, final String componentName, final String rootPath,
            final ServiceUnitManager manager) {
        this.name = name;
        this.componentName = componentName;
        this.rootPath = rootPath;
        this.manager = manager;
    }

    /** The name of the target component. */
    public String getComponentName() {
        return this.componentName;
    }

    /** Initializes the service unit first when it is shut down. */
    public void start() throws DeploymentException {
        if (LifeCycleMBean.SHUTDOWN.equals(this.state)) {
            // A stopped unit is started again without init; init runs only when coming from
            // shutdown.
            this.manager.init(this.name, this.rootPath);
        }
        this.manager.start(this.name);
        // The state changes only after the manager call returns, so a DeploymentException leaves
        // the previous state.
        this.state = LifeCycleMBean.STARTED;
    }

    public void stop() throws DeploymentException {
        // The manager is called whatever the current state is.
        this.manager.stop(this.name);
        this.state = LifeCycleMBean.STOPPED;
    }

    /** Stops the service unit first when it is started. */
    public void shutDown() throws DeploymentException {
        if (LifeCycleMBean.STARTED.equals(this.state)) {
            // A stopped or already shut-down unit goes straight to the manager's shutDown without
            // stop.
            stop();
        }
        this.manager.shutDown(this.name);
        this.state = LifeCycleMBean.SHUTDOWN;
    }
}
