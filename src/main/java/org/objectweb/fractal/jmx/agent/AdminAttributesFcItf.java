/*
 * Exposes AdminAttributes as a Julia component interface that forwards each getter and setter to a
 * delegate kept in the impl field. setFcItfImpl fills the field with a cast object and
 * getFcItfImpl returns it. Every forwarding method checks that the delegate is present and throws
 * NullPointerException when it is not; otherwise it passes values through unchanged. The class
 * keeps no attribute values of its own, so every read reflects the delegate's current state.
 */
package org.objectweb.fractal.jmx.agent;

import javax.management.MBeanServer;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class AdminAttributesFcItf extends BasicComponentInterface implements AdminAttributes {
    /**
     * With this constructor the delegate stays null, and all twenty forwarding methods throw until
     * setFcItfImpl is called.
     */
    public AdminAttributesFcItf() {
    }
    /**
     * Passes impl to the superclass constructor, which hands it to setFcItfImpl: that fills this
     * class's own typed impl field.
     */
    public AdminAttributesFcItf(Component owner, String name, Type type, boolean isInternal, Object impl) {
        super(owner, name, type, isInternal, impl);
    }

    public Object getFcItfImpl() {
        return impl;
    }

    public void setFcItfImpl(Object impl) {
        // Anything that does not implement AdminAttributes triggers ClassCastException here. Null
        // is accepted and unbinds the interface again.
        this.impl = (AdminAttributes) impl;
    }

    /**
     * Every method reads this field afresh, so replacing it redirects all later calls without
     * rebuilding this object.
     */
    private AdminAttributes impl;

    public boolean getConnectorStarted() {
        // The check comes before the delegate call, so an unbound interface fails with this
        // descriptive message rather than a bare NullPointerException from the call itself.
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        boolean result;
        // The primitive boolean is returned directly with no boxing, so this attribute has no null
        // case.
        result = impl.getConnectorStarted();

        return result;
    }

    public String getCurrencyTimeLimit() {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        String result;
        // CurrencyTimeLimit travels as a String, not a number, so whatever text the delegate
        // holds, null included, comes back unchanged.
        result = impl.getCurrencyTimeLimit();

        return result;
    }

    public String getMonitorCounterPatterns() {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        String result;
        result = impl.getMonitorCounterPatterns();

        return result;
    }

    public String getMonitorGaugePatterns() {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        String result;
        result = impl.getMonitorGaugePatterns();

        return result;
    }

    public String getMonitorStringPatterns() {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        String result;
        result = impl.getMonitorStringPatterns();

        return result;
    }

    public String getItfPatterns() {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        String result;
        result = impl.getItfPatterns();

        return result;
    }

    public String getAddress() {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        String result;
        result = impl.getAddress();

        return result;
    }

    public int getPort() {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        int result;
        // Port is an int that is not range-checked here, so whatever the delegate stores, negative
        // included, is returned.
        result = impl.getPort();

        return result;
    }

    public String getAdminId() {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        String result;
        result = impl.getAdminId();

        return result;
    }

    public MBeanServer getRawMBeanServer() {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }

        MBeanServer result;
        // Returns the delegate's own MBeanServer reference, so callers share that object with the
        // delegate.
        result = impl.getRawMBeanServer();

        return result;
    }

    /**
     * The setters appear in a different order from the getters, but each forwards only its own
     * argument, so the order has no effect on behaviour.
     */
    public void setAdminId(String adminId) {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        impl.setAdminId(adminId);
    }

    public void setAddress(String address) {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // The address string is forwarded without parsing or a null check, leaving its
        // interpretation to the delegate.
        impl.setAddress(address);
    }

    public void setConnectorStarted(boolean connectorStarted) {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // Only the flag value is passed on; this call itself starts or stops nothing.
        impl.setConnectorStarted(connectorStarted);
    }

    public void setCurrencyTimeLimit(String currencyTimeLimit) {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        impl.setCurrencyTimeLimit(currencyTimeLimit);
    }

    public void setItfPatterns(String itfPatterns) {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        impl.setItfPatterns(itfPatterns);
    }

    public void setMonitorCounterPatterns(String monitorCounterPatterns) {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        impl.setMonitorCounterPatterns(monitorCounterPatterns);
    }

    public void setMonitorGaugePatterns(String monitorGaugePatterns) {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        impl.setMonitorGaugePatterns(monitorGaugePatterns);
    }

    public void setMonitorStringPatterns(String monitorStringPatterns) {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        impl.setMonitorStringPatterns(monitorStringPatterns);
    }

    public void setPort(int port) {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // Port is not validated, so 0 or out-of-range values reach the delegate as given.
        impl.setPort(port);
    }

    public void setRawMBeanServer(MBeanServer rawMBeanServer) throws UnsupportedOperationException {
        if (impl == null) {
            throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
        }
        // UnsupportedOperationException is unchecked. If the delegate throws it or any other
        // runtime exception, the exception reaches the caller untouched.
        impl.setRawMBeanServer(rawMBeanServer);
    }
}
