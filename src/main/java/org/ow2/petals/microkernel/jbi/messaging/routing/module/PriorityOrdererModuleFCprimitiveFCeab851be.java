/*
 * Describes and builds the Fractal primitive component whose content is a PriorityOrdererModule.
 * It offers two server interfaces, prioritymodifier and service, backed by the same content
 * object. A priority set through one is therefore read by process through the other. It needs one
 * client interface, persistence. newFcInstance makes one interface object per declared name.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing.module;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the priority orderer module, whose content is PriorityOrdererModule.
 */
public class PriorityOrdererModuleFCprimitiveFCeab851be extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // The flags after each signature are client, optional and collection; only persistence is a
      // client interface, and it is mandatory.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("prioritymodifier", "org.ow2.petals.microkernel.jbi.messaging.routing.module.PriorityModifier", false, false, false),
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule", false, false, false),
        new BasicInterfaceType("persistence", "org.ow2.petals.microkernel.api.system.persistence.PersistenceService", true, false, false),
      });
    } catch (InstantiationException e) {
      // Fixed type values, so a failure is rethrown unchecked.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    // Same class as newFcContent creates.
    return "org.ow2.petals.microkernel.jbi.messaging.routing.module.PriorityOrdererModule";
  }

  @Override
  public Object newFcContent() {
    // New module per call. Its arrival counter starts again from zero, so keys from two instances
    // are not ordered by arrival against each other.
    return new PriorityOrdererModule();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // Both server objects receive the one content, so they share its state.
    ic.interfaces.put("prioritymodifier", new org.ow2.petals.microkernel.jbi.messaging.routing.module.PriorityModifierFcItf(owner, "prioritymodifier", itfType("prioritymodifier"), false, content));
    ic.interfaces.put("service", new org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModuleFcItf(owner, "service", itfType("service"), false, content));
    // Persistence has no target until bound.
    ic.interfaces.put("persistence", new org.ow2.petals.microkernel.api.system.persistence.PersistenceServiceFcItf(owner, "persistence", itfType("persistence"), false, null));
    // The filled context goes to the superclass to finish the component.
    return initFc(ic);
  }
}
