/*
 * Builds the Fractal primitive component of the topology service around a TopologyServiceImpl
 * content. Its type holds one server interface, "service", and four client interfaces whose names
 * match those that TopologyServiceImpl lists in listFc and binds in bindFc. newFcInstance wraps
 * each interface in an interface object under the owner component taken from the initialization
 * context, then initFc finishes the component.
 */
package org.ow2.petals.microkernel.communication.topology;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the topology service, whose content is TopologyServiceImpl.
 */
public class TopologyServiceImplFCprimitiveFC4e42ae2e extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // The three flags of each BasicInterfaceType are client, optional and collection, so only
      // "service" is a server interface and none of the five is optional or a collection.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.api.communication.topology.TopologyService", false, false, false),
        new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
        new BasicInterfaceType("petalsCompositeController", "org.ow2.petals.microkernel.server.PetalsCompositeController", true, false, false),
        new BasicInterfaceType("registry", "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", true, false, false),
        new BasicInterfaceType("remote", "org.ow2.petals.microkernel.communication.RemoteCheckerClient", true, false, false),
      });
    } catch (InstantiationException e) {
      // getFcInstanceType declares no checked exception, so a failure to build the type leaves as
      // an unchecked exception that carries the cause.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.communication.topology.TopologyServiceImpl";
  }

  @Override
  public Object newFcContent() {
    return new TopologyServiceImpl();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // Calls on "service" reach the content. The four client interfaces start with null, while the
    // content keeps its own targets in the fields that its bindFc sets.
    ic.interfaces.put("service", new org.ow2.petals.microkernel.api.communication.topology.TopologyServiceFcItf(owner, "service", itfType("service"), false, content));
    ic.interfaces.put("configuration", new org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf(owner, "configuration", itfType("configuration"), false, null));
    ic.interfaces.put("petalsCompositeController", new org.ow2.petals.microkernel.server.PetalsCompositeControllerFcItf(owner, "petalsCompositeController", itfType("petalsCompositeController"), false, null));
    ic.interfaces.put("registry", new org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistryFcItf(owner, "registry", itfType("registry"), false, null));
    ic.interfaces.put("remote", new org.ow2.petals.microkernel.communication.RemoteCheckerClientFcItf(owner, "remote", itfType("remote"), false, null));
    return initFc(ic);
  }
}
