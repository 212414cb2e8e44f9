package org.ow2.petals.microkernel.api.jbi.management;

/**
 * The DeploymentService service of the container; DeploymentServiceFcItf is its interface object.
 */
public interface DeploymentService extends org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceMBean {

    /**
     * Declares plain Exception, so callers must handle any checked failure.
     */
    void shutdown() throws Exception;
}
