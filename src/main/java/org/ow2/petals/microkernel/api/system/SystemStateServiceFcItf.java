package org.ow2.petals.microkernel.api.system;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.systemstate.SystemStateException;
import org.ow2.petals.systemstate.generated.ServiceAssembly;
import org.ow2.petals.systemstate.generated.SharedLibrary;

/**
 * Local Fractal interface for system state management
 */
public class SystemStateServiceFcItf
        extends BasicComponentInterface
        implements SystemStateService {

    /**
     * Delegate bound through setFcItfImpl; it stays null until a binding supplies one, and every
     * interface method checks it before forwarding.
     */
    private SystemStateService impl;

    // ----- CONTROLLER METHODS -----
    /**
     * Constructor
     */
    public SystemStateServiceFcItf() {
        // The no-argument form leaves owner, name and type to the superclass defaults; the
        // delegate is still unset afterwards.
        super();
    }

    /**
     * Constructor
     */
    public SystemStateServiceFcItf(Component owner, String name,
            Type type, boolean isInternal, Object implementation) {
        // The superclass constructor hands the implementation argument to setFcItfImpl, which
        // sets the impl field.
        super(owner, name, type, isInternal, implementation);
    }

    /**
     * Return the implementation.
     *
     * @return the implementation.
     */
    public Object getFcItfImpl() {
        // Returns the current delegate, which is null while the interface is unbound.
        return impl;
    }

    /**
     * Set the implementation
     *
     * @param implementation the implementation.
     */
    public void setFcItfImpl(final Object implementation) {
        // The cast makes binding fail at once with ClassCastException if implementation does not
        // implement SystemStateService, rather than at the first call. Passing null unbinds, and
        // later calls then throw NullPointerException.
        impl = (SystemStateService) implementation;
    }

    // ----- INTERFACE METHODS -----
    /**
     * Retrieves the service assembly state holder by its name.
     */
    public ServiceAssembly getServiceAssemblyStateHolder(java.lang.String name) {

        // Every forwarding method starts with this guard, so calling an unbound interface fails
        // with a message naming the unbound binding instead of an anonymous NullPointerException
        // from the dereference.
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        // The result is returned exactly as the delegate gives it, including null when it has no
        // holder of that name.
        ServiceAssembly ret = impl.getServiceAssemblyStateHolder(name);

        return ret;
    }

    /**
     * Changes the state of a service assembly
     *
     * @param saName the service assembly name
     * @param state the new state
     */
    public void updateServiceAssemblyState(String saName, String state)
            throws SystemStateException {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        // SystemStateException from the delegate propagates unchanged; this wrapper adds no
        // handling.
        impl.updateServiceAssemblyState(saName, state);

        return;
    }

    /**
     * Retrieves a shared library state holder by its name.
     */
    public SharedLibrary getSharedLibraryStateHolder(java.lang.String name, java.lang.String version) {

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        // Shared libraries are looked up by name and version together, so one name can have
        // several holders.
        SharedLibrary ret = impl.getSharedLibraryStateHolder(name, version);

        return ret;
    }

    /**
     * Forwards deletion of one name and version pair and returns whatever the delegate returns;
     * checked exceptions pass through.
     */
    public SharedLibrary deleteSharedLibraryStateHolder(String name, String version) throws SystemStateException {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        SharedLibrary ret = impl.deleteSharedLibraryStateHolder(name, version);

        return ret;
    }

    /**
     * Creates a component state holder.
     */
    public org.ow2.petals.systemstate.generated.Component createComponentStateHolder(
            java.lang.String name, java.net.URL location, java.lang.String installer)
            throws SystemStateException {

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        // The fully qualified type is needed because Component is already imported as the Fractal
        // component type.
        org.ow2.petals.systemstate.generated.Component ret = impl.createComponentStateHolder(name, location, installer);

        return ret;
    }

    /**
     * Retrieves all the component state holders
     */
    public java.util.List<org.ow2.petals.systemstate.generated.Component> getComponentStateHolders() {

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        // The list reference comes straight from the delegate; this wrapper makes no copy.
        java.util.List<org.ow2.petals.systemstate.generated.Component> ret = impl.getComponentStateHolders();

        return ret;
    }

    /**
     * Deletes a service assembly state holder by its name.
     */
    public ServiceAssembly deleteServiceAssemblyStateHolder(java.lang.String name) throws SystemStateException {

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        ServiceAssembly ret = impl.deleteServiceAssemblyStateHolder(name);

        return ret;
    }

    /**
     * Retrieves a component state holder by its name.
     *
     * @param componentName the name of the component
     */
    public org.ow2.petals.systemstate.generated.Component getComponentStateHolder(java.lang.String componentName) {

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        org.ow2.petals.systemstate.generated.Component ret = impl.getComponentStateHolder(componentName);

        return ret;
    }

    /**
     * Retrieves a list of shared library state holders for the given name.
     */
    public java.util.List<SharedLibrary> getSharedLibraryStateHolders(java.lang.String name) {

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        // The name selects the holders of every version of the shared library of that name.
        java.util.List<SharedLibrary> ret = impl.getSharedLibraryStateHolders(name);

        return ret;
    }

    /**
     * Changes the installation state of a component
     *
     * @param componentName the component name
     * @param state the new state
     */
    public void updateComponentInstallationState(String componentName, String state)
            throws SystemStateException {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        impl.updateComponentInstallationState(componentName, state);

        return;
    }

    /**
     * Deletes a component state holder by its name.
     */
    public org.ow2.petals.systemstate.generated.Component deleteComponentStateHolder(java.lang.String name) throws SystemStateException {

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        org.ow2.petals.systemstate.generated.Component ret = impl.deleteComponentStateHolder(name);

        return ret;
    }

    /**
     * Creates a service assembly state holder.
     */
    public ServiceAssembly createServiceAssemblyStateHolder(
            java.lang.String name, java.net.URL location, java.lang.String installer)
            throws SystemStateException {

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        ServiceAssembly ret = impl.createServiceAssemblyStateHolder(name, location, installer);

        return ret;
    }

    /**
     * Retrieves the list of service assembly state holders
     */
    public java.util.List<ServiceAssembly> getServiceAssemblyStateHolders() {

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        java.util.List<ServiceAssembly> ret = impl.getServiceAssemblyStateHolders();

        return ret;
    }

    /**
     * Retrieves all the shared library state holders
     */
    public java.util.List<SharedLibrary> getSharedLibraryStateHolders() {

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        // This no-argument overload is distinct from the one filtered by name; overload resolution
        // picks by argument count.
        java.util.List<SharedLibrary> ret = impl.getSharedLibraryStateHolders();

        return ret;
    }

    /**
     * Checks if a component is installed
     *
     * @param componentName the component name
     * @return true if the component is installed, false otherwise
     */
    public boolean isComponentInstalled(String componentName) {
        // Declared before the guard so the primitive result is assigned only after the binding
        // check passes.
        boolean ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        ret = impl.isComponentInstalled(componentName);

        return ret;
    }

    /**
     * Changes the lifecycle state of a component
     *
     * @param componentName the component name
     * @param state the new state
     */
    public void updateComponentLifeCycleState(String componentName, String state)
            throws SystemStateException {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        impl.updateComponentLifeCycleState(componentName, state);

        return;
    }

    /**
     * Creates a shared library state holder.
     */
    public SharedLibrary createSharedLibraryStateHolder(
        java.lang.String name, java.lang.String version, java.net.URL url, java.lang.String checksum)
        throws SystemStateException {

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        // All four arguments, including the checksum, are forwarded unchanged; this wrapper does
        // not validate them.
        SharedLibrary ret = impl.createSharedLibraryStateHolder(name, version, url, checksum);

        return ret;
    }
}
