/*
 * Builds, on each newFcInstance call, a Fractal component assembly for message transport: a local
 * transporter with its monitoring component, a TCP transporter, and a nested composite grouping an
 * NIO selector agent, server agent and client object pool. Components are created and named first,
 * then placed into their composites, and only then bound to siblings and to the composites'
 * internal interfaces. Outgoing TCP traffic flows from the TCP transporter through the nested
 * composite's "sender" export to the client pool. Data received by the server agent climbs back
 * through that composite to the TCP transporter. The outer composite is returned, and
 * getFcInstanceType describes its five external interfaces.
 */
import juliac.generated.compositeFC5365a16f;
import juliac.generated.compositeFC6be17c;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.transport.local.LocalTransporterImplFCprimitiveFC1f4116d8;
import org.ow2.petals.microkernel.transport.local.monitoring.LocalTransporterMonitoringImplFCprimitiveFC68e62de7;
import org.ow2.petals.microkernel.transport.platform.nio.NioTransporterImplFCprimitiveFC31329409;
import org.ow2.petals.microkernel.transport.platform.nio.client.NioClientObjectPoolImplFCprimitiveFC5e042d8a;
import org.ow2.petals.microkernel.transport.platform.nio.selector.NioSelectorAgentFCprimitiveFC4599146a;
import org.ow2.petals.microkernel.transport.platform.nio.server.NioServerAgentFCprimitiveFC96555e36;

/**
 * This class is a Julia Factory.
 */
public class Transporter implements Factory {

	/**
	 * Every field below is reassigned by each newFcInstance call, so they point at the latest
	 * assembly, including the parts already built when a later step threw.
	 */
	private Component localTransporter;

	private Component localTransporterMonitoring;

	private Component tcpTransporter;

	private Component nioSelectorAgent;

	private Component nioServerAgent;

	private Component nioClientObjectPool;

	/**
	 * Nested composite holding the three NIO components; from outside it offers "sender" and is
	 * bound to configuration, topology and receiver.
	 */
	private Component nioTransportProtocol;

	/**
	 * Outer composite returned by newFcInstance; it holds the four top-level components.
	 */
	private Component transporter;

	/**
	 * This assembly exposes no content or controller descriptor, so both descriptor getters throw
	 * instead of returning one.
	 */
	public Object getFcContentDesc () {
		throw new UnsupportedOperationException();
	}

	public Object getFcControllerDesc () {
		throw new UnsupportedOperationException();
	}

