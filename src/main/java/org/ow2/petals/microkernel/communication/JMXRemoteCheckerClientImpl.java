package org.ow2.petals.microkernel.communication;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.communication.JMXService;

/**
 * Content of the remote checker.
 */
public class JMXRemoteCheckerClientImpl implements RemoteCheckerClient, BindingController {

    private JMXService jmx;

    public String[] listFc() {
        return new String[] {"jmx"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "jmx":
            return this.jmx;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "jmx":
            this.jmx = (JMXService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }
}
