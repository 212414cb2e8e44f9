/*
 * Exposes the bound LoggingService over JMX while the component is started. startFc wraps the
 * service in a StandardMBean typed by the LoggingService interface and registers it under NAME;
 * stopFc unregisters it. The life-cycle state is read from the MBean server on each call rather
 * than kept in a field, so it follows the registration. The logging client interface must be bound
 * before startFc.
 */
package org.ow2.petals.microkernel.system.logging;

import java.lang.management.ManagementFactory;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;

/**
 * Content of the logging MBean: while started, the logging service is registered under
 * {@link #NAME} in the platform MBean server, which the JMX agent holds.
 */
public class LoggingServiceMBeanImpl implements BindingController, LifeCycleController {

    /**
     * A fixed name allows one registration per JVM, so a second start while registered fails.
     */
    public static final String NAME = "Petals:type=service,name=Logging";

    /**
     * The StandardMBean wraps the object bound at start time; rebinding afterwards does not change
     * what is registered.
     */
    private LoggingService logging;

    public String[] listFc() {
        return new String[] {"logging"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "logging":
            return this.logging;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "logging":
            this.logging = (LoggingService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public String getFcState() {
        // Reports STARTED whenever the name is registered in the platform server, whoever
        // registered it.
        return server().isRegistered(name()) ? STARTED : STOPPED;
    }

    public void startFc() throws IllegalLifeCycleException {
        try {
            // getLevel and setLevel both take parameters, so the standard MBean exposes them as
            // operations rather than attributes. A name already registered raises
            // InstanceAlreadyExistsException, a JMException, which is wrapped below.
            server().registerMBean(new StandardMBean(this.logging, LoggingService.class), name());
        } catch (JMException e) {
            throw (IllegalLifeCycleException) new IllegalLifeCycleException(e.toString()).initCause(e);
        }
    }

    public void stopFc() throws IllegalLifeCycleException {
        try {
            // Unregistering a name that is not registered raises InstanceNotFoundException, which
            // is wrapped below.
            server().unregisterMBean(name());
        } catch (JMException e) {
            throw (IllegalLifeCycleException) new IllegalLifeCycleException(e.toString()).initCause(e);
        }
    }

    private static MBeanServer server() {
        // Every call uses the same platform server, so getFcState, startFc and stopFc agree.
        return ManagementFactory.getPlatformMBeanServer();
    }

    private static ObjectName name() {
        try {
            return new ObjectName(NAME);
        } catch (JMException e) {
            // NAME is a constant, so a malformed-name failure becomes an unchecked
            // IllegalStateException rather than a checked one.
            throw new IllegalStateException(e);
        }
    }
}
