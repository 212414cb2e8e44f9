/*
 * Forwards each ClassLoaderService call unchanged to the object held in impl, after checking that
 * one is set. The target comes from setFcItfImpl, whose cast fails with ClassCastException for an
 * object of another type. getFcItfImpl returns the target, or null while unbound. Calls made while
 * impl is null throw NullPointerException and never reach a target.
 */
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

	/**
	 * Leaves owner, type and target unset.
	 */
	public ClassLoaderServiceFcItf() {
	}

	/**
	 * Passes all five arguments to BasicComponentInterface.
	 */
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

	@Override
	public ClassLoader createSharedLibraryClassLoader(final String arg0, final java.io.File arg1, final java.util.List<String> arg2) throws java.io.IOException {
		// Each method has this same guard, so an unbound interface fails before anything is
		// forwarded.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Arguments and result pass through unchanged, and so does IOException.
		return this.impl.createSharedLibraryClassLoader(arg0, arg1, arg2);
	}

	@Override
	public ClassLoader createComponentClassLoader(final String arg0, final java.io.File arg1, final java.util.List<String> arg2, final java.util.List<String> arg3) throws java.io.IOException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		return this.impl.createComponentClassLoader(arg0, arg1, arg2, arg3);
	}

	@Override
	public void deleteComponentClassLoader(final String arg0) throws java.io.IOException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.deleteComponentClassLoader(arg0);
	}

	@Override
	public void deleteSharedLibraryClassLoader(final String arg0) throws java.io.IOException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.deleteSharedLibraryClassLoader(arg0);
	}
}
