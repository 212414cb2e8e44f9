package org.ow2.petals.microkernel.jbi.messaging.routing.monitoring;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.system.persistence.PersistenceService;
import org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule;

/**
 * Content of the router monitor.
 */
public class RouterMonitorServiceImpl implements SenderModule, RouterMonitorService, BindingController {

    private PersistenceService persistence;

    public String[] listFc() {
        return new String[] {"persistence"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "persistence":
            return this.persistence;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "persistence":
            this.persistence = (PersistenceService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }
}
