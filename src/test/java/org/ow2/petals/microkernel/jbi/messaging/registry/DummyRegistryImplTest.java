/*
 * Starts a System component from its factory and tests the interface it exposes as "registry". A
 * configuration proxy gives it only the server properties. The tests cover activating and
 * deactivating internal endpoints, mapping a consumer name to a provider through a connection,
 * listener callbacks for local and external endpoints, and the per-thread lock on the dynamic
 * topology. Each test gets a fresh component, started in @Before and stopped in @After, and a
 * fresh temporary repository folder, so no endpoint, listener or lock carries over between tests.
 */
package org.ow2.petals.microkernel.jbi.messaging.registry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.jbi.descriptor.original.generated.LinkType;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointAlreadyExistsException;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointDoesNotExistsException;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.RegistryListener;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedByCurrentThreadException;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.exception.DynamicTopologyNotLockedException;
import org.ow2.petals.topology.generated.Topology;
import org.w3c.dom.Document;

/**
 * The endpoint registry, through the registry interface of the started System composite.
 */
public class DummyRegistryImplTest {

    private static final QName SERVICE = new QName("urn:test", "Echo");

    private static final QName CONSUMER = new QName("urn:test", "Caller");

    private static final QName ITF = new QName("urn:test", "EchoItf");

    /**
     * Owner passed to every activation. Activated endpoints report its component name "comp" from
     * getComponentName, and registerConnection names "comp" as the provider. Its container "c0"
     * matches the configured container name.
     */
    private static final ServiceEndpoint COMP = new ServiceEndpointImpl(null, null, null, "c0", "comp");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Component system;

    private EndpointRegistry registry;

