/*
 * Builds the component whose content is a RepositoryServiceImpl. getFcInstanceType declares a
 * server interface "service" and a mandatory single client interface "configuration", and
 * newFcContent makes the content object. newFcInstance puts an interface object for each of those
 * names into the initialization context and then passes the context to initFc.
 */
package org.ow2.petals.microkernel.system.repository;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the repository service, whose content is RepositoryServiceImpl.
 */
public class RepositoryServiceImplFCprimitiveFC317dd7f4 extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", false, false, false),
        new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
      });
    } catch (InstantiationException e) {
      // The checked InstantiationException cannot leave this method as declared, so it is rethrown
      // unchecked with the cause kept.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.system.repository.RepositoryServiceImpl";
  }

  @Override
  public Object newFcContent() {
    return new RepositoryServiceImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // "service" carries the content, so its calls reach the RepositoryServiceImpl; "configuration"
    // gets null instead, since the content uses that interface rather than serves it.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.api.system.repository.RepositoryServiceFcItf(owner, "service", itfType("service"), false, content));
    ic.interfaces.put("configuration", new org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf(owner, "configuration", itfType("configuration"), false, null));
    return initFc(ic);
  }
}
