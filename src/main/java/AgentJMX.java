/*
 * Builds one JMX agent component through the Fractal factory interface. newFcInstance runs
 * newFcInstance0, which creates the agent, names it "AgentJMX" and sets its interface patterns
 * attribute to "Petals*", then returns that agent. getFcInstanceType describes the same component:
 * server "admin" and "attribute-controller" interfaces, plus an optional collection client
 * "listener" interface.
 */
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.jmx.agent.AdminAttributes;
import org.objectweb.fractal.jmx.agent.AgentFCprimitiveFCa11710f9;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;

public class AgentJMX implements Factory {
  /**
   * Neither descriptor is available from this factory, so callers can only use getFcInstanceType
   * and newFcInstance.
   */
  public Object getFcContentDesc() {
    throw new UnsupportedOperationException();
  }
  
  public Object getFcControllerDesc() {
    throw new UnsupportedOperationException();
  }
  
  /**
   * Holds the component made by the latest newFcInstance0 call so newFcInstance can return it;
   * each call replaces the previous reference.
   */
  private Component agent;
  private void newFcInstance0() throws Exception {
    agent = (new AgentFCprimitiveFCa11710f9()).newFcInstance();
    Fractal.getNameController(agent).setFcName("AgentJMX");
    ((AdminAttributes)Fractal.getAttributeController(agent)).setItfPatterns("Petals*");
  }
  
  public Component newFcInstance()
  throws org.objectweb.fractal.api.factory.InstantiationException {
    try {
      newFcInstance0();
    } catch (org.objectweb.fractal.api.factory.InstantiationException e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      // Other checked failures from the Fractal helpers are wrapped, so a NoSuchInterfaceException
      // with message "x" surfaces with the text
      // "org.objectweb.fractal.api.NoSuchInterfaceException: x".
      throw new ChainedInstantiationException(e, null, e.getClass().getName()+": "+e.getMessage());
    }
    return agent;
  }
  
  public Type getFcInstanceType() {
    try {
      return new BasicComponentType(
        new InterfaceType[] {
          new BasicInterfaceType(
            "admin",
            "org.objectweb.fractal.jmx.agent.Admin",
            false,
            false,
            false
            ),
          new BasicInterfaceType(
            "listener",
            "javax.management.NotificationListener",
            true,
            true,
            true
            ),
          new BasicInterfaceType(
            "attribute-controller",
            "org.objectweb.fractal.jmx.agent.AdminAttributes",
            false,
            false,
            false
            )
          }
        );
    } catch (org.objectweb.fractal.api.factory.InstantiationException e) {
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }
}
