/*
 * Serves as both the binding and the content controller of a composite, working on the
 * InitializationContext given by initFcController. Client interfaces listed in the component type
 * can be bound. Each binding is stored as the impl of the internal interface object and of the
 * external one of the same name, so the two stay in step. Sub-components are kept in a list, and
 * each one is told of its new or lost parent through its "super-controller", with this composite's
 * "component" entry as the parent.
 */
package juliac.generated;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;

/**
 * Binding and content controller of a composite. Binding an interface sets the impl of both its
 * external and its internal interface object.
 */
public class CompositeController implements BindingController, ContentController, Controller {

    private InitializationContext ic;
    /**
     * Insertion order is kept, and LifeCycleControllerImpl starts and stops sub-components in this
     * order.
     */
    private final List<Component> subComponents = new ArrayList<Component>();

    public void initFcController(InitializationContext ic) {
        this.ic = ic;
    }

    public String[] listFc() {
        List<String> names = new ArrayList<String>();
        // Relies on ic.type being a ComponentType; any other type fails the cast with
        // ClassCastException.
        for (InterfaceType t : ((ComponentType) ic.type).getFcInterfaceTypes()) {
            if (t.isFcClientItf()) {
                names.add(t.getFcItfName());
            }
        }
        return names.toArray(new String[0]);
    }

    public Object lookupFc(String name) throws NoSuchInterfaceException {
        // Called only as a check, so an unknown name throws NoSuchInterfaceException before the
        // cast. The value is read from the external object, which bindFc keeps equal to the
        // internal one.
        getFcInternalInterface(name);
        return ((ComponentInterface) ic.interfaces.get(name)).getFcItfImpl();
    }

    /**
     * The internal lookup comes first, so an unknown name throws before either impl changes. For
     * example, bindFc("s", t) leaves both "s" objects returning t from getFcItfImpl.
     */
    public void bindFc(String name, Object target) throws NoSuchInterfaceException {
        ((ComponentInterface) getFcInternalInterface(name)).setFcItfImpl(target);
        ((ComponentInterface) ic.interfaces.get(name)).setFcItfImpl(target);
    }

    public void unbindFc(String name) throws NoSuchInterfaceException {
        // Binding to null clears both interface objects, so a later lookupFc returns null.
        bindFc(name, null);
    }

    public Object[] getFcInternalInterfaces() {
        return ic.internalInterfaces.values().toArray();
    }

    public Object getFcInternalInterface(String name) throws NoSuchInterfaceException {
        Object itf = ic.internalInterfaces.get(name);
        if (itf == null) {
            throw new NoSuchInterfaceException(name);
        }
        return itf;
    }

    public Component[] getFcSubComponents() {
        return subComponents.toArray(new Component[0]);
    }

    public void addFcSubComponent(Component c) {
        // The list is updated before the child is notified, so a child without "super-controller"
        // stays listed although the call throws.
        subComponents.add(c);
        // The parent passed is the ComponentController stored under "component", not this
        // controller.
        superController(c).addedToFc((Component) ic.interfaces.get("component"));
    }

    public void removeFcSubComponent(Component c) {
        // List.remove drops only the first occurrence, so a component added twice is still listed
        // once.
        subComponents.remove(c);
        superController(c).removedFromFc((Component) ic.interfaces.get("component"));
    }

    private static SuperControllerNotifier superController(Component c) {
        try {
            // A missing "super-controller" is wrapped in an unchecked exception, since the add and
            // remove methods declare no checked exceptions.
            return (SuperControllerNotifier) c.getFcInterface("super-controller");
        } catch (NoSuchInterfaceException e) {
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
        }
    }
}
