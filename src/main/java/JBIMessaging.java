/*
 * Assembles and returns a flat Fractal composite named "JBIMessaging" around a router component.
 * The private builder creates and names eight primitives: a router monitor, the router, five
 * modules and an exchange checker client. It adds all eight as direct children, exports three of
 * their server interfaces, and wires the router to six numbered sender-module clients. It also
 * wires the router to the local and TCP transporters imported from the composite's client side.
 * newFcInstance wraps the builder with the same exception handling as the management factory, and
 * getFcInstanceType declares three server and eight client interfaces. The fields hold only the
 * latest build.
 */
import juliac.generated.compositeFC168ecdc8;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.jbi.messaging.control.JMXExchangeCheckerClientImplFCprimitiveFC99826c07;
import org.ow2.petals.microkernel.jbi.messaging.routing.RouterServiceImplFCprimitiveFC39335fc;
import org.ow2.petals.microkernel.jbi.messaging.routing.module.EndpointResolverModuleFCprimitiveFC713c6a4d;
import org.ow2.petals.microkernel.jbi.messaging.routing.module.FlowControllerModuleFCprimitiveFC151f4fcf;
import org.ow2.petals.microkernel.jbi.messaging.routing.module.FlowFilterModuleFCprimitiveFC3eaa05ae;
import org.ow2.petals.microkernel.jbi.messaging.routing.module.PriorityOrdererModuleFCprimitiveFCeab851be;
import org.ow2.petals.microkernel.jbi.messaging.routing.module.TransportResolverModuleFCprimitiveFCb3eaa436;
import org.ow2.petals.microkernel.jbi.messaging.routing.monitoring.RouterMonitorServiceImplFCprimitiveFC982c9105;

/**
 * Factory keeping the components of its most recent build in fields, so repeated calls on one
 * instance overwrite earlier references.
 */
public class JBIMessaging implements Factory {
  private Component routerMonitorService;

  private Component routerService;

  private Component flowControllerModule;

  private Component flowFilterModule;

  private Component priorityOrdererModule;

  private Component transportResolverModule;

  private Component endpointResolverModule;

  private Component exchangeCheckerClient;

  /**
   * Outer composite returned by newFcInstance; unlike the management factory, there is no nested
   * composite, so every child is one level below it.
   */
  private Component jbiMessaging;

  public Object getFcContentDesc() {
    throw new UnsupportedOperationException();
  }

  public Object getFcControllerDesc() {
    throw new UnsupportedOperationException();
  }

