/*
 * Assembles an Echo composite and two Echo primitives from anonymous subclasses of primitive and
 * composite, then drives them through the Fractal controllers. echoType gives every component the
 * same type, with a server "service" and a client "next". primitive puts an EchoImpl content
 * behind EchoFcItf interface objects. composite has no content and gives each interface name an
 * external and an internal EchoFcItf. The tests wire the composite's internal "next" so a call on
 * the composite passes through a, then b, and they start and stop the composite so the shared log
 * shows the order in which sub-components are reached.
 */
package juliac.generated;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;

/**
 * Builds a composite and primitives from test-local membranes, then checks names, bindings,
 * super components and the life cycle order.
 */
public class MembraneTest {

    public interface Echo { String echo(String s); }

    /**
     * Interface object for Echo. echo and getFcItfImpl both use the local impl field, which only
     * setFcItfImpl assigns. The impl given to the constructor goes to the superclass only.
     */
    public static class EchoFcItf extends BasicComponentInterface implements Echo {
        private Echo impl;
        public EchoFcItf(Component owner, String name, Type type, boolean internal, Object impl) {
            super(owner, name, type, internal, impl);
        }
        public Object getFcItfImpl() { return impl; }
        public void setFcItfImpl(Object impl) { this.impl = (Echo) impl; }
        public String echo(String s) { return impl.echo(s); }
    }

    /** Wraps its input in its label, through "next" when bound, and logs start and stop. */
    static class EchoImpl implements Echo, BindingController, LifeCycleController {
        /**
         * state begins at STOPPED, the constant inherited from LifeCycleController. The test
         * passes the same log list to both primitives, so entries from a and b interleave in call
         * order.
         */
        final String label; final List<String> log; Echo next; String state = STOPPED;
        EchoImpl(String label, List<String> log) { this.label = label; this.log = log; }
        /**
         * Example: for label "a" with next returning "b(hi)", echo gives "a(b(hi))". For label "b"
         * with next unbound, echo("hi") gives "b(hi)".
         */
        public String echo(String s) { return label + "(" + (next == null ? s : next.echo(s)) + ")"; }
        /**
         * Only one client name exists, so lookupFc, bindFc and unbindFc ignore their name argument
         * and act on next alone.
         */
        public String[] listFc() { return new String[] { "next" }; }
        public Object lookupFc(String name) { return next; }
        public void bindFc(String name, Object target) { next = (Echo) target; }
        public void unbindFc(String name) { next = null; }
        public String getFcState() { return state; }
        /**
         * Each call appends to the log unconditionally, so the log records exactly how many times
         * the controller reached this content.
         */
        public void startFc() { log.add("start " + label); state = STARTED; }
        public void stopFc() { log.add("stop " + label); state = STOPPED; }
    }

