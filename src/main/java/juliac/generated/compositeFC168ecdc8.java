/*
 * Builds one composite component that offers three server interfaces (router, transportlistener
 * and exchangechecker) and requires eight client services, two of them Transporter bindings.
 * newFcInstance drives the assembly: it gets an initialization context from the inherited
 * composite code, records the content and controller description, and sets the full component
 * type. It then creates an external and an internal interface object for each functional name and
 * hands the filled context to initFcController. There is no content object, so newFcContent and
 * getFcContentDesc both return null. getFcInstanceType reports only the functional interfaces,
 * while the type stored in the context puts six control interfaces in front of them.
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
import org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistryFcItf;
import org.ow2.petals.microkernel.api.system.persistence.PersistenceServiceFcItf;
import org.ow2.petals.microkernel.communication.jndi.client.JNDIServiceFcItf;
import org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClientFcItf;
import org.ow2.petals.microkernel.transport.TransportListenerFcItf;
import org.ow2.petals.microkernel.transport.TransporterFcItf;

/**
 * Implements the juliac Factory contract on top of the inherited composite controller code; the
 * class has no fields, so every call to newFcInstance builds a fresh, independent component.
 */
@SuppressWarnings("all")
public class compositeFC168ecdc8 extends composite implements Factory {

  // Type initialization ------------------------------------------------------
  public Type getFcInstanceType() {
    // The BasicComponentType constructor declares a checked InstantiationException that this
    // method cannot throw, so it is rethrown wrapped in the juliac runtime exception.
    try {
      // In each BasicInterfaceType the third argument is the client flag, and the optional and
      // collection flags are false everywhere here. So router, transportlistener and
      // exchangechecker are mandatory single server interfaces, and the other eight are mandatory
      // single client interfaces.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", false, false, false),
        new BasicInterfaceType("transportlistener", "org.ow2.petals.microkernel.transport.TransportListener", false, false, false),
        new BasicInterfaceType("exchangechecker", "org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClient", false, false, false),
        new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
        new BasicInterfaceType("topology", "org.ow2.petals.microkernel.api.communication.topology.TopologyService", true, false, false),
        new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.communication.jndi.client.JNDIService", true, false, false),
        new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false),
        new BasicInterfaceType("persistence", "org.ow2.petals.microkernel.api.system.persistence.PersistenceService", true, false, false),
        new BasicInterfaceType("transporter-local", "org.ow2.petals.microkernel.transport.Transporter", true, false, false),
        new BasicInterfaceType("transporter-tcp", "org.ow2.petals.microkernel.transport.Transporter", true, false, false),
        new BasicInterfaceType("endpoint", "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", true, false, false),
      });
    } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
    }
  }

  public Object getFcControllerDesc() {
    // Matches the "/controllerDesc" value that newFcInstance puts into the context, so both report
    // the same controller kind.
    return "composite";
  }

  public Object getFcContentDesc() {
    // Null because there is no content class to describe, in step with newFcContent returning
    // null.
    return null;
  }

  // Factory's methods implementation -----------------------------------------

  public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
    // Returning null means newFcInstance() passes null as content, so every server interface built
    // there gets a null delegate.
    return null;
  }

  public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
    // The no-argument form is just newFcContent followed by newFcInstance(content); a caller that
    // has its own content object can call the other overload directly.
    Object content = newFcContent();
    Component instance = newFcInstance(content);
    return instance;
  }

  public Component newFcInstance(Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
    // The context comes from the inherited composite code and must already hold the "component"
    // entry, which is read back a few lines below.
    InitializationContext ic = newFcInitializationContext(content);
    // Content and controller description go into the same map as the interface objects, under
    // slash-prefixed keys that differ from every interface name used here.
    ic.interfaces.put("/content", content);
    ic.interfaces.put("/controllerDesc", "composite");
    ic.content = content;
    // compCtrl is the owner passed to every interface object built below and is also the value
    // returned, so callers get the Component interface. The cast expects the entry to be a
    // Component; if the context lacked it, compCtrl would be null.
    Component compCtrl = (Component) ic.interfaces.get("component");
    // Unlike getFcInstanceType, this type lists the six control interfaces first and then the same
    // eleven functional interfaces in the same order, seventeen entries in all. Keep the two lists
    // in step when adding or renaming an interface.
    ic.type = new BasicComponentType(new InterfaceType[] {
      new BasicInterfaceType("component",
        "org.objectweb.fractal.api.Component", false, false, false),
      new BasicInterfaceType("binding-controller",
        "org.objectweb.fractal.api.control.BindingController", false, false, false),
      new BasicInterfaceType("content-controller",
        "org.objectweb.fractal.api.control.ContentController", false, false, false),
      new BasicInterfaceType("super-controller",
        "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
      new BasicInterfaceType("lifecycle-controller",
        "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
      new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
      new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", false, false, false),
      new BasicInterfaceType("transportlistener", "org.ow2.petals.microkernel.transport.TransportListener", false, false, false),
      new BasicInterfaceType("exchangechecker", "org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClient", false, false, false),
      new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
      new BasicInterfaceType("topology", "org.ow2.petals.microkernel.api.communication.topology.TopologyService", true, false, false),
      new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.communication.jndi.client.JNDIService", true, false, false),
      new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false),
      new BasicInterfaceType("persistence", "org.ow2.petals.microkernel.api.system.persistence.PersistenceService", true, false, false),
      new BasicInterfaceType("transporter-local", "org.ow2.petals.microkernel.transport.Transporter", true, false, false),
      new BasicInterfaceType("transporter-tcp", "org.ow2.petals.microkernel.transport.Transporter", true, false, false),
      new BasicInterfaceType("endpoint", "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", true, false, false),
    });
    // Reassigned before each pair: it is set to content for the three server interfaces and to
    // null for the eight client ones, so client objects get no delegate at construction.
    Object intercept;
    // interface router=router
    intercept = content;
    // Each functional name gets two objects with the same owner and delegate: an external one
    // stored in interfaces and an internal one, marked by the true fourth argument, stored in
    // internalInterfaces. The internal one has the client flag inverted; for router it is false
    // outside and true inside.
    RouterServiceFcItf routerItf = new RouterServiceFcItf(compCtrl, "router", new BasicInterfaceType("router","org.ow2.petals.microkernel.api.jbi.messaging.RouterService", false, false, false), false, intercept);
    ic.interfaces.put("router", routerItf);
    RouterServiceFcItf routerInternalItf = new RouterServiceFcItf(compCtrl, "router", new BasicInterfaceType("router","org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false), true, intercept);
    ic.internalInterfaces.put("router", routerInternalItf);

    // interface transportlistener=transportlistener
    intercept = content;
    TransportListenerFcItf transportListenerItf = new TransportListenerFcItf(compCtrl, "transportlistener", new BasicInterfaceType("transportlistener","org.ow2.petals.microkernel.transport.TransportListener", false, false, false), false, intercept);
    ic.interfaces.put("transportlistener", transportListenerItf);
    TransportListenerFcItf transportListenerInternalItf = new TransportListenerFcItf(compCtrl, "transportlistener", new BasicInterfaceType("transportlistener","org.ow2.petals.microkernel.transport.TransportListener", true, false, false), true, intercept);
    ic.internalInterfaces.put("transportlistener", transportListenerInternalItf);

    // interface exchangechecker=exchangechecker
    intercept = content;
    ExchangeCheckerClientFcItf exchangeCheckerItf = new ExchangeCheckerClientFcItf(compCtrl, "exchangechecker", new BasicInterfaceType("exchangechecker","org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClient", false, false, false), false, intercept);
    ic.interfaces.put("exchangechecker", exchangeCheckerItf);
    ExchangeCheckerClientFcItf exchangeCheckerInternalItf = new ExchangeCheckerClientFcItf(compCtrl, "exchangechecker", new BasicInterfaceType("exchangechecker","org.ow2.petals.microkernel.jbi.messaging.control.ExchangeCheckerClient", true, false, false), true, intercept);
    ic.internalInterfaces.put("exchangechecker", exchangeCheckerInternalItf);

    // interface configuration=configuration
    intercept = null;
    // For client interfaces the inversion runs the other way: configuration is a client outside
    // (true) and a server inside (false), so sub-components can bind to it from within the
    // composite.
    ConfigurationServiceFcItf configurationItf = new ConfigurationServiceFcItf(compCtrl, "configuration", new BasicInterfaceType("configuration","org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), false, intercept);
    ic.interfaces.put("configuration", configurationItf);
    ConfigurationServiceFcItf configurationInternalItf = new ConfigurationServiceFcItf(compCtrl, "configuration", new BasicInterfaceType("configuration","org.ow2.petals.microkernel.api.configuration.ConfigurationService", false, false, false), true, intercept);
    ic.internalInterfaces.put("configuration", configurationInternalItf);

    // interface topology=topology
    intercept = null;
    TopologyServiceFcItf topologyItf = new TopologyServiceFcItf(compCtrl, "topology", new BasicInterfaceType("topology","org.ow2.petals.microkernel.api.communication.topology.TopologyService", true, false, false), false, intercept);
    ic.interfaces.put("topology", topologyItf);
    TopologyServiceFcItf topologyInternalItf = new TopologyServiceFcItf(compCtrl, "topology", new BasicInterfaceType("topology","org.ow2.petals.microkernel.api.communication.topology.TopologyService", false, false, false), true, intercept);
    ic.internalInterfaces.put("topology", topologyInternalItf);

    // interface jndi=jndi
    intercept = null;
    JNDIServiceFcItf jndiItf = new JNDIServiceFcItf(compCtrl, "jndi", new BasicInterfaceType("jndi","org.ow2.petals.microkernel.communication.jndi.client.JNDIService", true, false, false), false, intercept);
    ic.interfaces.put("jndi", jndiItf);
    JNDIServiceFcItf jndiInternalItf = new JNDIServiceFcItf(compCtrl, "jndi", new BasicInterfaceType("jndi","org.ow2.petals.microkernel.communication.jndi.client.JNDIService", false, false, false), true, intercept);
    ic.internalInterfaces.put("jndi", jndiInternalItf);

    // interface jmx=jmx
    intercept = null;
    JMXServiceFcItf jmxItf = new JMXServiceFcItf(compCtrl, "jmx", new BasicInterfaceType("jmx","org.ow2.petals.microkernel.api.communication.JMXService", true, false, false), false, intercept);
    ic.interfaces.put("jmx", jmxItf);
    JMXServiceFcItf jmxInternalItf = new JMXServiceFcItf(compCtrl, "jmx", new BasicInterfaceType("jmx","org.ow2.petals.microkernel.api.communication.JMXService", false, false, false), true, intercept);
    ic.internalInterfaces.put("jmx", jmxInternalItf);

    // interface persistence=persistence
    intercept = null;
    PersistenceServiceFcItf persistenceItf = new PersistenceServiceFcItf(compCtrl, "persistence", new BasicInterfaceType("persistence","org.ow2.petals.microkernel.api.system.persistence.PersistenceService", true, false, false), false, intercept);
    ic.interfaces.put("persistence", persistenceItf);
    PersistenceServiceFcItf persistenceInternalItf = new PersistenceServiceFcItf(compCtrl, "persistence", new BasicInterfaceType("persistence","org.ow2.petals.microkernel.api.system.persistence.PersistenceService", false, false, false), true, intercept);
    ic.internalInterfaces.put("persistence", persistenceInternalItf);

    // interface transporter-local=transporter-local
    intercept = null;
    // transporter-local and transporter-tcp share the Transporter signature and the
    // TransporterFcItf class; only the name tells them apart, so each has its own entry in both
    // maps.
    TransporterFcItf transporterLocalItf = new TransporterFcItf(compCtrl, "transporter-local", new BasicInterfaceType("transporter-local","org.ow2.petals.microkernel.transport.Transporter", true, false, false), false, intercept);
    ic.interfaces.put("transporter-local", transporterLocalItf);
    TransporterFcItf transporterLocalInternalItf = new TransporterFcItf(compCtrl, "transporter-local", new BasicInterfaceType("transporter-local","org.ow2.petals.microkernel.transport.Transporter", false, false, false), true, intercept);
    ic.internalInterfaces.put("transporter-local", transporterLocalInternalItf);

    // interface transporter-tcp=transporter-tcp
    intercept = null;
    TransporterFcItf transporterTcpItf = new TransporterFcItf(compCtrl, "transporter-tcp", new BasicInterfaceType("transporter-tcp","org.ow2.petals.microkernel.transport.Transporter", true, false, false), false, intercept);
    ic.interfaces.put("transporter-tcp", transporterTcpItf);
    TransporterFcItf transporterTcpInternalItf = new TransporterFcItf(compCtrl, "transporter-tcp", new BasicInterfaceType("transporter-tcp","org.ow2.petals.microkernel.transport.Transporter", false, false, false), true, intercept);
    ic.internalInterfaces.put("transporter-tcp", transporterTcpInternalItf);

    // interface endpoint=endpoint
    intercept = null;
    EndpointRegistryFcItf endpointItf = new EndpointRegistryFcItf(compCtrl, "endpoint", new BasicInterfaceType("endpoint","org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", true, false, false), false, intercept);
    ic.interfaces.put("endpoint", endpointItf);
    EndpointRegistryFcItf endpointInternalItf = new EndpointRegistryFcItf(compCtrl, "endpoint", new BasicInterfaceType("endpoint","org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", false, false, false), true, intercept);
    ic.internalInterfaces.put("endpoint", endpointInternalItf);

    // Runs only after the type, the content and all twenty-two interface objects are in the
    // context, so the controllers are initialized from the complete map.
    initFcController(ic);
    // Returns the component interface taken from the context rather than any content, since there
    // is none.
    return compCtrl;
  }

}
