package org.ow2.petals.microkernel.api.jbi.management;

/**
 * Installs components on behalf of the installation service.
 */
public interface ComponentInstallationService {
}
