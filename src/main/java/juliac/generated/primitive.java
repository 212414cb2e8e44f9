package juliac.generated;

import java.util.HashMap;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.juliac.runtime.MembraneInitializer;

/**
 * Membrane of the primitive factories, with the steps they share. A factory overrides
 * getFcInstanceType, getFcContentDesc, newFcContent and newFcInstance(Object).
 */
public abstract class primitive extends MembraneInitializer
    implements org.objectweb.fractal.juliac.runtime.Factory {

    public Object getFcControllerDesc() {
        return "primitive";
    }

    /**
     * Called once per newFcInstance() call, so each component gets its own content object.
     */
    public abstract Object newFcContent() throws InstantiationException;

    public Component newFcInstance() throws InstantiationException {
        return newFcInstance(newFcContent());
    }

    /**
     * Returns a context holding the content, the controllers (also under their interface names,
     * with the component itself under "component") and an empty internalInterfaces map.
     */
    protected InitializationContext newFcInitializationContext(Object content) {
        InitializationContext ic = initFcInitializationContext();
        // No internal interfaces are registered in this membrane, so the map starts empty.
        ic.internalInterfaces = new HashMap();
        ic.content = content;
        ComponentController component = new ComponentController();
        PrimitiveBindingController binding = new PrimitiveBindingController();
        LifeCycleControllerImpl lifeCycle = new LifeCycleControllerImpl();
        ic.controllers.add(component);
        ic.controllers.add(binding);
        ic.controllers.add(lifeCycle);
        // initFc returns the object stored under "component", so this key must stay. The same
        // controller also serves as super-controller and name-controller.
        ic.interfaces.put("component", component);
        ic.interfaces.put("binding-controller", binding);
        ic.interfaces.put("super-controller", component);
        ic.interfaces.put("lifecycle-controller", lifeCycle);
        ic.interfaces.put("name-controller", component);
        return ic;
    }

    /**
     * The type of the interface of that name in getFcInstanceType().
     */
    protected InterfaceType itfType(String name) {
        try {
            // An unknown name becomes an unchecked exception, so a mistyped name fails at the
            // first instantiation instead of at compile time.
            return ((ComponentType) getFcInstanceType()).getFcInterfaceType(name);
        } catch (NoSuchInterfaceException e) {
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
        }
    }

    /**
     * Sets the type if unset, initializes the controllers and returns the component.
     */
    protected Component initFc(InitializationContext ic) throws InstantiationException {
        // A caller may preset ic.type. Otherwise the factory's own type is used.
        if (ic.type == null) {
            ic.type = getFcInstanceType();
        }
        // Runs after the factory has put all its interfaces into ic, so the controllers see the
        // complete set.
        initFcController(ic);
        return (Component) ic.interfaces.get("component");
    }
}
