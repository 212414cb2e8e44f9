/*
 * Forwards each PetalsAdminInterface call to a delegate held in one field, so a Fractal component
 * can expose that interface while the object behind it is swapped through setFcItfImpl. Every
 * forwarding method first checks the delegate and throws NullPointerException when none is set.
 * Otherwise it passes its arguments through and returns the delegate's result unchanged. Checked
 * exceptions from the delegate reach the caller as they are.
 */
package org.ow2.petals.microkernel.api.admin;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class PetalsAdminInterfaceFcItf extends BasicComponentInterface implements
		org.ow2.petals.microkernel.api.admin.PetalsAdminInterface {
	/**
	 * Delegate behind every forwarded call; it stays null after the no-argument constructor until
	 * setFcItfImpl is called.
	 */
	private org.ow2.petals.microkernel.api.admin.PetalsAdminInterface impl;

	public PetalsAdminInterfaceFcItf() {
	}

	/**
	 * The superclass constructor hands the impl argument to setFcItfImpl, which fills the local
	 * impl field.
	 */
	public PetalsAdminInterfaceFcItf(final Component owner,
			final String itfName, final Type itfType, final boolean isInternal,
			final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	/**
	 * Returns the local field, that is the object last given to setFcItfImpl, or null while the
	 * interface is unbound.
	 */
	public Object getFcItfImpl() {
		return this.impl;
	}

	/**
	 * The cast throws ClassCastException for an object that is not a PetalsAdminInterface and
	 * keeps the previous delegate; null passes the cast and leaves the interface unbound.
	 */
	public void setFcItfImpl(final Object arg0) {
		this.impl = ((org.ow2.petals.microkernel.api.admin.PetalsAdminInterface) arg0);
	}

	@Override
	public boolean ping() throws org.ow2.petals.basisapi.exception.PetalsException {
		// The check runs on each call rather than once, because setFcItfImpl may rebind or clear
		// the delegate at any time.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		boolean __result;
		__result = this.impl.ping();
		return __result;
	}

	@Override
	public void shutdownContainer() throws org.ow2.petals.basisapi.exception.PetalsException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.shutdownContainer();
	}

	@Override
	public void setPetalsStopThread(final org.ow2.petals.microkernel.api.server.PetalsStopThread arg0) {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The stop thread is handed on without a null check of its own, so only the delegate
		// decides what a null argument means.
		this.impl.setPetalsStopThread(arg0);
	}

	@Override
	public java.util.Properties retrieveServerProperties() throws org.ow2.petals.basisapi.exception.PetalsException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.util.Properties __result;
		__result = this.impl.retrieveServerProperties();
		return __result;
	}

	@Override
	public void stopContainer() throws org.ow2.petals.basisapi.exception.PetalsException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.stopContainer();
	}
}
