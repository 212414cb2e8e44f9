/*
 * Interface object that stands for NioReceiver on a component. receive forwards to the target held
 * in impl, which setFcItfImpl sets and getFcItfImpl returns.
 */
package org.ow2.petals.microkernel.transport.platform.nio.server;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Fractal interface object for NioReceiver that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class NioReceiverFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver {
	/**
	 * The current target; it is null until set, and receive fails while it is.
	 */
	private org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver impl;

	public NioReceiverFcItf() {
	}

	public NioReceiverFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		// A target that is not a NioReceiver fails here with a ClassCastException.
		this.impl = ((org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver) arg0);
	}

	public void receive(final byte[] arg0) {
		// While unbound, the message array is never passed on.
		if (this.impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.receive(arg0);
	}
}
