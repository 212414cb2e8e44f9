/*
 * Holds one shared library's descriptor and class-path URLs and keeps a loaded flag. Loading and
 * unloading ask the class loader service, bound as the classloader client, to create or delete a
 * class loader keyed by the library's name. The flag changes only after that call succeeds. It
 * also keeps a list of component names that use the library, with no duplicates. init must run
 * before loading, or the null fields cause a NullPointerException.
 */
package org.ow2.petals.microkernel.container;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.jbi.descriptor.original.generated.Jbi;
import org.ow2.petals.microkernel.api.container.SharedLibraryBean;
import org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle;
import org.ow2.petals.microkernel.system.classloader.ClassLoaderService;

/**
 * Content of a shared library life cycle: loading makes the library's class loader through the
 * class loader service; it also lists the components that use the library.
 */
public class SharedLibraryLifeCycleImpl extends BoundContent implements SharedLibraryLifeCycle {

    private Jbi.SharedLibrary sharedLibrary;

    private URL[] urls;

    /**
     * Volatile so isLoaded and getState see a change made by another thread.
     */
    private volatile boolean loaded;

    /**
     * addIfAbsent keeps each name once, and the list is returned live by getRegisteredComponents.
     */
    private final CopyOnWriteArrayList<String> components = new CopyOnWriteArrayList<>();

    public SharedLibraryLifeCycleImpl() {
        super("classloader");
    }

    /**
     * Takes the library and the URLs of its class path. Whether it is newly installed is not used.
     */
    public void init(final Jbi.SharedLibrary sharedLibrary, final URL[] urls, final boolean isNew) {
        this.sharedLibrary = sharedLibrary;
        this.urls = urls;
    }

    public void loadSharedLibrary() throws PetalsException {
        try {
            // Each URL becomes its file part: file:/opt/lib/a.jar gives /opt/lib/a.jar. The parent
            // class loader is passed as null.
            this.<ClassLoaderService>client("classloader").createSharedLibraryClassLoader(this.sharedLibrary.getName(),
                null, Arrays.stream(this.urls).map(URL::getFile).toList());
        } catch (IOException e) {
            // On failure the flag stays false, and the message carries the library name and the
            // exception's text.
            throw new PetalsException("Cannot load the shared library " + this.sharedLibrary.getName() + ": " + e);
        }
        this.loaded = true;
    }

    public void unLoadSharedLibrary() {
        try {
            this.<ClassLoaderService>client("classloader").deleteSharedLibraryClassLoader(this.sharedLibrary.getName());
        } catch (IOException e) {
            // The IOException is wrapped unchecked, and the loaded flag keeps its value.
            throw new UncheckedIOException(e);
        }
        this.loaded = false;
    }

    /** "Loaded" or "Unloaded". */
    public String getState() {
        return this.loaded ? "Loaded" : "Unloaded";
    }

    public SharedLibraryBean getSharedLibraryBean() {
        // A new bean is built on each call from the descriptor's name and version.
        return new SharedLibraryBean(this.sharedLibrary.getName(), this.sharedLibrary.getVersion());
    }

    public List<String> getRegisteredComponents() {
        return this.components;
    }

    public void registerComponent(final String componentName) {
        this.components.addIfAbsent(componentName);
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void unregisterComponent(final String componentName) {
        // Removes the name if present; an absent name is ignored.
        this.components.remove(componentName);
    }
}
