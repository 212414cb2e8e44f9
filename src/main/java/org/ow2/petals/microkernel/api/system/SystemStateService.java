/*
 * Keeps state holders for components, service assemblies and shared libraries, with create, get,
 * list and delete operations for each kind. Every create, delete and update declares
 * SystemStateException, while lookups and isComponentInstalled declare none. A state update takes
 * the artifact's name and the new state as strings.
 */
package org.ow2.petals.microkernel.api.system;

import org.ow2.petals.systemstate.SystemStateException;
import org.ow2.petals.systemstate.generated.ServiceAssembly;
import org.ow2.petals.systemstate.generated.SharedLibrary;

/**
 * The SystemStateService service of the container; SystemStateServiceFcItf is its interface object.
 */
public interface SystemStateService {

    ServiceAssembly getServiceAssemblyStateHolder(java.lang.String name);

    void updateServiceAssemblyState(String saName, String state) throws SystemStateException;

    /**
     * A single shared library is found by its name and version together.
     */
    SharedLibrary getSharedLibraryStateHolder(java.lang.String name, java.lang.String version);

    SharedLibrary deleteSharedLibraryStateHolder(String name, String version) throws SystemStateException;

    org.ow2.petals.systemstate.generated.Component createComponentStateHolder(java.lang.String name, java.net.URL location, java.lang.String installer) throws SystemStateException;

    java.util.List<org.ow2.petals.systemstate.generated.Component> getComponentStateHolders();

    ServiceAssembly deleteServiceAssemblyStateHolder(java.lang.String name) throws SystemStateException;

    org.ow2.petals.systemstate.generated.Component getComponentStateHolder(java.lang.String componentName);

    /**
     * Takes only the library name, unlike the single lookup, which also needs the version.
     */
    java.util.List<SharedLibrary> getSharedLibraryStateHolders(java.lang.String name);

    /**
     * Components carry two separate states, installation and life cycle, and each has its own
     * update method.
     */
    void updateComponentInstallationState(String componentName, String state) throws SystemStateException;

    org.ow2.petals.systemstate.generated.Component deleteComponentStateHolder(java.lang.String name) throws SystemStateException;

    ServiceAssembly createServiceAssemblyStateHolder(java.lang.String name, java.net.URL location, java.lang.String installer) throws SystemStateException;

    java.util.List<ServiceAssembly> getServiceAssemblyStateHolders();

    java.util.List<SharedLibrary> getSharedLibraryStateHolders();

    boolean isComponentInstalled(String componentName);

    void updateComponentLifeCycleState(String componentName, String state) throws SystemStateException;

    /**
     * Shared libraries are created from a URL with a version and a checksum, while components and
     * assemblies are created with an installer string instead.
     */
    SharedLibrary createSharedLibraryStateHolder(java.lang.String name, java.lang.String version, java.net.URL url, java.lang.String checksum) throws SystemStateException;
}
