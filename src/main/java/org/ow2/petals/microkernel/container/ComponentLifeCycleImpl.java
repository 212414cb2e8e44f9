package org.ow2.petals.microkernel.container;

import javax.jbi.JBIException;
import javax.jbi.management.LifeCycleMBean;
import javax.management.ObjectName;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.thread.ComponentLifeCycleThread;
import org.ow2.petals.microkernel.api.jbi.ComponentContext;
import org.ow2.petals.microkernel.api.jbi.management.Context;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.systemstate.SystemStateException;

/**
 * Content of a component life cycle: calls the JBI component's own life cycle in its life cycle
 * thread, which ends when this run-time component stops, and records each new state in the system
 * state.
 */
public class ComponentLifeCycleImpl extends BoundContent implements ComponentLifeCycle, LifeCycleController {

    private ComponentContext context;

    private ComponentLifeCycleThread thread;

    /**
     * volatile because getCurrentState reads it without the lock. It stays UNKNOWN until init.
     */
    private volatile String state = LifeCycleMBean.UNKNOWN;

    public ComponentLifeCycleImpl() {
        // The "systemstate" client interface is used by record.
        super("systemstate");
    }

    /**
     * Starts the thread; the component is then shut down. The installation context is not used.
     */
    public void init(final ComponentContext context, final ComponentLifeCycleThread thread, final Context installationContext) {
        this.context = context;
        this.thread = thread;
        // init must run before start, stop or shutDown; until then thread is null.
        thread.start();
        this.state = LifeCycleMBean.SHUTDOWN;
    }

    /** Initializes the component first when it is shut down. */
    public synchronized void start() throws JBIException {
        if (LifeCycleMBean.SHUTDOWN.equals(this.state)) {
            // The JBI init runs only from SHUTDOWN, and the state becomes STOPPED before start. So
            // a failing start leaves STOPPED, and the next start does not init again.
            this.thread.execute(l -> l.init(this.context));
            this.state = LifeCycleMBean.STOPPED;
        }
        this.thread.execute(l -> l.start());
        // If execute throws, record is never reached and the state is unchanged.
        record(LifeCycleMBean.STARTED);
    }

    public synchronized void stop() throws JBIException {
        this.thread.execute(l -> l.stop());
        record(LifeCycleMBean.STOPPED);
    }

    /** Stops the component first when it is started. */
    public synchronized void shutDown() throws JBIException {
        if (LifeCycleMBean.STARTED.equals(this.state)) {
            // The intermediate STOPPED is recorded in the system state before SHUTDOWN.
            stop();
        }
        this.thread.execute(l -> l.shutDown());
        record(LifeCycleMBean.SHUTDOWN);
    }

    /** Takes the new state and records it in the system state. */
    private void record(final String newState) throws JBIException {
        // The local state changes before the system state update, so a failed update leaves them
        // different while the JBIException propagates.
        this.state = newState;
        try {
            this.<SystemStateService>client("systemstate").updateComponentLifeCycleState(this.context.getComponentName(), newState);
        } catch (SystemStateException e) {
            throw new JBIException(e);
        }
    }

    public String getCurrentState() {
        return this.state;
    }

    public ObjectName getExtensionMBeanName() {
        return this.thread.getComponent().getLifeCycle().getExtensionMBeanName();
    }

    public javax.jbi.component.Component getComponent() {
        return this.thread.getComponent();
    }

    public String getFcState() {
        // The Fractal state follows the thread's liveness, not the JBI state.
        return this.thread != null && this.thread.isAlive() ? LifeCycleController.STARTED : LifeCycleController.STOPPED;
    }

    /**
     * Nothing to start; init has already started the thread.
     */
    public void startFc() {
    }

    public void stopFc() {
        if (this.thread != null) {
            // Only interrupts the thread; it returns without waiting for the thread to end.
            this.thread.interrupt();
        }
    }
}
