/*
 * Assembles the communication composite. newFcInstance0 creates seven primitive components, names
 * each one, adds them all to a new composite named "Communication" and then wires them together.
 * The composite exports four server interfaces from its subcomponents and forwards its three
 * client interfaces inward to the subcomponents that use them. newFcInstance wraps this build with
 * exception translation and returns the composite, and getFcInstanceType gives the matching
 * external type.
 */
import juliac.generated.compositeFC1236d16f;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.jmx.agent.AdminAttributes;
import org.objectweb.fractal.jmx.agent.AgentFCprimitiveFCa11710f9;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.communication.JMXRemoteCheckerClientImplFCprimitiveFCb5e2ad64;
import org.ow2.petals.microkernel.communication.jmx.JMXServiceImplFCprimitiveFCede0a887;
import org.ow2.petals.microkernel.communication.jmx.rmi.RMIConnectorFCprimitiveFC31eac065;
import org.ow2.petals.microkernel.communication.jndi.agent.StandaloneJNDIAgentServiceImplFCprimitiveFC1640ab31;
import org.ow2.petals.microkernel.communication.jndi.client.JNDIServiceImplFCprimitiveFC38166a02;
import org.ow2.petals.microkernel.communication.topology.TopologyServiceImplFCprimitiveFC4e42ae2e;

public class Communication implements Factory {
  /**
   * Neither descriptor is available from this factory, so callers can only use getFcInstanceType
   * and newFcInstance.
   */
  public Object getFcContentDesc() {
    throw new UnsupportedOperationException();
  }
  
  public Object getFcControllerDesc() {
    throw new UnsupportedOperationException();
  }
  
  /**
   * Each field holds one component from the latest newFcInstance0 call, and every call overwrites
   * all eight; newFcInstance returns the composite field once the build finishes.
   */
  private Component jndiAgentService;
  private Component jndiService;
  private Component agent;
  private Component rmiConnector;
  private Component jmxService;
  private Component remoteCheckerClient;
  private Component topologyService;
  private Component composite;
  private void newFcInstance0() throws Exception {
    jndiAgentService = (new StandaloneJNDIAgentServiceImplFCprimitiveFC1640ab31()).newFcInstance();
    Fractal.getNameController(jndiAgentService).setFcName("JNDIAgentServiceImpl");
    jndiService = (new JNDIServiceImplFCprimitiveFC38166a02()).newFcInstance();
    Fractal.getNameController(jndiService).setFcName("JNDIServiceImpl");
    // Configured with the same "Petals*" patterns as the standalone AgentJMX factory, but named
    // "agent-jmx" inside this composite.
    agent = (new AgentFCprimitiveFCa11710f9()).newFcInstance();
    Fractal.getNameController(agent).setFcName("agent-jmx");
    ((AdminAttributes)Fractal.getAttributeController(agent)).setItfPatterns("Petals*");
    rmiConnector = (new RMIConnectorFCprimitiveFC31eac065()).newFcInstance();
    Fractal.getNameController(rmiConnector).setFcName("RMIConnectorImpl");
    jmxService = (new JMXServiceImplFCprimitiveFCede0a887()).newFcInstance();
    Fractal.getNameController(jmxService).setFcName("JMXServiceImpl");
    remoteCheckerClient = (new JMXRemoteCheckerClientImplFCprimitiveFCb5e2ad64()).newFcInstance();
    Fractal.getNameController(remoteCheckerClient).setFcName("RemoteCheckerClientImpl");
    topologyService = (new TopologyServiceImplFCprimitiveFC4e42ae2e()).newFcInstance();
    Fractal.getNameController(topologyService).setFcName("TopologyServiceImpl");
    composite = (new compositeFC1236d16f()).newFcInstance();
    Fractal.getNameController(composite).setFcName("Communication");
    // Every subcomponent is added before any binding below, because the sibling bindings and the
    // bindings to the composite's internal interfaces are made within this shared parent.
    Fractal.getContentController(composite).addFcSubComponent(jndiAgentService);
    Fractal.getContentController(composite).addFcSubComponent(jndiService);
    Fractal.getContentController(composite).addFcSubComponent(agent);
    Fractal.getContentController(composite).addFcSubComponent(rmiConnector);
    Fractal.getContentController(composite).addFcSubComponent(jmxService);
    Fractal.getContentController(composite).addFcSubComponent(remoteCheckerClient);
    Fractal.getContentController(composite).addFcSubComponent(topologyService);
    // Export bindings: each of the composite's "jndi", "topology", "jmx" and "remotechecker"
    // server interfaces is bound to a subcomponent's "service" interface, so outside calls reach
    // that subcomponent.
    Fractal.getBindingController(composite).bindFc("jndi", jndiService.getFcInterface("service"));
    Fractal.getBindingController(composite).bindFc("topology", topologyService.getFcInterface("service"));
    Fractal.getBindingController(composite).bindFc("jmx", jmxService.getFcInterface("service"));
    Fractal.getBindingController(composite).bindFc("remotechecker", remoteCheckerClient.getFcInterface("service"));
    // Internal wiring reaches each callee through its "service" interface: the remote checker
    // calls the JMX service, the JNDI client calls the JNDI agent, and the topology service calls
    // the remote checker.
    Fractal.getBindingController(remoteCheckerClient).bindFc("jmx", jmxService.getFcInterface("service"));
    // getFcInternalInterface("configuration") is the inside face of the composite's client
    // interface. Binding to it passes each subcomponent's configuration calls out to whatever the
    // enclosing assembly binds on the composite's "configuration". The same holds for "registry"
    // and "petalsCompositeController" on the topology service.
    Fractal.getBindingController(jndiAgentService).bindFc("configuration", Fractal.getContentController(composite).getFcInternalInterface("configuration"));
    Fractal.getBindingController(jndiService).bindFc("configuration", Fractal.getContentController(composite).getFcInternalInterface("configuration"));
    Fractal.getBindingController(jndiService).bindFc("jndiAgent", jndiAgentService.getFcInterface("service"));
    Fractal.getBindingController(topologyService).bindFc("configuration", Fractal.getContentController(composite).getFcInternalInterface("configuration"));
    Fractal.getBindingController(topologyService).bindFc("remote", remoteCheckerClient.getFcInterface("service"));
    Fractal.getBindingController(topologyService).bindFc("registry", Fractal.getContentController(composite).getFcInternalInterface("registry"));
    Fractal.getBindingController(topologyService).bindFc("petalsCompositeController", Fractal.getContentController(composite).getFcInternalInterface("petalsCompositeController"));
    Fractal.getBindingController(rmiConnector).bindFc("configuration", Fractal.getContentController(composite).getFcInternalInterface("configuration"));
    // The RMI connector and the JMX service both bind "adminAtt" to the same agent's attribute
    // controller, so both reach one shared AdminAttributes instance.
    Fractal.getBindingController(rmiConnector).bindFc("adminAtt", agent.getFcInterface("attribute-controller"));
    Fractal.getBindingController(jmxService).bindFc("configuration", Fractal.getContentController(composite).getFcInternalInterface("configuration"));
    Fractal.getBindingController(jmxService).bindFc("adminAtt", agent.getFcInterface("attribute-controller"));
  }
  
