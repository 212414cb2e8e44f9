package org.ow2.petals.microkernel.container;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.factory.Factory;
import org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

/**
 * Creates, binds, starts, stops and removes run-time components in the Container composite.
 */
public interface ContainerController {

    /**
     * Creates a component with the factory, names it, adds it to the parent and binds each of its
     * client interfaces to the parent's internal interface of the same name.
     */
    Component createComponent(Component parent, Factory factory, String name) throws ContainerServiceException;

    /**
     * Starts the component's Fractal life cycle.
     */
    void startComponent(Component component) throws ContainerServiceException;

    /**
     * Stops and unbinds the component, then removes it from the parent.
     */
    void removeComponent(Component parent, Component component) throws ContainerServiceException;
}
