package org.ow2.petals.microkernel.api.jbi.management;

/**
 * The InstallationService service of the container; InstallationServiceFcItf is its interface object.
 */
public interface InstallationService extends org.ow2.petals.microkernel.api.jbi.management.InstallationServiceMBean {

    /**
     * Declares plain Exception, so callers must catch any checked failure.
     */
    void shutdown() throws java.lang.Exception;
}
