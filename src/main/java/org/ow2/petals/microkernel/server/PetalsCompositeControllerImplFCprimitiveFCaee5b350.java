/*
 * Describes and builds the primitive component whose content is PetalsCompositeControllerImpl. Its
 * type has two server interfaces, service and petalsAdmin, and two client interfaces,
 * configuration and preExtensionsMgr; the third BasicInterfaceType argument marks the client ones.
 * newFcInstance creates one interface object per declared name, pointing the server ones at the
 * content and leaving the client ones without a target. It then gives the content its owning
 * component.
 */
package org.ow2.petals.microkernel.server;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the Petals composite controller, whose content is PetalsCompositeControllerImpl.
 */
public class PetalsCompositeControllerImplFCprimitiveFCaee5b350 extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.server.PetalsCompositeController", false, false, false),
        new BasicInterfaceType("petalsAdmin", "org.ow2.petals.microkernel.api.admin.PetalsAdminInterface", false, false, false),
        new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
        new BasicInterfaceType("preExtensionsMgr", "org.ow2.petals.microkernel.extension.PreExtensionsManager", true, false, false),
      });
    } catch (InstantiationException e) {
      // InstantiationException is checked and getFcInstanceType cannot declare it, so it is
      // rethrown unchecked.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    // Names the content class as text; newFcContent must create an instance of this same class.
    return "org.ow2.petals.microkernel.server.PetalsCompositeControllerImpl";
  }

  @Override
  public Object newFcContent() {
    return new PetalsCompositeControllerImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    // The owner is the Component interface the initialization context already holds, and every
    // interface object below shares it.
    Component owner = (Component) ic.interfaces.get("component");
    // Server interface objects take the content as target, so calls on service and petalsAdmin
    // reach PetalsCompositeControllerImpl.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.server.PetalsCompositeControllerFcItf(owner, "service", itfType("service"), false, content));
    ic.interfaces.put("petalsAdmin", new org.ow2.petals.microkernel.api.admin.PetalsAdminInterfaceFcItf(owner, "petalsAdmin", itfType("petalsAdmin"), false, content));
    // Client interface objects start with a null target until bindFc connects them.
    ic.interfaces.put("configuration", new org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf(owner, "configuration", itfType("configuration"), false, null));
    ic.interfaces.put("preExtensionsMgr", new org.ow2.petals.microkernel.extension.PreExtensionsManagerFcItf(owner, "preExtensionsMgr", itfType("preExtensionsMgr"), false, null));
    ((PetalsCompositeControllerImpl) content).component = owner;
    // The content's component field is set just above, before initFc, because its startFc and
    // parent() read it.
    return initFc(ic);
  }
}
