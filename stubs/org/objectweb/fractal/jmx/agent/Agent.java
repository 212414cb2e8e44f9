/*
 * Stand-in for the Fractal JMX agent, which no registry serves: a small working replacement
 * written from this project's callers.
 */
package org.objectweb.fractal.jmx.agent;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.NotificationListener;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;

/**
 * Content of the JMX agent component: holds its attributes; its MBean server is the platform one.
 */
public class Agent implements Admin, AdminAttributes, BindingController {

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

    private NotificationListener listener;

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
        return new String[] {"listener"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        if ("listener".equals(clientItfName)) {
            return this.listener;
        }
        throw new NoSuchInterfaceException(clientItfName);
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        if (!"listener".equals(clientItfName)) {
            throw new NoSuchInterfaceException(clientItfName);
        }
        this.listener = (NotificationListener) serverItf;
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }
}
