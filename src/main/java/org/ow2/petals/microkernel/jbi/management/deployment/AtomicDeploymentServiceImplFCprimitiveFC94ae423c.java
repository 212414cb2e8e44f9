/*
 * Makes the atomic deployment service component around AtomicDeploymentServiceImpl. Its type has
 * the server interface "service" and the mandatory, single client interface "deployment".
 * newFcContent creates the content, and newFcInstance registers one interface object per name in
 * the initialization context before initFc assembles the component.
 */
package org.ow2.petals.microkernel.jbi.management.deployment;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the atomic deployment service, whose content is AtomicDeploymentServiceImpl.
 */
public class AtomicDeploymentServiceImplFCprimitiveFC94ae423c extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // The true first flag on "deployment" is what makes it a client interface that bindFc fills;
      // "service" has it false.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService", false, false, false),
        new BasicInterfaceType("deployment", "org.ow2.petals.microkernel.api.jbi.management.DeploymentService", true, false, false),
      });
    } catch (InstantiationException e) {
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.jbi.management.deployment.AtomicDeploymentServiceImpl";
  }

  @Override
  public Object newFcContent() {
    return new AtomicDeploymentServiceImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // Only the server interface object receives the content, so calls on "service" reach
    // AtomicDeploymentServiceImpl.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentServiceFcItf(owner, "service", itfType("service"), false, content));
    // The client interface object starts with a null target.
    ic.interfaces.put("deployment", new org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceFcItf(owner, "deployment", itfType("deployment"), false, null));
    return initFc(ic);
  }
}
