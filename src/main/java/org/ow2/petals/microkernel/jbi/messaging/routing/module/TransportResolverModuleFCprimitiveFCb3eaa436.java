/*
 * Describes and builds the Fractal primitive component whose content is a TransportResolverModule.
 * It has a server interface, service, for senders and one mandatory client interface,
 * configuration. newFcInstance makes an interface object for each declared name and passes the
 * context to the superclass.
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
 * Factory of the primitive component of the transport resolver module, whose content is TransportResolverModule.
 */
public class TransportResolverModuleFCprimitiveFCb3eaa436 extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // The flags after each signature are client, optional and collection: service is a single
      // server interface, and configuration is a single mandatory client one.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule", false, false, false),
        new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
      });
    } catch (InstantiationException e) {
      // Fixed type values, so a failure is rethrown unchecked.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    // Same class as newFcContent creates.
    return "org.ow2.petals.microkernel.jbi.messaging.routing.module.TransportResolverModule";
  }

  @Override
  public Object newFcContent() {
    // New module per call, with configuration unbound.
    return new TransportResolverModule();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // Service calls reach the content directly.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModuleFcItf(owner, "service", itfType("service"), false, content));
    // No target until one is set; calls through this object before then raise
    // NullPointerException.
    ic.interfaces.put("configuration", new org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf(owner, "configuration", itfType("configuration"), false, null));
    return initFc(ic);
  }
}
