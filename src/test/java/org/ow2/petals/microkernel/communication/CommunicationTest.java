/*
 * Tests the Communication composite inside a composite named "Petals". Its "configuration" and
 * "registry" client interfaces are bound to dynamic proxies that answer from a Node's plain
 * fields. Each test starts node a on the dynamic subdomain "sd" and then exercises one service
 * through the composite's interfaces or over JMX: the JNDI service, the topology service with its
 * passphrase and subdomain checks, the registry lock, and attaching a second node b. Tests change
 * the Node maps and flags directly to steer what the proxies return. The @After method stops every
 * node that was started.
 */
package org.ow2.petals.microkernel.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;

import org.junit.After;
import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.jmx.agent.AdminAttributes;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.basisapi.exception.PetalsException;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.clientserverapi.topology.exception.AttachContainerException;
import org.ow2.petals.clientserverapi.topology.exception.NoContainerConfigurationProvidedException;
import org.ow2.petals.clientserverapi.topology.exception.SubDomainNotFoundException;
import org.ow2.petals.clientserverapi.topology.exception.SubdomainIsNotDynamicException;
import org.ow2.petals.jmx.api.api.JMXClient;
import org.ow2.petals.microkernel.api.communication.topology.TopologyService;
import org.ow2.petals.microkernel.api.communication.topology.exception.LockAlreadyAcquiredException;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry;
import org.ow2.petals.microkernel.communication.jndi.client.JNDIService;
import org.ow2.petals.topology.generated.Topology;

/**
 * The Communication composite in a "Petals" composite, bound to a test configuration and registry.
 */
public class CommunicationTest {

    /**
     * JUnit builds a new test instance per test, so each test gets a fresh node A, alone in the
     * dynamic subdomain "sd".
     */
    private final Node a = new Node("A", "sd", true);

    /**
     * Only the attach test sets b, so in all other tests it stays null and stop skips it.
     */
    private Node b;

    @After
    public void stop() throws Exception {
        // Node.stop does nothing if start was never called, because communication is still null.
        a.stop();
        if (b != null) {
            b.stop();
        }
    }

    @Test
    public void connectorServesTheAgentMBeans() throws Exception {
        a.start(null);
        a.<JNDIService>itf("jndi").bind("greeting", "hello");
        // The MBean name follows the composite path, so it begins with the "Petals" name that
        // start sets on the outer composite.
        final ObjectName jndi = new ObjectName("Petals/Communication/JNDIServiceImpl:itf=service");
        // The user and password are the ones container() put in A's configuration, so this client
        // authenticates.
        final JMXClient client = a.client("secret");
        assertEquals("hello", client.getMBeanServerConnection().invoke(jndi, "lookup", new Object[] {"greeting"},
            new String[] {"java.lang.String"}));
        client.close();
        // A wrong password is refused with SecurityException when the JMX client is built.
        expect(SecurityException.class, () -> a.client("wrong"));
        a.stop();
        // start(null) leaves the agent on its default server, and this check shows that default is
        // the platform MBean server, which no longer holds the name after stop.
        assertFalse(ManagementFactory.getPlatformMBeanServer().isRegistered(jndi));
        // After stop nothing listens on the JMX port, so connecting fails with IOException.
        expect(IOException.class, () -> a.client("secret"));
    }

    @Test
    public void remoteCheckSaysWhetherAContainerAnswers() throws Exception {
        a.start(null);
        // B gets a configuration on a port that was free a moment ago and that nothing serves, so
        // the check reports it as not started.
        a.containers.put("B", container("B", "sd"));
        final TopologyService topology = a.itf("topology");
        assertTrue(topology.isContainerStarted("A"));
        assertFalse(topology.isContainerStarted("B"));
        // A name absent from the configuration gives false rather than an exception.
        assertFalse(topology.isContainerStarted("unknown"));
    }

    @Test
    public void nameBoundIsFoundThroughAnInitialContext() throws Exception {
        a.start(null);
        final JNDIService jndi = a.itf("jndi");
        jndi.createSubcontext("env");
        jndi.bind("env/x", "1");
        // The InitialContext shares the service's names, so the bind, rebind and unbind done
        // through the service show up in its lookups.
        final InitialContext context = jndi.getInitialContext();
        assertEquals("1", context.lookup("env/x"));
        jndi.rebind("env/x", "2");
        assertEquals("2", context.lookup("env/x"));
        jndi.unbind("env/x");
        expect(NameNotFoundException.class, () -> context.lookup("env/x"));
    }

