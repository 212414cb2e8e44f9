/*
 * Stand-in for the Fractal JMX agent, which no registry serves: a small working replacement
 * written from this project's callers.
 */
package org.objectweb.fractal.jmx.agent;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.util.Fractal;

/**
 * Content of the JMX agent component: holds its attributes; its MBean server is the platform one.
 * When it starts, it walks the components from the root composite down, each with its path of
 * names from the root ("Petals/JBIManagement/InstallationServiceImpl"), and for each component
 * whose path matches one of the ItfPatterns ('*' matching any characters), registers one
 * StandardMBean per functional server interface (names not ending in "-controller"), named
 * "PATH:itf=INTERFACE", whose operations call that interface. It unregisters them when it stops.
 */
public class Agent implements Admin, AdminAttributes, BindingController, LifeCycleController {

    private static final Logger LOG = Logger.getLogger(Agent.class.getName());

    /** The component of this content, set by its factory. */
    Component component;

    /** The names of the MBeans it registered, while it is started. */
    private List<ObjectName> registered;

    private String address;

    private int port;

    private String itfPatterns;

    private String monitorStringPatterns;

    private String monitorCounterPatterns;

    private String monitorGaugePatterns;

    private String currencyTimeLimit;

    private boolean connectorStarted;

    private String adminId;

    private MBeanServer rawMBeanServer = ManagementFactory.getPlatformMBeanServer();

    /** The notification listeners, by the name of their binding ("listener", "listener-1"...). */
    private final Map<String, NotificationListener> listeners = new TreeMap<String, NotificationListener>();

    public String getAddress() {
        return this.address;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public int getPort() {
        return this.port;
    }

    public void setPort(final int port) {
        this.port = port;
    }

    public String getItfPatterns() {
        return this.itfPatterns;
    }

    public void setItfPatterns(final String itfPatterns) {
        this.itfPatterns = itfPatterns;
    }

    public String getMonitorStringPatterns() {
        return this.monitorStringPatterns;
    }

    public void setMonitorStringPatterns(final String monitorStringPatterns) {
        this.monitorStringPatterns = monitorStringPatterns;
    }

    public String getMonitorCounterPatterns() {
        return this.monitorCounterPatterns;
    }

    public void setMonitorCounterPatterns(final String monitorCounterPatterns) {
        this.monitorCounterPatterns = monitorCounterPatterns;
    }

    public String getMonitorGaugePatterns() {
        return this.monitorGaugePatterns;
    }

    public void setMonitorGaugePatterns(final String monitorGaugePatterns) {
        this.monitorGaugePatterns = monitorGaugePatterns;
    }

    public String getCurrencyTimeLimit() {
        return this.currencyTimeLimit;
    }

    public void setCurrencyTimeLimit(final String currencyTimeLimit) {
        this.currencyTimeLimit = currencyTimeLimit;
    }

    public boolean getConnectorStarted() {
        return this.connectorStarted;
    }

    public void setConnectorStarted(final boolean connectorStarted) {
        this.connectorStarted = connectorStarted;
    }

    public String getAdminId() {
        return this.adminId;
    }

    public void setAdminId(final String adminId) {
        this.adminId = adminId;
    }

    public MBeanServer getRawMBeanServer() {
        return this.rawMBeanServer;
    }

    public void setRawMBeanServer(final MBeanServer rawMBeanServer) {
        this.rawMBeanServer = rawMBeanServer;
    }

    public String[] listFc() {
        return this.listeners.keySet().toArray(new String[0]);
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        if (clientItfName.startsWith("listener")) {
            return this.listeners.get(clientItfName);
        }
        throw new NoSuchInterfaceException(clientItfName);
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        if (!clientItfName.startsWith("listener")) {
            throw new NoSuchInterfaceException(clientItfName);
        }
        if (serverItf == null) {
            this.listeners.remove(clientItfName);
        } else {
            this.listeners.put(clientItfName, (NotificationListener) serverItf);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public String getFcState() {
        return this.registered == null ? STOPPED : STARTED;
    }

    public void startFc() throws IllegalLifeCycleException {
        this.registered = new ArrayList<ObjectName>();
        try {
            Component root = this.component;
            for (Component[] parents; (parents = Fractal.getSuperController(root).getFcSuperComponents()).length > 0;) {
                root = parents[0];
            }
            register(root, Fractal.getNameController(root).getFcName());
        } catch (NoSuchInterfaceException e) {
            throw new IllegalLifeCycleException(e.toString());
        }
    }

    public void stopFc() {
        if (this.registered == null) {
            return;
        }
        for (ObjectName name : this.registered) {
            try {
                this.rawMBeanServer.unregisterMBean(name);
            } catch (JMException e) {
                LOG.warning("Cannot unregister the MBean " + name + ": " + e);
            }
        }
        this.registered = null;
    }

    /**
     * Registers the MBeans of that component when its path matches, then those of its
     * sub-components.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void register(final Component c, final String path) throws NoSuchInterfaceException {
        if (matches(path)) {
            for (Object o : c.getFcInterfaces()) {
                final Interface itf = (Interface) o;
                final InterfaceType type = (InterfaceType) itf.getFcItfType();
                if (type.isFcClientItf() || itf.getFcItfName().endsWith("-controller")) {
                    continue;
                }
                try {
                    final ObjectName name = new ObjectName(path + ":itf=" + itf.getFcItfName());
                    this.rawMBeanServer.registerMBean(
                        new StandardMBean(itf, (Class) Class.forName(type.getFcItfSignature())), name);
                    this.registered.add(name);
                } catch (JMException | ClassNotFoundException e) {
                    LOG.warning("No MBean for " + path + " " + itf.getFcItfName() + ": " + e);
                }
            }
        }
        final ContentController content;
        try {
            content = Fractal.getContentController(c);
        } catch (NoSuchInterfaceException e) {
            return;
        }
        for (Component sub : content.getFcSubComponents()) {
            register(sub, path + "/" + Fractal.getNameController(sub).getFcName());
        }
    }

    private boolean matches(final String path) {
        if (this.itfPatterns != null) {
            for (String pattern : this.itfPatterns.trim().split("\\s+")) {
                if (path.matches(("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q"))) {
                    return true;
                }
            }
        }
        return false;
    }
}
