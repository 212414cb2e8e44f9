/*
 * Gives the atomic deployment service its one dependency, a DeploymentService reached through the
 * client interface "deployment", which the component framework reads with lookupFc, sets with
 * bindFc and clears with unbindFc.
 */
package org.ow2.petals.microkernel.jbi.management.deployment;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentService;

/**
 * Content of the atomic deployment service.
 */
public class AtomicDeploymentServiceImpl implements AtomicDeploymentService, BindingController {

    /**
     * Null until bound.
     */
    private DeploymentService deployment;

    public String[] listFc() {
        return new String[] {"deployment"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "deployment":
            return this.deployment;
        default:
            // Any name other than "deployment" is rejected, matching the single name listFc
            // reports.
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "deployment":
            // A value of another type fails here with a ClassCastException instead of being
            // stored.
            this.deployment = (DeploymentService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }
}
