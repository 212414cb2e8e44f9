/*
 * Forwards getLevel and setLevel unchanged to the LoggingService held in impl, which setFcItfImpl
 * sets and getFcItfImpl reads. While impl is null, each call throws NullPointerException before
 * forwarding. A target of another type fails in setFcItfImpl with ClassCastException.
 */
package org.ow2.petals.microkernel.system.logging;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Fractal interface object for LoggingService that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class LoggingServiceFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.system.logging.LoggingService {
	private org.ow2.petals.microkernel.system.logging.LoggingService impl;

	public LoggingServiceFcItf() {
	}

	public LoggingServiceFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		this.impl = ((org.ow2.petals.microkernel.system.logging.LoggingService) arg0);
	}

	@Override
	public String getLevel(final String arg0) {
		// The same guard appears in setLevel.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Returns the result as is, including a null one.
		return this.impl.getLevel(arg0);
	}

	@Override
	public void setLevel(final String arg0, final String arg1) {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.setLevel(arg0, arg1);
	}
}
