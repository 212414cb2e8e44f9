/*
 * Lets components use the naming service through an interface object. It forwards each of the six
 * JNDIService calls, unchanged, to the target last set by setFcItfImpl.
 */
package org.ow2.petals.microkernel.communication.jndi.client;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Fractal interface object for JNDIService that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class JNDIServiceFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.communication.jndi.client.JNDIService {
	/**
	 * Target of all six calls; null until setFcItfImpl supplies one.
	 */
	private org.ow2.petals.microkernel.communication.jndi.client.JNDIService impl;

	public JNDIServiceFcItf() {
	}

	public JNDIServiceFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	/**
	 * An object that is not a JNDIService fails the cast with ClassCastException, while null
	 * clears the target.
	 */
	public void setFcItfImpl(final Object arg0) {
		this.impl = ((org.ow2.petals.microkernel.communication.jndi.client.JNDIService) arg0);
	}

	@Override
	public void bind(final String arg0, final Object arg1) throws javax.naming.NamingException {
		// Each method repeats this check, so an unbound target shows up as a NullPointerException
		// before any naming work, never as a NamingException.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// A NamingException from the target, such as one for a name that is already bound, reaches
		// the caller as it is.
		this.impl.bind(arg0, arg1);
	}

	@Override
	public void rebind(final String arg0, final Object arg1) throws javax.naming.NamingException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Unlike bind, rebind on a name that is already bound replaces the old object rather than
		// failing.
		this.impl.rebind(arg0, arg1);
	}

	@Override
	public Object lookup(final String arg0) throws javax.naming.NamingException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		return this.impl.lookup(arg0);
	}

	@Override
	public void unbind(final String arg0) throws javax.naming.NamingException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.unbind(arg0);
	}

	@Override
	public javax.naming.Context createSubcontext(final String arg0) throws javax.naming.NamingException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The subcontext is returned just as the target made it.
		return this.impl.createSubcontext(arg0);
	}

	@Override
	public javax.naming.InitialContext getInitialContext() throws javax.naming.NamingException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The InitialContext comes from the target unchanged, and each call may give a new one.
		return this.impl.getInitialContext();
	}
}
