/*
 * Describes and builds the Fractal primitive component whose content is InstallerImpl, the kind
 * ContainerServiceImpl.createInstaller makes through this factory. Its type has one server
 * interface "service" offering Installer and ten mandatory single client interfaces, named as the
 * ones InstallerImpl passes to its superclass constructor, for the services the installer reaches
 * through client(name). newFcContent makes a fresh InstallerImpl, and newFcInstance wraps it with
 * one interface object per declared name before handing the set to initFc.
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
 * Factory of the run-time primitive component of an installer, whose content is InstallerImpl.
 */
public class InstallerImplFCprimitiveFC0d0a03c8 extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // Each BasicInterfaceType gives name, signature, then whether it is a client, optional or a
      // collection; every entry but "service" is a client.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.container.Installer", false, false, false),
        new BasicInterfaceType("admin", "org.ow2.petals.microkernel.api.jbi.management.AdminService", true, false, false),
        new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", true, false, false),
        new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
        new BasicInterfaceType("containerService", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false),
        new BasicInterfaceType("endpoint", "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", true, false, false),
        new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.communication.jndi.client.JNDIService", true, false, false),
        new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false),
        new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false),
        new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false),
        new BasicInterfaceType("transactionManager", "javax.transaction.TransactionManager", true, false, false),
      });
    } catch (InstantiationException e) {
      // The checked InstantiationException is rethrown unchecked so this getter declares no
      // exception.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.container.InstallerImpl";
  }

  @Override
  public Object newFcContent() {
    // A fresh InstallerImpl each time, so each installer keeps its own context, bootstrap and JBI
    // component.
    return new InstallerImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    // The initialization context already holds the component's own "component" interface, used as
    // owner of every interface object below.
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // The server interface is given the content as its target, so calls on "service" reach
    // InstallerImpl.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.api.container.InstallerFcItf(owner, "service", itfType("service"), false, content));
    // Client interfaces start with no target.
    ic.interfaces.put("admin", new org.ow2.petals.microkernel.api.jbi.management.AdminServiceFcItf(owner, "admin", itfType("admin"), false, null));
    ic.interfaces.put("classloader", new org.ow2.petals.microkernel.system.classloader.ClassLoaderServiceFcItf(owner, "classloader", itfType("classloader"), false, null));
    ic.interfaces.put("configuration", new org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf(owner, "configuration", itfType("configuration"), false, null));
    // The installer reaches the container service through this client interface, for example to
    // create and register the component's life cycle during install.
    ic.interfaces.put("containerService", new org.ow2.petals.microkernel.api.container.ContainerServiceFcItf(owner, "containerService", itfType("containerService"), false, null));
    ic.interfaces.put("endpoint", new org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistryFcItf(owner, "endpoint", itfType("endpoint"), false, null));
    ic.interfaces.put("jndi", new org.ow2.petals.microkernel.communication.jndi.client.JNDIServiceFcItf(owner, "jndi", itfType("jndi"), false, null));
    ic.interfaces.put("repository", new org.ow2.petals.microkernel.api.system.repository.RepositoryServiceFcItf(owner, "repository", itfType("repository"), false, null));
    ic.interfaces.put("router", new org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf(owner, "router", itfType("router"), false, null));
    ic.interfaces.put("systemstate", new org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf(owner, "systemstate", itfType("systemstate"), false, null));
    // The transaction manager interface object comes from the juliac.generated.javax.transaction
    // package, unlike the other interface objects, which sit beside their interface types.
    ic.interfaces.put("transactionManager", new juliac.generated.javax.transaction.TransactionManagerFcItf(owner, "transactionManager", itfType("transactionManager"), false, null));
    return initFc(ic);
  }
}
