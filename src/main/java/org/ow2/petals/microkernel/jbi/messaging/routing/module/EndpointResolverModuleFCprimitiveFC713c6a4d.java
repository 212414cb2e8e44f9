/*
 * Describes and builds the Fractal component whose content is an EndpointResolverModule: one
 * server interface "service" of type SenderModule and four client interfaces with the names the
 * module's listFc returns. newFcInstance fills the superclass's initialization context with one
 * interface object per name, tied to the content for the server interface and to null for the
 * clients until they are bound, then initFc finishes the component.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing.module;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the endpoint resolver module, whose content is EndpointResolverModule.
 */
public class EndpointResolverModuleFCprimitiveFC713c6a4d extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // true as the third argument marks checker, configuration, endpoint and topology as client
      // interfaces; all five are mandatory and single.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", "org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule", false, false, false),
        new BasicInterfaceType("checker", "org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClient", true, false, false),
        new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
        new BasicInterfaceType("endpoint", "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", true, false, false),
        new BasicInterfaceType("topology", "org.ow2.petals.microkernel.api.communication.topology.TopologyService", true, false, false),
      });
    } catch (InstantiationException e) {
      // Wrapped because InstantiationException is checked and this method declares none.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.ow2.petals.microkernel.jbi.messaging.routing.module.EndpointResolverModule";
  }

  @Override
  public Object newFcContent() {
    // A new module with all four client fields null until bound.
    return new EndpointResolverModule();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    // The component's own interface, stored under "component" in the context, owns each interface
    // object built here.
    Component owner = (Component) ic.interfaces.get("component");
    ic.interfaces.put("service", new org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModuleFcItf(owner, "service", itfType("service"), false, content));
    ic.interfaces.put("checker", new org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClientFcItf(owner, "checker", itfType("checker"), false, null));
    ic.interfaces.put("configuration", new org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf(owner, "configuration", itfType("configuration"), false, null));
    ic.interfaces.put("endpoint", new org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistryFcItf(owner, "endpoint", itfType("endpoint"), false, null));
    ic.interfaces.put("topology", new org.ow2.petals.microkernel.api.communication.topology.TopologyServiceFcItf(owner, "topology", itfType("topology"), false, null));
    // initFc finishes the component from the filled context.
    return initFc(ic);
  }
}
