/*
 * Describes and builds the primitive component whose content is LoggingServiceMBeanImpl. Its type
 * declares one interface, logging, which the true third argument makes a client interface, and no
 * server interface. newFcInstance creates that client object with no target, so a LoggingService
 * must be bound through the content's bindFc before startFc registers it.
 */
package org.ow2.petals.microkernel.system.logging;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the logging MBean, whose content is LoggingServiceMBeanImpl.
 */
public class LoggingServiceMBeanImplFCprimitiveFC85c459d1 extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("logging", "org.ow2.petals.microkernel.system.logging.LoggingService", true, false, false),
      });
    } catch (InstantiationException e) {
      // Checked InstantiationException is rethrown unchecked because getFcInstanceType cannot
      // declare it.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    // Must name the class that newFcContent creates.
    return "org.ow2.petals.microkernel.system.logging.LoggingServiceMBeanImpl";
  }

  @Override
  public Object newFcContent() {
    return new LoggingServiceMBeanImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // The null target is filled in by binding; until then calls through it throw
    // NullPointerException.
    ic.interfaces.put("logging", new org.ow2.petals.microkernel.system.logging.LoggingServiceFcItf(owner, "logging", itfType("logging"), false, null));
    return initFc(ic);
  }
}
