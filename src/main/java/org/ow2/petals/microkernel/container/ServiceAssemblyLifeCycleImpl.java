/*
 * Tracks the life-cycle state of one service assembly and moves its registered service units
 * through start, stop and shut down, in the order they were registered. After each transition
 * completes, the state is set and the router receives a snapshot of the current units. The state
 * is UNKNOWN until init, which sets it to SHUTDOWN. Transitions are synchronized on this object;
 * registration and the state getters are not.
 */
package org.ow2.petals.microkernel.container;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.jbi.JBIException;
import javax.jbi.management.LifeCycleMBean;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly;
import org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle;
import org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;

/**
 * Content of a service assembly life cycle: starts, stops and shuts down its service units, and
 * tells the router of each change.
 */
public class ServiceAssemblyLifeCycleImpl extends BoundContent implements ServiceAssemblyLifeCycle {

    private ServiceAssembly serviceAssembly;

    /**
     * Copy-on-write, so each transition loops over a snapshot. A unit registered or removed during
     * a transition is not seen by that loop and causes no ConcurrentModificationException.
     * Duplicates are kept, so a unit registered twice is started twice.
     */
    private final List<ServiceUnitLifeCycle> serviceUnits = new CopyOnWriteArrayList<>();

    /**
     * Volatile so the unsynchronized getters see the last state set by a transition.
     */
    private volatile String state = LifeCycleMBean.UNKNOWN;

    /** When set, a shut down goes on past the service units that fail. */
    private volatile boolean forced;

    public ServiceAssemblyLifeCycleImpl() {
        super("router");
    }

    /** Takes the assembly, which is then shut down. */
    public void init(final ServiceAssembly serviceAssembly) {
        this.serviceAssembly = serviceAssembly;
        this.state = LifeCycleMBean.SHUTDOWN;
    }

    /**
     * If a unit throws, the loop stops at that unit. Units before it stay started, and neither the
     * state nor the router is changed.
     */
    public synchronized void start() throws JBIException {
        for (ServiceUnitLifeCycle su : this.serviceUnits) {
            su.start();
        }
        changed(LifeCycleMBean.STARTED);
    }

    public synchronized void stop() throws JBIException {
        for (ServiceUnitLifeCycle su : this.serviceUnits) {
            su.stop();
        }
        changed(LifeCycleMBean.STOPPED);
    }

    /** Stops the assembly first when it is started. */
    public synchronized void shutDown() throws JBIException {
        // The nested stop() re-enters the monitor this method already holds. It sets STOPPED and
        // tells the router before any unit is shut down.
        if (isStartedState()) {
            stop();
        }
        for (ServiceUnitLifeCycle su : this.serviceUnits) {
            try {
                su.shutDown();
            } catch (JBIException e) {
                // Example with three units where the second fails: when forced, the first and
                // third are shut down and the state becomes SHUTDOWN. When not forced, the third
                // is never reached and the state stays as it was.
                if (!this.forced) {
                    throw e;
                }
            }
        }
        changed(LifeCycleMBean.SHUTDOWN);
    }

    public String getCurrentState() {
        return this.state;
    }

    public boolean isStoppedState() {
        return LifeCycleMBean.STOPPED.equals(this.state);
    }

    public boolean isShutdownState() {
        return LifeCycleMBean.SHUTDOWN.equals(this.state);
    }

    public boolean isStartedState() {
        return LifeCycleMBean.STARTED.equals(this.state);
    }

    public boolean isUnknownState() {
        return LifeCycleMBean.UNKNOWN.equals(this.state);
    }

    public void setForcedState(final boolean forced) {
        this.forced = forced;
    }

    public ServiceAssembly getServiceAssembly() {
        return this.serviceAssembly;
    }

    public void registerSU(final ServiceUnitLifeCycle serviceUnit) {
        this.serviceUnits.add(serviceUnit);
    }

    public void unregisterSU(final ServiceUnitLifeCycle serviceUnit) {
        this.serviceUnits.remove(serviceUnit);
    }

    public Collection<ServiceUnitLifeCycle> getServiceUnitLifeCycles() {
        // Returns the live list, not a copy, so changes made through it change the units this
        // assembly drives.
        return this.serviceUnits;
    }

    private void changed(final String newState) {
        this.state = newState;
        // The state is set before the router is called, so a router that reads it sees the new
        // value. The router gets an unmodifiable copy that later registrations do not change.
        this.<RouterService>client("router").modifiedSALifeCycle(List.copyOf(this.serviceUnits));
    }
}
