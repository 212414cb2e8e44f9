/*
 * Builds the top-level Petals composite from a configuration service, a pre-extensions manager and
 * a composite controller. newFcInstance0 first assembles the nested pre-extensions manager
 * composite, using the same wiring as PreExtensionsManager's factory. It then puts all three
 * children into the outer composite and binds them. newFcInstance returns the outer composite from
 * the petals field. One configuration service instance supplies configuration to both of the other
 * children.
 */
import juliac.generated.compositeFCb62;
import juliac.generated.compositeFCbb107091;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.configuration.ConfigurationServiceImplFCprimitiveFC6c5e501f;
import org.ow2.petals.microkernel.extension.PreExtensionsManagerImplFCprimitiveFC6372988d;
import org.ow2.petals.microkernel.server.PetalsCompositeControllerImplFCprimitiveFCaee5b350;

public class Petals
  implements Factory
{

  public Petals()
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
   * The nested composite is fully built, including its internal bindings, before the outer
   * composite exists. It is then added to the outer composite as a finished unit.
   */
  private void newFcInstance0()
    throws Exception
  {
    configurationServiceImpl = (new ConfigurationServiceImplFCprimitiveFC6c5e501f()).newFcInstance();
    Fractal.getNameController(configurationServiceImpl).setFcName("ConfigurationServiceImpl");
    preExtensionsManagerImpl = (new PreExtensionsManagerImplFCprimitiveFC6372988d()).newFcInstance();
    Fractal.getNameController(preExtensionsManagerImpl).setFcName("PreExtensionsManagerImpl");
    preExtensionsManager = (new compositeFCbb107091()).newFcInstance();
    Fractal.getNameController(preExtensionsManager).setFcName("PreExtensionsManager");
    Fractal.getContentController(preExtensionsManager).addFcSubComponent(preExtensionsManagerImpl);
    // Routes calls arriving on the nested composite's exported extensionsManager interface to the
    // impl's service.
    Fractal.getBindingController(preExtensionsManager).bindFc("extensionsManager", preExtensionsManagerImpl.getFcInterface("service"));
    // The impl reaches configuration through the inner face of the nested composite's
    // configuration client. The outer-level binding below ties that client to the configuration
    // service, completing the path from impl through the nested composite to the service.
    Fractal.getBindingController(preExtensionsManagerImpl).bindFc("configuration", Fractal.getContentController(preExtensionsManager).getFcInternalInterface("configuration"));
    petalsCompositeControllerImpl = (new PetalsCompositeControllerImplFCprimitiveFCaee5b350()).newFcInstance();
    Fractal.getNameController(petalsCompositeControllerImpl).setFcName("PetalsCompositeControllerImpl");
    petals = (new compositeFCb62()).newFcInstance();
    Fractal.getNameController(petals).setFcName("Petals");
    Fractal.getContentController(petals).addFcSubComponent(configurationServiceImpl);
    Fractal.getContentController(petals).addFcSubComponent(preExtensionsManager);
    Fractal.getContentController(petals).addFcSubComponent(petalsCompositeControllerImpl);
    // This binding is made only after both components have been added to the outer composite, so
    // they are siblings in one enclosing component.
    Fractal.getBindingController(preExtensionsManager).bindFc("configuration", configurationServiceImpl.getFcInterface("service"));
    Fractal.getBindingController(petalsCompositeControllerImpl).bindFc("configuration", configurationServiceImpl.getFcInterface("service"));
    // The controller reaches the pre-extensions manager through the nested composite's exported
    // interface rather than the impl itself. Its calls therefore cross the composite boundary set
    // up above.
    Fractal.getBindingController(petalsCompositeControllerImpl).bindFc("preExtensionsMgr", preExtensionsManager.getFcInterface("extensionsManager"));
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
      // Other checked exceptions are wrapped with the original exception as cause, and no
      // component is attached.
      throw new ChainedInstantiationException(e, null, e.getClass().getName() + ": " + e.getMessage());
    }
    return petals;
  }

  public Type getFcInstanceType()
  {
    try
    {
      // An empty interface array means the outer composite declares no external interfaces. It
      // exports nothing and expects nothing to be bound from outside.
      return new BasicComponentType(new InterfaceType[0]);
    }
    catch(InstantiationException e)
    {
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  private Component configurationServiceImpl;
  private Component preExtensionsManagerImpl;
  private Component preExtensionsManager;
  private Component petalsCompositeControllerImpl;
  private Component petals;
}
