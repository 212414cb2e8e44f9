/*
 * Declares the container's registry of JBI artifacts: installers, component life cycles, service
 * assembly life cycles and shared library life cycles. Each kind has create, get, start and remove
 * methods, and a getter returns all entries of that kind as a map, keyed by String except for
 * shared libraries, which use SharedLibraryBean keys. Installers and component life cycles also
 * have MBean register and unregister methods. Each not-found exception these methods declare
 * extends ContainerServiceException.
 */
package org.ow2.petals.microkernel.api.container;

/**
 * The ContainerService service of the container; ContainerServiceFcItf is its interface object.
 */
public interface ContainerService {

    /**
     * The component name used for this lookup is also the argument of startInstaller,
     * removeInstaller and the installer MBean methods.
     */
    org.ow2.petals.microkernel.api.container.Installer getInstallerByName(java.lang.String componentName);

    /**
     * Takes a component name; isServiceEngine is the matching check for the other kind, and
     * getBindingComponentsNames and getServiceEnginesNames list the names of each kind.
     */
    boolean isBindingComponent(java.lang.String componentName);

    org.objectweb.fractal.api.Component getParentContainer();

    /**
     * The remove methods declare only the base PetalsException, while the start methods declare
     * the specific not-found subtype.
     */
    void removeComponentLifeCycle(java.lang.String componentName) throws org.ow2.petals.basisapi.exception.PetalsException;

    void unregisterInstallerMBean(java.lang.String componentName) throws org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    /**
     * Shared libraries are addressed by name and version here and in the get and remove methods,
     * which matches the SharedLibraryBean key of getSharedLibraries.
     */
    boolean startSharedLibraryLifeCycle(java.lang.String name, java.lang.String version) throws org.ow2.petals.microkernel.api.container.exception.SharedLibraryLifecycleNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    java.util.Collection<java.lang.String> getServiceEnginesNames();

    java.util.Map<java.lang.String, org.ow2.petals.microkernel.api.container.Installer> getInstallers();

    /**
     * Takes the same component name that registerComponentLifeCycleMBean takes.
     */
    void unregisterComponentLifeCycleMBean(java.lang.String componentName) throws org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    void removeServiceAssemblyLifeCycle(java.lang.String serviceAssemblyName) throws org.ow2.petals.basisapi.exception.PetalsException;

    /**
     * Built from the SharedLibrary element nested in a JBI descriptor, whereas components and
     * service assemblies come from their own descriptor types.
     */
    org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle createSharedLibraryLifeCycle(org.ow2.petals.jbi.descriptor.original.generated.Jbi.SharedLibrary sharedLibrary) throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    void removeInstaller(java.lang.String componentName) throws org.ow2.petals.basisapi.exception.PetalsException;

    boolean isServiceEngine(java.lang.String componentName);

    /**
     * Takes the same component descriptor type as createComponentLifeCycle.
     */
    org.ow2.petals.microkernel.api.container.Installer createInstaller(org.ow2.petals.jbi.descriptor.original.generated.Component descriptor) throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    org.ow2.petals.microkernel.api.container.ComponentLifeCycle getComponentLifecycleByName(java.lang.String componentName);

    /**
     * Returns a boolean and declares ComponentLifecycleNotFoundException alongside the base
     * ContainerServiceException, like the other start methods.
     */
    boolean startComponentLifeCycle(java.lang.String componentName) throws org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    boolean startServiceAssemblyLifeCycle(java.lang.String serviceAssemblyName) throws org.ow2.petals.microkernel.api.container.exception.ServiceAssemblyLifecycleNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle getServiceAssemblyByName(java.lang.String serviceAssemblyName);

    void removeSharedLibraryLifeCycle(java.lang.String name, java.lang.String version) throws org.ow2.petals.basisapi.exception.PetalsException;

    java.util.Map<java.lang.String, org.ow2.petals.microkernel.api.container.ComponentLifeCycle> getComponentLifecycles();

    org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle createServiceAssemblyLifeCycle(org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly serviceAssembly) throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    java.util.Collection<java.lang.String> getBindingComponentsNames();

    org.ow2.petals.microkernel.api.container.ComponentLifeCycle createComponentLifeCycle(org.ow2.petals.jbi.descriptor.original.generated.Component descriptor) throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    /**
     * SharedLibraryBean's equals and hashCode cover both name and version, so two versions of one
     * library are separate keys.
     */
    java.util.Map<org.ow2.petals.microkernel.api.container.SharedLibraryBean, org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle> getSharedLibraries();

    org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle getSharedLibraryByName(java.lang.String name, java.lang.String version);

    boolean startInstaller(java.lang.String componentName) throws org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    java.util.Map<java.lang.String, org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle> getServiceAssemblies();

    /**
     * Returns a JMX ObjectName and declares the component life cycle not-found case.
     */
    javax.management.ObjectName registerComponentLifeCycleMBean(java.lang.String componentName) throws org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    javax.management.ObjectName registerInstallerMBean(java.lang.String componentName) throws org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;
}
