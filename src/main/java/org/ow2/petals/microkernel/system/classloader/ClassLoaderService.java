package org.ow2.petals.microkernel.system.classloader;

/**
 * Gives components and shared libraries their class loaders.
 */
public interface ClassLoaderService {
}
