/*
 * Describes and builds the Fractal primitive component whose content is a
 * LocalTransporterMonitoringImpl. The component offers one server interface, "service", and needs
 * no bindings. Each newFcContent call creates a new counter object, so each new content starts its
 * own count at zero.
 */
package org.ow2.petals.microkernel.transport.local.monitoring;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the local transporter monitoring, whose content is LocalTransporterMonitoringImpl.
 */
public class LocalTransporterMonitoringImplFCprimitiveFC68e62de7 extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // The checked InstantiationException that the BasicComponentType constructor declares is
      // rethrown unchecked, as this method declares none.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoring", false, false, false),
      });
    } catch (InstantiationException e) {
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoringImpl";
  }

  @Override
  public Object newFcContent() {
    return new LocalTransporterMonitoringImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // The content is the target of "service", so countExchange and getExchangeCount calls through
    // this component reach its own counter.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoringFcItf(owner, "service", itfType("service"), false, content));
    return initFc(ic);
  }
}
