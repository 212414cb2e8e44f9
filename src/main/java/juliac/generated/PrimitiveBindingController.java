package juliac.generated;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalBindingException;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;

/**
 * Binding controller of a primitive. It hands each call to the content when the content is a
 * BindingController, and sets the client interface object's impl. A collection client interface
 * is bound under names that start with its own name.
 */
public class PrimitiveBindingController implements BindingController, Controller {

    private InitializationContext ic;

    public void initFcController(InitializationContext ic) {
        this.ic = ic;
    }

    public String[] listFc() {
        // Without a BindingController content there is nothing to list, and lookupFc throws for
        // every name.
        return ic.content instanceof BindingController
            ? ((BindingController) ic.content).listFc() : new String[0];
    }

    public Object lookupFc(String name) throws NoSuchInterfaceException {
        if (!(ic.content instanceof BindingController)) {
            throw new NoSuchInterfaceException(name);
        }
        return ((BindingController) ic.content).lookupFc(name);
    }

    public void bindFc(String name, Object target)
        throws NoSuchInterfaceException, IllegalBindingException, IllegalLifeCycleException {
        // Resolved first, so an unknown name throws before the content is changed.
        ComponentInterface itf = client(name);
        // The content is told before the interface object, so if it throws, the interface keeps
        // its previous target.
        if (ic.content instanceof BindingController) {
            ((BindingController) ic.content).bindFc(name, target);
        }
        itf.setFcItfImpl(target);
    }

    public void unbindFc(String name)
        throws NoSuchInterfaceException, IllegalBindingException, IllegalLifeCycleException {
        ComponentInterface itf = client(name);
        if (ic.content instanceof BindingController) {
            ((BindingController) ic.content).unbindFc(name);
        }
        itf.setFcItfImpl(null);
    }

    /**
     * The client interface of that name. A name that starts with the name of a collection client
     * interface gets its own copy of that interface the first time it is bound.
     */
    private ComponentInterface client(String name) throws NoSuchInterfaceException {
        Object itf = ic.interfaces.get(name);
        for (InterfaceType type : ((ComponentType) ic.type).getFcInterfaceTypes()) {
            // Example: with a collection client type "lst", binding "lst1" and then "lst2" gives
            // each one a renamed clone of the "lst" object. The itf == null test makes the first
            // matching type in type order win.
            if (itf == null && type.isFcClientItf() && type.isFcCollectionItf()
                && name.startsWith(type.getFcItfName())) {
                itf = ((ComponentInterface) ic.interfaces.get(type.getFcItfName())).clone();
                ((ComponentInterface) itf).setFcItfName(name);
                // Stored so that later binds and unbinds of that name reuse this clone.
                ic.interfaces.put(name, itf);
            }
        }
        // A name mapped to anything other than a ComponentInterface is refused the same way as a
        // missing one.
        if (!(itf instanceof ComponentInterface)) {
            throw new NoSuchInterfaceException(name);
        }
        return (ComponentInterface) itf;
    }
}
