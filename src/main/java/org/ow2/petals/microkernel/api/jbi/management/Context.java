/*
 * Holds a component's descriptor and install root for its installer. The component name, class
 * name and descriptor extension are read from the descriptor on each call. The class path starts
 * as the descriptor's list and can be replaced. The component context and the install flag stay
 * unset until the installer calls their setters.
 */
package org.ow2.petals.microkernel.api.jbi.management;

import java.util.List;
import javax.jbi.component.InstallationContext;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.microkernel.api.jbi.ComponentContext;
import org.w3c.dom.DocumentFragment;

/**
 * The installation context of a JBI component, on its descriptor and install root. Its
 * installer sets its component context and whether it installs or uninstalls.
 */
public class Context implements InstallationContext {

    private final Jbi descriptor;

    private final String installRoot;

    private List<String> classPath;

    /**
     * Null until setContext is called, so getContext returns null before then.
     */
    private ComponentContext context;

    /**
     * False until setInstall(true) is called, so a new Context reports an uninstall.
     */
    private boolean install;

    public Context(final Jbi descriptor, final String installRoot) {
        this.descriptor = descriptor;
        this.installRoot = installRoot;
        // Starts as whatever list the descriptor's component returns, so until it is replaced both
        // objects use that same list.
        this.classPath = descriptor.getComponent().getComponentClassPath();
    }

    public Jbi getDescriptor() {
        return this.descriptor;
    }

    public String getComponentClassName() {
        return this.descriptor.getComponent().getComponentClassName();
    }

    public List<String> getClassPathElements() {
        return this.classPath;
    }

    /**
     * The raw List comes from the JBI interface; its elements are not checked to be strings before
     * getClassPathElements hands them back as List<String>.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setClassPathElements(final List classPathElements) {
        this.classPath = classPathElements;
    }

    public String getComponentName() {
        return this.descriptor.getComponent().getName();
    }

    public ComponentContext getContext() {
        return this.context;
    }

    public void setContext(final ComponentContext context) {
        this.context = context;
    }

    public String getInstallRoot() {
        return this.installRoot;
    }

    public DocumentFragment getInstallationDescriptorExtension() {
        return this.descriptor.getComponent().getInstallationDescriptorExtension();
    }

    public boolean isInstall() {
        return this.install;
    }

    public void setInstall(final boolean install) {
        this.install = install;
    }
}
