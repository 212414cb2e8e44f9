package org.ow2.petals.microkernel.api.container;

/**
 * The life cycle of a service unit inside its service assembly.
 */
public class ServiceUnitLifeCycle {
}
