/*
 * JUnit tests that instantiate the composite factories and check their assembly from the outside.
 * build creates a composite, checks its name and, optionally, which content class an exported
 * interface reaches. It then binds each client interface of the composite's type to a proxy that
 * records calls into a shared list. callFromChild makes a chosen child call out through its own
 * client interface, and the test expects exactly one recorded call, on the expected outer
 * interface. A second test checks the Petals composite and the JMX agent component.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.management.NotificationListener;

import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.jmx.agent.AdminAttributes;
import org.objectweb.fractal.jmx.agent.Agent;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.util.Fractal;

/**
 * Each default-package factory builds its composite: its name, an exported server interface
 * reaching the inner content, and a child's call through an internal client interface reaching
 * what the composite's client interface is bound to from outside.
 */
public class FactoriesTest {

    /** Builds the composite, checks its name and one export, and binds every client to a recorder. */
    private static Component build(final Factory factory, final String name, final String export,
            final String contentClass, final List<String> calls) throws Exception {
        Component c = factory.newFcInstance();
        assertEquals(name, Fractal.getNameController(c).getFcName());
        if (export != null) {
            // The exported interface's target is the composite's internal interface, and that
            // interface's own target is the content, hence two getFcItfImpl steps.
            Object itf = ((ComponentInterface) c.getFcInterface(export)).getFcItfImpl();
            assertEquals(contentClass, ((ComponentInterface) itf).getFcItfImpl().getClass().getSimpleName());
        }
        // Walks the factory's declared type, so every client interface gets bound, not only the
        // one a case calls.
        for (InterfaceType t : ((ComponentType) factory.getFcInstanceType()).getFcInterfaceTypes()) {
            if (t.isFcClientItf()) {
                // The signature is a class name, and it must load on the test class path for the
                // proxy to be built.
                Class<?> type = Class.forName(t.getFcItfSignature());
                Fractal.getBindingController(c).bindFc(t.getFcItfName(), Proxy.newProxyInstance(
                    type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
                        // Records the entry as the interface name, a dot and the method name. The
                        // returned default keeps primitive return types from unboxing null.
                        calls.add(t.getFcItfName() + "." + m.getName());
                        return defaultOf(m.getReturnType());
                    }));
            }
        }
        return c;
    }

    /** The child's content (which its binding controller asks) calls a method of its client interface. */
    private static void callFromChild(final Component composite, final String child, final String client)
            throws Exception {
        // Children are matched by name; an unknown name ends in the AssertionError below.
        for (Component sub : Fractal.getContentController(composite).getFcSubComponents()) {
            if (child.equals(Fractal.getNameController(sub).getFcName())) {
                // Asks the child's binding controller, so this is what the child's client
                // interface is bound to inside the composite, not the outer proxy.
                Object itf = Fractal.getBindingController(sub).lookupFc(client);
                // Takes the first method of the first interface that the bound object implements,
                // and fills its arguments with defaults of the parameter types.
                Method m = itf.getClass().getInterfaces()[0].getMethods()[0];
                Object[] args = new Object[m.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = defaultOf(m.getParameterTypes()[i]);
                }
                // The call is recorded only if it passes through the composite's internal
                // interface to the outer proxy.
                m.invoke(itf, args);
                return;
            }
        }
        throw new AssertionError(child);
    }

    private static Object defaultOf(final Class<?> type) {
        // Reference types and void get null.
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        // boolean gets false, long gets 0L, and any other primitive gets an Integer 0.
        return type == boolean.class ? Boolean.FALSE : type == long.class ? Long.valueOf(0) : Integer.valueOf(0);
    }

    @Test
    public void compositesExportTheirContentsAndPassCallsOut() throws Exception {
        // Each row holds the factory, the expected name, the exported interface, the content class
        // behind it, the child that calls out, and that child's client interface.
        Object[][] cases = {
            {new System(), "System", "registry", "DummyRegistryImpl", "PersistenceServiceImpl", "configuration"},
            {new Communication(), "Communication", "jmx", "JMXServiceImpl", "TopologyServiceImpl", "registry"},
            {new Transporter(), "Transporter", "transporter-local", "LocalTransporterImpl", "TcpTransporter", "configuration"},
            {new NioTransportProtocol(), "NioTransportProtocol", "sender", "NioClientObjectPoolImpl", "NioClientObjectPool", "topology"},
            {new JBIMessaging(), "JBIMessaging", "router", "RouterServiceImpl", "RouterMonitorServiceImpl", "persistence"},
            {new JBIManagement(), "JBIManagement", "adminService", "AdminServiceImpl", "DeploymentServiceImpl", "systemstate"},
            {new Container(), "Container", "containerService", "ContainerServiceImpl", "ContainerServiceImpl", "jmx"},
            {new PreExtensionsManager(), "PreExtensionsManager", "extensionsManager", "PreExtensionsManagerImpl", "PreExtensionsManagerImpl", "configuration"},
            {new PostExtensionsManager(), "PostExtensionsManager", "installationExtensionsManager", "InstallationExtensionsManagerImpl", "PostExtensionsManagerImpl", "configuration"},
        };
        for (Object[] row : cases) {
            List<String> calls = new ArrayList<String>();
            Component c = build((Factory) row[0], (String) row[1], (String) row[2], (String) row[3], calls);
            callFromChild(c, (String) row[4], (String) row[5]);
            // The failure message shows the composite name and the recorded calls. Exactly one
            // call is expected, and it must be on the row's client interface.
            assertEquals(row[1] + " " + calls, 1, calls.size());
            assertTrue(calls.get(0), calls.get(0).startsWith(row[5] + "."));
        }
    }

    @Test
    public void petalsAndAgentAreBuilt() throws Exception {
        // No export is checked and the calls list is discarded; only the name and the child count
        // matter.
        Component petals = build(new Petals(), "Petals", null, null, new ArrayList<String>());
        assertEquals(3, Fractal.getContentController(petals).getFcSubComponents().length);
        Component agent = new AgentJMX().newFcInstance();
        assertEquals("AgentJMX", Fractal.getNameController(agent).getFcName());
        assertEquals("Petals*", ((AdminAttributes) Fractal.getAttributeController(agent)).getItfPatterns());
        assertTrue(((ComponentInterface) agent.getFcInterface("admin")).getFcItfImpl() instanceof Agent);
        // admin and attribute-controller must share one Agent object.
        assertSame(((ComponentInterface) agent.getFcInterface("admin")).getFcItfImpl(),
            ((ComponentInterface) agent.getFcInterface("attribute-controller")).getFcItfImpl());
        NotificationListener first = (n, h) -> { };
        NotificationListener second = (n, h) -> { };
        // listener-1 and listener-2 are separate bindings; each is read back, one through lookupFc
        // and one through the interface's target.
        Fractal.getBindingController(agent).bindFc("listener-1", first);
        Fractal.getBindingController(agent).bindFc("listener-2", second);
        assertSame(first, Fractal.getBindingController(agent).lookupFc("listener-1"));
        assertSame(second, ((ComponentInterface) agent.getFcInterface("listener-2")).getFcItfImpl());
    }
}
