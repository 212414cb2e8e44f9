package org.ow2.petals.microkernel.system.repository;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.api.system.repository.exception.ComponentAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.ServiceAssemblyAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.SharedLibraryAlreadyExistsException;

/**
 * Content of the repository service.
 */
public class RepositoryServiceImpl implements RepositoryService, BindingController {

    private ConfigurationService configuration;

    public String[] listFc() {
        return new String[] {"configuration"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public void removeComponent(final java.lang.String componentName) throws java.io.FileNotFoundException, java.io.IOException {
        throw new UnsupportedOperationException();
    }

    public java.io.File getComponentsDirectory() {
        throw new UnsupportedOperationException();
    }

    public java.io.File getComponentInstallDirectory(final java.lang.String componentName) throws java.io.IOException {
        throw new UnsupportedOperationException();
    }

    public java.io.File getRepositoryDirectory() {
        throw new UnsupportedOperationException();
    }

    public java.io.File addComponent(final java.lang.String name, final java.io.File arch) throws java.io.IOException, ComponentAlreadyExistsException {
        throw new UnsupportedOperationException();
    }

    public java.io.File getComponentDirectory(final java.lang.String componentName) throws java.io.IOException {
        throw new UnsupportedOperationException();
    }

    public java.io.File getComponentWorkDirectory(final java.lang.String componentName) throws java.io.IOException {
        throw new UnsupportedOperationException();
    }

    public void removeServiceAssembly(final java.lang.String name) throws java.io.FileNotFoundException, java.io.IOException {
        throw new UnsupportedOperationException();
    }

    public java.io.File getServiceAssembliesDirectory() {
        throw new UnsupportedOperationException();
    }

    public java.io.File addServiceAssembly(final java.lang.String saName, final java.io.File arch) throws java.io.IOException, ServiceAssemblyAlreadyExistsException {
        throw new UnsupportedOperationException();
    }

    public void removeSharedLibrary(final java.lang.String shname, final java.lang.String version) throws java.io.FileNotFoundException, java.io.IOException {
        throw new UnsupportedOperationException();
    }

    public java.io.File getSharedLibrariesDirectory() {
        throw new UnsupportedOperationException();
    }

    public java.io.File getSharedLibraryInstallDirectory(final java.lang.String sharedLibName) throws java.io.IOException {
        throw new UnsupportedOperationException();
    }

    public java.io.File getSharedLibraryDirectory(final java.lang.String sharedLibName) throws java.io.IOException {
        throw new UnsupportedOperationException();
    }

    public java.io.File getSharedLibraryWorkDirectory(final java.lang.String sharedLibName) throws java.io.IOException {
        throw new UnsupportedOperationException();
    }

    public java.io.File addSharedLibrary(final java.lang.String shname, final java.lang.String version, final java.io.File arch) throws java.io.IOException, SharedLibraryAlreadyExistsException {
        throw new UnsupportedOperationException();
    }

    public java.io.File getServiceAssemblyInstallDirectory(final java.lang.String saName) throws java.io.IOException {
        throw new UnsupportedOperationException();
    }

    public java.io.File getServiceAssemblyWorkDirectory(final java.lang.String saName) throws java.io.IOException {
        throw new UnsupportedOperationException();
    }

    public java.io.File getServiceAssemblyDirectory(final java.lang.String saName) throws java.io.IOException {
        throw new UnsupportedOperationException();
    }

    public java.io.File getLostPlusFoundDirectory() {
        throw new UnsupportedOperationException();
    }

    public java.io.File explodeSUIntoSAInstallDirectory(final java.lang.String saName, final java.net.URL arch, final java.lang.String checksum) throws java.io.IOException {
        throw new UnsupportedOperationException();
    }
}
