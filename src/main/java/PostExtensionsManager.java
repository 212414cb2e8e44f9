/*
 * Builds the post-extensions manager composite around two primitives: an installation extensions
 * manager and a post-extensions manager. newFcInstance0 creates and names both, adds them to the
 * composite and wires them; newFcInstance returns the composite. Each primitive's service is
 * exported on the composite. The post-extensions manager also calls the installation manager
 * directly and reads configuration through the composite's client side.
 */
import juliac.generated.compositeFC9269af11;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManagerImplFCprimitiveFC447ba5a6;
import org.ow2.petals.microkernel.extension.PostExtensionsManagerImplFCprimitiveFC70b5954;

public class PostExtensionsManager
  implements Factory
{

  public PostExtensionsManager()
  {
  }

  public Object getFcContentDesc()
  {
    throw new UnsupportedOperationException();
  }

  public Object getFcControllerDesc()
  {
    throw new UnsupportedOperationException();
  }

  /**
   * Both primitives are added before any binding, so the bindings below join components inside the
   * same composite.
   */
  private void newFcInstance0()
    throws Exception
  {
    installationExtensionsManagerImpl = (new InstallationExtensionsManagerImplFCprimitiveFC447ba5a6()).newFcInstance();
    Fractal.getNameController(installationExtensionsManagerImpl).setFcName("InstallationExtensionsManagerImpl");
    postExtensionsManagerImpl = (new PostExtensionsManagerImplFCprimitiveFC70b5954()).newFcInstance();
    Fractal.getNameController(postExtensionsManagerImpl).setFcName("PostExtensionsManagerImpl");
    postExtensionsManager = (new compositeFC9269af11()).newFcInstance();
    Fractal.getNameController(postExtensionsManager).setFcName("PostExtensionsManager");
    Fractal.getContentController(postExtensionsManager).addFcSubComponent(installationExtensionsManagerImpl);
    Fractal.getContentController(postExtensionsManager).addFcSubComponent(postExtensionsManagerImpl);
    // Exports the post-extensions manager's service as the composite's extensionsManager server
    // interface.
    Fractal.getBindingController(postExtensionsManager).bindFc("extensionsManager", postExtensionsManagerImpl.getFcInterface("service"));
    // The installation manager's service is exported here and also bound directly to the
    // post-extensions impl below. External callers and the sibling therefore reach the same
    // instance.
    Fractal.getBindingController(postExtensionsManager).bindFc("installationExtensionsManager", installationExtensionsManagerImpl.getFcInterface("service"));
    // Configuration reaches the impl only through the composite's configuration client. That
    // client must be bound from outside before the impl uses configuration.
    Fractal.getBindingController(postExtensionsManagerImpl).bindFc("configuration", Fractal.getContentController(postExtensionsManager).getFcInternalInterface("configuration"));
    // This sibling binding goes straight to the installation manager, without passing through the
    // composite's exported interface.
    Fractal.getBindingController(postExtensionsManagerImpl).bindFc("installationExtMgr", installationExtensionsManagerImpl.getFcInterface("service"));
  }

  public Component newFcInstance()
    throws InstantiationException
  {
    try
    {
      newFcInstance0();
    }
    catch(InstantiationException e)
    {
      throw e;
    }
    catch(RuntimeException e)
    {
      throw e;
    }
    catch(Exception e)
    {
      // Wraps any other checked exception, for example a failed lookup of a "service" interface,
      // into a ChainedInstantiationException whose message begins with the exception's class name.
      throw new ChainedInstantiationException(e, null, e.getClass().getName() + ": " + e.getMessage());
    }
    // Returns the composite; the two primitives are reachable only via this factory's fields until
    // the next call replaces them.
    return postExtensionsManager;
  }

  public Type getFcInstanceType()
  {
    try
    {
      // Declares two server interfaces and twelve mandatory single client interfaces. Of the
      // client interfaces, only configuration is routed to a subcomponent by newFcInstance0. The
      // rest are part of the type and can be bound from outside.
      return new BasicComponentType(new InterfaceType[] {
          new BasicInterfaceType("extensionsManager", "org.ow2.petals.microkernel.extension.PostExtensionsManager", false, false, false), new BasicInterfaceType("installationExtensionsManager", "org.ow2.petals.microkernel.extension.InstallationExtensionsManager", false, false, false), new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), new BasicInterfaceType("deployment", "org.ow2.petals.microkernel.api.jbi.management.DeploymentService", true, false, false), new BasicInterfaceType("atomicDeployment", "org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService", true, false, false), new BasicInterfaceType("installation", "org.ow2.petals.microkernel.api.jbi.management.InstallationService", true, false, false), new BasicInterfaceType("componentInstallation", "org.ow2.petals.microkernel.api.jbi.management.ComponentInstallationService", true, false, false), new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false), new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false), new BasicInterfaceType("admin", "org.ow2.petals.microkernel.api.jbi.management.AdminService", true, false, false), new BasicInterfaceType("containerService", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false), new BasicInterfaceType("petalsAdmin", "org.ow2.petals.microkernel.api.admin.PetalsAdminInterface", true, false, false), new BasicInterfaceType("topology", "org.ow2.petals.microkernel.api.communication.topology.TopologyService", true, false, false), new BasicInterfaceType("registry", "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", true, false, false)
      });
    }
    catch(InstantiationException e)
    {
      // Turns the constructor's checked exception into an unchecked one, because the Factory
      // method declares none.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  private Component installationExtensionsManagerImpl;
  private Component postExtensionsManagerImpl;
  private Component postExtensionsManager;
}
