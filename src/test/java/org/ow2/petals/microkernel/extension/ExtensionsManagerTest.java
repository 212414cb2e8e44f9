/*
 * Checks that an extensions manager composite reads a list of factory class names from the server
 * properties, builds each extension, binds it to the configuration service and starts it. It also
 * checks that a post manager forwards installation events to its extensions. A hand-written
 * factory, Extension, builds a primitive whose Content records its binding, its state and its last
 * event. The start helper wires a configuration service into the manager before starting it, and a
 * bad factory name only surfaces when the manager starts.
 */
package org.ow2.petals.microkernel.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import org.ow2.petals.microkernel.configuration.ConfigurationServiceImpl;

/**
 * The extensions named in the settings are built, bound and started by their manager.
 */
public class ExtensionsManagerTest {

    /** Content of the test extension, with one client "configuration" and a server "events". */
    public static class Content implements BindingController, LifeCycleController, InstallationExtension {
        /**
         * Set by every constructor, so it points at the content built last, through which tests
         * reach the extension the manager just built.
         */
        static Content last;
        ConfigurationService configuration;
        String state = STOPPED;
        String event;
        public Content() { last = this; }
        public String[] listFc() { return new String[] {"configuration"}; }
        /**
         * The name is ignored because configuration is the only client interface that listFc
         * reports.
         */
        public Object lookupFc(final String name) { return this.configuration; }
        public void bindFc(final String name, final Object target) { this.configuration = (ConfigurationService) target; }
        public void unbindFc(final String name) { this.configuration = null; }
        public String getFcState() { return this.state; }
        public void startFc() { this.state = STARTED; }
        public void stopFc() { this.state = STOPPED; }
        public void onInstallationEvent(final String name, final String event) { this.event = name + " " + event; }
    }

    /** Factory of the test extension. */
    public static class Extension extends juliac.generated.primitive {
        public Type getFcInstanceType() {
            try {
                // Configuration is declared as a client interface and events as a server one,
                // matching the two interfaces that newFcInstance puts in place.
                return new BasicComponentType(new InterfaceType[] {
                    new BasicInterfaceType("configuration", ConfigurationService.class.getName(), true, false, false),
                    new BasicInterfaceType("events", InstallationExtension.class.getName(), false, false, false)});
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            }
        }
        public Object getFcContentDesc() { return Content.class.getName(); }
        public Object newFcContent() { return new Content(); }
        public Component newFcInstance(final Object content) throws InstantiationException {
            // The initialization context supplies the component interface used as owner; both
            // functional interfaces are added before initFc so the built component exposes them.
            InitializationContext ic = newFcInitializationContext(content);
            Component owner = (Component) ic.interfaces.get("component");
            ic.interfaces.put("configuration", new ConfigurationServiceFcItf(owner, "configuration", itfType("configuration"), false, null));
            // The events interface gets the content as its target, so calls on it reach
            // Content.onInstallationEvent.
            ic.interfaces.put("events", new InstallationExtensionFcItf(owner, "events", itfType("events"), false, content));
            return initFc(ic);
        }
    }

    /** Builds the extensions manager composite with its default-package factory and starts it. */
    private static Component start(final String factory, final String extensions) throws Exception {
        ConfigurationServiceImpl conf = new ConfigurationServiceImpl();
        conf.startFc();
        // The same list goes under both the pre and the post keys, so either manager factory finds
        // it.
        conf.getServerProperties().setProperty("petals.extensions.pre", extensions);
        conf.getServerProperties().setProperty("petals.extensions.post", extensions);
        // The manager factory is a class in the default package, so it is loaded by name and
        // created through its no-argument constructor.
        Component manager = ((Factory) Class.forName(factory).getDeclaredConstructor().newInstance()).newFcInstance();
        Fractal.getBindingController(manager).bindFc("configuration", conf);
        Fractal.getLifeCycleController(manager).startFc();
        return manager;
    }

    @Test
    public void extensionNamedInSettingsIsBuiltBoundAndStarted() throws Exception {
        // The leading space and trailing comma check that padding and an empty trailing entry in
        // the list are tolerated.
        Component pre = start("PreExtensionsManager", " " + Extension.class.getName() + ",");
        assertEquals(2, Fractal.getContentController(pre).getFcSubComponents().length);
        assertEquals(LifeCycleController.STARTED, Content.last.state);
        // Shows the configuration bound to the manager reached the extension; "container0" is the
        // container name a fresh ConfigurationServiceImpl reports here.
        assertEquals("container0", Content.last.configuration.getContainerConfiguration().getName());
        try {
            // An unknown factory makes the manager's start fail, and the exception message must
            // name that class.
            start("PreExtensionsManager", "no.such.Factory");
            fail();
        } catch (IllegalLifeCycleException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no.such.Factory"));
        }
    }

    @Test
    public void installationExtensionTakesTheEventsOfTheManager() throws Exception {
        Component post = start("PostExtensionsManager", Extension.class.getName());
        ((InstallationExtensionsManager) post.getFcInterface("installationExtensionsManager")).notifyInstallationEvent("c", "Installed");
        assertEquals("c Installed", Content.last.event);
    }
}
