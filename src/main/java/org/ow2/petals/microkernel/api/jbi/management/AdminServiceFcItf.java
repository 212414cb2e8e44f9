/*
 * Forwards each AdminService call to one delegate object held in impl, acting as the Julia
 * component interface for that service. setFcItfImpl stores the delegate and getFcItfImpl reads it
 * back; impl is the only state the methods share. Each forwarding method first checks impl and
 * throws NullPointerException with an explanatory message when it is null. Otherwise it passes its
 * arguments on unchanged and returns the delegate's result as is. The delegate therefore has to be
 * set, through setFcItfImpl or the five-argument constructor, before any service method is called.
 */
package org.ow2.petals.microkernel.api.jbi.management;

import java.util.List;

import javax.jbi.JBIException;
import javax.jbi.management.MBeanNames;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle;

/**
 * Is both a Julia component interface, through its base class, and an AdminService, so callers
 * typed on AdminService reach the delegate only through the forwarding methods below.
 */
@SuppressWarnings("all")
public class AdminServiceFcItf extends BasicComponentInterface implements AdminService {

    /**
     * The implementation of this interface in this component.
     */
    private org.ow2.petals.microkernel.api.jbi.management.AdminService impl;

    /**
     * Constructor with reflection informations.
     */
    public AdminServiceFcItf() {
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
    public AdminServiceFcItf(Component component, String name, Type type, boolean isInternal, Object itfImpl) {
        // The base class hands itfImpl to setFcItfImpl, so impl is set after this constructor,
        // and calls fail only while it is null.
        super(component, name, type, isInternal, itfImpl);
    }

    /**
     * Gets the implementation of this interface in this component.
     * 
     * @return the implementation of this interface in this component.
     */
    public Object getFcItfImpl() {
        // Returns the delegate as a plain Object, or null while none has been set, for example
        // right after the no-argument constructor.
        return this.impl;
    }

    /**
     * Sets the implementation of this interface in this component.
     * 
     * @param itfImpl
     *            the implementation of this interface in this component.
     */
    public void setFcItfImpl(Object itfImpl) {
        // The cast accepts null, which leaves the interface unbound. An object that does not
        // implement AdminService fails here with ClassCastException rather than at a later call.
        this.impl = (AdminService) itfImpl;
    }

    /**
     * {@inheritDoc}
     */
    public String getSystemInfo() {
        // This default is never returned: the method either throws below or overwrites ret with
        // the delegate's answer.
        String ret = null;
        // Checking up front turns an unbound interface into a NullPointerException whose message
        // names the cause, instead of a bare one raised by dereferencing impl.
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // The delegate's string comes back unmodified; nothing is cached here, so each call asks
        // the delegate again.
        ret = this.impl.getSystemInfo();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public ObjectName getComponentByName(final String componentName) {
        ObjectName ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // A null or unknown componentName is passed through as is; how it is treated, and whether
        // null comes back, depends entirely on the delegate.
        ret = this.impl.getComponentByName(componentName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public ObjectName[] getEngineComponents() {
        ObjectName[] ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // The array reference from the delegate is returned as is, without a copy made here.
        ret = this.impl.getEngineComponents();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public MBeanServer getMBeanServer() {
        MBeanServer ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.getMBeanServer();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public ObjectName[] getBindingComponents() {
        ObjectName[] ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.getBindingComponents();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public ObjectName getSystemService(final String serviceName) {
        ObjectName ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // serviceName goes to the delegate untouched; this class does no lookup of its own and
        // keeps no record of earlier results.
        ret = this.impl.getSystemService(serviceName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isEngine(String componentName) {
        boolean ret = false;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.isEngine(componentName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public List<ServiceUnitLifeCycle> getServiceUnitsLifeCyclesForComponent(String componentName) {
        List<ServiceUnitLifeCycle> ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.getServiceUnitsLifeCyclesForComponent(componentName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isExchangeWithConsumerOkayForComponent(String componentName,
            ServiceEndpoint endpoint, MessageExchange exchange) throws JBIException {
        boolean ret = false;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // A JBIException thrown by the delegate is not caught, so the caller sees the exception
        // rather than a false result.
        ret = this.impl.isExchangeWithConsumerOkayForComponent(componentName, endpoint, exchange);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public MBeanNames getMBeanNames() {
        MBeanNames ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.getMBeanNames();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isBinding(String componentName) {
        boolean ret = false;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.isBinding(componentName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public ObjectName[] getSystemServices() {
        ObjectName[] ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.getSystemServices();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isExchangeWithProviderOkayForComponent(String componentName,
            ServiceEndpoint endpoint, MessageExchange exchange) throws JBIException {
        boolean ret = false;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // Same pass-through as the consumer-side check: the three arguments reach the delegate in
        // the same order, and its boolean or JBIException goes straight to the caller.
        ret = this.impl.isExchangeWithProviderOkayForComponent(componentName, endpoint, exchange);
        return (ret);
    }

}
