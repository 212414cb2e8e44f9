/*
 * Describes and builds the Fractal primitive component whose content is a SystemStateServiceImpl.
 * It offers one server interface, "service", and needs one client interface, "repository". The
 * runtime asks getFcInstanceType for the component type and newFcContent for a fresh content
 * object. newFcInstance then wraps that content with one interface object per name, and
 * getFcContentDesc names the content class as a string.
 */
package org.ow2.petals.microkernel.system.systemstate;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the system state service, whose content is SystemStateServiceImpl.
 */
public class SystemStateServiceImplFCprimitiveFCe63f82fd extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    // The BasicComponentType constructor declares the checked InstantiationException, which this
    // method cannot declare, so any such failure is rethrown unchecked.
    try {
      // The three booleans of BasicInterfaceType are client, optional and collection: "service" is
      // a mandatory single server interface and "repository" a mandatory single client one.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.system.SystemStateService", false, false, false),
        new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false),
      });
    } catch (InstantiationException e) {
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.system.systemstate.SystemStateServiceImpl";
  }

  @Override
  public Object newFcContent() {
    return new SystemStateServiceImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // The server interface object takes the content as its target, so calls on "service" reach
    // SystemStateServiceImpl; the client interface object starts with null until a binding gives
    // it a target.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf(owner, "service", itfType("service"), false, content));
    ic.interfaces.put("repository", new org.ow2.petals.microkernel.api.system.repository.RepositoryServiceFcItf(owner, "repository", itfType("repository"), false, null));
    return initFc(ic);
  }
}
