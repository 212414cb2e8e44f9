package org.ow2.petals.microkernel.container;

import java.util.HashMap;
import java.util.Map;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;

/**
 * Content of a run-time component of the container, whose client interfaces are kept by name.
 */
abstract class BoundContent implements BindingController {

    /**
     * Fixed at construction. listFc returns a copy, so callers cannot change them.
     */
    private final String[] names;

    private final Map<String, Object> clients = new HashMap<>();

    BoundContent(final String... names) {
        this.names = names;
    }

    public String[] listFc() {
        return this.names.clone();
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        // An unbound or unknown name gives null instead of NoSuchInterfaceException.
        return this.clients.get(clientItfName);
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        // Any name is accepted; it is not checked against names.
        this.clients.put(clientItfName, serverItf);
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        this.clients.remove(clientItfName);
    }

    /** The server interface bound to that client interface, or null. */
    @SuppressWarnings("unchecked")
    <T> T client(final String clientItfName) {
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        return (T) this.clients.get(clientItfName);
    }
}
