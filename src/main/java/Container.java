/*
 * Assembles the container composite. newFcInstance0 creates a container controller and a container
 * service, names both and places them in a composite named "Container". It exports the service's
 * "service" interface as "containerService" and connects the service to the controller and to the
 * composite's "jmx" and "mbean-name-builder" client interfaces. newFcInstance runs that build,
 * translates checked failures and returns the composite, while getFcInstanceType describes one
 * server interface and eleven client interfaces.
 */
import juliac.generated.compositeFCc1f76b25;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.container.ContainerControllerImplFCprimitiveFC62d42886;
import org.ow2.petals.microkernel.container.ContainerServiceImplFCprimitiveFC875c281e;

public class Container implements Factory {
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
   * These fields hold the components from the latest newFcInstance0 call and are overwritten on
   * every call; newFcInstance returns composite after the build completes.
   */
  private Component containerController;
  private Component containerService;
  private Component composite;
  private void newFcInstance0() throws Exception {
    containerController = (new ContainerControllerImplFCprimitiveFC62d42886()).newFcInstance();
    Fractal.getNameController(containerController).setFcName("ContainerControllerImpl");
    containerService = (new ContainerServiceImplFCprimitiveFC875c281e()).newFcInstance();
    Fractal.getNameController(containerService).setFcName("ContainerServiceImpl");
    composite = (new compositeFCc1f76b25()).newFcInstance();
    Fractal.getNameController(composite).setFcName("Container");
    // Both subcomponents must be inside the composite before the bindings below, which link the
    // siblings and the composite's internal interfaces within this parent.
    Fractal.getContentController(composite).addFcSubComponent(containerController);
    Fractal.getContentController(composite).addFcSubComponent(containerService);
    // Export binding: calls on the composite's "containerService" go to ContainerServiceImpl's
    // "service" interface.
    Fractal.getBindingController(composite).bindFc("containerService", containerService.getFcInterface("service"));
    Fractal.getBindingController(containerService).bindFc("containerController", containerController.getFcInterface("service"));
    // Import bindings: the service's "jmx" and "mbean-name-builder" client interfaces reach the
    // inside faces of the composite's client interfaces with the same names, so they call whatever
    // the enclosing assembly binds there.
    Fractal.getBindingController(containerService).bindFc("jmx", Fractal.getContentController(composite).getFcInternalInterface("jmx"));
    Fractal.getBindingController(containerService).bindFc("mbean-name-builder", Fractal.getContentController(composite).getFcInternalInterface("mbean-name-builder"));
  }
  
  /**
   * InstantiationException and unchecked exceptions pass through as they are. Other checked
   * exceptions are wrapped, so a NoSuchInterfaceException with message "x" surfaces as
   * "org.objectweb.fractal.api.NoSuchInterfaceException: x".
   */
  public Component newFcInstance()
  throws org.objectweb.fractal.api.factory.InstantiationException {
    try {
      newFcInstance0();
    } catch (org.objectweb.fractal.api.factory.InstantiationException e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new ChainedInstantiationException(e, null, e.getClass().getName()+": "+e.getMessage());
    }
    return composite;
  }
  
  public Type getFcInstanceType() {
    try {
      // Only "containerService" is a server interface. The other eleven entries set the client
      // flag and are neither optional nor collections, so each expects a single binding from the
      // enclosing assembly. Of these, the build above forwards only "jmx" and "mbean-name-builder"
      // to a subcomponent.
      return new BasicComponentType(
        new InterfaceType[] {
          new BasicInterfaceType(
            "containerService",
            "org.ow2.petals.microkernel.api.container.ContainerService",
            false,
            false,
            false
            ),
          new BasicInterfaceType(
            "configuration",
            "org.ow2.petals.microkernel.api.configuration.ConfigurationService",
            true,
            false,
            false
            ),
          new BasicInterfaceType(
            "admin",
            "org.ow2.petals.microkernel.api.jbi.management.AdminService",
            true,
            false,
            false
            ),
          new BasicInterfaceType(
            "classloader",
            "org.ow2.petals.microkernel.system.classloader.ClassLoaderService",
            true,
            false,
            false
            ),
          new BasicInterfaceType(
            "router",
            "org.ow2.petals.microkernel.api.jbi.messaging.RouterService",
            true,
            false,
            false
            ),
          new BasicInterfaceType(
            "repository",
            "org.ow2.petals.microkernel.api.system.repository.RepositoryService",
            true,
            false,
            false
            ),
          new BasicInterfaceType(
            "endpoint",
            "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry",
            true,
            false,
            false
            ),
          new BasicInterfaceType(
            "jndi",
            "org.ow2.petals.microkernel.communication.jndi.client.JNDIService",
            true,
            false,
            false
            ),
          new BasicInterfaceType(
            "systemstate",
            "org.ow2.petals.microkernel.api.system.SystemStateService",
            true,
            false,
            false
            ),
          new BasicInterfaceType(
            "transactionManager",
            "javax.transaction.TransactionManager",
            true,
            false,
            false
            ),
          new BasicInterfaceType(
            "jmx",
            "org.ow2.petals.microkernel.api.communication.JMXService",
            true,
            false,
            false
            ),
          new BasicInterfaceType(
            "mbean-name-builder",
            "org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder",
            true,
            false,
            false
            )
          }
        );
    } catch (org.objectweb.fractal.api.factory.InstantiationException e) {
      // The constructor's checked InstantiationException is rethrown unchecked because
      // getFcInstanceType declares no checked exceptions.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }
}
