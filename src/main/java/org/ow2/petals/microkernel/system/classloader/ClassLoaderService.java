package org.ow2.petals.microkernel.system.classloader;

/**
 * Gives components and shared libraries their class loaders.
 */
public interface ClassLoaderService {

    /**
     * Creates and keeps the class loader of a shared library.
     *
     * @param classPath the class path entries, relative to installRoot
     */
    ClassLoader createSharedLibraryClassLoader(String name, java.io.File installRoot, java.util.List<String> classPath) throws java.io.IOException;

    /**
     * Creates and keeps the class loader of a component, which looks in the container's classes,
     * then in the named shared libraries, then in its own class path.
     *
     * @param classPath the class path entries, relative to installRoot
     * @param sharedLibraries the names of shared libraries whose class loaders were created
     */
    ClassLoader createComponentClassLoader(String componentName, java.io.File installRoot, java.util.List<String> classPath, java.util.List<String> sharedLibraries) throws java.io.IOException;

    /**
     * Forgets and closes the class loader of a component.
     */
    void deleteComponentClassLoader(String componentName) throws java.io.IOException;

    /**
     * Forgets and closes the class loader of a shared library.
     */
    void deleteSharedLibraryClassLoader(String name) throws java.io.IOException;
}
