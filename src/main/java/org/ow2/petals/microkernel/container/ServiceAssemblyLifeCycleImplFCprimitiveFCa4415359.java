/*
 * Builds the Fractal primitive component whose content is a ServiceAssemblyLifeCycleImpl. It first
 * declares the component type, with a service server interface and a router client interface. It
 * then makes the content and creates one interface object per declared name. initFc assembles the
 * component from these objects.
 */
package org.ow2.petals.microkernel.container;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the run-time primitive component of a service assembly life cycle, whose content is ServiceAssemblyLifeCycleImpl.
 */
public class ServiceAssemblyLifeCycleImplFCprimitiveFCa4415359 extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // The booleans are isClient, isOptional and isCollection. service is a server interface.
      // router is a mandatory, single client interface, and the content reaches it through
      // client("router").
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycle", false, false, false),
        new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false),
      });
    } catch (InstantiationException e) {
      // The checked InstantiationException is rethrown unchecked because this method declares no
      // checked exceptions.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.container.ServiceAssemblyLifeCycleImpl";
  }

  @Override
  public Object newFcContent() {
    return new ServiceAssemblyLifeCycleImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // The service object targets the content, so calls on the component's service interface reach
    // ServiceAssemblyLifeCycleImpl. The router object starts with a null target, which a later
    // binding replaces.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.api.container.ServiceAssemblyLifeCycleFcItf(owner, "service", itfType("service"), false, content));
    ic.interfaces.put("router", new org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf(owner, "router", itfType("router"), false, null));
    // The names put into ic.interfaces must match those in getFcInstanceType, since itfType looks
    // each one up by name.
    return initFc(ic);
  }
}
