package org.ow2.petals.microkernel.api.container;

/**
 * The ContainerService service of the container; ContainerServiceFcItf is its interface object.
 */
public interface ContainerService {

    org.ow2.petals.microkernel.api.container.Installer getInstallerByName(java.lang.String arg0);

    boolean isBindingComponent(java.lang.String arg0);

    org.objectweb.fractal.api.Component getParentContainer();

    void removeComponentLifeCycle(java.lang.String arg0) throws org.ow2.petals.basisapi.exception.PetalsException;

    void unregisterInstallerMBean(java.lang.String arg0) throws org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    boolean startSharedLibraryLifeCycle(java.lang.String arg0, java.lang.String arg1) throws org.ow2.petals.microkernel.api.container.exception.SharedLibraryLifecycleNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    java.util.Collection<java.lang.String> getServiceEnginesNames();

    java.util.Map<java.lang.String, org.ow2.petals.microkernel.api.container.Installer> getInstallers();

    void unregisterComponentLifeCycleMBean(java.lang.String arg0) throws org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    void removeServiceAssemblyLifeCycle(java.lang.String arg0) throws org.ow2.petals.basisapi.exception.PetalsException;

    org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle createSharedLibraryLifeCycle(org.ow2.petals.jbi.descriptor.original.generated.Jbi.SharedLibrary arg0) throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    void removeInstaller(java.lang.String arg0) throws org.ow2.petals.basisapi.exception.PetalsException;

    boolean isServiceEngine(java.lang.String arg0);

    org.ow2.petals.microkernel.api.container.Installer createInstaller(org.ow2.petals.jbi.descriptor.original.generated.Component arg0) throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    org.ow2.petals.microkernel.api.container.ComponentLifeCycle getComponentLifecycleByName(java.lang.String arg0);

    boolean startComponentLifeCycle(java.lang.String arg0) throws org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    boolean startServiceAssemblyLifeCycle(java.lang.String arg0) throws org.ow2.petals.microkernel.api.container.exception.ServiceAssemblyLifecycleNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle getServiceAssemblyByName(java.lang.String arg0);

    void removeSharedLibraryLifeCycle(java.lang.String arg0, java.lang.String arg1) throws org.ow2.petals.basisapi.exception.PetalsException;

    java.util.Map<java.lang.String, org.ow2.petals.microkernel.api.container.ComponentLifeCycle> getComponentLifecycles();

    org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle createServiceAssemblyLifeCycle(org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly arg0) throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    java.util.Collection<java.lang.String> getBindingComponentsNames();

    org.ow2.petals.microkernel.api.container.ComponentLifeCycle createComponentLifeCycle(org.ow2.petals.jbi.descriptor.original.generated.Component arg0) throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    java.util.Map<org.ow2.petals.microkernel.api.container.SharedLibraryBean, org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle> getSharedLibraries();

    org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle getSharedLibraryByName(java.lang.String arg0, java.lang.String arg1);

    boolean startInstaller(java.lang.String arg0) throws org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    java.util.Map<java.lang.String, org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle> getServiceAssemblies();

    javax.management.ObjectName registerComponentLifeCycleMBean(java.lang.String arg0) throws org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;

    javax.management.ObjectName registerInstallerMBean(java.lang.String arg0) throws org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException;
}
