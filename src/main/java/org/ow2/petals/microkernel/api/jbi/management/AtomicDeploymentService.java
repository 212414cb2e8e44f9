package org.ow2.petals.microkernel.api.jbi.management;

/**
 * Deploys a service assembly as one step.
 */
public interface AtomicDeploymentService {
}
