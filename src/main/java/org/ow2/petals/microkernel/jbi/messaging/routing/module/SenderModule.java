package org.ow2.petals.microkernel.jbi.messaging.routing.module;

/**
 * A step that an exchange passes through on its way out of the router.
 */
public interface SenderModule {
}
