package org.ow2.petals.microkernel.api.jbi;

/**
 * The context the container gives a JBI component.
 */
public class ComponentContext {
}
