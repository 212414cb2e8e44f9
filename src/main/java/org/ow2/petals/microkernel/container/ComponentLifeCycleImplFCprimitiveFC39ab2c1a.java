/*
 * Describes and builds the Fractal primitive component wrapping a ComponentLifeCycleImpl: its type
 * offers the server interface service and needs the client interface systemstate, through which
 * the content records each life cycle state.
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
 * Factory of the run-time primitive component of a component life cycle, whose content is ComponentLifeCycleImpl.
 */
public class ComponentLifeCycleImplFCprimitiveFC39ab2c1a extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  /**
   * The second flag marks systemstate as a client interface; like service, which is a server
   * interface, it is mandatory and single.
   */
  @Override
  public Type getFcInstanceType() {
    try {
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.container.ComponentLifeCycle", false, false, false),
        new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false),
      });
    } catch (InstantiationException e) {
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.container.ComponentLifeCycleImpl";
  }

  @Override
  public Object newFcContent() {
    return new ComponentLifeCycleImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // The server interface is created with the content, while the client interface starts with no
    // target until a binding supplies one, such as the one ContainerController.createComponent
    // makes to the parent's internal interface of the same name.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.api.container.ComponentLifeCycleFcItf(owner, "service", itfType("service"), false, content));
    ic.interfaces.put("systemstate", new org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf(owner, "systemstate", itfType("systemstate"), false, null));
    return initFc(ic);
  }
}
