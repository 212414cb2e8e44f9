/*
 * Forwards each ComponentLifeCycle call to an implementation object held in a single field, behind
 * a Fractal component interface. setFcItfImpl binds that target. Every lifecycle method checks the
 * target first and throws a NullPointerException with a fixed binding message while nothing is
 * bound. Otherwise it delegates with arguments and result unchanged, so a ComponentLifeCycle must
 * be bound before any lifecycle call.
 */
package org.ow2.petals.microkernel.api.container;

import javax.jbi.JBIException;
import javax.management.ObjectName;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.microkernel.api.container.thread.ComponentLifeCycleThread;
import org.ow2.petals.microkernel.api.jbi.ComponentContext;
import org.ow2.petals.microkernel.api.jbi.management.Context;

public class ComponentLifeCycleFcItf extends BasicComponentInterface implements ComponentLifeCycle {

	/**
	 * Delegation target, written only by setFcItfImpl and read again on every forwarded call, so
	 * rebinding redirects later calls.
	 */
	private ComponentLifeCycle impl;

	public ComponentLifeCycleFcItf () {
	}

	/**
	 * impl goes to the superclass only; this class's own field gets its value solely through
	 * setFcItfImpl.
	 */
	public ComponentLifeCycleFcItf (final Component owner, final String name, final Type type,
			final boolean isInternalInterface, final Object impl) {
		super (owner, name, type, isInternalInterface, impl);
	}

	public Object getFcItfImpl () {
		return impl;
	}

	/**
	 * An object that is not a ComponentLifeCycle fails the cast with ClassCastException and the
	 * old target stays. Null passes the cast and unbinds.
	 */
	public void setFcItfImpl (final Object impl) {
		this.impl = (ComponentLifeCycle) impl;
	}

	/**
	 * The check comes before delegation, so when unbound nothing runs on the target and the caller
	 * sees the binding message instead of a bare NullPointerException. A JBIException from the
	 * target propagates unchanged.
	 */
	public void shutDown () throws JBIException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.shutDown ();
	}

	public String getCurrentState () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final String ret = impl.getCurrentState ();
		return ret;
	}

	/**
	 * All three arguments reach the target in the same order, with nulls unchecked.
	 */
	public void init (final ComponentContext arg0, final ComponentLifeCycleThread arg1, final Context arg2)
			throws JBIException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.init (arg0, arg1, arg2);
	}

	public ObjectName getExtensionMBeanName () throws JBIException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final ObjectName ret = impl.getExtensionMBeanName ();
		return ret;
	}

	public void start () throws JBIException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.start ();
	}

	public javax.jbi.component.Component getComponent () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final javax.jbi.component.Component ret = impl.getComponent ();
		return ret;
	}

	public void stop () throws JBIException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.stop ();
	}

}
