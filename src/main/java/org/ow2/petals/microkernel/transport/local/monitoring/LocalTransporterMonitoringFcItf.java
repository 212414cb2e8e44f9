/*
 * Used both as the "service" server interface of the monitoring component and as the
 * "localtransportermonitoring" client interface of the local transporter. countExchange and
 * getExchangeCount each check for a target and then forward to it. getExchangeCount returns the
 * target's count unchanged.
 */
package org.ow2.petals.microkernel.transport.local.monitoring;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Fractal interface object for LocalTransporterMonitoring that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class LocalTransporterMonitoringFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring {
	/**
	 * Null until setFcItfImpl sets a target; on the client side this happens only when the
	 * interface is bound.
	 */
	private org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring impl;

	public LocalTransporterMonitoringFcItf() {
	}

	public LocalTransporterMonitoringFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		// An object of another type fails here with ClassCastException.
		this.impl = ((org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring) arg0);
	}

	@Override
	public void countExchange() {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.countExchange();
	}

	@Override
	public long getExchangeCount() {
		// Because of this guard, reading the count through an unbound interface throws instead of
		// returning 0.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		return this.impl.getExchangeCount();
	}
}
