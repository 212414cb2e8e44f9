/*
 * Stores the ten AdminAttributes values of a component and records, in a boolean flag beside each
 * value, whether its setter has ever been called. Each setter writes the value and raises its
 * flag. Getters just return the stored value, which stays at the Java default (null, 0 or false)
 * until set. cloneFcAttributes reads the flags so that it copies onto another controller only the
 * values that were explicitly set, and attributes never set keep whatever the target already
 * holds.
 */
package org.objectweb.fractal.jmx.agent;

import javax.management.MBeanServer;

import org.objectweb.fractal.api.control.AttributeController;
import org.objectweb.fractal.julia.control.attribute.CloneableAttributeController;

public class AdminAttributesAC implements AdminAttributes,  CloneableAttributeController {
    /**
     * All flags start false, so cloning from a fresh instance copies nothing.
     */
    public AdminAttributesAC() {
    }

    /**
     * client must implement AdminAttributes, or the first copy throws ClassCastException; if no
     * flag is set, no cast happens at all. Copies run in a fixed order, from Address to
     * RawMBeanServer. Example: after only setPort(8080) and setAddress(null), the client receives
     * setAddress(null) and then setPort(8080).
     */
    public void cloneFcAttributes(AttributeController client) {
        if (_Address) {
            ((AdminAttributes) client).setAddress(this.Address);
        }
        if (_Port) {
            ((AdminAttributes) client).setPort(this.Port);
        }
        if (_ItfPatterns) {
            ((AdminAttributes) client).setItfPatterns(this.ItfPatterns);
        }
        if (_MonitorStringPatterns) {
            ((AdminAttributes) client).setMonitorStringPatterns(this.MonitorStringPatterns);
        }
        if (_MonitorCounterPatterns) {
            ((AdminAttributes) client).setMonitorCounterPatterns(this.MonitorCounterPatterns);
        }
        if (_MonitorGaugePatterns) {
            ((AdminAttributes) client).setMonitorGaugePatterns(this.MonitorGaugePatterns);
        }
        if (_CurrencyTimeLimit) {
            ((AdminAttributes) client).setCurrencyTimeLimit(this.CurrencyTimeLimit);
        }
        if (_ConnectorStarted) {
            ((AdminAttributes) client).setConnectorStarted(this.ConnectorStarted);
        }
        if (_AdminId) {
            ((AdminAttributes) client).setAdminId(this.AdminId);
        }
        if (_RawMBeanServer) {
            ((AdminAttributes) client).setRawMBeanServer(this.RawMBeanServer);
        }
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
        // The flag rises even when Address is null, so a null that was set explicitly is still
        // copied by cloneFcAttributes.
        _Address = true;
    }

    public int getPort() {
        return Port;
    }

    public void setPort(int Port) {
        this.Port = Port;
        // An explicit Port of 0 is copied, while an unset Port also reads 0 but is skipped; only
        // the flag tells the two apart.
        _Port = true;
    }

    public String getItfPatterns() {
        return ItfPatterns;
    }

    public void setItfPatterns(String ItfPatterns) {
        this.ItfPatterns = ItfPatterns;
        _ItfPatterns = true;
    }

    public String getMonitorStringPatterns() {
        return MonitorStringPatterns;
    }

    public void setMonitorStringPatterns(String MonitorStringPatterns) {
        this.MonitorStringPatterns = MonitorStringPatterns;
        _MonitorStringPatterns = true;
    }

    public String getMonitorCounterPatterns() {
        return MonitorCounterPatterns;
    }

    public void setMonitorCounterPatterns(String MonitorCounterPatterns) {
        this.MonitorCounterPatterns = MonitorCounterPatterns;
        _MonitorCounterPatterns = true;
    }

    public String getMonitorGaugePatterns() {
        return MonitorGaugePatterns;
    }

    public void setMonitorGaugePatterns(String MonitorGaugePatterns) {
        this.MonitorGaugePatterns = MonitorGaugePatterns;
        _MonitorGaugePatterns = true;
    }

    public String getCurrencyTimeLimit() {
        return CurrencyTimeLimit;
    }

    public void setCurrencyTimeLimit(String CurrencyTimeLimit) {
        this.CurrencyTimeLimit = CurrencyTimeLimit;
        _CurrencyTimeLimit = true;
    }

    public boolean getConnectorStarted() {
        return ConnectorStarted;
    }

    public void setConnectorStarted(boolean ConnectorStarted) {
        this.ConnectorStarted = ConnectorStarted;
        // An explicit false is likewise copied, while an unset value reads false too but is
        // skipped.
        _ConnectorStarted = true;
    }

    public String getAdminId() {
        return AdminId;
    }

    public void setAdminId(String AdminId) {
        this.AdminId = AdminId;
        _AdminId = true;
    }

    public MBeanServer getRawMBeanServer() {
        return RawMBeanServer;
    }

    public void setRawMBeanServer(MBeanServer RawMBeanServer) throws UnsupportedOperationException {
        // Only the reference is stored, and cloneFcAttributes hands that same MBeanServer object
        // to the client's setter.
        this.RawMBeanServer = RawMBeanServer;
        _RawMBeanServer = true;
    }

    /**
     * Each value field is paired with its flag. Adding an attribute needs both fields, a setter
     * that raises the flag, and a matching branch in cloneFcAttributes.
     */
    private String Address;
    /**
     * Flags are never lowered; no setter or clone step clears them once they are set.
     */
    private boolean _Address;
    private int Port;
    private boolean _Port;
    private String ItfPatterns;
    private boolean _ItfPatterns;
    private String MonitorStringPatterns;
    private boolean _MonitorStringPatterns;
    private String MonitorCounterPatterns;
    private boolean _MonitorCounterPatterns;
    private String MonitorGaugePatterns;
    private boolean _MonitorGaugePatterns;
    private String CurrencyTimeLimit;
    private boolean _CurrencyTimeLimit;
    private boolean ConnectorStarted;
    private boolean _ConnectorStarted;
    private String AdminId;
    private boolean _AdminId;
    private MBeanServer RawMBeanServer;
    private boolean _RawMBeanServer;
}
