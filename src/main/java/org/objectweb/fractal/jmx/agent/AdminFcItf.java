package org.objectweb.fractal.jmx.agent;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Fractal interface object for Admin that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class AdminFcItf extends BasicComponentInterface implements org.objectweb.fractal.jmx.agent.Admin {
	/**
	 * Null until bound. The superclass constructor stores the target through setFcItfImpl.
	 */
	private org.objectweb.fractal.jmx.agent.Admin impl;

	public AdminFcItf() {
	}

	public AdminFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		// A non-Admin argument throws ClassCastException, and null unbinds the interface.
		this.impl = ((org.objectweb.fractal.jmx.agent.Admin) arg0);
	}
}
