package org.ow2.petals.microkernel.extension;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Content of the installation extensions manager.
 */
public class InstallationExtensionsManagerImpl implements InstallationExtensionsManager {

    private static final Logger LOG = Logger.getLogger(InstallationExtensionsManagerImpl.class.getName());

    /**
     * Events go out in the order extensions were added; an extension added twice gets each event
     * twice.
     */
    private final List<InstallationExtension> extensions = new ArrayList<InstallationExtension>();

    public void addExtension(final InstallationExtension extension) {
        this.extensions.add(extension);
    }

    /**
     * Passes the event to each extension; one that fails is logged and the others go on.
     */
    public void notifyInstallationEvent(final String name, final String event) {
        for (InstallationExtension extension : this.extensions) {
            try {
                extension.onInstallationEvent(name, event);
            } catch (RuntimeException e) {
                LOG.log(Level.WARNING, "An extension failed on the event " + event + " of " + name, e);
            }
        }
    }
}
