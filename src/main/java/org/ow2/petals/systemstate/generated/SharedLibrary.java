package org.ow2.petals.systemstate.generated;

/**
 * The recorded state of an installed shared library.
 */
public class SharedLibrary {
}
