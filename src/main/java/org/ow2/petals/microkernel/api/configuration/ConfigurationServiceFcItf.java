/*
 * Makes a ConfigurationService available as a Fractal component interface by keeping one typed
 * delegate and forwarding every call to it. Each method rejects an unbound state with a
 * NullPointerException carrying a fixed message. It then calls the method of the same name and
 * arguments on the delegate and returns its result unchanged, so all validation named by the
 * declared exceptions, such as a missing topology or an unknown subdomain, happens in the
 * delegate. The delegate arrives through the five-argument constructor or a later setFcItfImpl
 * call and is read again on every invocation, so rebinding takes effect from the next call.
 */
package org.ow2.petals.microkernel.api.configuration;

import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.topology.generated.Topology;

public class ConfigurationServiceFcItf extends BasicComponentInterface implements
		org.ow2.petals.microkernel.api.configuration.ConfigurationService {
	/**
	 * Typed delegate shared by all forwarding methods; it is null after the no-argument
	 * constructor and whenever setFcItfImpl receives null.
	 */
	private org.ow2.petals.microkernel.api.configuration.ConfigurationService impl;

	/**
	 * Builds an unbound instance, so every forwarding method throws NullPointerException until
	 * setFcItfImpl supplies a delegate.
	 */
	public ConfigurationServiceFcItf() {
	}

	/**
	 * The superclass constructor hands the impl argument to setFcItfImpl, which fills the local
	 * impl field that forwarding reads.
	 */
	public ConfigurationServiceFcItf(final Component owner, final String itfName,
			final Type itfType, final boolean isInternal, final Object impl) {
		super(owner, itfName, itfType, isInternal, impl);
	}

	/**
	 * Returns the local field, that is the object last given to setFcItfImpl, or null while the
	 * interface is unbound.
	 */
	public Object getFcItfImpl() {
		return this.impl;
	}

	/**
	 * Because of the cast, a wrong object is rejected at binding time with ClassCastException and
	 * the old delegate stays, rather than failing later inside a forwarded call.
	 */
	public void setFcItfImpl(final Object arg0) {
		this.impl = ((org.ow2.petals.microkernel.api.configuration.ConfigurationService) arg0);
	}

	@Override
	public org.ow2.petals.clientserverapi.configuration.ContainerConfiguration getContainerConfiguration() {
		// Repeated at the top of each method, so an unbound interface fails with one recognizable
		// message instead of a bare NullPointerException from dereferencing null.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		org.ow2.petals.clientserverapi.configuration.ContainerConfiguration __result;
		// The no-argument overload forwards to the delegate's no-argument method. The overload
		// taking a name, further down, reaches a different delegate method, so the two are not
		// interchangeable.
		__result = this.impl.getContainerConfiguration();
		return __result;
	}

	@Override
	public void persistTopology(final org.ow2.petals.topology.generated.Topology arg0) throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The topology object is handed over as received, and a ConfigurationException from
		// persisting it comes only from the delegate.
		this.impl.persistTopology(arg0);
	}

	@Override
	public Set<org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration> getSubDomainsConfiguration() {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		Set<org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration> __result;
		__result = this.impl.getSubDomainsConfiguration();
		return __result;
	}

	@Override
	public void registerContainerConfigurationListener(final org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener arg0) {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Registration and the matching deregisterContainerConfigurationListener both pass the
		// listener straight through. The wrapper keeps no list of listeners, so only the delegate
		// tracks them.
		this.impl.registerContainerConfigurationListener(arg0);
	}

	@Override
	public void reconfigureDomain(final org.ow2.petals.microkernel.api.configuration.DomainConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoDomainConfigurationProvidedException,
			org.ow2.petals.microkernel.api.configuration.exception.NoDomainNameProvidedException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Both declared exceptions, for a missing configuration or a missing domain name, are left
		// to the delegate; this wrapper does not inspect the argument.
		this.impl.reconfigureDomain(arg0);
	}

	@Override
	public ContainerConfiguration getContainerConfiguration(final String arg0) {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		org.ow2.petals.clientserverapi.configuration.ContainerConfiguration __result;
		__result = this.impl.getContainerConfiguration(arg0);
		return __result;
	}

	@Override
	public Set<ContainerConfiguration> getContainersConfiguration() {
		// This returns all container configurations with no state filter, forwarding a call that
		// takes no arguments, unlike the topology service's state-filtered method.
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		Set<org.ow2.petals.clientserverapi.configuration.ContainerConfiguration> __result;
		__result = this.impl.getContainersConfiguration();
		return __result;
	}

	@Override
	public Topology getInitialLocalTopology() throws org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		org.ow2.petals.topology.generated.Topology __result;
		// The topology is fetched from the delegate on each call and nothing is cached here, so
		// repeated calls return whatever the delegate gives each time.
		__result = this.impl.getInitialLocalTopology();
		return __result;
	}

	@Override
	public void removeSubdomainConfiguration(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException,
			org.ow2.petals.microkernel.api.configuration.exception.SubdomainDoesNotExistException,
			org.ow2.petals.microkernel.api.configuration.exception.InvalidSubdomainConfigurationProvidedException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The argument reaches the delegate unchecked, null included, so every declared exception
		// for it is the delegate's to throw.
		this.impl.removeSubdomainConfiguration(arg0);
	}

	@Override
	public void updateTopology(final org.ow2.petals.topology.generated.Topology arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoTopologyProvidedException,
			org.ow2.petals.microkernel.api.configuration.exception.InvalidSubdomainConfigurationProvidedException,
			org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Forwards to updateTopology, not persistTopology, although both take a Topology; the two
		// stay separate all the way to the delegate.
		this.impl.updateTopology(arg0);
	}

	@Override
	public void deregisterContainerConfigurationListener(final org.ow2.petals.microkernel.api.configuration.ContainerConfigurationListener arg0) {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.deregisterContainerConfigurationListener(arg0);
	}

	@Override
	public void removeContainerConfiguration(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoContainerConfigurationProvidedException,
			org.ow2.petals.microkernel.api.configuration.exception.ContainerDoesNotExistException,
			org.ow2.petals.microkernel.api.configuration.exception.InvalidContainerConfigurationProvidedException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		this.impl.removeContainerConfiguration(arg0);
	}

	@Override
	public boolean isSecurityTopologyPassphraseOk(final java.lang.String arg0) {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		boolean __result;
		// Only the delegate checks the passphrase string; this class neither logs nor stores it
		// and returns the delegate's boolean as is.
		__result = this.impl.isSecurityTopologyPassphraseOk(arg0);
		return __result;
	}

	@Override
	public Map<java.lang.String, java.lang.String> getAllServerProperties() {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.util.Map<java.lang.String, java.lang.String> __result;
		// The map is returned as the delegate built it, so whether it is a live view or a copy is
		// up to the delegate.
		__result = this.impl.getAllServerProperties();
		return __result;
	}

	@Override
	public void addContainerConfiguration(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoContainerConfigurationProvidedException,
			org.ow2.petals.microkernel.api.configuration.exception.InvalidContainerConfigurationProvidedException,
			org.ow2.petals.microkernel.api.configuration.exception.ContainerAlreadyExistException,
			org.ow2.petals.microkernel.api.configuration.exception.SubdomainUnknownException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The four declared exceptions, for missing, invalid, duplicate or unknown-subdomain
		// input, all come from the delegate; the configuration passes through unchecked.
		this.impl.addContainerConfiguration(arg0);
	}

	@Override
	public void loadConfiguration(final Properties arg0, final Topology arg1) throws org.ow2.petals.microkernel.api.configuration.exception.NoTopologyProvidedException,
			org.ow2.petals.microkernel.api.configuration.exception.NoServerPropertiesProvidedException,
			org.ow2.petals.microkernel.api.configuration.exception.MissingServerPropertyException,
			org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Properties and topology are forwarded in that order. With four declared exceptions,
		// checking that either one is present or complete is left wholly to the delegate.
		this.impl.loadConfiguration(arg0, arg1);
	}

	@Override
	public DomainConfiguration getDomainConfiguration() {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		org.ow2.petals.microkernel.api.configuration.DomainConfiguration __result;
		// Read from the delegate on each call; nothing is held here between calls.
		__result = this.impl.getDomainConfiguration();
		return __result;
	}

	@Override
	public void addSubdomainConfiguration(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.SubdomainAlreadyExistException,
			org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException,
			org.ow2.petals.microkernel.api.configuration.exception.InvalidSubdomainConfigurationProvidedException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Forwards the subdomain configuration as is; SubdomainAlreadyExistException and the other
		// two declared exceptions are the delegate's to throw.
		this.impl.addSubdomainConfiguration(arg0);
	}

	@Override
	public SubDomainConfiguration getSubDomainConfiguration() {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration __result;
		// The no-argument overload calls the delegate's no-argument getSubDomainConfiguration. The
		// version taking a string, below, forwards that string to the delegate's one-argument
		// method.
		__result = this.impl.getSubDomainConfiguration();
		return __result;
	}

	@Override
	public void reconfigureContainer(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException,
			org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainNameProvidedException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The subdomain configuration goes to the delegate's reconfigureContainer with the same
		// argument. reconfigureSubdomain, below, takes the same type but reaches a separate
		// delegate method.
		this.impl.reconfigureContainer(arg0);
	}

	@Override
	public void setContainerState(final org.ow2.petals.clientserverapi.configuration.ContainerConfiguration.ContainerState arg0) {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Only the state is passed. Unlike the topology service's two-argument setContainerState,
		// no container name is given, so which container changes is left to the delegate.
		this.impl.setContainerState(arg0);
	}

	@Override
	public SubDomainConfiguration getSubDomainConfiguration(final String arg0) {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration __result;
		// The string argument is passed unchanged; a null or unknown name gets whatever result the
		// delegate returns.
		__result = this.impl.getSubDomainConfiguration(arg0);
		return __result;
	}

	@Override
	public void reconfigureSubdomain(final org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration arg0) throws org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainConfigurationProvidedException,
			org.ow2.petals.microkernel.api.configuration.exception.NoSubdomainNameProvidedException,
			org.ow2.petals.microkernel.api.configuration.exception.SubdomainAlreadyExistException {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Besides the two missing-input exceptions, SubdomainAlreadyExistException may come back
		// from the delegate; this wrapper throws none of them.
		this.impl.reconfigureSubdomain(arg0);
	}

	@Override
	public Properties getServerProperties() {
		if (null == this.impl) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.util.Properties __result;
		// The Properties object comes from the delegate without copying. getAllServerProperties,
		// above, is a separate delegate call that returns a map of strings.
		__result = this.impl.getServerProperties();
		return __result;
	}
}
