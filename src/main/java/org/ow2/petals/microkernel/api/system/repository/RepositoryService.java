/*
 * Manages the file-system repository that holds components, service assemblies and shared
 * libraries. Each kind has a top-level directory, and there is also a lost-plus-found directory.
 * Adding takes an archive File, returns a File, and throws the AlreadyExists exception for that
 * kind. Each artifact has directory, install-directory and work-directory lookups that declare
 * IOException. Removal takes names and declares FileNotFoundException and IOException.
 */
package org.ow2.petals.microkernel.api.system.repository;

import org.ow2.petals.microkernel.api.system.repository.exception.ComponentAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.ServiceAssemblyAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.SharedLibraryAlreadyExistsException;

/**
 * The RepositoryService service of the container; RepositoryServiceFcItf is its interface object.
 */
public interface RepositoryService {

    void removeComponent(java.lang.String componentName) throws java.io.FileNotFoundException, java.io.IOException;

    /**
     * The top-level directory getters declare no exception, unlike the per-artifact lookups.
     */
    java.io.File getComponentsDirectory();

    java.io.File getComponentInstallDirectory(java.lang.String componentName) throws java.io.IOException;

    java.io.File getRepositoryDirectory();

    java.io.File addComponent(java.lang.String name, java.io.File arch) throws java.io.IOException, ComponentAlreadyExistsException;

    java.io.File getComponentDirectory(java.lang.String componentName) throws java.io.IOException;

    java.io.File getComponentWorkDirectory(java.lang.String componentName) throws java.io.IOException;

    void removeServiceAssembly(java.lang.String name) throws java.io.FileNotFoundException, java.io.IOException;

    java.io.File getServiceAssembliesDirectory();

    java.io.File addServiceAssembly(java.lang.String saName, java.io.File arch) throws java.io.IOException, ServiceAssemblyAlreadyExistsException;

    /**
     * Removal and addition need the library version, but the directory lookups below take only its
     * name.
     */
    void removeSharedLibrary(java.lang.String shname, java.lang.String version) throws java.io.FileNotFoundException, java.io.IOException;

    java.io.File getSharedLibrariesDirectory();

    java.io.File getSharedLibraryInstallDirectory(java.lang.String sharedLibName) throws java.io.IOException;

    java.io.File getSharedLibraryDirectory(java.lang.String sharedLibName) throws java.io.IOException;

    java.io.File getSharedLibraryWorkDirectory(java.lang.String sharedLibName) throws java.io.IOException;

    java.io.File addSharedLibrary(java.lang.String shname, java.lang.String version, java.io.File arch) throws java.io.IOException, SharedLibraryAlreadyExistsException;

    java.io.File getServiceAssemblyInstallDirectory(java.lang.String saName) throws java.io.IOException;

    java.io.File getServiceAssemblyWorkDirectory(java.lang.String saName) throws java.io.IOException;

    java.io.File getServiceAssemblyDirectory(java.lang.String saName) throws java.io.IOException;

    java.io.File getLostPlusFoundDirectory();

    /**
     * Takes the archive as a URL plus a checksum, unlike addServiceAssembly, which takes a File.
     */
    java.io.File explodeSUIntoSAInstallDirectory(java.lang.String saName, java.net.URL arch, java.lang.String checksum) throws java.io.IOException;
}
