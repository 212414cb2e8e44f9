/*
 * Stands as the Fractal interface object for a ContainerController port: the owning component,
 * interface name and type go to the base class, and the target set through setFcItfImpl receives
 * each call of the three methods with the same arguments, its results and exceptions passing back
 * unchanged.
 */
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

	/**
	 * Leaves the target null, so a call made before setFcItfImpl fails.
	 */
	public ContainerControllerFcItf() {
	}

	public ContainerControllerFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	/**
	 * An object that is not a ContainerController throws ClassCastException here; null clears the
	 * target, so later calls fail again.
	 */
	public void setFcItfImpl(final Object arg0) {
		this.impl = ((org.ow2.petals.microkernel.container.ContainerController) arg0);
	}

	/**
	 * The null check comes first so that an unbound port fails with this message rather than with
	 * a bare dereference.
	 */
	public Component createComponent(final Component arg0, final org.objectweb.fractal.api.factory.Factory arg1, final String arg2) throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		return this.impl.createComponent(arg0, arg1, arg2);
	}

	public void startComponent(final Component arg0) throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.startComponent(arg0);
	}

	public void removeComponent(final Component arg0, final Component arg1) throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.removeComponent(arg0, arg1);
	}
}
