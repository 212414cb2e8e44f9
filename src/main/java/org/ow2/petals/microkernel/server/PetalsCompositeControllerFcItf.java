package org.ow2.petals.microkernel.server;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Fractal interface object for PetalsCompositeController that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class PetalsCompositeControllerFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.server.PetalsCompositeController {
	/**
	 * The interface declares no methods, so this object only holds its target.
	 */
	private org.ow2.petals.microkernel.server.PetalsCompositeController impl;

	public PetalsCompositeControllerFcItf() {
	}

	public PetalsCompositeControllerFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		// A target that does not implement PetalsCompositeController fails here with
		// ClassCastException.
		this.impl = ((org.ow2.petals.microkernel.server.PetalsCompositeController) arg0);
	}
}
