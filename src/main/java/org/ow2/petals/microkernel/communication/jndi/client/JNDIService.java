package org.ow2.petals.microkernel.communication.jndi.client;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The naming service of the container, as its components use it. Names are relative to the root
 * of the container's naming server, their parts separated by '/'.
 */
public interface JNDIService {

    /**
     * bind fails on a name already bound, while rebind replaces it. Intermediate contexts must
     * already exist, made with createSubcontext.
     */
    void bind(String name, Object obj) throws NamingException;

    void rebind(String name, Object obj) throws NamingException;

    Object lookup(String name) throws NamingException;

    void unbind(String name) throws NamingException;

    Context createSubcontext(String name) throws NamingException;

    /** A new initial context on the root of the container's naming server, for a component. */
    InitialContext getInitialContext() throws NamingException;
}
