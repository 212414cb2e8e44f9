/*
 * Exposes a JMXService inside a Fractal component by forwarding each call to a delegate held in
 * the impl field, which setFcItfImpl replaces. Each method throws NullPointerException while no
 * delegate is set and otherwise returns the delegate's result as is.
 */
package org.ow2.petals.microkernel.api.communication;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class JMXServiceFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.api.communication.JMXService {
	private org.ow2.petals.microkernel.api.communication.JMXService impl;

	public JMXServiceFcItf() {
	}

	/**
	 * The superclass constructor hands the impl argument to setFcItfImpl, which fills the local
	 * impl field.
	 */
	public JMXServiceFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		// A null argument clears the delegate, so later calls fail with the unbound-interface
		// NullPointerException; an object that is not a JMXService fails the cast with
		// ClassCastException.
		this.impl = ((org.ow2.petals.microkernel.api.communication.JMXService) arg0);
	}

	@Override
	public org.ow2.petals.jmx.api.api.JMXClient getJMXClient(final String arg0) throws org.ow2.petals.basisapi.exception.PetalsException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		org.ow2.petals.jmx.api.api.JMXClient __result;
		__result = this.impl.getJMXClient(arg0);
		return __result;
	}

	@Override
	public void returnJMXClient(final java.lang.String arg0,
			final org.ow2.petals.jmx.api.api.JMXClient arg1) throws org.ow2.petals.basisapi.exception.PetalsException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The name and client are passed in the order received. The wrapper keeps no record of
		// clients handed out by getJMXClient, so matching each borrowed client with its return is
		// left to the caller and the delegate.
		this.impl.returnJMXClient(arg0, arg1);
	}

	@Override
	public javax.management.MBeanServer getLocalJMXServer() {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		javax.management.MBeanServer __result;
		__result = this.impl.getLocalJMXServer();
		return __result;
	}
}
