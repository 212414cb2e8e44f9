/*
 * Builds the Fractal primitive component whose content is a SharedLibraryLifeCycleImpl. It
 * declares a service server interface and a classloader client interface, then makes the content.
 * It then creates the two interface objects and hands them to initFc, which assembles the
 * component.
 */
package org.ow2.petals.microkernel.container;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the run-time primitive component of a shared library life cycle, whose content is SharedLibraryLifeCycleImpl.
 */
public class SharedLibraryLifeCycleImplFCprimitiveFCbb24c3be extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // The booleans are isClient, isOptional and isCollection. classloader is the mandatory,
      // single client interface that the content reaches through client("classloader").
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycle", false, false, false),
        new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", true, false, false),
      });
    } catch (InstantiationException e) {
      // The checked InstantiationException is rethrown unchecked because this method declares no
      // checked exceptions.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.container.SharedLibraryLifeCycleImpl";
  }

  @Override
  public Object newFcContent() {
    return new SharedLibraryLifeCycleImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // The service object targets the content. The classloader object starts with a null target,
    // which a binding later replaces; loading needs that binding to be in place.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.api.container.SharedLibraryLifeCycleFcItf(owner, "service", itfType("service"), false, content));
    ic.interfaces.put("classloader", new org.ow2.petals.microkernel.system.classloader.ClassLoaderServiceFcItf(owner, "classloader", itfType("classloader"), false, null));
    // The names put into ic.interfaces must match those in getFcInstanceType, since itfType looks
    // each one up by name.
    return initFc(ic);
  }
}
