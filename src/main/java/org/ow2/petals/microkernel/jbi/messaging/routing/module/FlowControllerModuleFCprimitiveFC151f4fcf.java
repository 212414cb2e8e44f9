/*
 * Describes and builds the Fractal primitive component whose content is a FlowControllerModule.
 * The type declares one server interface, service, through which senders reach the module. It also
 * declares two client interfaces, prioritymodifier and routermonitor, which bindings fill in
 * later. newFcInstance creates one interface object per declared name, using the same names as the
 * content's listFc.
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
 * Factory of the primitive component of the flow controller module, whose content is FlowControllerModule.
 */
public class FlowControllerModuleFCprimitiveFC151f4fcf extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // The flags after each signature are client, optional and collection. Service is a single
      // server interface, and the other two are single mandatory client interfaces.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule", false, false, false),
        new BasicInterfaceType("prioritymodifier", "org.ow2.petals.microkernel.jbi.messaging.routing.module.PriorityModifier", true, false, false),
        new BasicInterfaceType("routermonitor", "org.ow2.petals.microkernel.jbi.messaging.routing.monitoring.RouterMonitorService", true, false, false),
      });
    } catch (InstantiationException e) {
      // The type is built from fixed values, so a failure is rethrown unchecked rather than
      // declared.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    // Class name of the content, matching what newFcContent creates.
    return "org.ow2.petals.microkernel.jbi.messaging.routing.module.FlowControllerModule";
  }

  @Override
  public Object newFcContent() {
    // Each call makes a new module with all its references unbound.
    return new FlowControllerModule();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    // Owner passed to every interface object below, taken from the context under the name
    // component.
    Component owner = (Component) ic.interfaces.get("component");
    // The server interface gets the content as its target, so process calls reach the module
    // directly.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModuleFcItf(owner, "service", itfType("service"), false, content));
    // Client interface objects start with no target; calling through them before a target is set
    // raises the NullPointerException of their FcItf class.
    ic.interfaces.put("prioritymodifier", new org.ow2.petals.microkernel.jbi.messaging.routing.module.PriorityModifierFcItf(owner, "prioritymodifier", itfType("prioritymodifier"), false, null));
    ic.interfaces.put("routermonitor", new org.ow2.petals.microkernel.jbi.messaging.routing.monitoring.RouterMonitorServiceFcItf(owner, "routermonitor", itfType("routermonitor"), false, null));
    // Hands the filled context to the superclass to finish the component.
    return initFc(ic);
  }
}
