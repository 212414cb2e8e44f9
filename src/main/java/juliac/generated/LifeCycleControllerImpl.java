/*
 * Keeps one started flag for a component and passes start and stop downward. startFc and stopFc
 * return at once when the component is already in the requested state. Otherwise they call each
 * sub-component's "lifecycle-controller", then the content, and only then change the flag. The
 * LifeCycleCoordinator callbacks only set the flag or return true, and never reach sub-components
 * or content.
 */
package juliac.generated;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;

/**
 * Life cycle controller of composites and primitives. Starting or stopping goes to the
 * sub-components in the order they were added, then to the content when it is a
 * LifeCycleController.
 */
public class LifeCycleControllerImpl implements LifeCycleCoordinator, Controller {

    private InitializationContext ic;
    /**
     * False on creation, so a new component reports STOPPED.
     */
    private boolean started;

    public void initFcController(InitializationContext ic) {
        this.ic = ic;
    }

    public String getFcState() {
        return started ? STARTED : STOPPED;
    }

    public void startFc() throws IllegalLifeCycleException {
        if (started) {
            return;
        }
        // If a sub-component throws, the loop stops, the rest and the content are not started, and
        // started stays false, so a retry repeats every call from the first child.
        for (Component c : subComponents()) {
            lifeCycle(c).startFc();
        }
        if (ic.content instanceof LifeCycleController) {
            ((LifeCycleController) ic.content).startFc();
        }
        // Set last, so the state reads STARTED only after every child and the content have
        // succeeded.
        started = true;
    }

    public void stopFc() throws IllegalLifeCycleException {
        if (!started) {
            return;
        }
        // Stops children in the same order as startFc, not in reverse.
        for (Component c : subComponents()) {
            lifeCycle(c).stopFc();
        }
        if (ic.content instanceof LifeCycleController) {
            ((LifeCycleController) ic.content).stopFc();
        }
        started = false;
    }

    /**
     * A copy: starting a sub-component may add new ones to this composite.
     */
    private Component[] subComponents() {
        // A primitive has no "content-controller" entry, so it gets an empty array and only its
        // content is started or stopped.
        Object cc = ic.interfaces.get("content-controller");
        return cc == null ? new Component[0] : ((ContentController) cc).getFcSubComponents();
    }

    private static LifeCycleController lifeCycle(Component c) {
        try {
            // A sub-component without "lifecycle-controller" makes start or stop fail with the
            // wrapped NoSuchInterfaceException.
            return (LifeCycleController) c.getFcInterface("lifecycle-controller");
        } catch (NoSuchInterfaceException e) {
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
        }
    }

    public boolean setFcStarted() {
        // Sets the flag directly, without calling sub-components or content.
        started = true;
        return true;
    }

    public void setFcStopping(LifeCycleCoordinator caller) {
    }

    public boolean setFcStopped() {
        started = false;
        return true;
    }

    public boolean fcActivated(LifeCycleCoordinator caller) {
        return true;
    }

    public void fcInactivated(LifeCycleCoordinator caller) {
    }
}