  /**
   * Creates and names every child first, then adds them all, then binds. This ordering ensures
   * each bindFc target exists and belongs to the same composite as the interface being bound.
   */
  private void newFcInstance0()
    throws Exception
  {
    routerMonitorService = new RouterMonitorServiceImplFCprimitiveFC982c9105().newFcInstance();
    Fractal.getNameController(routerMonitorService).setFcName("RouterMonitorServiceImpl");
    routerService = new RouterServiceImplFCprimitiveFC39335fc().newFcInstance();
    Fractal.getNameController(routerService).setFcName("RouterServiceImpl");
    flowControllerModule = new FlowControllerModuleFCprimitiveFC151f4fcf().newFcInstance();
    Fractal.getNameController(flowControllerModule).setFcName("FlowControllerModule");
    flowFilterModule = new FlowFilterModuleFCprimitiveFC3eaa05ae().newFcInstance();
    Fractal.getNameController(flowFilterModule).setFcName("FlowFilterModule");
    priorityOrdererModule = new PriorityOrdererModuleFCprimitiveFCeab851be().newFcInstance();
    Fractal.getNameController(priorityOrdererModule).setFcName("PriorityOrdererModule");
    transportResolverModule = new TransportResolverModuleFCprimitiveFCb3eaa436().newFcInstance();
    Fractal.getNameController(transportResolverModule).setFcName("TransportResolverModule");
    endpointResolverModule = new EndpointResolverModuleFCprimitiveFC713c6a4d().newFcInstance();
    Fractal.getNameController(endpointResolverModule).setFcName("EndpointResolverModule");
    exchangeCheckerClient = new JMXExchangeCheckerClientImplFCprimitiveFC99826c07().newFcInstance();
    Fractal.getNameController(exchangeCheckerClient).setFcName("ExchangeCheckerClientImpl");
    // The composite is created only after all eight children, so they can be added on the
    // following lines without a forward reference.
    jbiMessaging = new compositeFC168ecdc8().newFcInstance();
    Fractal.getNameController(jbiMessaging).setFcName("JBIMessaging");
    Fractal.getContentController(jbiMessaging).addFcSubComponent(routerMonitorService);
    Fractal.getContentController(jbiMessaging).addFcSubComponent(routerService);
    Fractal.getContentController(jbiMessaging).addFcSubComponent(flowControllerModule);
    Fractal.getContentController(jbiMessaging).addFcSubComponent(flowFilterModule);
    Fractal.getContentController(jbiMessaging).addFcSubComponent(priorityOrdererModule);
    Fractal.getContentController(jbiMessaging).addFcSubComponent(transportResolverModule);
    Fractal.getContentController(jbiMessaging).addFcSubComponent(endpointResolverModule);
    Fractal.getContentController(jbiMessaging).addFcSubComponent(exchangeCheckerClient);
    // routerService exposes two separate server interfaces, "service" and "transportlistener", and
    // both are exported as outer interfaces of the composite.
    Fractal.getBindingController(jbiMessaging).bindFc("router", routerService.getFcInterface("service"));
    Fractal.getBindingController(jbiMessaging).bindFc("transportlistener", routerService.getFcInterface("transportlistener"));
    Fractal.getBindingController(jbiMessaging).bindFc("exchangechecker", exchangeCheckerClient.getFcInterface("service"));
    // The "persistence" import is shared by routerMonitorService and priorityOrdererModule; both
    // resolve to whatever the enclosing assembly binds to the composite's "persistence" client.
    Fractal.getBindingController(routerMonitorService).bindFc("persistence", Fractal.getContentController(jbiMessaging).getFcInternalInterface("persistence"));
    Fractal.getBindingController(flowControllerModule).bindFc("prioritymodifier", priorityOrdererModule.getFcInterface("prioritymodifier"));
    Fractal.getBindingController(flowControllerModule).bindFc("routermonitor", routerMonitorService.getFcInterface("service"));
    Fractal.getBindingController(flowFilterModule).bindFc("prioritymodifier", priorityOrdererModule.getFcInterface("prioritymodifier"));
    Fractal.getBindingController(priorityOrdererModule).bindFc("persistence", Fractal.getContentController(jbiMessaging).getFcInternalInterface("persistence"));
    Fractal.getBindingController(routerService).bindFc("routermonitor", routerMonitorService.getFcInterface("service"));
    Fractal.getBindingController(routerService).bindFc("transporter-local", Fractal.getContentController(jbiMessaging).getFcInternalInterface("transporter-local"));
    Fractal.getBindingController(routerService).bindFc("transporter-tcp", Fractal.getContentController(jbiMessaging).getFcInternalInterface("transporter-tcp"));
    // Each numbered router client is bound to exactly one module: 2 flow controller, 3 flow
    // filter, 4 priority orderer, 5 endpoint resolver, 6 transport resolver, 7 the monitor's
    // "sendermodule" interface; renumbering changes which module each client reaches.
    Fractal.getBindingController(routerService).bindFc("sendermodule-2", flowControllerModule.getFcInterface("service"));
    Fractal.getBindingController(routerService).bindFc("sendermodule-3", flowFilterModule.getFcInterface("service"));
    Fractal.getBindingController(routerService).bindFc("sendermodule-4", priorityOrdererModule.getFcInterface("service"));
    Fractal.getBindingController(routerService).bindFc("sendermodule-5", endpointResolverModule.getFcInterface("service"));
    Fractal.getBindingController(routerService).bindFc("sendermodule-6", transportResolverModule.getFcInterface("service"));
    Fractal.getBindingController(routerService).bindFc("sendermodule-7", routerMonitorService.getFcInterface("sendermodule"));
    // endpointResolverModule draws configuration, topology and endpoint from the composite's
    // imports and the checker from its sibling, so all three of those outer client interfaces must
    // be bound by the enclosing assembly.
    Fractal.getBindingController(endpointResolverModule).bindFc("configuration", Fractal.getContentController(jbiMessaging).getFcInternalInterface("configuration"));
    Fractal.getBindingController(endpointResolverModule).bindFc("topology", Fractal.getContentController(jbiMessaging).getFcInternalInterface("topology"));
    Fractal.getBindingController(endpointResolverModule).bindFc("endpoint", Fractal.getContentController(jbiMessaging).getFcInternalInterface("endpoint"));
    Fractal.getBindingController(endpointResolverModule).bindFc("checker", exchangeCheckerClient.getFcInterface("service"));
    Fractal.getBindingController(transportResolverModule).bindFc("configuration", Fractal.getContentController(jbiMessaging).getFcInternalInterface("configuration"));
    Fractal.getBindingController(exchangeCheckerClient).bindFc("jmx", Fractal.getContentController(jbiMessaging).getFcInternalInterface("jmx"));
    // This binding sits after the others, but that does not change the resulting wiring, since
    // routerService and the composite already exist and the target is an import.
    Fractal.getBindingController(routerService).bindFc("configuration", Fractal.getContentController(jbiMessaging).getFcInternalInterface("configuration"));
  }

  /**
   * Runs the builder and returns the composite only when every creation, naming, addition and
   * binding step has succeeded.
   */
  public Component newFcInstance()
    throws InstantiationException
  {
    try {
      newFcInstance0();
    }
    catch (InstantiationException e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (Exception e) {
      // Checked exceptions other than InstantiationException are wrapped with a "<exception class
      // name>: <exception message>" text and the cause, to fit the declared signature.
      throw new ChainedInstantiationException(e,
                                              null,
                                              e.getClass().getName()+": "+e.getMessage());
    }
    return jbiMessaging;
  }

  /**
   * Declares the three server exports and eight mandatory single client imports;
   * "transporter-local" and "transporter-tcp" share one Java signature and are told apart only by
   * name.
   */
  public Type getFcInstanceType() {
    try {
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
      new BasicInterfaceType("endpoint", "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", true, false, false)
    });
    }
    catch (InstantiationException e) {
      // The type constructor's checked exception is rethrown unchecked, since this method declares
      // none.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }
}
