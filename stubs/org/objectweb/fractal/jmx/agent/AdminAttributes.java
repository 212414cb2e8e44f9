/*
 * Stand-in for the Fractal JMX agent, which no registry serves: a small working replacement
 * written from this project's callers.
 */
package org.objectweb.fractal.jmx.agent;

import javax.management.MBeanServer;

import org.objectweb.fractal.api.control.AttributeController;

/**
 * The attributes of the JMX agent: where its connector listens, which interfaces it exposes as
 * MBeans, and the MBean server it uses.
 */
public interface AdminAttributes extends AttributeController {

    String getAddress();

    void setAddress(String address);

    int getPort();

    void setPort(int port);

    /** Patterns of the component interface paths exposed as MBeans, separated by spaces. */
    String getItfPatterns();

    void setItfPatterns(String itfPatterns);

    String getMonitorStringPatterns();

    void setMonitorStringPatterns(String monitorStringPatterns);

    String getMonitorCounterPatterns();

    void setMonitorCounterPatterns(String monitorCounterPatterns);

    String getMonitorGaugePatterns();

    void setMonitorGaugePatterns(String monitorGaugePatterns);

    String getCurrencyTimeLimit();

    void setCurrencyTimeLimit(String currencyTimeLimit);

    boolean getConnectorStarted();

    void setConnectorStarted(boolean connectorStarted);

    String getAdminId();

    void setAdminId(String adminId);

    MBeanServer getRawMBeanServer();

    void setRawMBeanServer(MBeanServer rawMBeanServer) throws UnsupportedOperationException;
}
