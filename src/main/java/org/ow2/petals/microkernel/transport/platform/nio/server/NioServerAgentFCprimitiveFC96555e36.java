/*
 * Builds the primitive component whose content is a NioServerAgent. It has no server interface and
 * three client interfaces: configuration, receiver and selector. These are the names that
 * NioServerAgent.listFc returns and that its bindFc and lookupFc accept. newFcInstance gives each
 * client interface object a null target until it is bound.
 */
package org.ow2.petals.microkernel.transport.platform.nio.server;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the NIO server agent, whose content is NioServerAgent.
 */
public class NioServerAgentFCprimitiveFC96555e36 extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // The flags are client, optional and collection, so all three are mandatory, single client
      // interfaces and the component offers no service of its own.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
        new BasicInterfaceType("receiver", "org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver", true, false, false),
        new BasicInterfaceType("selector", "org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelector", true, false, false),
      });
    } catch (InstantiationException e) {
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.transport.platform.nio.server.NioServerAgent";
  }

  @Override
  public Object newFcContent() {
    return new NioServerAgent();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // Each client interface object starts with a null target. A NioReceiverFcItf or
    // NioSelectorFcItf throws NullPointerException on any call until it is bound.
    ic.interfaces.put("configuration", new org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf(owner, "configuration", itfType("configuration"), false, null));
    ic.interfaces.put("receiver", new org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiverFcItf(owner, "receiver", itfType("receiver"), false, null));
    ic.interfaces.put("selector", new org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelectorFcItf(owner, "selector", itfType("selector"), false, null));
    // initFc of the superclass turns the filled context into the component.
    return initFc(ic);
  }
}