    @Before
    public void startSystem() throws Exception {
        // Loads the factory class named System by reflection and asks it for a new component
        // instance, which is started further down.
        this.system = ((Factory) Class.forName("System").getConstructor().newInstance()).newFcInstance();
        Properties p = new Properties();
        p.setProperty("petals.container.name", "c0");
        p.setProperty("petals.repository.path", this.folder.getRoot().getPath());
        // The configuration client is bound before startFc. The proxy returns the properties for
        // getServerProperties and null for every other method, so only the container name and
        // repository path set above reach the component.
        Fractal.getBindingController(this.system).bindFc("configuration", Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {ConfigurationService.class}, (o, m, a) -> "getServerProperties".equals(m.getName()) ? p : null));
        Fractal.getLifeCycleController(this.system).startFc();
        this.registry = (EndpointRegistry) this.system.getFcInterface("registry");
    }

    @After
    public void stopSystem() throws Exception {
        Fractal.getLifeCycleController(this.system).stopFc();
    }

    private ServiceEndpoint activate(final Document ed) throws Exception {
        // Every activation uses the same service, endpoint name "ep", single interface and owner,
        // so a second call with any descriptor collides with the first.
        return this.registry.activateEndpoint(SERVICE, "ep", List.of(ITF), ed, COMP, false);
    }

    @Test
    public void activatedEndpointIsFoundUntilDeactivated() throws Exception {
        Document ed = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        ed.appendChild(ed.createElement("description"));
        ServiceEndpoint e = activate(ed);
        assertEquals("comp", e.getComponentName());
        // A null link type matches the endpoint registered directly under SERVICE, and the
        // interface lookup finds the same endpoint with a HARD link.
        assertArrayEquals(new ServiceEndpoint[] {e}, this.registry.getInternalEndpointsForService(SERVICE, null));
        assertArrayEquals(new ServiceEndpoint[] {e}, this.registry.getInternalEndpointsForInterface(ITF, LinkType.HARD));
        assertSame(e, this.registry.getEndpoint(SERVICE, "ep"));
        assertEquals(0, this.registry.getExternalEndpointsForService(SERVICE).length);
        // The registry returns the very descriptor instance it was given, and getDescription
        // serializes it, hence the self-closed element.
        assertSame(ed, this.registry.getEndpointDescriptorForEndpoint(e));
        assertTrue(this.registry.getDescription("ep", null).contains("<description/>"));
        try {
            // Reusing the name "ep" for the same service is refused even with no descriptor.
            activate(null);
            fail();
        } catch (EndpointAlreadyExistsException expected) {
        }
        this.registry.deactivateEndpoint("ep", SERVICE);
        assertEquals(0, this.registry.getInternalEndpointsForService(SERVICE, null).length);
        assertEquals(null, this.registry.getEndpoint(SERVICE, "ep"));
        try {
            // Deactivating an endpoint that is already gone throws instead of being ignored.
            this.registry.deactivateEndpoint("ep", SERVICE);
            fail();
        } catch (EndpointDoesNotExistsException expected) {
        }
    }

    @Test
    public void connectionLinksServiceNameToEndpointByLinkType() throws Exception {
        ServiceEndpoint e = activate(null);
        this.registry.registerConnection(CONSUMER, SERVICE, "comp");
        // The connection makes CONSUMER resolve to the endpoint of "comp" for STANDARD and SOFT
        // links but not for HARD. A SOFT lookup on SERVICE itself finds nothing.
        assertArrayEquals(new ServiceEndpoint[] {e}, this.registry.getInternalEndpointsForService(CONSUMER, LinkType.STANDARD));
        assertArrayEquals(new ServiceEndpoint[] {e}, this.registry.getInternalEndpointsForService(CONSUMER, LinkType.SOFT));
        assertEquals(0, this.registry.getInternalEndpointsForService(CONSUMER, LinkType.HARD).length);
        assertEquals(0, this.registry.getInternalEndpointsForService(SERVICE, LinkType.SOFT).length);
        this.registry.deregisterConnection(CONSUMER, SERVICE, "comp");
        // After deregistering with the same three arguments, CONSUMER resolves to nothing even
        // with a null link type.
        assertEquals(0, this.registry.getInternalEndpointsForService(CONSUMER, null).length);
    }

    @Test
    public void listenersHearActivationsAndRemovalsOfLocalAndExternalEndpoints() throws Exception {
        List<String> heard = new ArrayList<>();
        // Records "+name" on activation and "-name" on deactivation, so the order of all callbacks
        // can be compared as one list.
        this.registry.getListeners().add(new RegistryListener() {
            public void endpointActivated(final ServiceEndpoint endpoint) {
                heard.add("+" + endpoint.getEndpointName());
            }

            public void endpointDeactivated(final ServiceEndpoint endpoint) {
                heard.add("-" + endpoint.getEndpointName());
            }
        });
        activate(null);
        // External endpoint in container c1, owned by "remote". The external interface lookup
        // lists it, while the internal count stays at one.
        this.registry.registerExternalEndpoint(new ServiceEndpointImpl(SERVICE, "ext", new QName[] {ITF}, "c1", "remote"));
        assertEquals("ext", this.registry.getExternalEndpointsForInterface(ITF)[0].getEndpointName());
        assertEquals(1, this.registry.getInternalEndpointsForInterface(ITF, null).length);
        // Removes only the local "ep", leaving the external endpoint as the single entry of
        // getAllEndpoints.
        this.registry.removeAllLocalEndpoints();
        assertEquals(1, this.registry.getAllEndpoints().size());
        this.registry.deregisterExternalEndpoint("remote", ITF);
        // Both kinds of endpoint fire both events, in the order the calls were made.
        assertEquals(List.of("+ep", "+ext", "-ep", "-ext"), heard);
        assertTrue(this.registry.getEndpoints().isEmpty());
    }

    @Test
    public void onlyTheLockHolderChangesOrUnlocksTheDynamicTopology() throws Exception {
        try {
            // Unlocking when no thread holds the lock throws the not-locked exception.
            this.registry.unlockDynamicTopology();
            fail();
        } catch (DynamicTopologyNotLockedException expected) {
        }
        // A single-thread executor runs the lock and the later unlock on the same other thread,
        // which unlocking requires. The 5 second timeouts on get keep a stuck call from hanging
        // the test.
        ExecutorService other = Executors.newSingleThreadExecutor();
        try {
            assertTrue(other.submit(() -> this.registry.lockDynamicTopology()).get(5, TimeUnit.SECONDS));
            // While the other thread holds the lock, this thread's attempt returns false at once
            // instead of waiting.
            assertFalse(this.registry.lockDynamicTopology());
            try {
                this.registry.unlockDynamicTopology();
                fail();
            } catch (DynamicTopologyNotLockedByCurrentThreadException expected) {
            }
            other.submit(() -> {
                this.registry.unlockDynamicTopology();
                return null;
            }).get(5, TimeUnit.SECONDS);
        } finally {
            other.shutdownNow();
        }
        Topology t = new Topology();
        // Once the lock is free, this thread takes it and sets the topology between lock and
        // unlock. The same instance is then read back after unlocking.
        assertTrue(this.registry.lockDynamicTopology());
        this.registry.setDynamicTopology(t);
        this.registry.unlockDynamicTopology();
        assertSame(t, this.registry.getDynamicTopology());
    }
}
