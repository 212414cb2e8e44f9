/*
 * Exposes an EndpointRegistry through a Fractal component interface by holding one reference to a
 * bound implementation and forwarding each registry method to it on the caller's own thread. The
 * reference lives in the impl field. Only setFcItfImpl writes it, and the five-argument
 * constructor reaches it through the superclass. getFcItfImpl reads it back, so binding must
 * happen before any registry method is called. Arguments pass through untouched, return values
 * come back exactly as the implementation produced them, and each checked exception is rethrown as
 * the same object. Locking, replacing and unlocking the dynamic topology are three separate
 * forwarded calls, and this class keeps no lock state of its own.
 */
package org.ow2.petals.microkernel.api.jbi.messaging.registry;

import javax.xml.namespace.QName;

import org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException;
import org.ow2.petals.jbi.descriptor.original.generated.LinkType;
import org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint;

/**
 * Fractal interface object for {@link EndpointRegistry}: every call is
 * delegated to the bound implementation, a {@link NullPointerException} is
 * thrown when none is bound.
 * 
 */

 public class EndpointRegistryFcItf extends org.objectweb.fractal.julia.BasicComponentInterface implements EndpointRegistry
{

  /**
   * This class keeps no copy of registry state, so everything observed through it is what the
   * current delegate reports at the moment of the call. Each forwarding method tests this field
   * for null before using it.
   */
  private EndpointRegistry impl;

  /**
   * Builds an interface object with no owner, name, type or delegate given here. Registry calls
   * fail with NullPointerException until setFcItfImpl supplies a delegate.
   */
  public EndpointRegistryFcItf () {
    super();
  }

  /**
   * Use this when the owner, name, type, internal flag and delegate are all known at creation. A
   * non-null impl that is not an EndpointRegistry makes construction fail through the cast in
   * setFcItfImpl.
   */
  public EndpointRegistryFcItf (
    final org.objectweb.fractal.api.Component owner,
    final String name,
    final org.objectweb.fractal.api.Type type,
    final boolean isInternal,
    final Object impl) {
    // The superclass constructor hands the impl argument to setFcItfImpl, which assigns the field
    // above.
    super(owner, name, type, isInternal, impl) ;
  }

  /**
   * Returns the delegate as a plain Object so the Fractal runtime can inspect or rebind it. A null
   * result means every registry method would currently throw.
   */
  public Object getFcItfImpl () {
    return impl;
  }