  /**
   * InstantiationException and unchecked exceptions pass through unchanged; any other checked
   * exception is wrapped with "ClassName: message" as its text.
   */
  public Component newFcInstance()
  throws org.objectweb.fractal.api.factory.InstantiationException {
    try {
      newFcInstance0();
    } catch (org.objectweb.fractal.api.factory.InstantiationException e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new ChainedInstantiationException(e, null, e.getClass().getName()+": "+e.getMessage());
    }
    return composite;
  }
  
  public Type getFcInstanceType() {
    try {
      // BasicInterfaceType takes a name and a signature, then client, optional and collection
      // flags. The first four entries are single server interfaces matching the exports above, and
      // the last three are single, non-optional client interfaces for the enclosing assembly to
      // bind.
      return new BasicComponentType(
        new InterfaceType[] {
          new BasicInterfaceType(
            "jndi",
            "org.ow2.petals.microkernel.communication.jndi.client.JNDIService",
            false,
            false,
            false
            ),
          new BasicInterfaceType(
            "topology",
            "org.ow2.petals.microkernel.api.communication.topology.TopologyService",
            false,
            false,
            false
            ),
          new BasicInterfaceType(
            "jmx",
            "org.ow2.petals.microkernel.api.communication.JMXService",
            false,
            false,
            false
            ),
          new BasicInterfaceType(
            "remotechecker",
            "org.ow2.petals.microkernel.communication.RemoteCheckerClient",
            false,
            false,
            false
            ),
          new BasicInterfaceType(
            "configuration",
            "org.ow2.petals.microkernel.api.configuration.ConfigurationService",
            true,
            false,
            false
            ),
          new BasicInterfaceType(
            "registry",
            "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry",
            true,
            false,
            false
            ),
          new BasicInterfaceType(
            "petalsCompositeController",
            "org.ow2.petals.microkernel.server.PetalsCompositeController",
            true,
            false,
            false
            )
          }
        );
    } catch (org.objectweb.fractal.api.factory.InstantiationException e) {
      // The constructor's checked InstantiationException is rethrown unchecked because
      // getFcInstanceType declares no checked exceptions.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }
}
