/*
 * The TCP transporter factory creates this class as its "clientsPool" client interface with a null
 * target. Once setFcItfImpl sets a target, send passes the container name, the bytes and any
 * IOException through unchanged.
 */
package org.ow2.petals.microkernel.transport.platform.nio.client;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Fractal interface object for NioClientObjectPool that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class NioClientObjectPoolFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool {
	/**
	 * Null until a target is set; getFcItfImpl returns it as it is.
	 */
	private org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool impl;

	public NioClientObjectPoolFcItf() {
	}

	public NioClientObjectPoolFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		// An object that is not a NioClientObjectPool fails here with ClassCastException.
		this.impl = ((org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool) arg0);
	}

	public void send(final java.lang.String arg0, final byte[] arg1) throws java.io.IOException {
		// Checked first so that an unbound interface fails with an explanatory message.
		if (this.impl == null) {
			throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.send(arg0, arg1);
	}
}
