/*
 * Interface object that stands for NioSelector on a component. register forwards to the target
 * held in impl, which setFcItfImpl sets and getFcItfImpl returns.
 */
package org.ow2.petals.microkernel.transport.platform.nio.selector;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Fractal interface object for NioSelector that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class NioSelectorFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelector {
	/**
	 * The current target; it is null until set, and register fails while it is.
	 */
	private org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelector impl;

	public NioSelectorFcItf() {
	}

	public NioSelectorFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		// A target that is not a NioSelector fails here with a ClassCastException.
		this.impl = ((org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelector) arg0);
	}

	public void register(final java.nio.channels.SelectableChannel arg0, final int arg1,
			final org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelector.Handler arg2) throws java.io.IOException {
		// The call never reaches a target while none is set; the message covers both sides of a
		// binding.
		if (this.impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.register(arg0, arg1, arg2);
	}
}
