package org.ow2.petals.microkernel.api.container;

import java.net.URL;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;

/**
 * Fractal/Julia interface object for SharedLibraryLifeCycle, forwarding each call to impl after
 * checking that the interface is bound.
 */
@SuppressWarnings("all")
public class SharedLibraryLifeCycleFcItf extends BasicComponentInterface implements SharedLibraryLifeCycle {

    /**
     * The implementation of this interface in this component.
     */
    private org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle impl;

    /**
     * Constructor with reflection informations.
     */
    public SharedLibraryLifeCycleFcItf() {
        // constructor with reflection informations.
    }

    /**
     * Constructor with reflection informations and two objects about a
     * component.
     * 
     * @param component
     *            The component
     * @param name
     *            The name of the interface
     * @param type
     *            The type of the interface
     * @param isInternal
     *            Whether the interface is an internal interface of the
     *            component
     * @param itfImpl
     *            The implementation of the interface
     */
    public SharedLibraryLifeCycleFcItf(Component component, String name, Type type, boolean isInternal, Object itfImpl) {
        // The base class hands itfImpl to setFcItfImpl, which fills the impl that forwarding
        // relies on.
        super(component, name, type, isInternal, itfImpl);
    }

    /**
     * Gets the implementation of this interface in this component.
     * 
     * @return the implementation of this interface in this component.
     */
    public Object getFcItfImpl() {
        return this.impl;
    }

    /**
     * Sets the implementation of this interface in this component.
     * 
     * @param itfImpl
     *            the implementation of this interface in this component.
     */
    public void setFcItfImpl(Object itfImpl) {
        // Needs an object implementing SharedLibraryLifeCycle or null; anything else makes the
        // cast throw ClassCastException.
        this.impl = (SharedLibraryLifeCycle) itfImpl;
    }

    /**
     * {@inheritDoc}
     */
    public void loadSharedLibrary() throws PetalsException {
        // Without a bound implementation every call fails here with NullPointerException before
        // any work is done.
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // PetalsException from loading reaches the caller unwrapped.
        this.impl.loadSharedLibrary();
    }

    /**
     * {@inheritDoc}
     */
    public void init(final Jbi.SharedLibrary sharedLibrary, final URL[] urls, final boolean isNew) {
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // The URL array and the isNew flag are passed on as given; no check is made here for null
        // or empty input.
        this.impl.init(sharedLibrary, urls, isNew);
    }

    /**
     * {@inheritDoc}
     */
    public String getState() {
        String ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.getState();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public SharedLibraryBean getSharedLibraryBean() {
        SharedLibraryBean ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.getSharedLibraryBean();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public List<String> getRegisteredComponents() {
        List<String> ret = null;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // The list comes straight from the target, so it may be shared with it rather than copied.
        ret = this.impl.getRegisteredComponents();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public void registerComponent(final String componentName) {
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // Adding and removing component names are plain forwards; duplicate or missing names are
        // left to the target.
        this.impl.registerComponent(componentName);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isLoaded() {
        boolean ret = false;
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        ret = this.impl.isLoaded();
        return (ret);
    }

    /**
     * {@inheritDoc}
     */
    public void unLoadSharedLibrary() {
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        this.impl.unLoadSharedLibrary();
    }

    /**
     * {@inheritDoc}
     */
    public void unregisterComponent(final String componentName) {
        if (impl == null) {
            throw new NullPointerException(
                    "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        this.impl.unregisterComponent(componentName);
    }

}
