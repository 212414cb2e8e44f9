/*
 * Assembles the NIO transport as a Fractal composite holding three primitive components: a
 * selector agent, a server agent and a client object pool. newFcInstance runs newFcInstance0,
 * which creates, names, adds and wires the primitives, then returns the composite that
 * newFcInstance0 stored in a field. Both the server agent and the pool use the one selector agent.
 * The pool backs the composite's outward sender interface. Configuration, topology and receiver
 * must be supplied by whoever binds the composite from outside.
 */
import juliac.generated.compositeFC6be17c;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPoolImplFCprimitiveFC5e042d8a;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelectorAgentFCprimitiveFC4599146a;
import org.ow2.petals.microkernel.transport.platform.nio.server.NioServerAgentFCprimitiveFC96555e36;

public class NioTransportProtocol
  implements Factory
{

  public NioTransportProtocol()
  {
  }

  /**
   * Reflective descriptors are not offered. Any call throws UnsupportedOperationException, so
   * callers can use only newFcInstance and getFcInstanceType.
   */
  public Object getFcContentDesc()
  {
    throw new UnsupportedOperationException();
  }

  public Object getFcControllerDesc()
  {
    throw new UnsupportedOperationException();
  }

  /**
   * Every component is created, named and placed in the composite before any bindFc call runs. As
   * a result, each binding below links components that already share the same enclosing composite.
   */
  private void newFcInstance0()
    throws Exception
  {
    selectorAgent = (new NioSelectorAgentFCprimitiveFC4599146a()).newFcInstance();
    Fractal.getNameController(selectorAgent).setFcName("NioSelectorAgent");
    serverAgent = (new NioServerAgentFCprimitiveFC96555e36()).newFcInstance();
    Fractal.getNameController(serverAgent).setFcName("NioServerAgent");
    clientObjectPool = (new NioClientObjectPoolImplFCprimitiveFC5e042d8a()).newFcInstance();
    Fractal.getNameController(clientObjectPool).setFcName("NioClientObjectPool");
    composite = (new compositeFC6be17c()).newFcInstance();
    Fractal.getNameController(composite).setFcName("NioTransportProtocol");
    Fractal.getContentController(composite).addFcSubComponent(selectorAgent);
    Fractal.getContentController(composite).addFcSubComponent(serverAgent);
    Fractal.getContentController(composite).addFcSubComponent(clientObjectPool);
    // Calling bindFc on the composite's own binding controller binds the inner side of its
    // exported sender interface. Calls that arrive on the composite's sender are therefore
    // forwarded to the pool's service.
    Fractal.getBindingController(composite).bindFc("sender", clientObjectPool.getFcInterface("service"));
    // getFcInternalInterface yields the inner face of the composite's configuration client
    // interface. The server agent's configuration calls leave the composite through whatever the
    // composite's own configuration is bound to. The pool is wired the same way below.
    Fractal.getBindingController(serverAgent).bindFc("configuration", Fractal.getContentController(composite).getFcInternalInterface("configuration"));
    // The selector's service is bound here and again for the pool. A server interface may have
    // several clients, so both share a single selector agent instance.
    Fractal.getBindingController(serverAgent).bindFc("selector", selectorAgent.getFcInterface("service"));
    Fractal.getBindingController(serverAgent).bindFc("receiver", Fractal.getContentController(composite).getFcInternalInterface("receiver"));
    Fractal.getBindingController(clientObjectPool).bindFc("configuration", Fractal.getContentController(composite).getFcInternalInterface("configuration"));
    Fractal.getBindingController(clientObjectPool).bindFc("topology", Fractal.getContentController(composite).getFcInternalInterface("topology"));
    Fractal.getBindingController(clientObjectPool).bindFc("selector", selectorAgent.getFcInterface("service"));
  }

  /**
   * Returns only the composite. The primitives stay reachable through this factory's fields, and
   * the next call replaces them with a new, separate assembly.
   */
  public Component newFcInstance()
    throws InstantiationException
  {
    try
    {
      newFcInstance0();
    }
    catch(InstantiationException e)
    {
      throw e;
    }
    catch(RuntimeException e)
    {
      throw e;
    }
    catch(Exception e)
    {
      // Any other checked exception from the Fractal calls is wrapped, with a message joining the
      // class name and the text. For example, a NoSuchInterfaceException with text "x" becomes
      // "org.objectweb.fractal.api.NoSuchInterfaceException: x".
      throw new ChainedInstantiationException(e, null, e.getClass().getName() + ": " + e.getMessage());
    }
    return composite;
  }

  public Type getFcInstanceType()
  {
    try
    {
      // Each BasicInterfaceType takes a name, a Java signature, then client, optional and
      // collection flags. Sender is the only server interface. Configuration, topology and
      // receiver are mandatory single client interfaces.
      return new BasicComponentType(new InterfaceType[] {
          new BasicInterfaceType("sender", "org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPool", false, false, false), new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), new BasicInterfaceType("topology", "org.ow2.petals.microkernel.api.communication.topology.TopologyService", true, false, false), new BasicInterfaceType("receiver", "org.ow2.petals.microkernel.transport.platform.nio.server.NioReceiver", true, false, false)
      });
    }
    catch(InstantiationException e)
    {
      // The constructor's checked InstantiationException is rethrown unchecked, because
      // Factory.getFcInstanceType declares no checked exceptions.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  private Component selectorAgent;
  private Component serverAgent;
  private Component clientObjectPool;
  private Component composite;
}
