/*
 * Builds a Transporter and a JBIMessaging component from their factories and binds them to each
 * other. It also binds them to the registry and persistence interfaces of the base class's System
 * component, and to proxies for configuration and JMX, then starts the messaging component. Two
 * component contexts, consumer and provider, get delivery channels over the resulting router, and
 * the tests pass exchanges between them. They cover each exchange pattern answered by a provider
 * thread, persistence of exchanges, failure cases, holding traffic while stopped, and choosing
 * patterns from a WSDL description. The ended list is the state shared with the answering thread.
 */
package org.ow2.petals.microkernel.jbi.messaging.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;
import javax.jbi.messaging.DeliveryChannel;
import javax.jbi.messaging.ExchangeStatus;
import javax.jbi.messaging.InOnly;
import javax.jbi.messaging.InOptionalOut;
import javax.jbi.messaging.InOut;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.messaging.MessageExchangeFactory;
import javax.jbi.messaging.MessagingException;
import javax.jbi.messaging.NormalizedMessage;
import javax.jbi.messaging.RobustInOnly;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamSource;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeWrapper;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.container.Installer;
import org.ow2.petals.microkernel.api.jbi.ComponentContext;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterService;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry;
import org.ow2.petals.microkernel.api.system.persistence.PersistenceService;
import org.ow2.petals.microkernel.jbi.messaging.registry.ServiceEndpointImpl;
import org.ow2.petals.microkernel.jbi.messaging.routing.module.SenderModule;
import org.ow2.petals.microkernel.jbi.messaging.routing.monitoring.RouterMonitorService;
import org.ow2.petals.microkernel.system.SystemTestBase;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Exchanges between a consumer and a provider of container0, through the JBIMessaging and
 * Transporter composites as their factories wire them, on the registry and persistence of System.
 */
public class RouterServiceImplTest extends SystemTestBase {

    private static final QName SERVICE = new QName("urn:test", "echo");

    private Component messaging;

    private RouterService router;

    private EndpointRegistry registry;

    private DeliveryChannel consumer;

    private DeliveryChannel provider;

    private MessageExchangeFactory factory;

    /**
     * One context, and so one delivery channel, per component name for the whole test.
     */
    private final Map<String, ComponentContext> contexts = new HashMap<>();

    /** The patterns of the exchanges that the provider saw end. */
    private final List<Object> ended = new CopyOnWriteArrayList<>();

