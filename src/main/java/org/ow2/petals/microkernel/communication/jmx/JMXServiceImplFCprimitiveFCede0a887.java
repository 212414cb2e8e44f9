/*
 * Builds the component around a JMXServiceImpl. Its type offers "service" and needs "adminAtt" and
 * "configuration". newFcInstance puts one interface object per name into the initialization
 * context before initFc finishes the component.
 */
package org.ow2.petals.microkernel.communication.jmx;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the JMX service, whose content is JMXServiceImpl.
 */
public class JMXServiceImplFCprimitiveFCede0a887 extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  /**
   * In each BasicInterfaceType the three flags are client, optional and collection, so both client
   * interfaces are mandatory and single and must be bound.
   */
  @Override
  public Type getFcInstanceType() {
    try {
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.communication.JMXService", false, false, false),
        new BasicInterfaceType("adminAtt", "org.objectweb.fractal.jmx.agent.AdminAttributes", true, false, false),
        new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
      });
    } catch (InstantiationException e) {
      // InstantiationException is checked but getFcInstanceType declares none, so it is wrapped in
      // an unchecked exception.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.communication.jmx.JMXServiceImpl";
  }

  @Override
  public Object newFcContent() {
    // Each call makes a new content object with nothing bound.
    return new JMXServiceImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // Only the server interface gets the content as its target, so calls on "service" reach
    // JMXServiceImpl. The client interfaces get their targets when bound.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.api.communication.JMXServiceFcItf(owner, "service", itfType("service"), false, content));
    ic.interfaces.put("adminAtt", new org.objectweb.fractal.jmx.agent.AdminAttributesFcItf(owner, "adminAtt", itfType("adminAtt"), false, null));
    ic.interfaces.put("configuration", new org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf(owner, "configuration", itfType("configuration"), false, null));
    return initFc(ic);
  }
}
