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

    /** Content of the test extension, with one client "configuration". */
    public static class Content implements BindingController, LifeCycleController {
        static Content last;
        ConfigurationService configuration;
        String state = STOPPED;
        public Content() { last = this; }
        public String[] listFc() { return new String[] {"configuration"}; }
        public Object lookupFc(final String name) { return this.configuration; }
        public void bindFc(final String name, final Object target) { this.configuration = (ConfigurationService) target; }
        public void unbindFc(final String name) { this.configuration = null; }
        public String getFcState() { return this.state; }
        public void startFc() { this.state = STARTED; }
        public void stopFc() { this.state = STOPPED; }
    }

    /** Factory of the test extension. */
    public static class Extension extends bralara.generated.primitive {
        public Type getFcInstanceType() {
            try {
                return new BasicComponentType(new InterfaceType[] {
                    new BasicInterfaceType("configuration", ConfigurationService.class.getName(), true, false, false)});
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            }
        }
        public Object getFcContentDesc() { return Content.class.getName(); }
        public Object newFcContent() { return new Content(); }
        public Component newFcInstance(final Object content) throws InstantiationException {
            InitializationContext ic = newFcInitializationContext(content);
            ic.interfaces.put("configuration", new ConfigurationServiceFcItf((Component) ic.interfaces.get("component"),
                "configuration", itfType("configuration"), false, null));
            return initFc(ic);
        }
    }

    /** Builds the pre-extensions composite with its default-package factory and starts it. */
    private static Component start(final String extensions) throws Exception {
        ConfigurationServiceImpl conf = new ConfigurationServiceImpl();
        conf.startFc();
        conf.getServerProperties().setProperty("petals.extensions.pre", extensions);
        Component manager = ((Factory) Class.forName("PreExtensionsManager").getDeclaredConstructor().newInstance()).newFcInstance();
        Fractal.getBindingController(manager).bindFc("configuration", conf);
        Fractal.getLifeCycleController(manager).startFc();
        return manager;
    }

    @Test
    public void extensionNamedInSettingsIsBuiltBoundAndStarted() throws Exception {
        Component pre = start(" " + Extension.class.getName() + ",");
        assertEquals(2, Fractal.getContentController(pre).getFcSubComponents().length);
        assertEquals(LifeCycleController.STARTED, Content.last.state);
        assertEquals("container0", Content.last.configuration.getContainerConfiguration().getName());
        try {
            start("no.such.Factory");
            fail();
        } catch (IllegalLifeCycleException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no.such.Factory"));
        }
    }
}
