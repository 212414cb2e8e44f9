/*
 * Forwards every MBeanNameBuilder call to an implementation object bound at runtime, acting as a
 * Fractal (Julia) component interface. The target is stored by setFcItfImpl and read back by
 * getFcItfImpl. Each forwarding method first checks that a target is present, then passes its
 * argument through and returns the target's result unchanged.
 */
package org.ow2.petals.microkernel.jbi.management;

import javax.management.ObjectName;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class MBeanNameBuilderFcItf extends BasicComponentInterface
  implements MBeanNameBuilder
{
  /**
   * Delegate for all calls. It stays null until setFcItfImpl stores a target, and every forwarding
   * method rejects calls while it is null.
   */
  private MBeanNameBuilder _impl;

  public MBeanNameBuilderFcItf() {  } 
  /**
   * Hands all arguments unchanged to the Julia base class.
   */
  public MBeanNameBuilderFcItf(Component owner, String name, Type type, boolean isInternal, Object impl) {
    super(owner, name, type, isInternal, impl);
  }

  public Object getFcItfImpl() { return this._impl; }

  public void setFcItfImpl(Object impl)
  {
    // A non-null object that is not a MBeanNameBuilder fails here with ClassCastException. A null
    // passes the cast and leaves the interface unbound.
    this._impl = ((MBeanNameBuilder)impl);
  }

  public ObjectName createBindingComponentMBeanName(String arg0)
  {
    // Fails fast with a descriptive NullPointerException rather than an anonymous one on the
    // delegate call.
    if (this._impl == null)
    {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    ObjectName ret = null;

    ret = this._impl.createBindingComponentMBeanName(arg0);
    return ret;
  }

  public String getJmxDomainName()
  {
    if (this._impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    String ret = null;

    ret = this._impl.getJmxDomainName();
    return ret;
  }

  public ObjectName createEngineComponentMBeanName(String arg0)
  {
    if (this._impl == null)
    {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    ObjectName ret = null;

    ret = this._impl.createEngineComponentMBeanName(arg0);
    return ret;
  }

  public ObjectName createCustomComponentMBeanName(String arg0)
  {
    if (this._impl == null)
    {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    ObjectName ret = null;

    ret = this._impl.createCustomComponentMBeanName(arg0);
    return ret;
  }

  /**
   * Maps an ObjectName back to a name string, the reverse of the create methods.
   */
  public String getNameFromMBeanName(ObjectName arg0)
  {
    if (this._impl == null)
    {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    String ret = null;

    ret = this._impl.getNameFromMBeanName(arg0);
    return ret;
  }

  public ObjectName createInstallerMBeanName(String arg0)
  {
    if (this._impl == null)
    {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    ObjectName ret = null;

    // Any exception thrown by the target propagates to the caller unwrapped.
    ret = this._impl.createInstallerMBeanName(arg0);
    return ret;
  }
}
