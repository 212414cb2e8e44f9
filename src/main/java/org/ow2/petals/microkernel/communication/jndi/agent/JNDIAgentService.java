package org.ow2.petals.microkernel.communication.jndi.agent;

import javax.naming.Context;

/**
 * The naming server of the container, that the JNDI service reaches.
 */
public interface JNDIAgentService {

    /** The root context of the naming server, while it is started. */
    Context getRootContext();
}
