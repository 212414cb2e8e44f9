/*
 * Makes the admin service component around AdminServiceImpl. Its type lists one server interface,
 * "service", and three client interfaces, "containerService", "jmx" and "mbean-name-builder",
 * naming the signature each must have. newFcInstance puts one interface object for each into the
 * initialization context; only the server object gets the content, while the client objects start
 * with no target. initFc then builds the component from that context.
 */
package org.ow2.petals.microkernel.jbi.management.admin;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the admin service, whose content is AdminServiceImpl.
 */
public class AdminServiceImplFCprimitiveFCfcbff1ad extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // The flags are isClient, isOptional and isCollection: true in the first place marks the
      // three client interfaces, and all four interfaces are mandatory and single.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.jbi.management.AdminService", false, false, false),
        new BasicInterfaceType("containerService", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false),
        new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false),
        new BasicInterfaceType("mbean-name-builder", "org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder", true, false, false),
      });
    } catch (InstantiationException e) {
      // Wraps the checked InstantiationException so getFcInstanceType needs no throws clause.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.jbi.management.admin.AdminServiceImpl";
  }

  @Override
  public Object newFcContent() {
    return new AdminServiceImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    // The owner comes from the "component" entry and is shared by all four interface objects.
    Component owner = (Component) ic.interfaces.get("component");
    ic.interfaces.put("service", new org.ow2.petals.microkernel.api.jbi.management.AdminServiceFcItf(owner, "service", itfType("service"), false, content));
    ic.interfaces.put("containerService", new org.ow2.petals.microkernel.api.container.ContainerServiceFcItf(owner, "containerService", itfType("containerService"), false, null));
    ic.interfaces.put("jmx", new org.ow2.petals.microkernel.api.communication.JMXServiceFcItf(owner, "jmx", itfType("jmx"), false, null));
    ic.interfaces.put("mbean-name-builder", new org.ow2.petals.microkernel.jbi.management.MBeanNameBuilderFcItf(owner, "mbean-name-builder", itfType("mbean-name-builder"), false, null));
    return initFc(ic);
  }
}