  /**
   * Replacing the delegate redirects all later registry calls. That includes an
   * unlockDynamicTopology whose matching lockDynamicTopology went to the previous delegate.
   */
  public void setFcItfImpl (final Object implementation) {
    // The cast fails with ClassCastException if implementation is not an EndpointRegistry; null
    // is accepted and unbinds the interface.
    impl = (((EndpointRegistry)implementation)) ;
  }

  
  /**
   * <p> Deregisters an external endpoint. </p>
   * 
   */
  public void deregisterExternalEndpoint (
    final String componentRootPath,
    final QName interfaceName) 
    throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException 
  {
    
    // With no delegate, the call fails here before any argument is examined. A null
    // componentRootPath or interfaceName therefore still yields this binding error rather than
    // anything from the registry.
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    try {
      // Both arguments go through unchanged, and what counts as a match for removal is decided
      // entirely by the delegate.
      this.impl.deregisterExternalEndpoint(
        componentRootPath,
        interfaceName) ;
    } catch (org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException $interfaceException$) {
      // Rethrowing the caught RegistryException as the same object keeps its type, message and
      // stack trace intact for the caller.
      throw $interfaceException$;
    }
  }

  
  /**
   * <p> Registers a connection to a remote endpoint.</p>
   * 
   */
  public void registerConnection (
    final QName service,
    final QName serviceKey,
    final String componentName) 
    throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    try {
      // This three-argument overload takes a componentName, while the four-argument overload
      // further down takes a componentRootPath and a sessionId. A call such as
      // registerConnection(svc, key, "comp"), with two QNames and a String, binds to this one at
      // compile time.
      this.impl.registerConnection(
        service,
        serviceKey,
        componentName) ;
    } catch (org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException $interfaceException$) {
      throw $interfaceException$;
    }
  }

  
  /**
   * <p> Returns the list of internal endpoints from the registry for a given
   * interface.</p>
   * 
   */
  public ServiceEndpoint[] getInternalEndpointsForInterface (
    final QName interfaceName,
    final LinkType linkType) throws RegistryException {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    ServiceEndpoint[] $interfaceResult$;
    try {
      // The linkType is passed along as given, and how it narrows the endpoints returned is up to
      // the delegate.
      $interfaceResult$ = this.impl.getInternalEndpointsForInterface(
        interfaceName,
        linkType) ;
    } catch (RegistryException $interfaceException$) {
      throw $interfaceException$;
    }
    // The array is the delegate's own result and is not copied, so an empty array or a null
    // reaches the caller exactly as produced.
    return $interfaceResult$;
  }

  /**
   * <p> Returns the listeners attached to the registry.</p>
   * 
   */
  public java.util.List<RegistryListener> getListeners () {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    java.util.List<RegistryListener> $interfaceResult$;
    // No try block is needed because getListeners declares no checked exception. Runtime
    // exceptions from the delegate propagate as they are.
    $interfaceResult$ = this.impl.getListeners() ;
    // The caller receives the delegate's list object itself, not a copy made in this method.
    return $interfaceResult$;
  }
  
  
  /**
   * <p> For a given endpoint, returns the list of interfaces it exposes to
   * other components.</p>
   * 
   */
  public QName[] getInterfacesForEndpoint (final ServiceEndpoint endpoint)
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    QName[] $interfaceResult$;
    // The endpoint is forwarded without checking that it came from this registry; any lookup rule
    // belongs to the delegate.
    $interfaceResult$ = this.impl.getInterfacesForEndpoint(
      endpoint) ;
    return $interfaceResult$;
  }

  
  /**
   * <p> Removes all the local endpoints from the registry.</p>
   * 
   */
  public void removeAllLocalEndpoints () 
    throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    // The try block and the call share one line, but the flow matches the other methods: the
    // delegate does the removal and a RegistryException surfaces unchanged.
    try { this.impl.removeAllLocalEndpoints() ;}
      catch (org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException $interfaceException$) {
        throw $interfaceException$;
      }
  }

  
  /**
   * <p> Returns the dynamic topology.</p>
   * 
   */
  public org.ow2.petals.topology.generated.Topology getDynamicTopology () {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    org.ow2.petals.topology.generated.Topology $interfaceResult$;
    // Reading the topology takes no lock here. Replacing it through setDynamicTopology requires
    // the lock, per that method's contract.
    $interfaceResult$ = this.impl.getDynamicTopology() ;
    return $interfaceResult$;
  }

  
  /**
   * <p> Returns the list of external endpoints (declared by other components)
   * for a given interface.</p>
   * 
   */
  public ServiceEndpoint[] getExternalEndpointsForInterface (final QName interfaceName)
    throws RegistryException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    ServiceEndpoint[] $interfaceResult$;
    try {
      // Unlike getInternalEndpointsForInterface, no link type is passed, so this lookup depends on
      // the interface name alone.
      $interfaceResult$ = this.impl.getExternalEndpointsForInterface(interfaceName) ;
    } catch (RegistryException $interfaceException$) {
      throw $interfaceException$;
    }
    return $interfaceResult$;
  }

  
  /**
   * <p> Returns the description  for a specific local endpoint.</p>
   * 
   */
  public String getDescription (
    final String localName,
    final String resourceName) throws RegistryException {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    String $interfaceResult$;
    try {
      // Both names are forwarded as plain strings and are neither parsed nor validated here.
      $interfaceResult$ = this.impl.getDescription(
        localName,
        resourceName) ;
    } catch (RegistryException $interfaceException$) {
      throw $interfaceException$;
    }
    return $interfaceResult$;
  }

  
  /**
   * <p> Returns the configuration of the topology part for the given
   * properties.</p>
   * 
   */
  public org.w3c.dom.Document getTopologyPartConfiguration (final java.util.Properties properties) 
    throws org.ow2.petals.microkernel.api.implementation.exception.MutableImplException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    org.w3c.dom.Document $interfaceResult$;
    try {
      // The Properties object is handed over as is. The checked exception here is
      // MutableImplException rather than RegistryException, so callers handle a different type
      // than for the endpoint lookups.
      $interfaceResult$ = this.impl.getTopologyPartConfiguration(properties) ;
    } catch (org.ow2.petals.microkernel.api.implementation.exception.MutableImplException $interfaceException$) {
      throw $interfaceException$;
    }
    return $interfaceResult$;
  }

  
  /**
   * <p> Returns the list of all endpoints.</p>
   * 
   */
  public java.util.List<java.util.Map<String, Object>> getAllEndpoints () {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    java.util.List<java.util.Map<String, Object>> $interfaceResult$;
    // Each map in the returned list is whatever the delegate builds; this class adds no keys and
    // checks none.
    $interfaceResult$ = this.impl.getAllEndpoints() ;
    return $interfaceResult$;
  }
  
  
  /**
   * <p> Releases the lock on the shared dynamic topology.</p>
   * 
   */
  public void unlockDynamicTopology () 
    throws org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedException, org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedByCurrentThreadException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    // Unlocking goes to whatever delegate is bound now. If setFcItfImpl rebound the interface
    // after lockDynamicTopology, this call reaches the new delegate instead of the one that was
    // locked.
    try { this.impl.unlockDynamicTopology() ;}
      catch (org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedException $interfaceException$) {
        throw $interfaceException$;
      } catch (org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedByCurrentThreadException $interfaceException$) {
        // Each of the two lock exceptions is rethrown as the same object, so the caller still
        // receives the distinct type the delegate raised.
        throw $interfaceException$;
      }
  }

  
  /**
   * <p> Deregisters a connection.</p>
   * 
   */
  public void deregisterConnection (
    final QName service,
    final String componentRootPath,
    final QName serviceKey,
    final String sessionId) 
    throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    try {
      // This four-argument overload is selected for (QName, String, QName, String), meaning a
      // service, a component root path, a service key and a session id. It is the removal
      // counterpart of the four-argument registerConnection.
      this.impl.deregisterConnection(
        service,
        componentRootPath,
        serviceKey,
        sessionId) ;
    } catch (org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException $interfaceException$) {
      throw $interfaceException$;
    }
  }

  
  /**
   * <p> Deregisters a connection to a remote endpoint.</p>
   * 
   */
  public void deregisterConnection (
    final QName service,
    final QName serviceKey,
    final String componentName) 
    throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    try {
      // This three-argument form is matched for (QName, QName, String) and mirrors the
      // three-argument registerConnection taking a componentName.
      this.impl.deregisterConnection(
        service,
        serviceKey,
        componentName) ;
    } catch (org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException $interfaceException$) {
      throw $interfaceException$;
    }
  }

  
  /**
   * <p> Returns the list of all external endpoints declared by other components.
   * (all endpoints but the ones declared by the component installed in this
   * node)</p>
   * 
   */
  public java.util.List<ServiceEndpoint> getExternalEndpoints () 
    throws RegistryException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    java.util.List<ServiceEndpoint> $interfaceResult$;
    try {
      // The split between this node's endpoints and those of other nodes is made by the delegate.
      // The returned list is handed back without copying.
      $interfaceResult$ = this.impl.getExternalEndpoints() ;
    } catch (RegistryException $interfaceException$) {
      throw $interfaceException$;
    }
    return $interfaceResult$;
  }

  
  /**
   * <p> Returns the list of internal endpoints.</p>
   * 
   */
  public java.util.List<ServiceEndpoint> getInternalEndpoints () 
    throws RegistryException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    java.util.List<ServiceEndpoint> $interfaceResult$;
    try {
      // The list comes straight from the delegate; an empty registry yields whatever empty value
      // the delegate returns.
      $interfaceResult$ = this.impl.getInternalEndpoints() ;
    } catch (RegistryException $interfaceException$) {
      throw $interfaceException$;
    }
    return $interfaceResult$;
  }
  
  
  /**
   * <p>Tries to lock shared dynamic topology before modifying dynamic topology.</p>
   * 
   */
  public boolean lockDynamicTopology () throws InterruptedException {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    boolean $interfaceResult$;
    try {
      // The boolean is returned untouched, so the caller must check it before calling
      // setDynamicTopology. No thread switch happens here, so any per-thread lock the delegate
      // records belongs to the calling thread.
      $interfaceResult$ = this.impl.lockDynamicTopology() ;
    } catch (InterruptedException $interfaceException$) {
      // InterruptedException is passed straight through, and this method does not touch the
      // thread's interrupt status.
      throw $interfaceException$;
    }
    return $interfaceResult$;
  }

  
  /**
   * <p> Returns the list of all endpoints in current node.</p>
   * 
   */
  public java.util.List<ServiceEndpoint> getEndpoints () throws RegistryException {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    java.util.List<ServiceEndpoint> $interfaceResult$;
    try {
      // The delegate decides which endpoints count as being in the current node; nothing is
      // filtered in this class.
      $interfaceResult$ = this.impl.getEndpoints() ;
    } catch (RegistryException $interfaceException$) {
      throw $interfaceException$;
    }
    return $interfaceResult$;
  }

  
  /**
   * <p> Returns a specific endpoint for a service and an endpoint name.</p>
   * 
   */
  public ServiceEndpoint getEndpoint (
    final QName serviceName,
    final String endpointName) throws RegistryException {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    ServiceEndpoint $interfaceResult$;
    try {
      // The delegate resolves endpointName within serviceName. A missing endpoint reaches the
      // caller as whatever the delegate returns or throws.
      $interfaceResult$ = this.impl.getEndpoint(
        serviceName,
        endpointName) ;
    } catch (RegistryException $interfaceException$) {
      throw $interfaceException$;
    }
    return $interfaceResult$;
  }

  
  /**
   * <p> Activates an endpoint for the <code>serviceName</code> and
   * <code>endpointName</code> parameters.</p>
   * 
   */
  public ServiceEndpoint activateEndpoint (
    final QName serviceName,
    final String endpointName,
    final java.util.List<QName> interfaces,
    final org.w3c.dom.Document ed,
    final ServiceEndpoint refEndpoint,
    final boolean external) 
    throws org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointAlreadyExistsException, RegistryException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    ServiceEndpoint $interfaceResult$;
    try {
      // All six arguments go to the delegate unmodified, including the descriptor document ed, the
      // reference endpoint refEndpoint and the external flag.
      $interfaceResult$ = this.impl.activateEndpoint(
        serviceName,
        endpointName,
        interfaces,
        ed,
        refEndpoint,
        external) ;
    } catch (org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointAlreadyExistsException $interfaceException$) {
      throw $interfaceException$;
    } catch (RegistryException $interfaceException$) {
      // Both catch blocks rethrow the same object, so which one matches makes no difference to
      // what the caller receives.
      throw $interfaceException$;
    }
    return $interfaceResult$;
  }

  
  /**
   * <p> Registers a connection to a remote endpoint.</p>
   * 
   */
  public void registerConnection (
    final QName service,
    final String componentRootPath,
    final QName serviceKey,
    final String sessionId) 
    throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    try {
      // This four-argument form is chosen for (QName, String, QName, String). It pairs with the
      // four-argument deregisterConnection that takes the same root path, key and session id.
      this.impl.registerConnection(
        service,
        componentRootPath,
        serviceKey,
        sessionId) ;
    } catch (org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException $interfaceException$) {
      throw $interfaceException$;
    }
  }

  
  /**
   * <p> Returns the list of external endpoints (declared by other components)
   * for a given service.</p>
   * 
   */
  public ServiceEndpoint[] getExternalEndpointsForService (final QName serviceName)
    throws RegistryException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    ServiceEndpoint[] $interfaceResult$;
    try {
      // This lookup goes by service name only, with no link type, unlike
      // getInternalEndpointsForService.
      $interfaceResult$ = this.impl.getExternalEndpointsForService(serviceName) ;
    } catch (RegistryException $interfaceException$) {
      throw $interfaceException$;
    }
    return $interfaceResult$;
  }

  
  /**
   * <p> Returns the configuration for a specific component root path.</p>
   * 
   */
  public java.util.Properties getConfiguration (final String rootPath) 
    throws org.ow2.petals.microkernel.api.implementation.exception.MutableImplException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    java.util.Properties $interfaceResult$;
    try {
      // The rootPath is forwarded as is. Failures come back as MutableImplException, the same
      // checked type getTopologyPartConfiguration uses.
      $interfaceResult$ = this.impl.getConfiguration(rootPath) ;
    } catch (org.ow2.petals.microkernel.api.implementation.exception.MutableImplException $interfaceException$) {
      throw $interfaceException$;
    }
    return $interfaceResult$;
  }

  
  /**
   * <p> Returns the list of internal endpoints from the registry for a given
   * service.</p>
   * 
   */
  public ServiceEndpoint[] getInternalEndpointsForService (
    final QName serviceName,
    final LinkType linkType) throws RegistryException {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    ServiceEndpoint[] $interfaceResult$;
    try {
      // The service-based counterpart of getInternalEndpointsForInterface, taking the same kind of
      // linkType argument.
      $interfaceResult$ = this.impl.getInternalEndpointsForService(
        serviceName,
        linkType) ;
    } catch (RegistryException $interfaceException$) {
      throw $interfaceException$;
    }
    return $interfaceResult$;
  }

  
  /**
   * <p> Retrieves the Document representing an endpoint descriptor for a given
   * service endpoint.</p>
   * 
   */
  public org.w3c.dom.Document getEndpointDescriptorForEndpoint (final ServiceEndpoint endpoint)
    throws RegistryException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    org.w3c.dom.Document $interfaceResult$;
    try {
      // The Document is the delegate's own object, returned without copying or parsing here.
      $interfaceResult$ = this.impl.getEndpointDescriptorForEndpoint(endpoint) ;
    } catch (RegistryException $interfaceException$) {
      throw $interfaceException$;
    }
    return $interfaceResult$;
  }

  
  /**
   * <p> Registers a new external endpoint in local registry</p>
   * 
   */
  public void registerExternalEndpoint (final javax.jbi.servicedesc.ServiceEndpoint endpoint) 
    throws org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    try {
      // This method takes the standard javax.jbi.servicedesc.ServiceEndpoint type, not the
      // ServiceEndpoint imported at the top of the file, so callers pass the JBI endpoint type
      // here.
      this.impl.registerExternalEndpoint(endpoint) ;
    } catch (org.ow2.petals.clientserverapi.jbi.messaging.registry.exception.RegistryException $interfaceException$) {
      throw $interfaceException$;
    }
  }

  
  /**
   * <p> Replaces the dynamic topology, which must be locked by the current
   * thread.</p>
   * 
   */
  public void setDynamicTopology (final org.ow2.petals.topology.generated.Topology topology) 
    throws org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedException, org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedByCurrentThreadException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    // This call belongs between a successful lockDynamicTopology and unlockDynamicTopology on the
    // same thread. Both lock exceptions from the delegate reach the caller as the same objects.
    try { this.impl.setDynamicTopology(topology) ;}
      catch (org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedException $interfaceException$) {
        throw $interfaceException$;
      } catch (org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedByCurrentThreadException $interfaceException$) {
        throw $interfaceException$;
      }
  }
  
  
  /**
   * <p> Returns all endpoints that are declared by the local components.</p>
   * 
   */
  public java.util.List<java.util.Map<String, Object>> getAllInternalEndpoints () {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    java.util.List<java.util.Map<String, Object>> $interfaceResult$;
    // The maps are forwarded as the delegate builds them; their keys and values are neither read
    // nor changed here.
    $interfaceResult$ = this.impl.getAllInternalEndpoints() ;
    return $interfaceResult$;
  }

  /**
   * <p> Returns all the external endpoints in the registry.</p>
   * 
   */
  public java.util.List<java.util.Map<String, Object>> getAllExternalEndpoints () {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    java.util.List<java.util.Map<String, Object>> $interfaceResult$;
    // Like getAllInternalEndpoints, the result is the delegate's own list, returned without
    // copying.
    $interfaceResult$ = this.impl.getAllExternalEndpoints() ;
    return $interfaceResult$;
  }
  
  
  /**
   * <p> Deregisters an internal endpoint with the specified name and service.</p>
   * 
   */
  public void deactivateEndpoint (
    final String rootPath,
    final QName serviceName) 
    throws org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointDoesNotExistsException, RegistryException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    try {
      // The endpoint is identified by a root path and a service name rather than an endpoint name.
      // An EndpointDoesNotExistsException from the delegate is passed on unchanged.
      this.impl.deactivateEndpoint(
        rootPath,
        serviceName) ;
    } catch (org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointDoesNotExistsException $interfaceException$) {
      throw $interfaceException$;
    } catch (RegistryException $interfaceException$) {
      throw $interfaceException$;
    }
  }


}
