package org.ow2.petals.microkernel.container;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Fractal interface object for ContainerController that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class ContainerControllerFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.container.ContainerController {
	private org.ow2.petals.microkernel.container.ContainerController impl;

	public ContainerControllerFcItf() {
	}

	public ContainerControllerFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		this.impl = ((org.ow2.petals.microkernel.container.ContainerController) arg0);
	}
}
