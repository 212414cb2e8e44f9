package org.ow2.petals.microkernel.jbi.messaging.routing.module;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.system.persistence.PersistenceService;

/**
 * Content of the priority orderer module.
 */
public class PriorityOrdererModule implements PriorityModifier, SenderModule, BindingController {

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
