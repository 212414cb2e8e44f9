package juliac.generated;

import java.util.HashMap;

import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.juliac.runtime.MembraneInitializer;

/**
 * Membrane of the generated composites. It creates the controllers; the subclass adds its type and
 * interface objects and then calls initFcController.
 */
public abstract class composite extends MembraneInitializer
    implements org.objectweb.fractal.juliac.runtime.Factory {

    public abstract Object newFcContent() throws InstantiationException;

    /**
     * Returns a context holding the content, the controllers (also under their interface names,
     * with the component itself under "component") and an empty internalInterfaces map.
     */
    protected InitializationContext newFcInitializationContext(Object content) {
        InitializationContext ic = initFcInitializationContext();
        // Starts empty, and subclasses put one internal face per port into it.
        ic.internalInterfaces = new HashMap();
        ic.content = content;
        ComponentController component = new ComponentController();
        // One CompositeController serves as both binding and content controller, and the
        // ComponentController serves three names, so those names share state.
        CompositeController composite = new CompositeController();
        LifeCycleControllerImpl lifeCycle = new LifeCycleControllerImpl();
        ic.controllers.add(component);
        ic.controllers.add(composite);
        ic.controllers.add(lifeCycle);
        // Subclasses read "component" as the owner of every interface object, so it must be in the
        // map before they build their ports.
        ic.interfaces.put("component", component);
        ic.interfaces.put("binding-controller", composite);
        ic.interfaces.put("content-controller", composite);
        ic.interfaces.put("super-controller", component);
        ic.interfaces.put("lifecycle-controller", lifeCycle);
        ic.interfaces.put("name-controller", component);
        return ic;
    }
}
