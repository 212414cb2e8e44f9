/*
 * Exposes an Installer through a Fractal component interface by holding one bound implementation
 * and forwarding each Installer call to it. setFcItfImpl must bind a non-null Installer first.
 * Until then, or after binding null, every forwarding method throws a NullPointerException with a
 * fixed message before touching the target. Results and exceptions pass through unchanged, so
 * install, init and uninstall behave exactly as the bound object does.
 */
package org.ow2.petals.microkernel.api.container;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class InstallerFcItf extends BasicComponentInterface implements Installer {

	/**
	 * Delegation target, written only by setFcItfImpl and read on every forwarded call.
	 */
	private Installer impl;

	/**
	 * Leaves the target unset, so the instance is unusable until setFcItfImpl is called.
	 */
	public InstallerFcItf () {
	}

	/**
	 * impl is given to the superclass; this class's field gets its value only via setFcItfImpl.
	 */
	public InstallerFcItf (final Component owner, final String name, final Type type,
			final boolean isInternalInterface, final Object impl) {
		super (owner, name, type, isInternalInterface, impl);
	}

	/**
	 * Returns the bound Installer or null, with no binding check.
	 */
	public Object getFcItfImpl () {
		return impl;
	}

	/**
	 * Non-Installer objects fail the cast with ClassCastException and the old target is kept. Null
	 * unbinds.
	 */
	public void setFcItfImpl (final Object impl) {
		this.impl = (Installer) impl;
	}

	/**
	 * Returns the target's JBI component reference unchanged, null included.
	 */
	public javax.jbi.component.Component getComponent () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final javax.jbi.component.Component ret = impl.getComponent ();
		return ret;
	}

	public java.lang.String getWorkspaceRoot () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final java.lang.String ret = impl.getWorkspaceRoot ();
		return ret;
	}

	/**
	 * All three checked exception types can only come from the target's init; the wrapper adds
	 * just the unbound NullPointerException.
	 */
	public void init (final org.ow2.petals.microkernel.api.jbi.management.Context arg0)
			throws java.io.IOException,
			javax.jbi.JBIException,
			javax.naming.NamingException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.init (arg0);
	}

	public org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry getEndpointRegistry () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry ret = impl
				.getEndpointRegistry ();
		return ret;
	}

	public java.util.logging.Logger getLogger () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final java.util.logging.Logger ret = impl.getLogger ();
		return ret;
	}

	public javax.transaction.TransactionManager getTransactionManagerService () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final javax.transaction.TransactionManager ret = impl.getTransactionManagerService ();
		return ret;
	}

	/**
	 * The flag is forwarded unchanged; what it selects is decided by the target.
	 */
	public void initBootstrap (final boolean arg0) throws javax.jbi.JBIException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.initBootstrap (arg0);
	}

	public java.lang.String getComponentName () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final java.lang.String ret = impl.getComponentName ();
		return ret;
	}

	public javax.naming.InitialContext getInitialContext () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final javax.naming.InitialContext ret = impl.getInitialContext ();
		return ret;
	}

	/**
	 * When unbound this throws instead of reporting false, so it cannot serve as a binding probe.
	 */
	public boolean isInstalled () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final boolean ret = impl.isInstalled ();
		return ret;
	}

	public java.lang.String getInstallationRoot () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final java.lang.String ret = impl.getInstallationRoot ();
		return ret;
	}

	/**
	 * The binding check runs first, so an unbound wrapper never reaches the target's uninstall.
	 */
	public void uninstall () throws javax.jbi.JBIException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.uninstall ();
	}

	public javax.management.ObjectName getInstallerConfigurationMBean ()
			throws javax.jbi.JBIException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final javax.management.ObjectName ret = impl.getInstallerConfigurationMBean ();
		return ret;
	}

	/**
	 * Like uninstall, this forwards only after the binding check and lets the target's
	 * JBIException through.
	 */
	public void shutdown () throws javax.jbi.JBIException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.shutdown ();
	}

	public org.ow2.petals.jbi.descriptor.original.generated.Jbi getJBIDescriptor () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final org.ow2.petals.jbi.descriptor.original.generated.Jbi ret = impl.getJBIDescriptor ();
		return ret;
	}

	public org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint getAddress () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint ret = impl.getAddress ();
		return ret;
	}

	/**
	 * Returns the target's ObjectName as is; a JBIException from the target's install reaches the
	 * caller unchanged.
	 */
	public javax.management.ObjectName install () throws javax.jbi.JBIException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final javax.management.ObjectName ret = impl.install ();
		return ret;
	}

	/**
	 * This is a separate call from getInstallationRoot; any relation between the two results is up
	 * to the target.
	 */
	public java.lang.String getInstallRoot () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final java.lang.String ret = impl.getInstallRoot ();
		return ret;
	}

	/**
	 * Returns the ContainerService reference held by the target, without checking it.
	 */
	public org.ow2.petals.microkernel.api.container.ContainerService getContainerService () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final org.ow2.petals.microkernel.api.container.ContainerService ret = impl
				.getContainerService ();
		return ret;
	}

	public org.ow2.petals.microkernel.api.jbi.management.AdminService getAdminService () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final org.ow2.petals.microkernel.api.jbi.management.AdminService ret = impl
				.getAdminService ();
		return ret;
	}

	public org.ow2.petals.microkernel.api.jbi.messaging.RouterService getRouterService () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final org.ow2.petals.microkernel.api.jbi.messaging.RouterService ret = impl
				.getRouterService ();
		return ret;
	}

}
