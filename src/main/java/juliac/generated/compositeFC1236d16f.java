/*
 * Creates a Fractal composite component with four server interfaces (jndi, topology, jmx,
 * remotechecker) and three client interfaces (configuration, registry, petalsCompositeController),
 * and no content object of its own. newFcInstance gets an initialization context from the
 * inherited newFcInitializationContext and records the content and controller descriptor in it. It
 * sets the full type, including six control interfaces, and creates an external and an internal
 * interface object for each functional interface. The inherited initFcController then completes
 * the controllers, and the context's component interface is returned as the new component.
 */
package juliac.generated;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;
import org.ow2.petals.microkernel.api.communication.JMXServiceFcItf;
import org.ow2.petals.microkernel.api.communication.topology.TopologyServiceFcItf;
import org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistryFcItf;
import org.ow2.petals.microkernel.communication.RemoteCheckerClientFcItf;
import org.ow2.petals.microkernel.communication.jndi.client.JNDIServiceFcItf;
import org.ow2.petals.microkernel.server.PetalsCompositeControllerFcItf;

/**
 * Factory of a composite component.
 */
public class compositeFC1236d16f extends composite implements Factory {
/**
 * Lists only the seven functional interfaces, without the controls. The third argument is the
 * client flag, so the first four are servers and the last three clients; none is optional or a
 * collection.
 */
@Override
  public Type getFcInstanceType () {
    try {
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("jndi","org.ow2.petals.microkernel.communication.jndi.client.JNDIService",false,false,false),
        new BasicInterfaceType("topology","org.ow2.petals.microkernel.api.communication.topology.TopologyService",false,false,false),
        new BasicInterfaceType("jmx","org.ow2.petals.microkernel.api.communication.JMXService",false,false,false),
        new BasicInterfaceType("remotechecker","org.ow2.petals.microkernel.communication.RemoteCheckerClient",false,false,false),
        new BasicInterfaceType("configuration","org.ow2.petals.microkernel.api.configuration.ConfigurationService",true,false,false),
        new BasicInterfaceType("registry","org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry",true,false,false),
        new BasicInterfaceType("petalsCompositeController","org.ow2.petals.microkernel.server.PetalsCompositeController",true,false,false)
        });
    } 
    catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
      // BasicComponentType's constructor declares a checked InstantiationException, which this
      // type getter turns into an unchecked exception.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
    }
  }
  /**
   * The same "composite" descriptor is stored in the initialization context by newFcInstance, so
   * both places agree.
   */
  public Object getFcControllerDesc () { return "composite"; }
  /**
   * The component has no content object: the content descriptor is null, and newFcContent below
   * also returns null.
   */
  public Object getFcContentDesc () { return null; }
   
  public Object newFcContent () throws org.objectweb.fractal.api.factory.InstantiationException {
    return null;
  }
      
  /**
   * Because newFcContent returns null, every implementation value passed to the interface objects
   * is null on this path.
   */
  public Component newFcInstance () throws org.objectweb.fractal.api.factory.InstantiationException {
    Object content = newFcContent();
    Component instance = newFcInstance(content);
    return instance;
  }

  /**
   * Each functional interface gets two objects: an external one in ic.interfaces and an internal
   * one in ic.internalInterfaces, the side that subcomponents bind with.
   */
  public Component newFcInstance (Object content) throws org.objectweb.fractal.api.factory.InstantiationException { 
    InitializationContext ic = newFcInitializationContext(content);
    // These keys start with a slash, unlike every interface name in the type below, and hold the
    // content and descriptor next to the interface entries.
    ic.interfaces.put("/content",content);
    ic.interfaces.put("/controllerDesc","composite");
  
  
    ic.content = content;
    // The component interface is taken from the context rather than created here; it owns every
    // interface object below and is what this method returns.
    Component proxyForCompCtrl= (Component) ic.interfaces.get("component");
    // Full type: six control interfaces first, then the seven functional ones with the same names
    // and flags as getFcInstanceType, thirteen in all.
    ic.type = new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("component","org.objectweb.fractal.api.Component",false,false,false),
        new BasicInterfaceType("binding-controller","org.objectweb.fractal.api.control.BindingController",false,false,false),
        new BasicInterfaceType("content-controller","org.objectweb.fractal.api.control.ContentController",false,false,false),
        new BasicInterfaceType("super-controller","org.objectweb.fractal.julia.control.content.SuperControllerNotifier",false,false,false),
        new BasicInterfaceType("lifecycle-controller","org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator",false,false,false),
        new BasicInterfaceType("name-controller","org.objectweb.fractal.api.control.NameController",false,false,false),
        new BasicInterfaceType("jndi","org.ow2.petals.microkernel.communication.jndi.client.JNDIService",false,false,false),
        new BasicInterfaceType("topology","org.ow2.petals.microkernel.api.communication.topology.TopologyService",false,false,false),
        new BasicInterfaceType("jmx","org.ow2.petals.microkernel.api.communication.JMXService",false,false,false),
        new BasicInterfaceType("remotechecker","org.ow2.petals.microkernel.communication.RemoteCheckerClient",false,false,false),
        new BasicInterfaceType("configuration","org.ow2.petals.microkernel.api.configuration.ConfigurationService",true,false,false),
        new BasicInterfaceType("registry","org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry",true,false,false),        
        new BasicInterfaceType("petalsCompositeController","org.ow2.petals.microkernel.server.PetalsCompositeController",true,false,false)
        }
    );
    // For the four server interfaces the implementation passed is the content. intercept is reset
    // to content before each pair, although its value does not change between them.
    Object intercept = content;
    JNDIServiceFcItf jndiItf =
      new JNDIServiceFcItf(proxyForCompCtrl,
        "jndi",
        new BasicInterfaceType("jndi","org.ow2.petals.microkernel.communication.jndi.client.JNDIService",false,false,false),
       false,
       intercept);
    ic.interfaces.put("jndi", jndiItf);
    
    // The internal twin flips the client flag to true and passes true as the internal marker,
    // because inside a composite an exported server interface acts as a client that subcomponent
    // bindings serve.
    JNDIServiceFcItf jndiInternalItf =
      new JNDIServiceFcItf(proxyForCompCtrl,
        "jndi",
        new BasicInterfaceType("jndi","org.ow2.petals.microkernel.communication.jndi.client.JNDIService",true,false,false),
       true,
       intercept);
    ic.internalInterfaces.put("jndi", jndiInternalItf);
    intercept = content;
    TopologyServiceFcItf topologyItf =
      new TopologyServiceFcItf(proxyForCompCtrl,
        "topology",
        new BasicInterfaceType("topology","org.ow2.petals.microkernel.api.communication.topology.TopologyService",false,false,false),
       false,
       intercept);
    ic.interfaces.put("topology", topologyItf);
    
    TopologyServiceFcItf topologyInternalItf =
      new TopologyServiceFcItf(proxyForCompCtrl,
        "topology",
        new BasicInterfaceType("topology","org.ow2.petals.microkernel.api.communication.topology.TopologyService",true,false,false),
       true,
       intercept);
    ic.internalInterfaces.put("topology", topologyInternalItf);
    intercept = content;
    JMXServiceFcItf jmxItf =
      new JMXServiceFcItf(proxyForCompCtrl,
        "jmx",
        new BasicInterfaceType("jmx","org.ow2.petals.microkernel.api.communication.JMXService",false,false,false),
       false,
       intercept);
    ic.interfaces.put("jmx", jmxItf);
    
    JMXServiceFcItf jmxInternalItf =
      new JMXServiceFcItf(proxyForCompCtrl,
        "jmx",
        new BasicInterfaceType("jmx","org.ow2.petals.microkernel.api.communication.JMXService",true,false,false),
       true,
       intercept);
    ic.internalInterfaces.put("jmx", jmxInternalItf);
    intercept = content;
    RemoteCheckerClientFcItf remoteCheckerItf =
      new RemoteCheckerClientFcItf(proxyForCompCtrl,
        "remotechecker",
        new BasicInterfaceType("remotechecker","org.ow2.petals.microkernel.communication.RemoteCheckerClient",false,false,false),
       false,
       intercept);
    ic.interfaces.put("remotechecker", remoteCheckerItf);
    
    RemoteCheckerClientFcItf remoteCheckerInternalItf =
      new RemoteCheckerClientFcItf(proxyForCompCtrl,
        "remotechecker",
        new BasicInterfaceType("remotechecker","org.ow2.petals.microkernel.communication.RemoteCheckerClient",true,false,false),
       true,
       intercept);
    ic.internalInterfaces.put("remotechecker", remoteCheckerInternalItf);
    // From here on the interfaces are clients, created with a null implementation whatever the
    // content is. Their flags are the reverse of the server pairs: client (true) outside and
    // server (false) inside.
    intercept = null;
    ConfigurationServiceFcItf configurationItf =
      new ConfigurationServiceFcItf(proxyForCompCtrl,
        "configuration",
        new BasicInterfaceType("configuration","org.ow2.petals.microkernel.api.configuration.ConfigurationService",true,false,false),
       false,
       intercept);
    ic.interfaces.put("configuration", configurationItf);
    
    ConfigurationServiceFcItf configurationInternalItf =
      new ConfigurationServiceFcItf(proxyForCompCtrl,
        "configuration",
        new BasicInterfaceType("configuration","org.ow2.petals.microkernel.api.configuration.ConfigurationService",false,false,false),
       true,
       intercept);
    ic.internalInterfaces.put("configuration", configurationInternalItf);
    intercept = null;
    EndpointRegistryFcItf registryItf =
      new EndpointRegistryFcItf(proxyForCompCtrl,
        "registry",
        new BasicInterfaceType("registry",
            "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry",
            true, false, false),
       false,
       intercept);
    ic.interfaces.put("registry", registryItf);
    
    // The registry follows the same inversion as configuration: its internal type has the client
    // flag false and the internal marker true.
    EndpointRegistryFcItf registryInternalItf =
      new EndpointRegistryFcItf(proxyForCompCtrl,
        "registry",
        new BasicInterfaceType("registry",
            "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry",
            false, false, false),
       true,
       intercept);
    ic.internalInterfaces.put("registry", registryInternalItf);    
    intercept = null;
    PetalsCompositeControllerFcItf petalsCompositeControllerItf =
      new PetalsCompositeControllerFcItf(proxyForCompCtrl,
        "petalsCompositeController",
        new BasicInterfaceType("petalsCompositeController",
            "org.ow2.petals.microkernel.server.PetalsCompositeController",
            true, false, false),
       false,
       intercept);
    ic.interfaces.put("petalsCompositeController", petalsCompositeControllerItf);
    
    PetalsCompositeControllerFcItf petalsCompositeControllerInternalItf =
      new PetalsCompositeControllerFcItf(proxyForCompCtrl,
        "petalsCompositeController",
        new BasicInterfaceType("petalsCompositeController",
            "org.ow2.petals.microkernel.server.PetalsCompositeController",
            false, false, false),
       true,
       intercept);
    ic.internalInterfaces.put("petalsCompositeController", petalsCompositeControllerInternalItf);
    
    
    // Called last, so the context it receives already holds the type, the content and all fourteen
    // functional interface objects.
    initFcController(ic);
    // The result is the same component interface used as owner above, not a new object.
    return proxyForCompCtrl;
  }

}
