/*
 * Keeps the container's naming tree in memory. startFc makes a new, empty xbean WritableContext,
 * getRootContext hands it out, and stopFc drops it, so every binding is lost on stop and a restart
 * begins empty. The root context field also serves as the lifecycle state.
 */
package org.ow2.petals.microkernel.communication.jndi.agent;

import javax.naming.Context;
import javax.naming.NamingException;

import org.apache.xbean.naming.context.WritableContext;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

/**
 * Content of the naming server: a tree of contexts in memory, in this process, made when the
 * component starts and dropped when it stops.
 */
public class StandaloneJNDIAgentServiceImpl implements JNDIAgentService, BindingController, LifeCycleController {

    private ConfigurationService configuration;

    /**
     * Null while stopped, when getRootContext returns null, so callers must not use it before
     * startFc.
     */
    private Context rootContext;

    public String[] listFc() {
        return new String[] {"configuration"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public Context getRootContext() {
        return this.rootContext;
    }

    public String getFcState() {
        return this.rootContext == null ? STOPPED : STARTED;
    }

    public void startFc() throws IllegalLifeCycleException {
        try {
            // Calling startFc while already started replaces the tree and loses the bindings of
            // the old one.
            this.rootContext = new WritableContext();
        } catch (NamingException e) {
            // Only the text of the NamingException survives, because IllegalLifeCycleException is
            // given a string here.
            throw new IllegalLifeCycleException(e.toString());
        }
    }

    public void stopFc() {
        // Nothing is closed or unbound; the context is simply let go.
        this.rootContext = null;
    }
}
