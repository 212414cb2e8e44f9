/*
 * Serves the naming service by fetching the agent's root context anew on each call and delegating
 * to it, so after the agent restarts, calls reach the new tree. getInitialContext wraps that root
 * in an InitialContext whose default context is fixed to it.
 */
package org.ow2.petals.microkernel.communication.jndi.client;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.communication.jndi.agent.JNDIAgentService;

/**
 * Content of the naming service: every call goes to the root context of the naming server.
 */
public class JNDIServiceImpl implements JNDIService, BindingController {

    private ConfigurationService configuration;

    /**
     * The agent that gives the root context. It must be bound, and the standalone agent must also
     * be started, or its null root makes each call fail with NullPointerException.
     */
    private JNDIAgentService jndiAgent;

    public String[] listFc() {
        return new String[] {"configuration", "jndiAgent"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        case "jndiAgent":
            return this.jndiAgent;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        case "jndiAgent":
            this.jndiAgent = (JNDIAgentService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public void bind(final String name, final Object obj) throws NamingException {
        // The name is resolved relative to the root context fetched for this call.
        this.jndiAgent.getRootContext().bind(name, obj);
    }

    public void rebind(final String name, final Object obj) throws NamingException {
        this.jndiAgent.getRootContext().rebind(name, obj);
    }

    public Object lookup(final String name) throws NamingException {
        return this.jndiAgent.getRootContext().lookup(name);
    }

    public void unbind(final String name) throws NamingException {
        this.jndiAgent.getRootContext().unbind(name);
    }

    public Context createSubcontext(final String name) throws NamingException {
        return this.jndiAgent.getRootContext().createSubcontext(name);
    }

    public InitialContext getInitialContext() throws NamingException {
        // The wrapper holds the root fetched now, so a context taken before an agent restart keeps
        // using the old tree.
        return new RootInitialContext(this.jndiAgent.getRootContext());
    }

    /**
     * An initial context whose default context is the root of the naming server, whatever the
     * system's naming settings.
     */
    private static final class RootInitialContext extends InitialContext {

        RootInitialContext(final Context root) throws NamingException {
            // The lazy constructor skips reading the naming environment, so no initial context
            // factory is looked up or needed.
            super(true);
            // Setting the default context and marking it as got makes InitialContext use the root
            // directly, so a plain name like "a/b" resolves in the root tree.
            this.defaultInitCtx = root;
            this.gotDefault = true;
        }
    }
}
