package org.ow2.petals.jbi.descriptor.original.generated;

/**
 * A JBI descriptor (jbi.xml).
 */
public class Jbi {

    /**
     * The shared library part of a JBI descriptor.
     */
    public static class SharedLibrary {
    }
}
