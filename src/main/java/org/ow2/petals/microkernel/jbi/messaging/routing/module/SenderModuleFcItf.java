/*
 * Stands for a SenderModule interface of a component and passes each process call to the target
 * set through setFcItfImpl. A RoutingException from the target reaches the caller unchanged.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing.module;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeWrapper;
import org.ow2.petals.microkernel.api.jbi.messaging.RoutingException;

/**
 * Fractal interface object for SenderModule that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class SenderModuleFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule {
	/**
	 * Target of process calls; null until setFcItfImpl gives one.
	 */
	private org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule impl;

	public SenderModuleFcItf() {
	}

	/**
	 * All five arguments go to the superclass constructor.
	 */
	public SenderModuleFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		// A non-SenderModule object raises ClassCastException; null clears the target.
		this.impl = ((org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule) arg0);
	}

	@Override
	public void process(final MessageExchangeWrapper arg0) throws RoutingException {
		// Checked on each call, so an unset target fails with a message naming the cause.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The exchange passes through as given.
		this.impl.process(arg0);
	}
}
