/*
 * Builds the component around a JMXRemoteCheckerClientImpl. getFcInstanceType declares its
 * interfaces and newFcContent makes the content object. newFcInstance then puts one interface
 * object per name into the initialization context before the superclass's initFc builds the
 * component.
 */
package org.ow2.petals.microkernel.communication;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the remote checker, whose content is JMXRemoteCheckerClientImpl.
 */
public class JMXRemoteCheckerClientImplFCprimitiveFCb5e2ad64 extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  /**
   * The three flags are client, optional and collection. So "service" is the server interface
   * offered, and "jmx" is a mandatory, single client interface that must be bound before ping.
   */
  @Override
  public Type getFcInstanceType() {
    try {
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.communication.RemoteCheckerClient", false, false, false),
        new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false),
      });
    } catch (InstantiationException e) {
      // The checked InstantiationException is wrapped unchecked because this override declares no
      // exception.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.communication.JMXRemoteCheckerClientImpl";
  }

  @Override
  public Object newFcContent() {
    return new JMXRemoteCheckerClientImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // The server interface forwards to the given content, while the client interface starts with
    // no target and gets one when bound.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.communication.RemoteCheckerClientFcItf(owner, "service", itfType("service"), false, content));
    ic.interfaces.put("jmx", new org.ow2.petals.microkernel.api.communication.JMXServiceFcItf(owner, "jmx", itfType("jmx"), false, null));
    return initFc(ic);
  }
}
