/*
 * Describes and builds the Fractal primitive component of the TCP transporter. It has two server
 * interfaces, "receiver" of type NioReceiver and "service" of type Transporter, and three client
 * interfaces: "clientsPool", "configuration" and "transportlistener". newFcContent creates one
 * NioTransporterImpl, and newFcInstance wraps it so that both server interfaces lead to that same
 * object. The client interfaces reach the object through its bindFc once they are bound.
 */
package org.ow2.petals.microkernel.transport.platform.nio;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the TCP transporter, whose content is NioTransporterImpl.
 */
public class NioTransporterImplFCprimitiveFC31329409 extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // The three client names must equal those that NioTransporterImpl accepts in bindFc, or
      // binding them throws NoSuchInterfaceException; the booleans mark client or server,
      // mandatory and single.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("receiver", "org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver", false, false, false),
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.transport.Transporter", false, false, false),
        new BasicInterfaceType("clientsPool", "org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool", true, false, false),
        new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
        new BasicInterfaceType("transportlistener", "org.ow2.petals.microkernel.transport.TransportListener", true, false, false),
      });
    } catch (InstantiationException e) {
      // The BasicComponentType constructor declares the checked InstantiationException, which this
      // method cannot throw, so it is wrapped unchecked.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.transport.platform.nio.NioTransporterImpl";
  }

  @Override
  public Object newFcContent() {
    return new NioTransporterImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // Both server interface objects take the same content as target, so incoming bytes through
    // "receiver" and outgoing sends through "service" run on one NioTransporterImpl.
    ic.interfaces.put("receiver", new org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiverFcItf(owner, "receiver", itfType("receiver"), false, content));
    ic.interfaces.put("service", new org.ow2.petals.microkernel.transport.TransporterFcItf(owner, "service", itfType("service"), false, content));
    // The client interface objects start with null targets, and calling them before binding throws
    // NullPointerException.
    ic.interfaces.put("clientsPool", new org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPoolFcItf(owner, "clientsPool", itfType("clientsPool"), false, null));
    ic.interfaces.put("configuration", new org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf(owner, "configuration", itfType("configuration"), false, null));
    ic.interfaces.put("transportlistener", new org.ow2.petals.microkernel.transport.TransportListenerFcItf(owner, "transportlistener", itfType("transportlistener"), false, null));
    return initFc(ic);
  }
}
