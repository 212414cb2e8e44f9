/*
 * Describes and builds the Fractal primitive component whose content is a
 * RouterMonitorServiceImpl. Two server interfaces, sendermodule and service, are backed by the
 * same content. The storing flag set through service therefore decides whether process calls
 * through sendermodule write anything. One mandatory client interface, persistence, is filled by
 * binding. newFcInstance makes one interface object per declared name.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing.monitoring;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the router monitor, whose content is RouterMonitorServiceImpl.
 */
public class RouterMonitorServiceImplFCprimitiveFC982c9105 extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // The flags after each signature are client, optional and collection; only persistence is a
      // client interface.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("sendermodule", "org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule", false, false, false),
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.jbi.messaging.routing.monitoring.RouterMonitorService", false, false, false),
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
    return "org.ow2.petals.microkernel.jbi.messaging.routing.monitoring.RouterMonitorServiceImpl";
  }

  @Override
  public Object newFcContent() {
    // New content per call, not paused and with storing off.
    return new RouterMonitorServiceImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // Both server objects receive the one content, so they share its state.
    ic.interfaces.put("sendermodule", new org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModuleFcItf(owner, "sendermodule", itfType("sendermodule"), false, content));
    ic.interfaces.put("service", new org.ow2.petals.microkernel.jbi.messaging.routing.monitoring.RouterMonitorServiceFcItf(owner, "service", itfType("service"), false, content));
    // No target until bound.
    ic.interfaces.put("persistence", new org.ow2.petals.microkernel.api.system.persistence.PersistenceServiceFcItf(owner, "persistence", itfType("persistence"), false, null));
    // The context goes to the superclass to finish the component.
    return initFc(ic);
  }
}
