package org.ow2.petals.microkernel.extension;

import java.util.HashMap;
import java.util.Map;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

/**
 * Start of an extensions manager: each extension named in its server property (a comma-separated
 * list of factory class names) is built, added to the manager's composite, its client interfaces
 * bound to the composite's internal interfaces of the same names, and started.
 */
abstract class AbstractExtensionsManager implements LifeCycleController {

    /** The component of this manager, given by its factory. */
    Component component;

    private final String property;

    /**
     * Becomes STARTED only after every listed extension has been built, bound and started.
     */
    private String state = STOPPED;

    AbstractExtensionsManager(final String property) {
        this.property = property;
    }

    /** The configuration service the manager is bound to. */
    abstract ConfigurationService getConfiguration();

    /** Takes each functional server interface of a built extension; nothing by default. */
    void serverInterface(final Object itf) {
    }

    public String getFcState() {
        return this.state;
    }

    public void startFc() throws IllegalLifeCycleException {
        // If the property is missing, "" splits into one empty name, which is skipped, so no
        // extension is built.
        String names = getConfiguration().getServerProperties().getProperty(this.property, "");
        // Declared outside the loop so the failure message names the extension being handled.
        String name = null;
        try {
            // The manager's first super component is the composite that receives the extensions.
            // If there is none, the [0] throws, and that is reported like any other failure.
            ContentController composite = Fractal.getContentController(
                Fractal.getSuperController(this.component).getFcSuperComponents()[0]);
            // Maps each internal interface by name, so an extension's client interface is matched
            // to the internal interface of the same name.
            Map<String, Object> internal = new HashMap<String, Object>();
            for (Object itf : composite.getFcInternalInterfaces()) {
                internal.put(((Interface) itf).getFcItfName(), itf);
            }
            // For example, "a.B, ,c.D" gives a.B then c.D. Blanks are skipped and spaces are
            // trimmed.
            for (String n : names.split(",")) {
                name = n.trim();
                if (name.isEmpty()) {
                    continue;
                }
                // Each name must be a Fractal Factory class with an accessible no-argument
                // constructor.
                Component extension = ((Factory) Class.forName(name).getDeclaredConstructor().newInstance()).newFcInstance();
                composite.addFcSubComponent(extension);
                for (InterfaceType type : ((ComponentType) extension.getFcType()).getFcInterfaceTypes()) {
                    // A client interface with no internal interface of its name is left unbound.
                    // Server interfaces go to serverInterface.
                    if (type.isFcClientItf() && internal.containsKey(type.getFcItfName())) {
                        Fractal.getBindingController(extension).bindFc(type.getFcItfName(), internal.get(type.getFcItfName()));
                    } else if (!type.isFcClientItf()) {
                        serverInterface(extension.getFcInterface(type.getFcItfName()));
                    }
                }
                // Extensions start in listed order. A failure ends the loop, and the ones before
                // it stay added and started.
                Fractal.getLifeCycleController(extension).startFc();
            }
        } catch (Exception e) {
            // The cause is set with initCause. name is null if the failure came before the first
            // name was read.
            throw (IllegalLifeCycleException) new IllegalLifeCycleException("Cannot start the extension " + name + ": " + e)
                .initCause(e);
        }
        this.state = STARTED;
    }

    public void stopFc() {
        // Only the state changes; extensions are neither stopped nor removed.
        this.state = STOPPED;
    }
}