    @Test
    public void containerAddedShowsInTheTopologyAndIsRemoved() throws Exception {
        a.start(null);
        // Registering a non-dynamic subdomain prepares the SubdomainIsNotDynamicException case
        // below.
        a.subdomains.put("static", subdomain("static", false));
        final TopologyService topology = a.itf("topology");
        final ContainerConfiguration c = container("C", "sd");
        topology.addContainerConfiguration(c);
        // retrieveTopology checks its argument against the passphrase of the local subdomain,
        // which answer reads from the subdomain map.
        assertTrue(topology.retrieveTopology("pass").stream().anyMatch(m -> "C".equals(m.get("name"))));
        // Two containers are in the local subdomain "sd" here: A itself and C.
        assertEquals(2, topology.getContainersConfigurationsForLocalSubdomain().size());
        topology.removeContainerConfiguration(c);
        assertNull(topology.getContainerConfiguration("C"));
        expect(PetalsException.class, () -> topology.retrieveTopology("wrong"));
        expect(NoContainerConfigurationProvidedException.class, () -> topology.addContainerConfiguration(null));
        // "none" has no entry in the subdomain map, so the proxy returns null for it.
        expect(SubDomainNotFoundException.class, () -> topology.addContainerConfiguration(container("D", "none")));
        expect(SubdomainIsNotDynamicException.class, () -> topology.addContainerConfiguration(container("D", "static")));
    }

    @Test
    public void topologyIsLoadedUnderTheRegistryLock() throws Exception {
        a.start(null);
        final TopologyService topology = a.itf("topology");
        topology.loadTopology();
        // loadTopology stores its result through setDynamicTopology, which answer writes into
        // dynamicTopology.
        assertNotNull(a.dynamicTopology);
        a.locked = true;
        // With locked set, lockDynamicTopology returns false, and loadTopology reports that as
        // LockAlreadyAcquiredException.
        expect(LockAlreadyAcquiredException.class, topology::loadTopology);
    }

    @Test
    public void containerAttachesToADynamicSubdomainAndDetaches() throws Exception {
        a.start(null);
        b = new Node("B", "own", false);
        // B gets its own MBean server, so its agent does not register into the platform server
        // that A already uses.
        b.start(MBeanServerFactory.newMBeanServer());
        final TopologyService topology = b.itf("topology");
        final ContainerConfiguration member = a.containers.get("A");
        // The passphrase is checked against A's subdomain, so a wrong one refuses the attach.
        expect(AttachContainerException.class, () -> topology.attachContainerTo(member, "wrong"));
        topology.attachContainerTo(member, "pass");
        // Attaching moves B into A's subdomain through reconfigureContainer and copies every
        // configuration both ways, so the two maps hold the same names.
        assertEquals("sd", b.containers.get("B").getSubdomainName());
        assertEquals(a.containers.keySet(), b.containers.keySet());
        topology.detachContainer();
        // After detaching, each node's map holds only its own configuration again.
        assertEquals(1, a.containers.size());
        assertEquals(1, b.containers.size());
    }

    private interface Call {
        void run() throws Exception;
    }

    /**
     * Runs call and passes only if it throws an instance of expected. Any other exception is
     * rethrown. fail raises an AssertionError, which is not an Exception, so the catch block never
     * swallows it.
     */
    private static void expect(final Class<? extends Exception> expected, final Call call) throws Exception {
        try {
            call.run();
            fail("no " + expected.getSimpleName());
        } catch (Exception e) {
            if (!expected.isInstance(e)) {
                throw e;
            }
        }
    }

