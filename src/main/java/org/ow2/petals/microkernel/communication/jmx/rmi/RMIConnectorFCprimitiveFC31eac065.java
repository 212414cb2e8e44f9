/*
 * Builds the component around an RMIConnector, which offers no interface. Its type lists only the
 * "adminAtt" and "configuration" client interfaces. newFcInstance puts an interface object for
 * each into the initialization context before initFc builds the component.
 */
package org.ow2.petals.microkernel.communication.jmx.rmi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the JMX connector over RMI, whose content is RMIConnector.
 */
public class RMIConnectorFCprimitiveFC31eac065 extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  /**
   * The flags are client, optional and collection, so both are mandatory single bindings, and
   * startFc reads both of them.
   */
  @Override
  public Type getFcInstanceType() {
    try {
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("adminAtt", "org.objectweb.fractal.jmx.agent.AdminAttributes", true, false, false),
        new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
      });
    } catch (InstantiationException e) {
      // The checked InstantiationException is wrapped because this method declares no exception.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.communication.jmx.rmi.RMIConnector";
  }

  @Override
  public Object newFcContent() {
    // A fresh connector has no registry, so it reports STOPPED until started.
    return new RMIConnector();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // Both start with no target; binding supplies the agent attributes and the configuration
    // service.
    ic.interfaces.put("adminAtt", new org.objectweb.fractal.jmx.agent.AdminAttributesFcItf(owner, "adminAtt", itfType("adminAtt"), false, null));
    ic.interfaces.put("configuration", new org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf(owner, "configuration", itfType("configuration"), false, null));
    return initFc(ic);
  }
}
