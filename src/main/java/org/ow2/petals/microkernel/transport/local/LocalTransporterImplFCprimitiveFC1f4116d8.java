/*
 * Describes and builds the Fractal primitive component of the local transporter: a server
 * interface "service" of type Transporter, and client interfaces "localtransportermonitoring" and
 * "transportlistener". newFcInstance wraps the LocalTransporterImpl made by newFcContent in one
 * interface object per name. When the two client interfaces are bound, the binding reaches the
 * content through its bindFc.
 */
package org.ow2.petals.microkernel.transport.local;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the local transporter, whose content is LocalTransporterImpl.
 */
public class LocalTransporterImplFCprimitiveFC1f4116d8 extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // The client names here must equal those that LocalTransporterImpl accepts in bindFc, or
      // binding them throws NoSuchInterfaceException; the booleans mark each as client or server,
      // mandatory and single.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.transport.Transporter", false, false, false),
        new BasicInterfaceType("localtransportermonitoring", "org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring", true, false, false),
        new BasicInterfaceType("transportlistener", "org.ow2.petals.microkernel.transport.TransportListener", true, false, false),
      });
    } catch (InstantiationException e) {
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.transport.local.LocalTransporterImpl";
  }

  @Override
  public Object newFcContent() {
    return new LocalTransporterImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // Only the server interface takes the content as target; the two client interface objects
    // start with null and get a target when bound.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.transport.TransporterFcItf(owner, "service", itfType("service"), false, content));
    ic.interfaces.put("localtransportermonitoring", new org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoringFcItf(owner, "localtransportermonitoring", itfType("localtransportermonitoring"), false, null));
    ic.interfaces.put("transportlistener", new org.ow2.petals.microkernel.transport.TransportListenerFcItf(owner, "transportlistener", itfType("transportlistener"), false, null));
    return initFc(ic);
  }
}
