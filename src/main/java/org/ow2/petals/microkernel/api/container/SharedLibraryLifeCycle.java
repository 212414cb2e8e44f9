/*
 * Declares the life cycle of one shared library: init with its descriptor element, class path URLs
 * and a new-or-existing flag, then loadSharedLibrary, which can throw PetalsException, and
 * unLoadSharedLibrary, which declares none. Components that use the library are tracked by name
 * through register and unregister.
 */
package org.ow2.petals.microkernel.api.container;

import java.net.URL;
import java.util.List;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;

/**
 * The SharedLibraryLifeCycle service of the container; SharedLibraryLifeCycleFcItf is its interface object.
 */
public interface SharedLibraryLifeCycle {

    void loadSharedLibrary() throws PetalsException;

    void init(Jbi.SharedLibrary sharedLibrary, URL[] urls, boolean isNew);

    String getState();

    SharedLibraryBean getSharedLibraryBean();

    List<String> getRegisteredComponents();

    void registerComponent(String componentName);

    boolean isLoaded();

    void unLoadSharedLibrary();

    void unregisterComponent(String componentName);
}
