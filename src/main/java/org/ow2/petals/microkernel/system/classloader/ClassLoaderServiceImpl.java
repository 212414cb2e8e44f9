/*
 * Builds URLClassLoaders from an install directory plus class path entries relative to it, and
 * keeps them by name in two maps until they are deleted. createComponentClassLoader looks each
 * named shared library up in the shared-library map, so those loaders must be created before a
 * component that names them. Both kinds of loader have this class's own loader as parent. The
 * delete methods remove the entry and close the loader.
 */
package org.ow2.petals.microkernel.system.classloader;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

/**
 * Content of the class loader service.
 */
public class ClassLoaderServiceImpl implements ClassLoaderService, BindingController {

    private ConfigurationService configuration;

    /**
     * The class loaders of the shared libraries, by name.
     */
    private final Map<String, URLClassLoader> sharedLibraries = new ConcurrentHashMap<>();

    /**
     * The class loaders of the components, by name.
     */
    private final Map<String, URLClassLoader> components = new ConcurrentHashMap<>();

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

    public ClassLoader createSharedLibraryClassLoader(final String name, final File installRoot, final List<String> classPath) throws IOException {
        // The parent is the loader of this class, so parent-first delegation finds container
        // classes before the library's URLs. A second call under the same name replaces the kept
        // entry, and this method does not close the earlier loader.
        URLClassLoader loader = new URLClassLoader(urls(installRoot, classPath), getClass().getClassLoader());
        this.sharedLibraries.put(name, loader);
        return loader;
    }

    public ClassLoader createComponentClassLoader(final String componentName, final File installRoot, final List<String> classPath, final List<String> sharedLibraries) throws IOException {
        List<ClassLoader> libraries = new ArrayList<>();
        // Every name is resolved before any loader is built, so an unknown name throws IOException
        // and nothing is stored. An empty list gives a loader with no libraries.
        for (String name : sharedLibraries) {
            ClassLoader library = this.sharedLibraries.get(name);
            if (library == null) {
                throw new IOException("No class loader for the shared library " + name);
            }
            libraries.add(library);
        }
        // The loader keeps this local list, so a later deletion from the sharedLibraries map does
        // not change which libraries it consults.
        URLClassLoader loader = new ComponentClassLoader(urls(installRoot, classPath), getClass().getClassLoader(), libraries);
        this.components.put(componentName, loader);
        return loader;
    }

    public void deleteComponentClassLoader(final String componentName) throws IOException {
        // remove returns null for a name that has no loader, so close then throws
        // NullPointerException; deleting the same name twice fails this way.
        this.components.remove(componentName).close();
    }

    public void deleteSharedLibraryClassLoader(final String name) throws IOException {
        this.sharedLibraries.remove(name).close();
    }

    /**
     * Resolves each entry against installRoot: root /opt/c and entry lib/x.jar give the URL of
     * /opt/c/lib/x.jar. File.toURI adds a trailing slash only for an existing directory, and
     * URLClassLoader reads slash-ended URLs as directories and the others as JAR files. An empty
     * class path gives an empty array.
     */
    private static URL[] urls(final File installRoot, final List<String> classPath) throws MalformedURLException {
        URL[] urls = new URL[classPath.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = new File(installRoot, classPath.get(i)).toURI().toURL();
        }
        return urls;
    }

    /**
     * Looks in the container's classes, then in the shared libraries, then in its own URLs.
     */
    private static final class ComponentClassLoader extends URLClassLoader {

        /**
         * Searched in list order, so a class present in two libraries comes from the earlier one.
         */
        private final List<ClassLoader> libraries;

        ComponentClassLoader(final URL[] urls, final ClassLoader parent, final List<ClassLoader> libraries) {
            super(urls, parent);
            this.libraries = libraries;
        }

        @Override
        protected Class<?> findClass(final String name) throws ClassNotFoundException {
            // loadClass calls findClass only after the parent has failed, which gives the order:
            // parent, then libraries, then own URLs.
            for (ClassLoader library : this.libraries) {
                try {
                    // Each library's loadClass asks its own parent first, which is the same
                    // container loader already tried.
                    return library.loadClass(name);
                } catch (ClassNotFoundException e) {
                    // not in this library
                }
            }
            // Falls back to this loader's own URLs, and throws ClassNotFoundException if the class
            // is not there either.
            return super.findClass(name);
        }
    }
}
