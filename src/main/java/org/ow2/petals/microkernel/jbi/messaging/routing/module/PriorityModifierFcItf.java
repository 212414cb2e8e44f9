/*
 * Stands for a PriorityModifier interface of a component and passes each setPriority call
 * unchanged to the target set through setFcItfImpl.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing.module;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeWrapper;

/**
 * Fractal interface object for PriorityModifier that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class PriorityModifierFcItf extends BasicComponentInterface implements org.ow2.petals.microkernel.jbi.messaging.routing.module.PriorityModifier {
	/**
	 * Target of the calls; null until setFcItfImpl gives one.
	 */
	private org.ow2.petals.microkernel.jbi.messaging.routing.module.PriorityModifier impl;

	public PriorityModifierFcItf() {
	}

	/**
	 * Owner, name, type, internal flag and target all go to the superclass constructor.
	 */
	public PriorityModifierFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		// An object that is not a PriorityModifier raises ClassCastException; null clears the
		// target.
		this.impl = ((org.ow2.petals.microkernel.jbi.messaging.routing.module.PriorityModifier) arg0);
	}

	@Override
	public void setPriority(final MessageExchangeWrapper arg0, final int arg1) {
		// Checked on each call, so an unset target fails with a message naming the unbound
		// interface.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Arguments pass through as given.
		this.impl.setPriority(arg0, arg1);
	}
}
