/*
 * An interface object that stands for a JMX NotificationListener inside a component: it holds the
 * bound target in its own typed field and passes handleNotification on to it.
 */
package juliac.generated.javax.management;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Fractal interface object for NotificationListener that forwards each call to the bound target, failing
 * with NullPointerException while none is bound.
 */
public class NotificationListenerFcItf extends BasicComponentInterface implements javax.management.NotificationListener {
	/**
	 * setFcItfImpl casts on write, so a value that is not a listener fails there with
	 * ClassCastException rather than when it is called.
	 */
	private javax.management.NotificationListener impl;

	/**
	 * The no-argument form leaves impl null until setFcItfImpl is called.
	 */
	public NotificationListenerFcItf() {
	}

	public NotificationListenerFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	public Object getFcItfImpl() {
		return this.impl;
	}

	public void setFcItfImpl(final Object arg0) {
		this.impl = ((javax.management.NotificationListener) arg0);
	}

	@Override
	public void handleNotification(final javax.management.Notification arg0, final Object arg1) {
		// The check gives an unbound call an explanatory message, which a plain dereference would
		// not.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.handleNotification(arg0, arg1);
	}
}
