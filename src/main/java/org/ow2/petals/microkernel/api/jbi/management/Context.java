package org.ow2.petals.microkernel.api.jbi.management;

/**
 * The installation context of a JBI component.
 */
public class Context {
}