    private static ContainerConfiguration container(final String name, final String subdomain) {
        final ContainerConfiguration c = new ContainerConfiguration();
        c.setName(name);
        c.setHost("localhost");
        c.setUser("admin");
        c.setPassword("secret");
        c.setSubdomainName(subdomain);
        // The port comes from a socket bound to port 0 and closed at once, so it was free only
        // when asked.
        try (ServerSocket free = new ServerSocket(0)) {
            c.setJmxPort(free.getLocalPort());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return c;
    }

    private static SubDomainConfiguration subdomain(final String name, final boolean dynamic) {
        final SubDomainConfiguration s = new SubDomainConfiguration();
        s.setName(name);
        s.setDynamic(dynamic);
        s.setPassPhrase("pass");
        return s;
    }

    /** A test container: its configuration and registry are proxies on these fields. */
    private static final class Node {

        final Map<String, ContainerConfiguration> containers = new HashMap<String, ContainerConfiguration>();

        final Map<String, SubDomainConfiguration> subdomains = new HashMap<String, SubDomainConfiguration>();

        final String name;

        Component communication;

        boolean locked;

        Topology dynamicTopology;

        /**
         * Seeds the maps with this node's own configuration and its subdomain. The node's entry in
         * containers is what answer treats as the local container.
         */
        Node(final String name, final String subdomain, final boolean dynamic) {
            this.name = name;
            containers.put(name, container(name, subdomain));
            subdomains.put(subdomain, subdomain(subdomain, dynamic));
        }

        /** Builds and starts the composite; the agent uses that MBean server, if given. */
        void start(final MBeanServer server) throws Exception {
            // The outer composite holds Communication so that Communication has a super component
            // and MBean names get the "Petals" prefix.
            final Component petals = new juliac.generated.compositeFCb62().newFcInstance();
            Fractal.getNameController(petals).setFcName("Petals");
            communication = ((Factory) Class.forName("Communication").getDeclaredConstructor().newInstance())
                .newFcInstance();
            Fractal.getContentController(petals).addFcSubComponent(communication);
            // Both client interfaces must be bound before startFc below.
            Fractal.getBindingController(communication).bindFc("configuration", proxy(ConfigurationService.class));
            Fractal.getBindingController(communication).bindFc("registry", proxy(EndpointRegistry.class));
            for (Component c : Fractal.getContentController(communication).getFcSubComponents()) {
                // Only the sub-component named "agent-jmx" is redirected, and only when a server
                // is given. Otherwise it keeps its default server.
                if (server != null && "agent-jmx".equals(Fractal.getNameController(c).getFcName())) {
                    ((AdminAttributes) Fractal.getAttributeController(c)).setRawMBeanServer(server);
                }
            }
            Fractal.getLifeCycleController(communication).startFc();
        }

        void stop() throws Exception {
            if (communication != null) {
                Fractal.getLifeCycleController(communication).stopFc();
            }
        }

        @SuppressWarnings("unchecked")
        <T> T itf(final String itfName) throws Exception {
            // The cast is unchecked, so a wrong type argument fails only where the caller uses the
            // result.
            return (T) communication.getFcInterface(itfName);
        }

        JMXClient client(final String password) throws IOException {
            // Connects to the JMX port of this node's own configuration as user "admin".
            return new JMXClient("localhost", containers.get(name).getJmxPort(), "admin", password);
        }

        private Object proxy(final Class<?> type) {
            // Every method of either proxied interface goes to answer, which dispatches on the
            // method name alone, whatever the argument types.
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> answer(m, args));
        }

        private Object answer(final Method m, final Object[] args) {
            final ContainerConfiguration local = containers.get(name);
            // Only the first argument is read. It is null for no-argument methods, and the getters
            // below then fall back to the local container.
            final Object arg = args == null ? null : args[0];
            switch (m.getName()) {
            case "getContainerConfiguration":
                return containers.get(arg == null ? name : arg);
            case "getContainersConfiguration":
                return new HashSet<ContainerConfiguration>(containers.values());
            case "getSubDomainConfiguration":
                return subdomains.get(arg == null ? local.getSubdomainName() : arg);
            case "isSecurityTopologyPassphraseOk":
                // The passphrase is compared with that of the local container's subdomain.
                return arg.equals(subdomains.get(local.getSubdomainName()).getPassPhrase());
            case "addContainerConfiguration":
                // The add and remove cases return the map's previous value for that name.
                return containers.put(((ContainerConfiguration) arg).getName(), (ContainerConfiguration) arg);
            case "removeContainerConfiguration":
                return containers.remove(((ContainerConfiguration) arg).getName());
            case "addSubdomainConfiguration":
                return subdomains.put(((SubDomainConfiguration) arg).getName(), (SubDomainConfiguration) arg);
            case "reconfigureContainer":
                // Moving the local container into the given subdomain is all reconfiguring does
                // here.
                local.setSubdomainName(((SubDomainConfiguration) arg).getName());
                return null;
            case "getInitialLocalTopology":
                return new Topology();
            case "lockDynamicTopology":
                // Taking the lock succeeds unless a test set locked. unlockDynamicTopology below
                // does not clear it.
                return !locked;
            case "getDynamicTopology":
                return dynamicTopology;
            case "setDynamicTopology":
                dynamicTopology = (Topology) arg;
                return null;
            case "unlockDynamicTopology":
                return null;
            default:
                // Any method not listed fails loudly, so a test reaching an unexpected
                // configuration or registry call stops at once.
                throw new UnsupportedOperationException(m.getName());
            }
        }
    }
}
