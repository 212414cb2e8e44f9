/*
 * Implements ExchangeCheckerClient as a Fractal interface object. checkEndpoint delegates to the
 * object held in impl, which setFcItfImpl replaces and getFcItfImpl returns.
 */
package org.ow2.petals.microkernel.jbi.messaging.control;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint;

/**
 * Fractal interface object for ExchangeCheckerClient that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class ExchangeCheckerClientFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClient {
	/**
	 * Holds the target. setFcItfImpl casts what it is given, so an object of another type fails
	 * there with ClassCastException.
	 */
	private org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClient impl;

	/**
	 * Leaves impl null until a target is set.
	 */
	public ExchangeCheckerClientFcItf() {
	}

	public ExchangeCheckerClientFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		this.impl = ((org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClient) arg0);
	}

	@Override
	public boolean checkEndpoint(final ServiceEndpoint arg0) {
		// Checked on every call, because the target can be set or cleared after construction.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		return this.impl.checkEndpoint(arg0);
	}
}
