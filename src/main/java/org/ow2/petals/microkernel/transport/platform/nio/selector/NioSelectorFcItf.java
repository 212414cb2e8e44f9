package org.ow2.petals.microkernel.transport.platform.nio.selector;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Fractal interface object for NioSelector that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class NioSelectorFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelector {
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
		this.impl = ((org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelector) arg0);
	}
}
