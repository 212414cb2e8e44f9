/*
 * Builds an Agent primitive. It creates an Agent as content, lets primitive build the membrane
 * context, and adds three interface objects before the controllers are initialized. "admin" and
 * "attribute-controller" forward to the content itself, while the client "listener" starts
 * unbound. After initFc, the content's component field is set to the new component.
 */
package org.objectweb.fractal.jmx.agent;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;

/**
 * Factory of the primitive component of the JMX agent, whose content is Agent. It hands the
 * component to its content, which walks the components from there when it starts.
 */
public class AgentFCprimitiveFCa11710f9 extends juliac.generated.primitive
  implements org.objectweb.fractal.juliac.runtime.Factory {

  @Override
  public Type getFcInstanceType() {
    try {
      // BasicInterfaceType takes its flags as client, optional and collection, so "listener" is an
      // optional collection client and the other two are mandatory server interfaces.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("admin", "org.objectweb.fractal.jmx.agent.Admin", false, false, false),
        new BasicInterfaceType("attribute-controller", "org.objectweb.fractal.jmx.agent.AdminAttributes", false, false, false),
        new BasicInterfaceType("listener", "javax.management.NotificationListener", true, true, true),
      });
    } catch (InstantiationException e) {
      // The checked exception is wrapped because getFcInstanceType declares none.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  @Override
  public Object getFcContentDesc() {
    return "org.objectweb.fractal.jmx.agent.Agent";
  }

  @Override
  public Object newFcContent() {
    return new Agent();
  }

  @Override
  public Component newFcInstance(final Object content) throws InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    Component owner = (Component) ic.interfaces.get("component");
    // Passing content as the impl sends calls on "admin" straight to the Agent.
    ic.interfaces.put("admin", new org.objectweb.fractal.jmx.agent.AdminFcItf(owner, "admin", itfType("admin"), false, content));
    ic.interfaces.put("attribute-controller", new org.objectweb.fractal.jmx.agent.AdminAttributesFcItf(owner, "attribute-controller", itfType("attribute-controller"), false, content));
    // A null impl means unbound. PrimitiveBindingController clones this entry for each bound name
    // that starts with "listener".
    ic.interfaces.put("listener", new juliac.generated.javax.management.NotificationListenerFcItf(owner, "listener", itfType("listener"), false, null));
    // Interfaces must be in ic.interfaces before initFc sets ic.type and runs initFcController.
    // Agent.component is set only afterwards, so it is still unset while initFc runs.
    Component c = initFc(ic);
    ((Agent) content).component = c;
    return c;
  }
}
