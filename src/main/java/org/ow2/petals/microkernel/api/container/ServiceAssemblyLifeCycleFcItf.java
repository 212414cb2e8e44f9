package org.ow2.petals.microkernel.api.container;

import java.util.Collection;

import javax.jbi.JBIException;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly;

/**
 * Fractal/Julia interface object for ServiceAssemblyLifeCycle: every call is forwarded unchanged
 * to the object held in impl, so this class adds no behaviour of its own beyond the binding check.
 */
@SuppressWarnings("all")
public class ServiceAssemblyLifeCycleFcItf extends BasicComponentInterface implements ServiceAssemblyLifeCycle {

    /**
     * The implementation of this interface in this component.
     */
    private org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle impl;

    /**
     * Constructor with reflection informations.
     */
    public ServiceAssemblyLifeCycleFcItf() {
        // constructor with reflection informations.
    }

    /**
     * Constructor with reflection informations and two objects about a
     * component.
     * 
     * @param component
     *            The component
     * @param name
     *            The name of the interface
     * @param type
     *            The type of the interface
     * @param isInternal
     *            Whether the interface is an internal interface of the
     *            component
     * @param itfImpl
     *            The implementation of the interface
     */
    public ServiceAssemblyLifeCycleFcItf(Component component, String name, Type type, boolean isInternal, Object itfImpl) {
        // The Julia base class hands the itfImpl given here to setFcItfImpl, which fills impl;
        // forwarding fails while it is null.
        super(component, name, type, isInternal, itfImpl);
    }

    /**
     * Gets the implementation of this interface in this component.
     * 
     * @return the implementation of this interface in this component.
     */
    public Object getFcItfImpl() {
        // Returns whatever was last set, or null while the interface is not yet bound.
        return this.impl;
    }

    /**
     * Sets the implementation of this interface in this component.
     * 
     * @param itfImpl
     *            the implementation of this interface in this component.
     */
    public void setFcItfImpl(Object itfImpl) {
        // The cast fails with ClassCastException for an object that does not implement
        // ServiceAssemblyLifeCycle; null is accepted and puts the interface back in its unbound
        // state.
        this.impl = (ServiceAssemblyLifeCycle) itfImpl;
    }

    /**
     * {@inheritDoc}
     */
    public String getCurrentState() {
        String ret = null;
        // An unbound interface throws NullPointerException with an explicit message instead of
        // failing on the forwarded call; every method below repeats this check before touching
        // impl.
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // Whatever impl returns is passed through as is, including null.
        ret = this.impl.getCurrentState();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isStoppedState() {
        boolean ret = false;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.isStoppedState();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public void init(ServiceAssembly serviceAssembly) throws JBIException {
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // The JBIException of init is not caught here, so the caller sees the target's exception
        // unchanged.
        this.impl.init(serviceAssembly);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isShutdownState() {
        boolean ret = false;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.isShutdownState();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isStartedState() {
        boolean ret = false;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.isStartedState();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public void shutDown() throws JBIException {
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        this.impl.shutDown();
    }

    /**
     * {@inheritDoc}
     */
    public void setForcedState(boolean forced) {
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // The forced flag is only relayed; its effect on later state changes belongs to the bound
        // implementation.
        this.impl.setForcedState(forced);
    }

    /**
     * {@inheritDoc}
     */
    public void start() throws JBIException {
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // start, stop and shutDown only forward, so no ordering between them is checked at this
        // level.
        this.impl.start();
    }

    /**
     * {@inheritDoc}
     */
    public ServiceAssembly getServiceAssembly() {
        ServiceAssembly ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // The returned ServiceAssembly is the target's own object, not a copy made here.
        ret = this.impl.getServiceAssembly();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isUnknownState() {
        boolean ret = false;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.isUnknownState();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public void unregisterSU(ServiceUnitLifeCycle serviceUnit) {
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // Registration and unregistration of service units are forwarded one by one; duplicate or
        // unknown units are handled by the target.
        this.impl.unregisterSU(serviceUnit);
    }

    /**
     * {@inheritDoc}
     */
    public void stop() throws JBIException {
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        this.impl.stop();
    }

    /**
     * {@inheritDoc}
     */
    public Collection<ServiceUnitLifeCycle> getServiceUnitLifeCycles() {
        Collection<ServiceUnitLifeCycle> ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // The collection is returned as the target gives it, so changing it may change the
        // target's own state.
        ret = this.impl.getServiceUnitLifeCycles();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public void registerSU(ServiceUnitLifeCycle serviceUnit) throws JBIException {
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        this.impl.registerSU(serviceUnit);
    }

}
