package org.ow2.petals.microkernel.api.jbi.messaging;

import org.ow2.petals.jbi.messaging.exchange.MessageExchangeWrapper;
import org.ow2.petals.microkernel.api.jbi.ComponentContext;

/**
 * Fractal interface object for {@link RouterService}: every call is delegated
 * to the bound implementation, a {@link NullPointerException} is thrown when
 * none is bound.
 * 
 */

 public class RouterServiceFcItf extends org.objectweb.fractal.julia.BasicComponentInterface implements RouterService
{

  /**
   * Target of every delegated call; it stays null until setFcItfImpl is called, and every method
   * checks it before use.
   */
  private RouterService impl;

  /**
   * No-argument constructor; it leaves impl null, so calls throw NullPointerException until an
   * implementation is set.
   */
  public RouterServiceFcItf () {
    super();
  }

  public RouterServiceFcItf (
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
   * Returns the bound implementation, or null when none has been set.
   */
  public Object getFcItfImpl () {
    return impl;
  }

  public void setFcItfImpl (final Object implementation) {
    // The cast fails with ClassCastException if implementation is not a RouterService; null is
    // accepted and unbinds the interface.
    impl = (((RouterService)implementation)) ;
  }

  
  /**
   * <p> Registers the processing component on the routing service. </p>
   * 
   */
  public void addComponent (final ComponentContext componentContext)
    throws RoutingException 
  {
    
    // Fails fast with a NullPointerException carrying a message, rather than one thrown from
    // inside the delegation.
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    // The catch only rethrows the same RoutingException, so the caller sees exactly what the
    // implementation threw.
    try {
      this.impl.addComponent(componentContext) ;
    } catch (RoutingException $interfaceException$) {
      throw $interfaceException$;
    }
  }

  
  /**
   * <p> Informs the bus that there is no more traffic </p>
   * 
   */
  public void stopTraffic () {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    // No checked exception is declared here, so any failure reaches the caller unchecked.
    this.impl.stopTraffic() ;
  }

  
  /**
   * <p> Returns a message exchange received by the router for the given
   * component, waiting at most <code>timeout</code>. </p>
   * 
   */
  public MessageExchangeWrapper receive (
    final ComponentContext componentContext,
    final long timeout) throws RoutingException {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    MessageExchangeWrapper $interfaceResult$;
    try {
      // The result is returned unchanged, so a null from the implementation reaches the caller as
      // null.
      $interfaceResult$ = this.impl.receive(
        componentContext,
        timeout) ;
    } catch (RoutingException $interfaceException$) {
      throw $interfaceException$;
    }
    return $interfaceResult$;
  }

  
  /**
   * <p> Sends an asynchronous exchange. </p>
   * 
   */
  public void send (
    final ComponentContext componentContext,
    final MessageExchangeWrapper messageExchange) throws RoutingException {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    try {
      // Arguments are passed through as given; checking them is left to the implementation.
      this.impl.send(
        componentContext,
        messageExchange) ;
    } catch (RoutingException $interfaceException$) {
      throw $interfaceException$;
    }
  }

  
  /**
   * <p> Modifies the list of activated service units. </p>
   * 
   */
  public void modifiedSALifeCycle (final java.util.List<org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle> lifeCycles) {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    this.impl.modifiedSALifeCycle(lifeCycles) ;
  }

  
  /**
   * <p> Removes the processing component from the routing service. </p>
   * 
   */
  public void removeComponent (final ComponentContext componentContext)
    throws RoutingException 
  {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    try {
      this.impl.removeComponent(componentContext) ;
    } catch (RoutingException $interfaceException$) {
      throw $interfaceException$;
    }
  }

  
  /**
   * <p> Sends a synchronous exchange, waiting at most <code>timeout</code>. </p>
   * 
   */
  public void sendSync (
    final ComponentContext componentContext,
    final MessageExchangeWrapper messageExchange,
    final long timeout) throws RoutingException {
    
    if (this.impl == null) {
      throw new NullPointerException(
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    
    try {
      // The timeout is handed over unchanged, and the implementation decides how to treat zero or
      // negative values.
      this.impl.sendSync(
        componentContext,
        messageExchange,
        timeout) ;
    } catch (RoutingException $interfaceException$) {
      throw $interfaceException$;
    }
  }


}
