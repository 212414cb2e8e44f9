/*
 * Forwards each DeploymentService call, covering the service-assembly operations and deployment
 * queries, to one delegate held in impl, as the Julia component interface for that service.
 * setFcItfImpl fills impl and getFcItfImpl returns it; impl is the only state here. Every
 * forwarding method throws NullPointerException with a message when impl is null. Otherwise it
 * hands its arguments to the delegate unchanged, returning its result or letting its exception
 * through. So the delegate must be set, by setFcItfImpl or the five-argument constructor, before
 * the first call.
 */
package org.ow2.petals.microkernel.api.jbi.management;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Being a BasicComponentInterface as well as a DeploymentService, one object answers both the
 * framework's getFcItfImpl and setFcItfImpl and the service methods that callers invoke.
 */
@SuppressWarnings("all")
public class DeploymentServiceFcItf extends BasicComponentInterface implements DeploymentService {

    /**
     * The implementation of this interface in this component.
     */
    private org.ow2.petals.microkernel.api.jbi.management.DeploymentService impl;

    /**
     * Constructor with reflection informations.
     */
    public DeploymentServiceFcItf() {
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
    public DeploymentServiceFcItf(Component component, String name, Type type, boolean isInternal, Object itfImpl) {
        // The base class hands itfImpl to setFcItfImpl, which fills impl; forwarding works only
        // while it is not null.
        super(component, name, type, isInternal, itfImpl);
    }

    /**
     * Gets the implementation of this interface in this component.
     * 
     * @return the implementation of this interface in this component.
     */
    public Object getFcItfImpl() {
        // Null until a delegate is set; the getter returns it typed as Object rather than
        // DeploymentService.
        return this.impl;
    }

    /**
     * Sets the implementation of this interface in this component.
     * 
     * @param itfImpl
     *            the implementation of this interface in this component.
     */
    public void setFcItfImpl(Object itfImpl) {
        // A null argument is accepted and leaves every service method throwing
        // NullPointerException. A non-DeploymentService object is rejected here by
        // ClassCastException.
        this.impl = (DeploymentService) itfImpl;
    }

    /**
     * {@inheritDoc}
     */
    public String start(String serviceAssemblyName) throws Exception {
        // Never returned as is: the null check either throws or the delegate's answer replaces it.
        String ret = null;
        // The check comes before the delegate call so an unbound interface reports the explanatory
        // message, not an anonymous NullPointerException.
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // Any Exception from the delegate propagates unchanged, because the method declares throws
        // Exception and catches nothing.
        ret = this.impl.start(serviceAssemblyName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public void shutdown() throws Exception {
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // shutdown() and shutDown(String) are separate delegate methods; this one forwards only to
        // the no-argument form and returns nothing.
        this.impl.shutdown();
    }

    /**
     * {@inheritDoc}
     */
    public String[] getDeployedServiceAssemblies() throws Exception {
        String[] ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // The list of deployed assemblies comes straight from the delegate, as an array reference
        // with no copy or filtering applied here.
        ret = this.impl.getDeployedServiceAssemblies();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public String[] getDeployedServiceAssembliesForComponent(String componentName) throws Exception {
        String[] ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.getDeployedServiceAssembliesForComponent(componentName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public String[] getServiceUnitForServiceAssembly(String serviceAssemblyName) throws Exception {
        String[] ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.getServiceUnitForServiceAssembly(serviceAssemblyName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public String stop(String serviceAssemblyName) throws Exception {
        String ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.stop(serviceAssemblyName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public String[] startAllServiceAssemblies() {
        String[] ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // Declared without checked exceptions, so only unchecked failures from the delegate can
        // leave this method. It relays the delegate's array reference without copying.
        ret = this.impl.startAllServiceAssemblies();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public String getState(String serviceAssemblyName) throws Exception {
        String ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // The state string is whatever the delegate reports for serviceAssemblyName; no default is
        // substituted here when the name is unknown.
        ret = this.impl.getState(serviceAssemblyName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public String[] undeployAllServiceAssemblies(boolean force) {
        String[] ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // The force flag reaches the delegate unchanged, and this wrapper adds no behavior for
        // true versus false. For example, undeployAllServiceAssemblies(true) is exactly
        // impl.undeployAllServiceAssemblies(true).
        ret = this.impl.undeployAllServiceAssemblies(force);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public String[] getDeployedServiceUnitList(String serviceAssemblyName) throws Exception {
        String[] ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.getDeployedServiceUnitList(serviceAssemblyName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isDeployedServiceUnit(String serviceAssemblyName, String serviceUnitName)
            throws Exception {
        boolean ret = false;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // Both names go to the delegate in the same order they arrive; swapping the parameters
        // here would silently ask about a different unit.
        ret = this.impl.isDeployedServiceUnit(serviceAssemblyName, serviceUnitName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public String shutDown(String serviceAssemblyName) throws Exception {
        String ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // Unlike the no-argument shutdown, this variant takes an assembly name and returns the
        // delegate's string result for it.
        ret = this.impl.shutDown(serviceAssemblyName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public boolean canDeployToComponent(String componentName) {
        boolean ret = false;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // A pure pass-through query; calling it has no effect on impl or on any other method of
        // this class.
        ret = this.impl.canDeployToComponent(componentName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public String deploy(String archivePath) throws Exception {
        String ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // archivePath is not checked or normalized here; the delegate alone decides what a missing
        // or malformed path does.
        ret = this.impl.deploy(archivePath);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public String[] stopAllServiceAssemblies() {
        String[] ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.stopAllServiceAssemblies();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public boolean forceUndeploy(String serviceAssemblyName) {
        boolean ret = false;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // Unlike undeploy, this method declares no checked exception, so besides unchecked
        // failures the delegate's boolean is the only outcome.
        ret = this.impl.forceUndeploy(serviceAssemblyName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public String[] getComponentsForDeployedServiceAssembly(String serviceAssemblyName)
            throws Exception {
        String[] ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // serviceAssemblyName goes through untouched, and the delegate's array, or its exception,
        // reaches the caller unchanged.
        ret = this.impl.getComponentsForDeployedServiceAssembly(serviceAssemblyName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public String[] shutdownAllServiceAssemblies() {
        String[] ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.shutdownAllServiceAssemblies();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public String undeploy(String serviceAssemblyName) throws Exception {
        String ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.undeploy(serviceAssemblyName);
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public String getServiceAssemblyDescriptor(String serviceAssemblyName) throws Exception {
        String ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // Like the other forwarders, this one makes one delegate call per invocation and keeps
        // nothing between calls.
        ret = this.impl.getServiceAssemblyDescriptor(serviceAssemblyName);
        return (ret);
    }

}
