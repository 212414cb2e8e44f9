/*
 * Describes and builds the Fractal primitive component that wraps a SystemRecoveryServiceImpl. It
 * declares seven client interfaces and no server interface, so the component only calls out to
 * other services. newFcInstance creates one interface object per declared name, each with a null
 * target, and passes the filled context to initFc. These names match those accepted by
 * SystemRecoveryServiceImpl's listFc and bindFc, and they must be changed together.
 */
package org.ow2.petals.microkernel.jbi.management.recovery;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the system recovery service, whose content is SystemRecoveryServiceImpl.
 */
public class SystemRecoveryServiceImplFCprimitiveFC28cf91d9 extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // The flags after each signature are client, optional and collection, so all seven are
      // mandatory, single client interfaces.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
        new BasicInterfaceType("container", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false),
        new BasicInterfaceType("endpoint", "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", true, false, false),
        new BasicInterfaceType("installationExtensionManager", "org.ow2.petals.microkernel.extension.InstallationExtensionsManager", true, false, false),
        new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false),
        new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false),
        new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false),
      });
    } catch (InstantiationException e) {
      // BasicComponentType's constructor declares the checked InstantiationException, which this
      // signature cannot throw, so it is rethrown wrapped in the runtime exception.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    // The content class is named as a string; newFcContent instantiates that same class.
    return "org.ow2.petals.microkernel.jbi.management.recovery.SystemRecoveryServiceImpl";
  }

  @Override
  public Object newFcContent() {
    // Each call makes a new content object with the no-argument constructor.
    return new SystemRecoveryServiceImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    // The interface stored in the context under "component" becomes the owner of each interface
    // object below.
    Component owner = (Component) ic.interfaces.get("component");
    // No content is passed to any of these interface objects: each has a null target until one is
    // set.
    ic.interfaces.put("configuration", new org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf(owner, "configuration", itfType("configuration"), false, null));
    ic.interfaces.put("container", new org.ow2.petals.microkernel.api.container.ContainerServiceFcItf(owner, "container", itfType("container"), false, null));
    ic.interfaces.put("endpoint", new org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistryFcItf(owner, "endpoint", itfType("endpoint"), false, null));
    ic.interfaces.put("installationExtensionManager", new org.ow2.petals.microkernel.extension.InstallationExtensionsManagerFcItf(owner, "installationExtensionManager", itfType("installationExtensionManager"), false, null));
    ic.interfaces.put("repository", new org.ow2.petals.microkernel.api.system.repository.RepositoryServiceFcItf(owner, "repository", itfType("repository"), false, null));
    ic.interfaces.put("router", new org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf(owner, "router", itfType("router"), false, null));
    ic.interfaces.put("systemstate", new org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf(owner, "systemstate", itfType("systemstate"), false, null));
    return initFc(ic);
  }
}
