/*
 * Describes and builds the Fractal component whose content is a RouterServiceImpl.
 * getFcInstanceType declares twelve interfaces: the server interfaces "service" and
 * "transportlistener", and ten client interfaces, one per name RouterServiceImpl.listFc returns.
 * newFcInstance asks the superclass for an initialization context, puts one interface object in it
 * per declared name, and hands it to initFc. Server interface objects are tied to the content, so
 * calls reach RouterServiceImpl; client ones get null, since they have no target until bound.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the router, whose content is RouterServiceImpl.
 */
public class RouterServiceImplFCprimitiveFC39335fc extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // The third argument of BasicInterfaceType is the client flag: true for the ten interfaces
      // the router calls out through, false for the two it serves. The last two false flags make
      // every interface mandatory and single.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", false, false, false),
        new BasicInterfaceType("transportlistener", "org.ow2.petals.microkernel.transport.TransportListener", false, false, false),
        new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
        new BasicInterfaceType("routermonitor", "org.ow2.petals.microkernel.jbi.messaging.routing.monitoring.RouterMonitorService", true, false, false),
        new BasicInterfaceType("sendermodule-2", "org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule", true, false, false),
        new BasicInterfaceType("sendermodule-3", "org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule", true, false, false),
        new BasicInterfaceType("sendermodule-4", "org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule", true, false, false),
        new BasicInterfaceType("sendermodule-5", "org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule", true, false, false),
        new BasicInterfaceType("sendermodule-6", "org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule", true, false, false),
        new BasicInterfaceType("sendermodule-7", "org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule", true, false, false),
        new BasicInterfaceType("transporter-local", "org.ow2.petals.microkernel.transport.Transporter", true, false, false),
        new BasicInterfaceType("transporter-tcp", "org.ow2.petals.microkernel.transport.Transporter", true, false, false),
      });
    } catch (InstantiationException e) {
      // The checked InstantiationException is wrapped so this method needs no throws clause.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    // The content class named as a string, the same class newFcContent creates.
    return "org.ow2.petals.microkernel.jbi.messaging.routing.RouterServiceImpl";
  }

  @Override
  public Object newFcContent() {
    // A new router with every client field null; bindings fill them in later.
    return new RouterServiceImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    // The context already holds the component's own interface under "component", which becomes the
    // owner of every interface object below.
    Component owner = (Component) ic.interfaces.get("component");
    // The two server interfaces get the content, so calls through them reach the router's methods.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf(owner, "service", itfType("service"), false, content));
    ic.interfaces.put("transportlistener", new org.ow2.petals.microkernel.transport.TransportListenerFcItf(owner, "transportlistener", itfType("transportlistener"), false, content));
    // Each client interface object gets null in place of the content; the names are the same as
    // those RouterServiceImpl.bindFc accepts.
    ic.interfaces.put("configuration", new org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf(owner, "configuration", itfType("configuration"), false, null));
    ic.interfaces.put("routermonitor", new org.ow2.petals.microkernel.jbi.messaging.routing.monitoring.RouterMonitorServiceFcItf(owner, "routermonitor", itfType("routermonitor"), false, null));
    ic.interfaces.put("sendermodule-2", new org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModuleFcItf(owner, "sendermodule-2", itfType("sendermodule-2"), false, null));
    ic.interfaces.put("sendermodule-3", new org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModuleFcItf(owner, "sendermodule-3", itfType("sendermodule-3"), false, null));
    ic.interfaces.put("sendermodule-4", new org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModuleFcItf(owner, "sendermodule-4", itfType("sendermodule-4"), false, null));
    ic.interfaces.put("sendermodule-5", new org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModuleFcItf(owner, "sendermodule-5", itfType("sendermodule-5"), false, null));
    ic.interfaces.put("sendermodule-6", new org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModuleFcItf(owner, "sendermodule-6", itfType("sendermodule-6"), false, null));
    ic.interfaces.put("sendermodule-7", new org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModuleFcItf(owner, "sendermodule-7", itfType("sendermodule-7"), false, null));
    ic.interfaces.put("transporter-local", new org.ow2.petals.microkernel.transport.TransporterFcItf(owner, "transporter-local", itfType("transporter-local"), false, null));
    ic.interfaces.put("transporter-tcp", new org.ow2.petals.microkernel.transport.TransporterFcItf(owner, "transporter-tcp", itfType("transporter-tcp"), false, null));
    // initFc finishes the component from the filled context and returns it.
    return initFc(ic);
  }
}
