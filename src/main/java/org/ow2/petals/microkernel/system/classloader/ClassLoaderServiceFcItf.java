package org.ow2.petals.microkernel.system.classloader;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Fractal interface object for ClassLoaderService that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class ClassLoaderServiceFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.system.classloader.ClassLoaderService {
	private org.ow2.petals.microkernel.system.classloader.ClassLoaderService impl;

	public ClassLoaderServiceFcItf() {
	}

	public ClassLoaderServiceFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		this.impl = ((org.ow2.petals.microkernel.system.classloader.ClassLoaderService) arg0);
	}
}
