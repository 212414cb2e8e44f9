/*
 * Passes RepositoryService calls on to the object held in impl: calls that add and remove
 * component, shared library and service assembly archives, and calls that return the directories
 * of the repository, its lost+found and each installed item. It works as a Julia component
 * interface, so a constructor or setFcItfImpl must bind impl before any service method is used.
 * Each service method first checks impl for null and throws a NullPointerException with a binding
 * message, then calls the same method on impl. Arguments, returned File objects and checked
 * exceptions such as IOException or the AlreadyExists exceptions go through unchanged.
 */
package org.ow2.petals.microkernel.api.system.repository;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.system.repository.exception.ComponentAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.ServiceAssemblyAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.SharedLibraryAlreadyExistsException;

public class RepositoryServiceFcItf
        extends BasicComponentInterface
        implements RepositoryService {

    /**
     * The delegate behind every service method; it holds null until setFcItfImpl binds it and
     * after setFcItfImpl(null).
     */
    private RepositoryService impl;

    // ----- CONTROLLER METHODS -----
    /**
     * Constructor
     */
    public RepositoryServiceFcItf() {
        // Leaves impl null, so a later setFcItfImpl call is needed before the interface can be
        // used.
        super();
    }

    /**
     * Constructor
     */
    public RepositoryServiceFcItf(Component owner, String name,
            Type type, boolean isInternal, Object implementation) {
        // The superclass constructor hands the implementation argument to setFcItfImpl, which
        // assigns impl.
        super(owner, name, type, isInternal, implementation);
    }

    /**
     * Return the implementation.
     *
     * @return the implementation.
     */
    public Object getFcItfImpl() {
        // Returns the bound delegate, or null when nothing is bound.
        return impl;
    }

    /**
     * Set the implementation
     *
     * @param implementation the implementation.
     */
    public void setFcItfImpl(final Object implementation) {
        // Throws ClassCastException at binding time if implementation is not a
        // RepositoryService. Null unbinds, and later calls throw NullPointerException.
        impl = (RepositoryService) implementation;
    }

    // ----- INTERFACE METHODS -----
    public void removeComponent(java.lang.String componentName)
            throws java.io.FileNotFoundException, java.io.IOException {
        // This check precedes each delegation so that an unbound interface fails with a message
        // naming the missing binding rather than a bare NullPointerException.
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // FileNotFoundException and IOException raised by the implementation reach the caller
        // unchanged.
        impl.removeComponent(componentName);
    }

    public java.io.File getComponentsDirectory() {
        // The local only holds the implementation's result for the return; this wrapper does not
        // keep it.
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.getComponentsDirectory();
        return ret;
    }

    /**
     * The component name goes through as given; which File comes back, and whether a missing
     * component gives null or IOException, is decided by the implementation.
     */
    public java.io.File getComponentInstallDirectory(java.lang.String componentName)
            throws java.io.IOException {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.getComponentInstallDirectory(componentName);
        return ret;
    }

    public java.io.File getRepositoryDirectory() {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.getRepositoryDirectory();
        return ret;
    }

    /**
     * A second add under a name already present surfaces here as ComponentAlreadyExistsException,
     * passed on from the implementation without any check in this wrapper.
     */
    public java.io.File addComponent(java.lang.String name, java.io.File arch)
            throws java.io.IOException, ComponentAlreadyExistsException {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.addComponent(name, arch);
        return ret;
    }

    public java.io.File getComponentDirectory(java.lang.String componentName)
            throws java.io.IOException {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.getComponentDirectory(componentName);
        return ret;
    }

    /**
     * Like the install and root directory lookups, this one takes only the component name and
     * leaves the directory layout to the implementation.
     */
    public java.io.File getComponentWorkDirectory(java.lang.String componentName)
            throws java.io.IOException {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.getComponentWorkDirectory(componentName);
        return ret;
    }

    /**
     * The service assembly name is forwarded without checks, so a name that does not exist is
     * reported, if at all, by the implementation's FileNotFoundException.
     */
    public void removeServiceAssembly(java.lang.String name)
            throws
            java.io.FileNotFoundException, java.io.IOException {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        impl.removeServiceAssembly(name);
    }

    public java.io.File getServiceAssembliesDirectory() {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.getServiceAssembliesDirectory();

        return ret;
    }

    /**
     * Duplicate service assembly names surface as ServiceAssemblyAlreadyExistsException from the
     * implementation; the archive File is handed on as given.
     */
    public java.io.File addServiceAssembly(java.lang.String saName, java.io.File arch)
            throws java.io.IOException, ServiceAssemblyAlreadyExistsException {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.addServiceAssembly(saName, arch);
        return ret;
    }

    /**
     * Removal needs both name and version, while the directory lookups below take only a name, so
     * callers must keep the version used in addSharedLibrary.
     */
    public void removeSharedLibrary(java.lang.String shname, java.lang.String version)
            throws java.io.FileNotFoundException, java.io.IOException {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        impl.removeSharedLibrary(shname, version);
    }

    public java.io.File getSharedLibrariesDirectory() {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.getSharedLibrariesDirectory();
        return ret;
    }

    /**
     * Only the shared library name is forwarded; this wrapper adds no version to the lookup.
     */
    public java.io.File getSharedLibraryInstallDirectory(java.lang.String sharedLibName)
            throws java.io.IOException {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.getSharedLibraryInstallDirectory(sharedLibName);
        return ret;
    }

    public java.io.File getSharedLibraryDirectory(java.lang.String sharedLibName)
            throws java.io.IOException {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.getSharedLibraryDirectory(sharedLibName);
        return ret;
    }

    public java.io.File getSharedLibraryWorkDirectory(java.lang.String sharedLibName)
            throws java.io.IOException {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.getSharedLibraryWorkDirectory(sharedLibName);
        return ret;
    }

    /**
     * The name and version pair is passed on together with the archive; a pair already present
     * surfaces as SharedLibraryAlreadyExistsException from the implementation.
     */
    public java.io.File addSharedLibrary(java.lang.String shname, java.lang.String version, java.io.File arch)
            throws java.io.IOException,
            SharedLibraryAlreadyExistsException {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.addSharedLibrary(shname, version, arch);
        return ret;
    }

    /**
     * The install directory lookup, like the work and root directory lookups after it, takes the
     * service assembly name only.
     */
    public java.io.File getServiceAssemblyInstallDirectory(java.lang.String saName)
            throws java.io.IOException {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.getServiceAssemblyInstallDirectory(saName);
        return ret;
    }

    public java.io.File getServiceAssemblyWorkDirectory(java.lang.String saName)
            throws java.io.IOException {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.getServiceAssemblyWorkDirectory(saName);
        return ret;
    }

    public java.io.File getServiceAssemblyDirectory(java.lang.String saName)
            throws java.io.IOException {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.getServiceAssemblyDirectory(saName);
        return ret;
    }

    /**
     * The lost+found location is read from the implementation on every call, never cached here.
     */
    public java.io.File getLostPlusFoundDirectory() {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.getLostPlusFoundDirectory();
        return ret;
    }

    /**
     * The archive URL and checksum go to the implementation unchanged; this wrapper neither opens
     * the URL nor checks the checksum, and any IOException from the implementation reaches the
     * caller.
     */
    public java.io.File explodeSUIntoSAInstallDirectory(java.lang.String saName, java.net.URL arch, java.lang.String checksum)
            throws java.io.IOException {
        java.io.File ret;

        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = impl.explodeSUIntoSAInstallDirectory(saName, arch, checksum);
        return ret;
    }
}
