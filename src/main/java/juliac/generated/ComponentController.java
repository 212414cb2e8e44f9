/*
 * Holds the identity part of a membrane. It answers interface lookups and the type from the
 * InitializationContext given by initFcController, keeps a free-form name, and tracks the
 * composites that contain it. Every lookup reads ic, so initFcController must run first, or the
 * lookups fail with NullPointerException. CompositeController reaches this object through the
 * "super-controller" entry and calls addedToFc or removedFromFc when it gains or loses this
 * component.
 */
package juliac.generated;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;

/**
 * The component itself, with its name and super controllers. Interfaces and type are read from the
 * initialization context.
 */
public class ComponentController
    implements Component, NameController, SuperControllerNotifier, Controller {

    private InitializationContext ic;
    private String name;
    /**
     * A list, not a set: the same parent added twice appears twice, and one removedFromFc takes
     * out only the first match.
     */
    private final List<Component> parents = new ArrayList<Component>();

    public void initFcController(InitializationContext ic) {
        this.ic = ic;
    }

    public Object getFcInterface(String name) throws NoSuchInterfaceException {
        // A name that is absent from the map, or mapped to null, ends in NoSuchInterfaceException
        // rather than a null return.
        Object itf = ic.interfaces.get(name);
        if (itf == null) {
            throw new NoSuchInterfaceException(name);
        }
        return itf;
    }

    /**
     * Only the interface objects; the controllers and the "/" entries are not Interfaces.
     */
    public Object[] getFcInterfaces() {
        List<Object> itfs = new ArrayList<Object>();
        for (Object itf : ic.interfaces.values()) {
            if (itf instanceof Interface) {
                itfs.add(itf);
            }
        }
        return itfs.toArray();
    }

    public Type getFcType() {
        return ic.type;
    }

    public String getFcName() {
        return name;
    }

    public void setFcName(String name) {
        this.name = name;
    }

    public Component[] getFcSuperComponents() {
        // Returns a new array, so callers cannot change the parent list through it.
        return parents.toArray(new Component[0]);
    }

    public void addedToFc(Component parent) {
        parents.add(parent);
    }

    public void removedFromFc(Component parent) {
        parents.remove(parent);
    }
}