	/**
	 * Performs the whole assembly and lets checked exceptions escape to newFcInstance, which sorts
	 * them. Each component is named right after creation, before it is nested or bound.
	 */
	private void newFcInstance0 () throws Exception {
		// Local transporter instantiation
		this.localTransporter = new LocalTransporterImplFCprimitiveFC1f4116d8()
				.newFcInstance();
		Fractal.getNameController(localTransporter).setFcName(
				"LocalTransporter");
		// Local transporter monitoring instantiation
		this.localTransporterMonitoring = new LocalTransporterMonitoringImplFCprimitiveFC68e62de7()
				.newFcInstance();
		Fractal.getNameController(localTransporterMonitoring).setFcName(
				"LocalTransporterMonitoring");

		// Tcp transporter instantiation
		this.tcpTransporter = new NioTransporterImplFCprimitiveFC31329409()
				.newFcInstance();
		Fractal.getNameController(tcpTransporter).setFcName("TcpTransporter");

		// NIO Protocol
		// NIO selector agent instantiation
		nioSelectorAgent = new NioSelectorAgentFCprimitiveFC4599146a().newFcInstance();
		Fractal.getNameController(nioSelectorAgent).setFcName(
				"NioSelectorAgent");
		// NIO server agent instantiation
		nioServerAgent = new NioServerAgentFCprimitiveFC96555e36().newFcInstance();
		Fractal.getNameController(nioServerAgent).setFcName("NioServerAgent");
		// NIO client pool instantiation
		nioClientObjectPool = new NioClientObjectPoolImplFCprimitiveFC5e042d8a().newFcInstance();
		Fractal.getNameController(nioClientObjectPool).setFcName("NioClientObjectPool");

		// Composite instantiation
		nioTransportProtocol = new compositeFC6be17c().newFcInstance();
		Fractal.getNameController(nioTransportProtocol).setFcName(
				"NioTransportProtocol");

		// Filling
		Fractal.getContentController(nioTransportProtocol).addFcSubComponent(
				nioSelectorAgent);
		// The selector, server and client pool all join this composite before any binding is made,
		// because the bindings below link them to one another and to the composite's internal
		// interfaces.
		Fractal.getContentController(nioTransportProtocol).addFcSubComponent(
				nioServerAgent);
		Fractal.getContentController(nioTransportProtocol).addFcSubComponent(
				nioClientObjectPool);

		// Call from outside world to client pool
		Fractal.getBindingController(nioTransportProtocol).bindFc("sender",
				nioClientObjectPool.getFcInterface("service"));
		// Server
		Fractal.getBindingController(nioServerAgent).bindFc(
				"configuration",
				Fractal.getContentController(nioTransportProtocol)
						.getFcInternalInterface("configuration"));
		// The server agent and the client pool both bind "selector" to the same selector agent
		// service, so one selector component serves both sides.
		Fractal.getBindingController(nioServerAgent).bindFc("selector",
				nioSelectorAgent.getFcInterface("service"));
		// Received data goes to the composite's internal receiver, whose external client side is
		// later bound to the TCP transporter's "receiver".
		Fractal.getBindingController(nioServerAgent).bindFc(
				"receiver",
				Fractal.getContentController(nioTransportProtocol)
						.getFcInternalInterface("receiver"));
		// Client
		Fractal.getBindingController(nioClientObjectPool).bindFc(
				"configuration",
				Fractal.getContentController(nioTransportProtocol)
						.getFcInternalInterface("configuration"));
		// The client pool reaches topology, and with the server agent configuration, only through
		// the composite's internal interfaces, so it depends on the outer bindings made at the end
		// of this method.
		Fractal.getBindingController(nioClientObjectPool).bindFc(
				"topology",
				Fractal.getContentController(nioTransportProtocol)
						.getFcInternalInterface("topology"));
		Fractal.getBindingController(nioClientObjectPool).bindFc("selector",
				nioSelectorAgent.getFcInterface("service"));

		// Composite instantiation
		this.transporter = new compositeFC5365a16f().newFcInstance();
		Fractal.getNameController(transporter).setFcName("Transporter");

		// Filling
		Fractal.getContentController(transporter).addFcSubComponent(
				localTransporter);
		Fractal.getContentController(transporter).addFcSubComponent(
				localTransporterMonitoring);
		Fractal.getContentController(transporter).addFcSubComponent(
				tcpTransporter);
		Fractal.getContentController(transporter).addFcSubComponent(
				nioTransportProtocol);

		// Bindings

		// Outside binding
		// Server itf
		Fractal.getBindingController(transporter).bindFc(
				"transporter-local",
				this.localTransporter.getFcInterface("service"));
		// Like "transporter-local", this server interface is an export: the outer composite
		// forwards its calls to the TCP transporter's service interface.
		Fractal.getBindingController(transporter).bindFc(
				"transporter-tcp",
				this.tcpTransporter.getFcInterface("service"));

		// LOCAL
		// To transport listener
		Fractal.getBindingController(localTransporter).bindFc(
				"transportlistener",
				Fractal.getContentController(transporter)
						.getFcInternalInterface("transportlistener"));
		// To monitoring
		Fractal.getBindingController(localTransporter).bindFc(
				"localtransportermonitoring",
				this.localTransporterMonitoring.getFcInterface("service"));

		// TCP
		// To transport listener
		Fractal.getBindingController(tcpTransporter).bindFc(
				"transportlistener",
				Fractal.getContentController(transporter)
						.getFcInternalInterface("transportlistener"));
		// To configuration
		Fractal.getBindingController(tcpTransporter).bindFc(
				"configuration",
				Fractal.getContentController(transporter)
						.getFcInternalInterface("configuration"));
		// To NIO part
		Fractal.getBindingController(tcpTransporter).bindFc("clientsPool",
				nioTransportProtocol.getFcInterface("sender"));

		// NIO Protocol Composite
		// To configuration
		Fractal.getBindingController(nioTransportProtocol)
				.bindFc(
						"configuration",
						Fractal.getContentController(transporter)
								.getFcInternalInterface("configuration"));
		// To topology
		Fractal.getBindingController(nioTransportProtocol).bindFc(
				"topology",
				Fractal.getContentController(transporter)
						.getFcInternalInterface("topology"));
		// To transporter
		Fractal.getBindingController(nioTransportProtocol).bindFc("receiver",
				tcpTransporter.getFcInterface("receiver"));
	}

  //CSOFF: IllegalCatch
  public Component newFcInstance () throws org.objectweb.fractal.api.factory.InstantiationException {
    // Binding and content calls throw checked exceptions that are not InstantiationException, so
    // the catches below convert them to fit this method's throws clause.
    try {
      this.newFcInstance0();
    } 
    catch (org.objectweb.fractal.api.factory.InstantiationException e) {
      // An InstantiationException from a nested factory already fits and passes through unchanged,
      // as does any RuntimeException below.
      throw e;
    } 
    catch (RuntimeException e) {
      throw e;
    } 
    catch (Exception e) {
      // Any other exception, such as a failed interface lookup or bind, is wrapped; the message
      // joins class name and text, so class a.B with message "x" becomes "a.B: x".
      throw new ChainedInstantiationException(e, null, e.getClass().getName() + ": "+e.getMessage());
    }
    // Reached only when every step succeeded.
    return transporter;
  }
  // CSON: IllegalCatch

	public Type getFcInstanceType () {
		try {
			// Names match those used in newFcInstance0. The third argument is the client flag, so
			// the two Transporter interfaces are servers, while configuration, topology and
			// transportlistener are clients, none optional or collection.
			return new BasicComponentType(new InterfaceType[] {
					new BasicInterfaceType(
							"transporter-local",
							"org.ow2.petals.microkernel.transport.Transporter",
							false, false, false),
					new BasicInterfaceType(
							"transporter-tcp",
							"org.ow2.petals.microkernel.transport.Transporter",
							false, false, false),
					new BasicInterfaceType(
							"configuration",
							"org.ow2.petals.microkernel.api.configuration.ConfigurationService",
							true, false, false),
					new BasicInterfaceType(
							"topology",
							"org.ow2.petals.microkernel.api.communication.topology.TopologyService",
							true, false, false),
					new BasicInterfaceType(
							"transportlistener",
							"org.ow2.petals.microkernel.transport.TransportListener",
							true, false, false) });
		} catch (org.objectweb.fractal.api.factory.InstantiationException e) {
			// The type constructor declares InstantiationException, which this getter cannot
			// throw, so it is rethrown unchecked.
			throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
		}
	}
}
