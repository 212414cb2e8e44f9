package org.ow2.petals.microkernel.system.systemstate;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.systemstate.SystemStateException;
import org.ow2.petals.systemstate.generated.ServiceAssembly;
import org.ow2.petals.systemstate.generated.SharedLibrary;

/**
 * Content of the system state service.
 */
public class SystemStateServiceImpl implements SystemStateService, BindingController {

    private RepositoryService repository;

    public String[] listFc() {
        return new String[] {"repository"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "repository":
            return this.repository;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "repository":
            this.repository = (RepositoryService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public ServiceAssembly getServiceAssemblyStateHolder(final java.lang.String name) {
        throw new UnsupportedOperationException();
    }

    public void updateServiceAssemblyState(final String saName, final String state) throws SystemStateException {
        throw new UnsupportedOperationException();
    }

    public SharedLibrary getSharedLibraryStateHolder(final java.lang.String name, final java.lang.String version) {
        throw new UnsupportedOperationException();
    }

    public SharedLibrary deleteSharedLibraryStateHolder(final String name, final String version) throws SystemStateException {
        throw new UnsupportedOperationException();
    }

    public org.ow2.petals.systemstate.generated.Component createComponentStateHolder(final java.lang.String name, final java.net.URL location, final java.lang.String installer) throws SystemStateException {
        throw new UnsupportedOperationException();
    }

    public java.util.List<org.ow2.petals.systemstate.generated.Component> getComponentStateHolders() {
        throw new UnsupportedOperationException();
    }

    public ServiceAssembly deleteServiceAssemblyStateHolder(final java.lang.String name) throws SystemStateException {
        throw new UnsupportedOperationException();
    }

    public org.ow2.petals.systemstate.generated.Component getComponentStateHolder(final java.lang.String componentName) {
        throw new UnsupportedOperationException();
    }

    public java.util.List<SharedLibrary> getSharedLibraryStateHolders(final java.lang.String suName) {
        throw new UnsupportedOperationException();
    }

    public void updateComponentInstallationState(final String componentName, final String state) throws SystemStateException {
        throw new UnsupportedOperationException();
    }

    public org.ow2.petals.systemstate.generated.Component deleteComponentStateHolder(final java.lang.String name) throws SystemStateException {
        throw new UnsupportedOperationException();
    }

    public ServiceAssembly createServiceAssemblyStateHolder(final java.lang.String name, final java.net.URL location, final java.lang.String installer) throws SystemStateException {
        throw new UnsupportedOperationException();
    }

    public java.util.List<ServiceAssembly> getServiceAssemblyStateHolders() {
        throw new UnsupportedOperationException();
    }

    public java.util.List<SharedLibrary> getSharedLibraryStateHolders() {
        throw new UnsupportedOperationException();
    }

    public boolean isComponentInstalled(final String componentName) {
        throw new UnsupportedOperationException();
    }

    public void updateComponentLifeCycleState(final String componentName, final String state) throws SystemStateException {
        throw new UnsupportedOperationException();
    }

    public SharedLibrary createSharedLibraryStateHolder(final java.lang.String name, final java.lang.String version, final java.net.URL url, final java.lang.String checksum) throws SystemStateException {
        throw new UnsupportedOperationException();
    }
}
