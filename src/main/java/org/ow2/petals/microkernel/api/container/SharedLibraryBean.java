package org.ow2.petals.microkernel.api.container;

/**
 * The name and version of a shared library.
 */
public class SharedLibraryBean {
}
