/*
 * Wraps a ContainerService behind a Fractal component interface. One field holds the bound
 * implementation, and setFcItfImpl replaces it. Each service method checks that field, then either
 * throws a NullPointerException with a fixed binding message or forwards the call and returns the
 * target's result unchanged. The checked exceptions declared on the forwarding methods can only
 * come from the target, because the wrapper adds nothing but that NullPointerException. The field
 * is read anew on every call, so rebinding through setFcItfImpl redirects all later calls.
 */
package org.ow2.petals.microkernel.api.container;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class ContainerServiceFcItf extends BasicComponentInterface implements ContainerService {

	/**
	 * Current delegation target. It is null until setFcItfImpl assigns it and can be set back to
	 * null.
	 */
	private ContainerService impl;

	/**
	 * With no target bound, any service call on an instance built this way fails at once with the
	 * NullPointerException.
	 */
	public ContainerServiceFcItf () {
	}

	/**
	 * The impl argument goes to the superclass; the field in this class is only ever written by
	 * setFcItfImpl.
	 */
	public ContainerServiceFcItf (final Component owner, final String name, final Type type,
			final boolean isInternalInterface, final Object impl) {
		super (owner, name, type, isInternalInterface, impl);
	}

	/**
	 * Returns the bound target itself, or null when unbound, with no binding check, unlike the
	 * service methods.
	 */
	public Object getFcItfImpl () {
		return impl;
	}

	/**
	 * An object that is not a ContainerService makes the cast throw ClassCastException before
	 * assignment, which leaves the previous target in place. Null is accepted and unbinds.
	 */
	public void setFcItfImpl (final Object impl) {
		this.impl = (ContainerService) impl;
	}

	/**
	 * Whatever the target returns for the name, null included, is passed straight back. The name
	 * itself is not checked here.
	 */
	public org.ow2.petals.microkernel.api.container.Installer getInstallerByName (
			final java.lang.String arg0) {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final org.ow2.petals.microkernel.api.container.Installer ret = impl
				.getInstallerByName (arg0);
		return ret;
	}

	/**
	 * The boolean comes straight from the target. An unbound instance throws rather than answering
	 * false, so this cannot double as a probe.
	 */
	public boolean isBindingComponent (final java.lang.String arg0) {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final boolean ret = impl.isBindingComponent (arg0);
		return ret;
	}

	/**
	 * Returns the Fractal Component reported by the target, without inspecting it.
	 */
	public org.objectweb.fractal.api.Component getParentContainer () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final org.objectweb.fractal.api.Component ret = impl.getParentContainer ();
		return ret;
	}

	/**
	 * A PetalsException raised by the target propagates untouched. When unbound, the
	 * NullPointerException is thrown before the target could remove anything.
	 */
	public void removeComponentLifeCycle (final java.lang.String arg0)
			throws org.ow2.petals.basisapi.exception.PetalsException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.removeComponentLifeCycle (arg0);
	}

	/**
	 * Both declared exceptions can only originate in the target. This method does no lookup of its
	 * own, so an unknown name is handled entirely there.
	 */
	public void unregisterInstallerMBean (final java.lang.String arg0)
			throws org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException,
			org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.unregisterInstallerMBean (arg0);
	}

	/**
	 * Forwards both strings in their given order and returns the target's boolean unchanged.
	 */
	public boolean startSharedLibraryLifeCycle (final java.lang.String arg0,
			final java.lang.String arg1)
			throws org.ow2.petals.microkernel.api.container.exception.SharedLibraryLifecycleNotFoundException,
			org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final boolean ret = impl.startSharedLibraryLifeCycle (arg0, arg1);
		return ret;
	}

	/**
	 * The collection reference is handed back exactly as received, so callers get whatever the
	 * target exposes, whether a live view or a copy.
	 */
	public java.util.Collection<java.lang.String> getServiceEnginesNames () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final java.util.Collection<java.lang.String> ret = impl.getServiceEnginesNames ();
		return ret;
	}

	/**
	 * Like the other collection getters, this passes the target's map reference through without
	 * wrapping or copying it.
	 */
	public java.util.Map<java.lang.String, org.ow2.petals.microkernel.api.container.Installer> getInstallers () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final java.util.Map<java.lang.String, org.ow2.petals.microkernel.api.container.Installer> ret = impl
				.getInstallers ();
		return ret;
	}

	/**
	 * The binding check precedes the call, so with no target no MBean unregistration is attempted
	 * and neither declared exception can occur.
	 */
	public void unregisterComponentLifeCycleMBean (final java.lang.String arg0)
			throws org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException,
			org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.unregisterComponentLifeCycleMBean (arg0);
	}

	/**
	 * The name is forwarded unchecked, and a PetalsException from the target reaches the caller as
	 * is.
	 */
	public void removeServiceAssemblyLifeCycle (final java.lang.String arg0)
			throws org.ow2.petals.basisapi.exception.PetalsException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.removeServiceAssemblyLifeCycle (arg0);
	}

	/**
	 * The shared-library descriptor is forwarded unchecked, and the lifecycle object the target
	 * creates is returned as is, null included.
	 */
	public org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle createSharedLibraryLifeCycle (
			final org.ow2.petals.jbi.descriptor.original.generated.Jbi.SharedLibrary arg0)
			throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle ret = impl
				.createSharedLibraryLifeCycle (arg0);
		return ret;
	}

	/**
	 * Forwards removal of the named installer. Failures surface only as the target's
	 * PetalsException or, when unbound, the NullPointerException.
	 */
	public void removeInstaller (final java.lang.String arg0)
			throws org.ow2.petals.basisapi.exception.PetalsException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.removeInstaller (arg0);
	}

	/**
	 * Returns the target's answer directly; there is no caching, so each call asks the target
	 * again.
	 */
	public boolean isServiceEngine (final java.lang.String arg0) {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final boolean ret = impl.isServiceEngine (arg0);
		return ret;
	}

	/**
	 * Passes the component descriptor to the target and returns its Installer. A
	 * ContainerServiceException raised during creation reaches the caller unchanged.
	 */
	public org.ow2.petals.microkernel.api.container.Installer createInstaller (
			final org.ow2.petals.jbi.descriptor.original.generated.Component arg0)
			throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final org.ow2.petals.microkernel.api.container.Installer ret = impl
				.createInstaller (arg0);
		return ret;
	}

	/**
	 * A lookup by name delegated in full. A null or missing result from the target is not turned
	 * into an exception here.
	 */
	public org.ow2.petals.microkernel.api.container.ComponentLifeCycle getComponentLifecycleByName (
			final java.lang.String arg0) {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final org.ow2.petals.microkernel.api.container.ComponentLifeCycle ret = impl
				.getComponentLifecycleByName (arg0);
		return ret;
	}

	/**
	 * The boolean result and both declared exceptions belong to the target; this wrapper only adds
	 * the unbound check.
	 */
	public boolean startComponentLifeCycle (final java.lang.String arg0)
			throws org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException,
			org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final boolean ret = impl.startComponentLifeCycle (arg0);
		return ret;
	}

	/**
	 * Starting is delegated as a single call, so the wrapper neither retries nor converts the
	 * target's exceptions.
	 */
	public boolean startServiceAssemblyLifeCycle (final java.lang.String arg0)
			throws org.ow2.petals.microkernel.api.container.exception.ServiceAssemblyLifecycleNotFoundException,
			org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final boolean ret = impl.startServiceAssemblyLifeCycle (arg0);
		return ret;
	}

	/**
	 * Returns the target's service assembly lifecycle for the name unchanged.
	 */
	public org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle getServiceAssemblyByName (
			final java.lang.String arg0) {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle ret = impl
				.getServiceAssemblyByName (arg0);
		return ret;
	}

	/**
	 * Both strings go to the target in the order given, with no validation. A PetalsException from
	 * the removal propagates.
	 */
	public void removeSharedLibraryLifeCycle (final java.lang.String arg0,
			final java.lang.String arg1) throws org.ow2.petals.basisapi.exception.PetalsException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		impl.removeSharedLibraryLifeCycle (arg0, arg1);
	}

	/**
	 * Hands back the target's map reference directly; changes visible through it depend on the
	 * target, not on this wrapper.
	 */
	public java.util.Map<java.lang.String, org.ow2.petals.microkernel.api.container.ComponentLifeCycle> getComponentLifecycles () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final java.util.Map<java.lang.String, org.ow2.petals.microkernel.api.container.ComponentLifeCycle> ret = impl
				.getComponentLifecycles ();
		return ret;
	}

	/**
	 * The service assembly descriptor is passed through and the resulting lifecycle is returned
	 * without inspection.
	 */
	public org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle createServiceAssemblyLifeCycle (
			final org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly arg0)
			throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle ret = impl
				.createServiceAssemblyLifeCycle (arg0);
		return ret;
	}

	/**
	 * Returns the target's collection of names unchanged, including an empty or null one.
	 */
	public java.util.Collection<java.lang.String> getBindingComponentsNames () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final java.util.Collection<java.lang.String> ret = impl.getBindingComponentsNames ();
		return ret;
	}

	/**
	 * Creation happens in the target; this method contributes only the binding check and returns
	 * the created lifecycle unchanged.
	 */
	public org.ow2.petals.microkernel.api.container.ComponentLifeCycle createComponentLifeCycle (
			final org.ow2.petals.jbi.descriptor.original.generated.Component arg0)
			throws org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final org.ow2.petals.microkernel.api.container.ComponentLifeCycle ret = impl
				.createComponentLifeCycle (arg0);
		return ret;
	}

	/**
	 * The map is keyed by SharedLibraryBean exactly as the target built it; the wrapper does not
	 * re-key or copy it.
	 */
	public java.util.Map<org.ow2.petals.microkernel.api.container.SharedLibraryBean, org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle> getSharedLibraries () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final java.util.Map<org.ow2.petals.microkernel.api.container.SharedLibraryBean, org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle> ret = impl
				.getSharedLibraries ();
		return ret;
	}

	/**
	 * Both lookup strings reach the target in their given order, and the target's result is
	 * returned as is.
	 */
	public org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle getSharedLibraryByName (
			final java.lang.String arg0, final java.lang.String arg1) {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle ret = impl
				.getSharedLibraryByName (arg0, arg1);
		return ret;
	}

	/**
	 * Returns the target's boolean after its own start logic. The wrapper has no state that would
	 * record the installer as started.
	 */
	public boolean startInstaller (final java.lang.String arg0)
			throws org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException,
			org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final boolean ret = impl.startInstaller (arg0);
		return ret;
	}

	/**
	 * Passes back the target's map of service assembly lifecycles without copying.
	 */
	public java.util.Map<java.lang.String, org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle> getServiceAssemblies () {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final java.util.Map<java.lang.String, org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle> ret = impl
				.getServiceAssemblies ();
		return ret;
	}

	/**
	 * The ObjectName produced by the target's registration is returned unchanged.
	 */
	public javax.management.ObjectName registerComponentLifeCycleMBean (final java.lang.String arg0)
			throws org.ow2.petals.microkernel.api.container.exception.ComponentLifecycleNotFoundException,
			org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final javax.management.ObjectName ret = impl.registerComponentLifeCycleMBean (arg0);
		return ret;
	}

	/**
	 * As with the component lifecycle registration, the returned ObjectName and any exception come
	 * from the target alone.
	 */
	public javax.management.ObjectName registerInstallerMBean (final java.lang.String arg0)
			throws org.ow2.petals.microkernel.api.container.exception.InstallerNotFoundException,
			org.ow2.petals.microkernel.api.container.exception.ContainerServiceException {
		if (impl == null) {
			throw new NullPointerException (
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		final javax.management.ObjectName ret = impl.registerInstallerMBean (arg0);
		return ret;
	}

}
