/*
 * Stands in for an InstallationExtension: each call goes to the object last set by setFcItfImpl,
 * or fails with NullPointerException while that is null.
 */
package org.ow2.petals.microkernel.extension;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Fractal interface object for InstallationExtension that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class InstallationExtensionFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.extension.InstallationExtension {
	private org.ow2.petals.microkernel.extension.InstallationExtension impl;

	public InstallationExtensionFcItf() {
	}

	public InstallationExtensionFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		// The cast throws ClassCastException for an object that is not an InstallationExtension.
		// Passing null clears the target.
		this.impl = ((org.ow2.petals.microkernel.extension.InstallationExtension) arg0);
	}

	public void onInstallationEvent(final String arg0, final String arg1) {
		// The check runs before delegating, so an unbound interface fails with an explicit
		// message.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.onInstallationEvent(arg0, arg1);
	}
}
