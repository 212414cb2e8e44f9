package org.ow2.petals.microkernel.container;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder;

/**
 * Content of the container service.
 */
public class ContainerServiceImpl implements ContainerService, BindingController {

    private ContainerController containerController;

    private JMXService jmx;

    private MBeanNameBuilder mbeanNameBuilder;

    public String[] listFc() {
        return new String[] {"containerController", "jmx", "mbean-name-builder"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "containerController":
            return this.containerController;
        case "jmx":
            return this.jmx;
        case "mbean-name-builder":
            return this.mbeanNameBuilder;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "containerController":
            this.containerController = (ContainerController) serverItf;
            break;
        case "jmx":
            this.jmx = (JMXService) serverItf;
            break;
        case "mbean-name-builder":
            this.mbeanNameBuilder = (MBeanNameBuilder) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public org.ow2.petals.microkernel.api.container.Installer getInstallerByName(final java.lang.String arg0) {
        throw new UnsupportedOperationException();
    }

    public boolean isBindingComponent(final java.lang.String arg0) {
        throw new UnsupportedOperationException();
    }

    public org.objectweb.fractal.api.Component getParentContainer() {
        throw new UnsupportedOperationException();
    }

    public void removeComponentLifeCycle(final java.lang.String arg0) throws org.ow2.petals.basisapi.exception.PetalsException {
        throw new UnsupportedOperationException();
    }

    public void unregisterInstallerMBean(final java.lang.String arg0) throws org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
        throw new UnsupportedOperationException();
    }

    public boolean startSharedLibraryLifeCycle(final java.lang.String arg0, final java.lang.String arg1) throws org.ow2.petals.microkernel.api.container.exception.SharedLibraryLifecycleNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
        throw new UnsupportedOperationException();
    }

    public java.util.Collection<java.lang.String> getServiceEnginesNames() {
        throw new UnsupportedOperationException();
    }

    public java.util.Map<java.lang.String, org.ow2.petals.microkernel.api.container.Installer> getInstallers() {
        throw new UnsupportedOperationException();
    }

    public void unregisterComponentLifeCycleMBean(final java.lang.String arg0) throws org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
        throw new UnsupportedOperationException();
    }

    public void removeServiceAssemblyLifeCycle(final java.lang.String arg0) throws org.ow2.petals.basisapi.exception.PetalsException {
        throw new UnsupportedOperationException();
    }

    public org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle createSharedLibraryLifeCycle(final org.ow2.petals.jbi.descriptor.original.generated.Jbi.SharedLibrary arg0) throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
        throw new UnsupportedOperationException();
    }

    public void removeInstaller(final java.lang.String arg0) throws org.ow2.petals.basisapi.exception.PetalsException {
        throw new UnsupportedOperationException();
    }

    public boolean isServiceEngine(final java.lang.String arg0) {
        throw new UnsupportedOperationException();
    }

    public org.ow2.petals.microkernel.api.container.Installer createInstaller(final org.ow2.petals.jbi.descriptor.original.generated.Component arg0) throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
        throw new UnsupportedOperationException();
    }

    public org.ow2.petals.microkernel.api.container.ComponentLifeCycle getComponentLifecycleByName(final java.lang.String arg0) {
        throw new UnsupportedOperationException();
    }

    public boolean startComponentLifeCycle(final java.lang.String arg0) throws org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
        throw new UnsupportedOperationException();
    }

    public boolean startServiceAssemblyLifeCycle(final java.lang.String arg0) throws org.ow2.petals.microkernel.api.container.exception.ServiceAssemblyLifecycleNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
        throw new UnsupportedOperationException();
    }

    public org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle getServiceAssemblyByName(final java.lang.String arg0) {
        throw new UnsupportedOperationException();
    }

    public void removeSharedLibraryLifeCycle(final java.lang.String arg0, final java.lang.String arg1) throws org.ow2.petals.basisapi.exception.PetalsException {
        throw new UnsupportedOperationException();
    }

    public java.util.Map<java.lang.String, org.ow2.petals.microkernel.api.container.ComponentLifeCycle> getComponentLifecycles() {
        throw new UnsupportedOperationException();
    }

    public org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle createServiceAssemblyLifeCycle(final org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly arg0) throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
        throw new UnsupportedOperationException();
    }

    public java.util.Collection<java.lang.String> getBindingComponentsNames() {
        throw new UnsupportedOperationException();
    }

    public org.ow2.petals.microkernel.api.container.ComponentLifeCycle createComponentLifeCycle(final org.ow2.petals.jbi.descriptor.original.generated.Component arg0) throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
        throw new UnsupportedOperationException();
    }

    public java.util.Map<org.ow2.petals.microkernel.api.container.SharedLibraryBean, org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle> getSharedLibraries() {
        throw new UnsupportedOperationException();
    }

    public org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle getSharedLibraryByName(final java.lang.String arg0, final java.lang.String arg1) {
        throw new UnsupportedOperationException();
    }

    public boolean startInstaller(final java.lang.String arg0) throws org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
        throw new UnsupportedOperationException();
    }

    public java.util.Map<java.lang.String, org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle> getServiceAssemblies() {
        throw new UnsupportedOperationException();
    }

    public javax.management.ObjectName registerComponentLifeCycleMBean(final java.lang.String arg0) throws org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
        throw new UnsupportedOperationException();
    }

    public javax.management.ObjectName registerInstallerMBean(final java.lang.String arg0) throws org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException, org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
        throw new UnsupportedOperationException();
    }
}
