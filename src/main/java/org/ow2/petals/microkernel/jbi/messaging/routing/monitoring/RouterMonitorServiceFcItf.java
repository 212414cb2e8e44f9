/*
 * Stands for a RouterMonitorService interface of a component and passes each of the four calls to
 * the target set through setFcItfImpl. Each method checks the target first, so any call before one
 * is set fails with a NullPointerException naming the unbound interface. Otherwise arguments pass
 * through unchanged, and the InterruptedException of waitForTraffic reaches the caller.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing.monitoring;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Fractal interface object for RouterMonitorService that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class RouterMonitorServiceFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.jbi.messaging.routing.monitoring.RouterMonitorService {
	/**
	 * Target of the calls; null until setFcItfImpl gives one.
	 */
	private org.ow2.petals.microkernel.jbi.messaging.routing.monitoring.RouterMonitorService impl;

	public RouterMonitorServiceFcItf() {
	}

	/**
	 * All five arguments go to the superclass constructor.
	 */
	public RouterMonitorServiceFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		// A non-RouterMonitorService object raises ClassCastException; null clears the target.
		this.impl = ((org.ow2.petals.microkernel.jbi.messaging.routing.monitoring.RouterMonitorService) arg0);
	}

	@Override
	public void pauseTraffic() {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The target decides what pausing does.
		this.impl.pauseTraffic();
	}

	@Override
	public void resumeTraffic() {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.resumeTraffic();
	}

	@Override
	public void waitForTraffic() throws InterruptedException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Can block until the target's traffic resumes; an interruption reaches the caller.
		this.impl.waitForTraffic();
	}

	@Override
	public void setStoringExchanges(final boolean arg0) {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The flag passes through as given.
		this.impl.setStoringExchanges(arg0);
	}
}
