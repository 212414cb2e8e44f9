/*
 * Builds one Transporter composite per container through its default-package factory, each on its
 * own free local TCP port. A shared map of container configurations acts as the domain topology,
 * and each container's listener puts received exchanges into that container's queue. The tests
 * send an exchange from A to B, send its answer back, and send again over the same connection.
 * They also check that a container with no listener, or one the topology does not know, makes the
 * send fail. Started composites are stopped after each test.
 */
package org.ow2.petals.microkernel.transport.platform.nio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.ow2.petals.microkernel.ContainerTests.freePort;

import java.io.BufferedReader;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jbi.messaging.ExchangeStatus;
import javax.jbi.messaging.NormalizedMessage;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.junit.After;
import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeImpl;
import org.ow2.petals.jbi.messaging.exchange.NormalizedMessageImpl;
import org.ow2.petals.microkernel.api.communication.topology.TopologyService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.jbi.messaging.RoutingException;
import org.ow2.petals.microkernel.jbi.messaging.registry.ServiceEndpointImpl;
import org.ow2.petals.microkernel.transport.TransportListener;
import org.ow2.petals.microkernel.transport.Transporter;

/**
 * Two Transporter assemblies of one domain, each with its own container settings, on this machine.
 */
public class NioTransporterImplTest {

    /**
     * The topology proxies of all transporters read this map, so a container is known to every
     * transporter once it has been configured.
     */
    private final Map<String, ContainerConfiguration> domain = new HashMap<String, ContainerConfiguration>();

    /**
     * The exchanges each container's listener received, by container name.
     */
    private final Map<String, BlockingQueue<MessageExchangeImpl>> received = new HashMap<String, BlockingQueue<MessageExchangeImpl>>();

    /**
     * Only composites that were started are recorded, so the test end stops exactly those.
     */
    private final Map<String, Component> transporters = new HashMap<String, Component>();

    @After
    public void stop() throws Exception {
        for (Component transporter : this.transporters.values()) {
            Fractal.getLifeCycleController(transporter).stopFc();
        }
    }

    @Test(timeout = 30000)
    public void exchangeGoesToTheOtherContainerAndItsAnswerComesBack() throws Exception {
        final Transporter a = start("A");
        final Transporter b = start("B");
        final MessageExchangeImpl exchange = new MessageExchangeImpl();
        exchange.setExchangeId("e1");
        exchange.setService(new QName("urn:test", "echo"));
        exchange.getProperties().put("p", "v");
        // The endpoint names container "B", and the exchange is sent there.
        exchange.setEndpoint(new ServiceEndpointImpl(exchange.getService(), "echo", new QName[0], "B", "provider"));
        final NormalizedMessageImpl in = new NormalizedMessageImpl();
        in.setContent(new StreamSource(new StringReader("<hello>world</hello>")));
        in.setProperty("mp", 42);
        exchange.getMessages().put("in", in);
        a.send(exchange, "B");
        // On a timeout, poll returns null and the next line fails with a NullPointerException
        // instead of an assertion.
        final MessageExchangeImpl request = this.received.get("B").poll(10, TimeUnit.SECONDS);
        assertEquals("e1", request.getExchangeId());
        assertEquals(new QName("urn:test", "echo"), request.getService());
        assertEquals("v", request.getProperties().get("p"));
        assertEquals("echo", request.getEndpoint().getEndpointName());
        final NormalizedMessage message = request.getMessages().get("in");
        assertEquals(42, message.getProperty("mp"));
        // The content arrives as a StreamSource with a reader. Only the end of its first line is
        // checked, so text before the element is accepted.
        final String content = new BufferedReader(((StreamSource) message.getContent()).getReader()).readLine();
        assertTrue(content, content.endsWith("<hello>world</hello>"));
        request.setStatus(ExchangeStatus.DONE);
        // The same exchange object, marked DONE, travels back from B to A.
        b.send(request, "A");
        final MessageExchangeImpl answer = this.received.get("A").poll(10, TimeUnit.SECONDS);
        assertEquals("e1", answer.getExchangeId());
        assertEquals(ExchangeStatus.DONE, answer.getStatus());
        assertEquals("echo", answer.getEndpoint().getEndpointName());
        // the connection to B is reused
        a.send(exchange, "B");
        // The unchanged exchange is sent a second time and must arrive at B again.
        assertEquals("e1", this.received.get("B").poll(10, TimeUnit.SECONDS).getExchangeId());
    }

    @Test(timeout = 30000)
    public void sendingToAContainerThatDoesNotListenFails() throws Exception {
        final Transporter a = start("A");
        // C is in the topology with a port, but no transporter listens on it. "unknown" is not in
        // the map, so the topology returns null for it.
        configure("C");
        for (String name : new String[] {"C", "unknown"}) {
            try {
                a.send(new MessageExchangeImpl(), name);
                fail(name);
            } catch (RoutingException e) {
                // In both cases the error message must name the container it was sent to.
                assertTrue(e.getMessage(), e.getMessage().contains("container " + name));
            }
        }
    }

    private ContainerConfiguration configure(final String name) throws Exception {
        final ContainerConfiguration container = new ContainerConfiguration();
        container.setName(name);
        container.setHost("127.0.0.1");
        // freePort supplies the port, and both hosts are the loopback address.
        container.setTcpPort(freePort());
        this.domain.put(name, container);
        return container;
    }

    /**
     * Builds and starts the Transporter assembly of the container, as its factory wires it.
     */
    private Transporter start(final String name) throws Exception {
        // The container is added to the domain before its transporter starts, so it can be looked
        // up from the start.
        final ContainerConfiguration container = configure(name);
        final BlockingQueue<MessageExchangeImpl> queue = new LinkedBlockingQueue<MessageExchangeImpl>();
        this.received.put(name, queue);
        // The Transporter factory is in the unnamed package, so it is loaded by name.
        final Component transporter = ((Factory) Class.forName("Transporter").getDeclaredConstructor().newInstance())
            .newFcInstance();
        Fractal.getBindingController(transporter).bindFc("configuration", Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {ConfigurationService.class}, (proxy, method, args) -> container));
        Fractal.getBindingController(transporter).bindFc("topology", Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {TopologyService.class}, (proxy, method, args) -> this.domain.get(args[0])));
        // TransportListener is implemented by the queue's add, so each exchange this container
        // receives is queued in arrival order.
        Fractal.getBindingController(transporter).bindFc("transportlistener", (TransportListener) queue::add);
        Fractal.getLifeCycleController(transporter).startFc();
        this.transporters.put(name, transporter);
        // The Transporter is the composite's interface named "transporter-tcp".
        return (Transporter) transporter.getFcInterface("transporter-tcp");
    }
}
