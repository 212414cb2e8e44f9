package org.ow2.petals.microkernel.api.container.thread;

/**
 * The thread that runs the life cycle calls of a JBI component.
 */
public class ComponentLifeCycleThread {
}
