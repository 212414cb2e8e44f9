/*
 * Lets a Fractal component offer a TopologyService whose work is done by another object. Every
 * method checks that a delegate is bound and throws NullPointerException with one fixed message if
 * it is not; otherwise it calls the same method on the delegate with the same arguments. Return
 * values, including the sets and maps, come back from the delegate untouched by this class. Each
 * declared checked exception, such as those from attaching or detaching containers, reaches the
 * caller only from the delegate. The delegate is set by the five-argument constructor or later
 * through setFcItfImpl, and each call reads the current one.
 */
package org.ow2.petals.microkernel.api.communication.topology;

import java.util.Set;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class TopologyServiceFcItf extends BasicComponentInterface implements
		org.ow2.petals.microkernel.api.communication.topology.TopologyService {
	/**
	 * Null until setFcItfImpl is called, as the constructor does with its impl argument.
	 */
	private org.ow2.petals.microkernel.api.communication.topology.TopologyService impl;

	public TopologyServiceFcItf() {
	}

	/**
	 * The superclass constructor hands the impl argument to setFcItfImpl, so the forwarded methods
	 * work at once when it is not null.
	 */
	public TopologyServiceFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	/**
	 * Returns the typed delegate kept here, not anything stored by the superclass, so the result
	 * reflects the last setFcItfImpl call.
	 */
	public Object getFcItfImpl() {
		return this.impl;
	}

	/**
	 * Accepts null, which unbinds the interface. Any object that is not a TopologyService fails
	 * the cast with ClassCastException and leaves the previous delegate in place.
	 */
	public void setFcItfImpl(final Object arg0) {
		this.impl = ((org.ow2.petals.microkernel.api.communication.topology.TopologyService) arg0);
	}

	@Override
	public org.ow2.petals.microkernel.api.configuration.DomainConfiguration getDomainConfiguration() {
		// The test is repeated in every method, so a delegate cleared after construction fails
		// here with this fixed message instead of a bare NullPointerException from dereferencing
		// null.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		org.ow2.petals.microkernel.api.configuration.DomainConfiguration __result;
		__result = this.impl.getDomainConfiguration();
		return __result;
	}

	@Override
	public org.ow2.petals.clientserverapi.configuration.ContainerConfiguration getContainerConfiguration(final java.lang.String arg0) {
		// The container name goes through as is; what an unknown or null name returns is up to the
		// delegate.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		org.ow2.petals.clientserverapi.configuration.ContainerConfiguration __result;
		__result = this.impl.getContainerConfiguration(arg0);
		return __result;
	}

	@Override
	public void removeSubdomainConfiguration(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration arg0) throws org.ow2.petals.microkernel.api.communication.topology.exception.RemoveSubDomainException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.removeSubdomainConfiguration(arg0);
	}

	@Override
	public void setContainerState(final java.lang.String arg0,
			final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration.ContainerState arg1) {
		// Name and state are forwarded in their original order, so the delegate sees the pair
		// exactly as the caller gave it.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.setContainerState(arg0, arg1);
	}

	@Override
	public Set<java.util.Map<String, String>> retrieveTopology(final String arg0) throws org.ow2.petals.basisapi.exception.PetalsException {
		// The set of string maps is the delegate's own object; this method returns it without
		// copying or wrapping it.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		Set<java.util.Map<String, String>> __result;
		__result = this.impl.retrieveTopology(arg0);
		return __result;
	}

	@Override
	public java.lang.String retrieveRegistryImplementation() throws org.ow2.petals.basisapi.exception.PetalsException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.lang.String __result;
		__result = this.impl.retrieveRegistryImplementation();
		return __result;
	}

	@Override
	public void loadTopology() throws org.ow2.petals.microkernel.api.communication.topology.exception.LockAlreadyAcquiredException,
			org.ow2.petals.microkernel.api.communication.topology.exception.TopologyException {
		// Only the NullPointerException for a missing delegate starts here.
		// LockAlreadyAcquiredException and TopologyException can come only from the delegate's own
		// loadTopology.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.loadTopology();
	}

	@Override
	public Set<org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration> getSubDomainsConfiguration() {
		// Works like getDomainConfiguration, with a single forwarded call; the set of subdomain
		// configurations is returned as the delegate built it.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		Set<org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration> __result;
		__result = this.impl.getSubDomainsConfiguration();
		return __result;
	}

	@Override
	public void detachContainer() throws org.ow2.petals.clientserverapi.topology.exception.SubdomainIsNotDynamicException,
			org.ow2.petals.clientserverapi.topology.exception.DetachContainerException {
		// detachContainer takes no arguments, so what it acts on is left entirely to the delegate.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.detachContainer();
	}

	@Override
	public Set<org.ow2.petals.clientserverapi.configuration.ContainerConfiguration> getContainersConfigurationsForLocalSubdomain() {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		Set<org.ow2.petals.clientserverapi.configuration.ContainerConfiguration> __result;
		__result = this.impl.getContainersConfigurationsForLocalSubdomain();
		return __result;
	}

	@Override
	public void addContainerConfiguration(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration arg0) throws org.ow2.petals.clientserverapi.topology.exception.NoContainerConfigurationProvidedException,
			org.ow2.petals.clientserverapi.topology.exception.NoSubdomainConfigurationProvidedException,
			org.ow2.petals.clientserverapi.topology.exception.SubDomainNotFoundException,
			org.ow2.petals.clientserverapi.topology.exception.SubdomainIsNotDynamicException,
			org.ow2.petals.clientserverapi.topology.exception.AddContainerException {
		// None of the five declared exceptions is raised in this class; each reaches the caller
		// from the delegate. The container configuration is passed through unchecked, even when
		// null.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.addContainerConfiguration(arg0);
	}

	@Override
	public void addSubdomainConfiguration(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration arg0) throws org.ow2.petals.microkernel.api.communication.topology.exception.AddSubDomainException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.addSubdomainConfiguration(arg0);
	}

	@Override
	public Set<org.ow2.petals.clientserverapi.configuration.ContainerConfiguration> getContainersConfiguration(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration.ContainerState arg0) {
		// The state filter is passed unchanged, and the wrapper returns the delegate's set without
		// filtering it again.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		Set<org.ow2.petals.clientserverapi.configuration.ContainerConfiguration> __result;
		__result = this.impl.getContainersConfiguration(arg0);
		return __result;
	}

	@Override
	public void attachContainerTo(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration arg0,
			final String arg1) throws org.ow2.petals.clientserverapi.topology.exception.NoContainerConfigurationProvidedException,
			org.ow2.petals.clientserverapi.topology.exception.NoContainerNameProvidedException,
			org.ow2.petals.clientserverapi.topology.exception.NoSubdomainConfigurationProvidedException,
			org.ow2.petals.clientserverapi.topology.exception.SubdomainIsNotDynamicException,
			org.ow2.petals.clientserverapi.topology.exception.InconsistencyException,
			org.ow2.petals.clientserverapi.topology.exception.NoSecurityPassPhraseProvidedException,
			org.ow2.petals.clientserverapi.topology.exception.AttachContainerException {
		// The configuration and the target string are forwarded together. All seven declared
		// exceptions, from missing input to inconsistency, can only come from the delegate.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.attachContainerTo(arg0, arg1);
	}

	@Override
	public boolean isContainerStarted(final java.lang.String arg0) {
		// A primitive boolean is returned, so the delegate cannot signal an unknown container with
		// null here; whatever boolean it gives is passed on.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		boolean __result;
		__result = this.impl.isContainerStarted(arg0);
		return __result;
	}

	@Override
	public void removeContainerConfiguration(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration arg0) throws org.ow2.petals.microkernel.api.communication.topology.exception.RemoveContainerException {
		// Works like addContainerConfiguration: the configuration passes through unchecked, and
		// RemoveContainerException comes only from the delegate.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.removeContainerConfiguration(arg0);
	}
}
