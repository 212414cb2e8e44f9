package org.ow2.petals.systemstate.generated;

/**
 * The recorded state of a deployed service assembly.
 */
public class ServiceAssembly {
}
