/*
 * Carries out the container's component operations through the standard Fractal controllers,
 * obtained with the Fractal utility class: the name, content, binding and life cycle controllers
 * of the components involved. Creation adds the new component to the parent before wiring it, and
 * removal undoes the steps in reverse order: stop, unbind, then detach.
 */
package org.ow2.petals.microkernel.container;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

/**
 * Content of the container controller. A failing Fractal call becomes a ContainerServiceException.
 */
public class ContainerControllerImpl implements ContainerController {

    public Component createComponent(final Component parent, final Factory factory, final String name)
            throws ContainerServiceException {
        try {
            Component component = factory.newFcInstance();
            Fractal.getNameController(component).setFcName(name);
            ContentController content = Fractal.getContentController(parent);
            content.addFcSubComponent(component);
            BindingController bindings = Fractal.getBindingController(component);
            // Each client interface the component lists is bound by name, so a component life
            // cycle gets systemstate bound; a parent without an internal interface of that name
            // makes the call throw NoSuchInterfaceException, which is reported as a
            // ContainerServiceException.
            for (String itf : bindings.listFc()) {
                bindings.bindFc(itf, content.getFcInternalInterface(itf));
            }
            return component;
        } catch (Exception e) {
            throw failure("create", name, e);
        }
    }

    public void startComponent(final Component component) throws ContainerServiceException {
        try {
            Fractal.getLifeCycleController(component).startFc();
        } catch (Exception e) {
            throw failure("start", component, e);
        }
    }

    public void removeComponent(final Component parent, final Component component) throws ContainerServiceException {
        try {
            Fractal.getLifeCycleController(component).stopFc();
            BindingController bindings = Fractal.getBindingController(component);
            for (String itf : bindings.listFc()) {
                bindings.unbindFc(itf);
            }
            Fractal.getContentController(parent).removeFcSubComponent(component);
        } catch (Exception e) {
            throw failure("remove", component, e);
        }
    }

    /**
     * The message holds the action, the name or the component's string form, and the exception's
     * text; the exception itself is not attached.
     */
    private static ContainerServiceException failure(final String action, final Object component, final Exception e) {
        return new ContainerServiceException("Cannot " + action + " the component " + component + ": " + e);
    }
}