    @Before
    public void startMessaging() throws Exception {
        ContainerConfiguration container = new ContainerConfiguration();
        container.setName("container0");
        Properties properties = new Properties();
        properties.setProperty("petals.exchange.persistence", "true");
        this.registry = (EndpointRegistry) this.system.getFcInterface("registry");
        // Answers only these two method names: server properties with persistence set to true, and
        // a container named container0. Any other method yields null.
        Object configuration = stand(ConfigurationService.class, Map.of("getServerProperties", properties, "getContainerConfiguration", container));
        // Every call on this JMX client throws.
        Object jmx = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {JMXService.class}, (p, m, a) -> {
            throw new PetalsException("unreachable");
        });
        Component transporter = newComponent("Transporter");
        this.messaging = newComponent("JBIMessaging");
        // The transporter's "transportlistener" client points back into the messaging component,
        // and messaging takes both transporter interfaces. Both sides are bound before the
        // messaging component starts.
        bind(transporter, "configuration", configuration, "transportlistener", this.messaging.getFcInterface("transportlistener"));
        bind(this.messaging, "configuration", configuration, "jmx", jmx, "persistence", this.system.getFcInterface("persistence"),
            "endpoint", this.registry, "transporter-local", transporter.getFcInterface("transporter-local"),
            "transporter-tcp", transporter.getFcInterface("transporter-tcp"));
        Fractal.getLifeCycleController(this.messaging).startFc();
        // Read here, before the first contextOf call, which needs it.
        this.router = (RouterService) this.messaging.getFcInterface("router");
        this.consumer = contextOf("consumer").getDeliveryChannel();
        this.provider = contextOf("provider").getDeliveryChannel();
        // Exchanges from this factory are addressed to SERVICE, not to a chosen endpoint.
        this.factory = this.consumer.createExchangeFactoryForService(SERVICE);
    }

    @After
    public void stopMessaging() throws Exception {
        Fractal.getLifeCycleController(this.messaging).stopFc();
    }

    @Test
    public void eachPatternIsAnsweredAndStored() throws Exception {
        contextOf("provider").activateEndpoint(SERVICE, "echo");
        // The provider answers on its own thread while this thread blocks in sendSync. The thread
        // exits after a second with nothing to accept.
        Thread answering = new Thread(this::provide);
        answering.start();

        InOut inOut = this.factory.createInOutExchange();
        inOut.setInMessage(message(inOut.createMessage(), "<ping/>"));
        assertTrue(this.consumer.sendSync(inOut, 5000));
        assertEquals("pong", content(inOut.getOutMessage()).getDocumentElement().getTagName());
        // Closing the InOut with DONE sends it to the provider again, where its pattern is
        // recorded in ended. The robust exchange takes the same path after its fault.
        inOut.setStatus(ExchangeStatus.DONE);
        this.consumer.send(inOut);

        InOnly inOnly = this.factory.createInOnlyExchange();
        assertTrue(this.consumer.sendSync(inOnly, 5000));
        assertEquals(ExchangeStatus.DONE, inOnly.getStatus());

        RobustInOnly robust = this.factory.createRobustInOnlyExchange();
        // Sent without waiting; the fault comes back through accept on the consumer channel.
        this.consumer.send(robust);
        assertNotNull(this.consumer.accept(5000).getFault());
        robust.setStatus(ExchangeStatus.DONE);
        this.consumer.send(robust);

        InOptionalOut optional = this.factory.createInOptionalOutExchange();
        // The provider sets an error on the InOptionalOut, so it ends in ERROR with the provider's
        // message. The consumer does not send it again, so it is absent from ended.
        assertTrue(this.consumer.sendSync(optional, 5000));
        assertEquals(ExchangeStatus.ERROR, optional.getStatus());
        assertEquals("refused", optional.getError().getMessage());

        answering.join(10000);
        // Only the two exchanges the consumer closed with DONE reach the provider a second time:
        // InOut, then RobustInOnly.
        assertEquals(List.of(inOut.getPattern(), robust.getPattern()), this.ended);
        PersistenceService persistence = (PersistenceService) this.system.getFcInterface("persistence");
        // The stored InOut shows its final DONE status, and all four ids are stored for the
        // consumer and provider pair. Set.copyOf drops order and duplicates.
        assertEquals(ExchangeStatus.DONE, persistence.getMessageExchange(inOut.getExchangeId()).getStatus());
        assertEquals(Set.of(inOut.getExchangeId(), inOnly.getExchangeId(), robust.getExchangeId(), optional.getExchangeId()),
            Set.copyOf(persistence.getMessageExchangeIds("consumer", "provider")));
    }

    @Test
    public void anExchangeToAnEndpointIsStoredWithItsEndpointNameAndService() throws Exception {
        // Start of the time window for the query, which ends at the current time after sending.
        long first = System.currentTimeMillis();
        // The factory is built for the endpoint returned by activation, so the exchange names that
        // endpoint.
        InOnly exchange = this.consumer.createExchangeFactory(contextOf("provider").activateEndpoint(SERVICE, "echo")).createInOnlyExchange();
        this.consumer.send(exchange);
        PersistenceService persistence = (PersistenceService) this.system.getFcInterface("persistence");
        // Querying by service and by the endpoint name as a QName without namespace, within the
        // window, returns exactly this exchange.
        assertEquals(List.of(exchange.getExchangeId()),
            persistence.getMessageExchangeIds(SERVICE, null, null, new QName("echo"), first, System.currentTimeMillis()));
    }

    @Test
    public void anExchangeBackFromAnotherContainerUpdatesItsStoredState() throws Exception {
        // Uses the first sub-component of JBIMessaging as the one offering "sendermodule". Another
        // test takes "service" from the same index, so reordering the sub-components breaks both.
        SenderModule storing = (SenderModule) Fractal.getContentController(this.messaging).getFcSubComponents()[0].getFcInterface("sendermodule");
        MessageExchangeWrapper exchange = (MessageExchangeWrapper) this.factory.createInOnlyExchange();
        storing.process(exchange);
        // as the TCP transport hands it back: the copy does not know it was stored here
        exchange.getImpl().setStored(false);
        // The status changes on the underlying exchange between the two passes. The stored record
        // must read DONE afterwards, so the second pass updates the record the first one wrote.
        exchange.getImpl().setStatus(ExchangeStatus.DONE);
        storing.process(exchange);
        PersistenceService persistence = (PersistenceService) this.system.getFcInterface("persistence");
        assertEquals(ExchangeStatus.DONE, persistence.getMessageExchange(exchange.getExchangeId()).getStatus());
    }

    @Test
    public void failuresPutTheExchangeInError() throws Exception {
        // With no endpoint active for SERVICE, sending fails and leaves the exchange in ERROR.
        InOnly nowhere = this.factory.createInOnlyExchange();
        expectRefused(nowhere);
        assertEquals(ExchangeStatus.ERROR, nowhere.getStatus());

        // Endpoint "far", owned by component remote of container1; sending to the service is
        // refused here too.
        this.registry.activateEndpoint(SERVICE, "far", null, null, new ServiceEndpointImpl(null, null, null, "container1", "remote"), true);
        expectRefused(this.factory.createInOnlyExchange());

        contextOf("provider").activateEndpoint(SERVICE, "echo");
        InOnly unanswered = this.factory.createInOnlyExchange();
        // The provider endpoint is active but nothing accepts, so sendSync gives up after 200 ms,
        // returns false and sets ERROR.
        assertFalse(this.consumer.sendSync(unanswered, 200));
        assertEquals(ExchangeStatus.ERROR, unanswered.getStatus());

        this.consumer.close();
        // Once the consumer channel is closed, any send is refused.
        expectRefused(this.factory.createInOnlyExchange());
    }

    @Test
    public void aStoppedTrafficHoldsTheExchangesUntilResumed() throws Exception {
        contextOf("provider").activateEndpoint(SERVICE, "echo");
        this.router.stopTraffic();
        InOnly held = this.factory.createInOnlyExchange();
        // The send runs on its own thread so this thread can go on even if the send waits while
        // traffic is stopped.
        new Thread(() -> {
            try {
                this.consumer.send(held);
            } catch (MessagingException e) {
                throw new IllegalStateException(e);
            }
        }).start();
        // Nothing reaches the provider within 300 ms while traffic is stopped. After resuming
        // through the monitor service, the same exchange arrives within 5 seconds.
        assertNull(this.provider.accept(300));
        RouterMonitorService monitor = (RouterMonitorService) Fractal.getContentController(this.messaging).getFcSubComponents()[0].getFcInterface("service");
        monitor.resumeTraffic();
        assertEquals(held.getExchangeId(), this.provider.accept(5000).getExchangeId());
    }

    @Test
    public void patternsComeFromTheServiceDescription() throws Exception {
        // Parsed namespace-aware so the WSDL 1.1 and WSDL 2.0 elements keep their namespaces.
        // Operation ask has input and output, tell has input only, and try declares the
        // robust-in-only pattern.
        Document wsdl = DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder().parse(new InputSource(new StringReader(
            "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/'><portType name='p'><operation name='ask'><input/><output/>"
            + "</operation><operation name='tell'><input/></operation></portType><interface xmlns='http://www.w3.org/ns/wsdl'>"
            + "<operation name='try' pattern='http://www.w3.org/ns/wsdl/robust-in-only'/></interface></definitions>")));
        // Registered directly in the registry with this description, an empty interface list and
        // the provider of container0 as owner.
        this.registry.activateEndpoint(SERVICE, "described", List.of(), wsdl, new ServiceEndpointImpl(null, null, null, "container0", "provider"), false);
        assertTrue(this.factory.createExchange(SERVICE, new QName("urn:test", "ask")) instanceof InOut);
        assertTrue(this.factory.createExchange(SERVICE, new QName("urn:test", "tell")) instanceof InOnly);
        MessageExchange robust = this.factory.createExchange(SERVICE, new QName("urn:test", "try"));
        assertTrue(robust instanceof RobustInOnly);
        assertEquals(SERVICE, robust.getService());
        try {
            // An operation missing from the description fails, and the message names the
            // operation.
            this.factory.createExchange(SERVICE, new QName("urn:test", "none"));
            fail();
        } catch (MessagingException e) {
            assertTrue(e.getMessage().contains("none"));
        }
    }

    /**
     * Answers the exchanges of the test by their pattern until none comes for a second.
     */
    private void provide() {
        try {
            // The loop ends when accept waits a full second with nothing, which is how the thread
            // stops after the test's last exchange.
            for (MessageExchange e; (e = this.provider.accept(1000)) != null;) {
                // An exchange that comes back no longer ACTIVE has ended, so its pattern is
                // recorded and nothing is sent back.
                if (e.getStatus() != ExchangeStatus.ACTIVE) {
                    this.ended.add(e.getPattern());
                    continue;
                } else if (e instanceof InOut) {
                    ((InOut) e).setOutMessage(message(e.createMessage(), "<pong/>"));
                } else if (e instanceof RobustInOnly) {
                    e.setFault(e.createFault());
                } else if (e instanceof InOptionalOut) {
                    e.setError(new Exception("refused"));
                } else {
                    e.setStatus(ExchangeStatus.DONE);
                }
                // Every ACTIVE exchange is sent back once it has been answered according to its
                // type.
                this.provider.send(e);
            }
        } catch (MessagingException e) {
            // A messaging failure ends the answering thread.
            throw new IllegalStateException(e);
        }
    }

    private void expectRefused(final MessageExchange exchange) {
        // Passes only if send throws a MessagingException that carries a message; a send that
        // succeeds fails the test.
        try {
            this.consumer.send(exchange);
            fail();
        } catch (MessagingException e) {
            assertNotNull(e.getMessage());
        }
    }

    private ComponentContext contextOf(final String name) {
        // Installer proxy answering by method name: component name, registry, router, a logger,
        // and an address in container0 named after the component. Other methods give null. Map.of
        // throws on a null value, so registry and router must be set before the first call.
        return this.contexts.computeIfAbsent(name, n -> new ComponentContext((Installer) stand(Installer.class, Map.of("getComponentName", n,
            "getEndpointRegistry", this.registry, "getRouterService", this.router, "getLogger", Logger.getLogger(n), "getAddress", new ServiceEndpointImpl(null, null, null, "container0", n)))));
    }

    private static NormalizedMessage message(final NormalizedMessage message, final String xml) throws MessagingException {
        message.setContent(new StreamSource(new StringReader(xml)));
        return message;
    }

    private static Document content(final NormalizedMessage message) throws Exception {
        DOMResult result = new DOMResult();
        // Identity transform into an empty DOMResult, which then holds a new Document whose root
        // tag the test reads.
        TransformerFactory.newInstance().newTransformer().transform(message.getContent(), result);
        return (Document) result.getNode();
    }

    private Object stand(final Class<?> type, final Map<String, Object> answers) {
        // Names missing from the map yield null. A missing method with a primitive return type
        // would throw NullPointerException.
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (p, m, a) -> answers.get(m.getName()));
    }

    private static Component newComponent(final String factory) throws Exception {
        return ((Factory) Class.forName(factory).getDeclaredConstructor().newInstance()).newFcInstance();
    }

    private static void bind(final Component c, final Object... bindings) throws Exception {
        BindingController bc = Fractal.getBindingController(c);
        // Arguments come as name and value pairs: bind(c, "a", x, "b", y) binds a to x and b to y.
        // An odd count runs off the end of the array.
        for (int i = 0; i < bindings.length; i += 2) {
            bc.bindFc((String) bindings[i], bindings[i + 1]);
        }
    }
}