    /** A server "service" and a client "next", both Echo. */
    static Type echoType() {
        try {
            // The BasicInterfaceType flags are client, optional and collection, so "service" is a
            // server and "next" is an optional single client.
            return new BasicComponentType(new InterfaceType[] {
                new BasicInterfaceType("service", Echo.class.getName(), false, false, false),
                new BasicInterfaceType("next", Echo.class.getName(), true, true, false) });
        } catch (InstantiationException e) {
            // Rethrowing the checked InstantiationException unchecked keeps echoType free of a
            // throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds one primitive with a fresh EchoImpl(label, log) as content and returns what the
     * inherited no-argument newFcInstance yields.
     */
    static Component primitive(final String label, final List<String> log) throws Exception {
        return new primitive() {
            public Type getFcInstanceType() { return echoType(); }
            public Object getFcContentDesc() { return EchoImpl.class.getName(); }
            public Object newFcContent() { return new EchoImpl(label, log); }
            public Component newFcInstance(Object content) throws InstantiationException {
                InitializationContext ic = newFcInitializationContext(content);
                // The context's "component" interface becomes the owner of both interface objects
                // created below.
                Component owner = (Component) ic.interfaces.get("component");
                // "service" is given the content as its implementation, while "next" starts with
                // none.
                ic.interfaces.put("service", new EchoFcItf(owner, "service", itfType("service"), false, content));
                ic.interfaces.put("next", new EchoFcItf(owner, "next", itfType("next"), false, null));
                // initFc completes the component from the filled context, and its result is
                // returned.
                return initFc(ic);
            }
        }.newFcInstance();
    }

    /**
     * Builds the composite: it has no content, its controller descriptor is "composite", and
     * newFcInstance() is overridden to pass the null content on.
     */
    static Component composite() throws Exception {
        return new composite() {
            public Type getFcInstanceType() { return echoType(); }
            public Object getFcControllerDesc() { return "composite"; }
            public Object getFcContentDesc() { return null; }
            public Object newFcContent() { return null; }
            public Component newFcInstance() throws InstantiationException { return newFcInstance(null); }
            public Component newFcInstance(Object content) throws InstantiationException {
                InitializationContext ic = newFcInitializationContext(content);
                Component owner = (Component) ic.interfaces.get("component");
                // The type is stored on the context before the loop, because the loop reads the
                // interface types back from it.
                ic.type = getFcInstanceType();
                for (InterfaceType t : ((ComponentType) ic.type).getFcInterfaceTypes()) {
                    // Each name gets an external object in interfaces and an internal one (flag
                    // true) in internalInterfaces. The internal "next" is what
                    // getFcInternalInterface("next") later hands to a.
                    ic.interfaces.put(t.getFcItfName(), new EchoFcItf(owner, t.getFcItfName(), t, false, null));
                    ic.internalInterfaces.put(t.getFcItfName(), new EchoFcItf(owner, t.getFcItfName(), t, true, null));
                }
                // Only the controllers are initialised here, and the owner taken from the context
                // is returned as the component.
                initFcController(ic);
                return owner;
            }
        }.newFcInstance();
    }

    @Test
    public void namesAndBindings() throws Exception {
        List<String> log = new ArrayList<String>();
        Component c = composite(), a = primitive("a", log), b = primitive("b", log);
        Fractal.getNameController(c).setFcName("C");
        assertEquals("C", Fractal.getNameController(c).getFcName());
        Fractal.getContentController(c).addFcSubComponent(a);
        // Adding a to C makes C the only super component of a.
        assertArrayEquals(new Component[] { c }, Fractal.getSuperController(a).getFcSuperComponents());
        // Binding C's server "service" to a's "service" exports a through the composite.
        Fractal.getBindingController(c).bindFc("service", a.getFcInterface("service"));
        Fractal.getBindingController(a).bindFc("next", Fractal.getContentController(c).getFcInternalInterface("next"));
        Fractal.getBindingController(c).bindFc("next", b.getFcInterface("service"));
        // Trace: "hi" enters C's service and reaches a. a's next is C's internal "next", which
        // forwards to C's external "next", bound to b's service. b has no next, so it returns
        // "b(hi)", and a wraps that as "a(b(hi))".
        assertEquals("a(b(hi))", ((Echo) c.getFcInterface("service")).echo("hi"));
        assertEquals(b.getFcInterface("service"), Fractal.getBindingController(c).lookupFc("next"));
        // Only the client interface is listed, even though "service" was bound too.
        assertArrayEquals(new String[] { "next" }, Fractal.getBindingController(c).listFc());
    }

    @Test
    public void lifeCycleFollowsAddOrder() throws Exception {
        List<String> log = new ArrayList<String>();
        Component c = composite(), a = primitive("a", log), b = primitive("b", log);
        // b is added before a, so the expected log puts b first for both start and stop.
        Fractal.getContentController(c).addFcSubComponent(b);
        Fractal.getContentController(c).addFcSubComponent(a);
        Fractal.getLifeCycleController(c).startFc();
        // The second startFc adds no entries, which the exact log comparison below confirms.
        Fractal.getLifeCycleController(c).startFc();
        assertEquals(LifeCycleController.STARTED, Fractal.getLifeCycleController(c).getFcState());
        Fractal.getLifeCycleController(c).stopFc();
        // Stop follows the order of addition, not its reverse.
        assertEquals(Arrays.asList("start b", "start a", "stop b", "stop a"), log);
        assertEquals(LifeCycleController.STOPPED, Fractal.getLifeCycleController(a).getFcState());
    }
}
