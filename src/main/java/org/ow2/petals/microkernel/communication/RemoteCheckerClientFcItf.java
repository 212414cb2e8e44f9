/*
 * Stands between callers and a RemoteCheckerClient, passing each ping to the object last set as
 * its target.
 */
package org.ow2.petals.microkernel.communication;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Fractal interface object for RemoteCheckerClient that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class RemoteCheckerClientFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.communication.RemoteCheckerClient {
	/**
	 * Target of the calls; in this class only setFcItfImpl assigns it, and it is null until then.
	 */
	private org.ow2.petals.microkernel.communication.RemoteCheckerClient impl;

	public RemoteCheckerClientFcItf() {
	}

	public RemoteCheckerClientFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		// An object that is not a RemoteCheckerClient fails here with ClassCastException, while
		// null is accepted and clears the target.
		this.impl = ((org.ow2.petals.microkernel.communication.RemoteCheckerClient) arg0);
	}

	@Override
	public boolean ping(final String arg0) {
		// This is checked on every call, since setFcItfImpl(null) can clear the target between
		// calls.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		return this.impl.ping(arg0);
	}
}
