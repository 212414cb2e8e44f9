/*
 * Builds the primitive component whose content is a NioClientObjectPoolImpl. It has one server
 * interface, service, backed by that content, and three client interfaces, configuration, selector
 * and topology, that start unbound. getFcInstanceType declares the interfaces and newFcContent
 * makes the content object. newFcInstance then wraps the content in one interface object per
 * declared name, and initFc turns that context into the component. The names in the type and in
 * newFcInstance must stay the same, because each interface object gets the type that itfType looks
 * up by its name.
 */
package org.ow2.petals.microkernel.transport.platform.nio.client;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the NIO client pool, whose content is NioClientObjectPoolImpl.
 */
public class NioClientObjectPoolImplFCprimitiveFC5e042d8a extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // The three flags of each BasicInterfaceType are client, optional and collection. So service
      // is the only server interface, and none of the four is optional or a collection.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool", false, false, false),
        new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
        new BasicInterfaceType("selector", "org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelector", true, false, false),
        new BasicInterfaceType("topology", "org.ow2.petals.microkernel.api.communication.topology.TopologyService", true, false, false),
      });
    } catch (InstantiationException e) {
      // A checked InstantiationException from BasicComponentType is rethrown unchecked, because
      // getFcInstanceType declares none.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPoolImpl";
  }

  @Override
  public Object newFcContent() {
    return new NioClientObjectPoolImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    // Every interface object gets the component interface of the context as its owner.
    Component owner = (Component) ic.interfaces.get("component");
    // Only service gets the content as its target, so calls on it go straight to the
    // NioClientObjectPoolImpl.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPoolFcItf(owner, "service", itfType("service"), false, content));
    // The client interface objects get a null target, and binding them supplies one later.
    ic.interfaces.put("configuration", new org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf(owner, "configuration", itfType("configuration"), false, null));
    ic.interfaces.put("selector", new org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelectorFcItf(owner, "selector", itfType("selector"), false, null));
    ic.interfaces.put("topology", new org.ow2.petals.microkernel.api.communication.topology.TopologyServiceFcItf(owner, "topology", itfType("topology"), false, null));
    return initFc(ic);
  }
}
