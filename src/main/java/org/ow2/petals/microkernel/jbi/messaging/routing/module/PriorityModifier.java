package org.ow2.petals.microkernel.jbi.messaging.routing.module;

/**
 * Changes the priority of exchanges.
 */
public interface PriorityModifier {
}
