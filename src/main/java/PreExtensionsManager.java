/*
 * Builds a composite holding one pre-extensions manager primitive. The composite exports the
 * primitive's service as extensionsManager and forwards the primitive's configuration needs
 * through its own configuration client interface. newFcInstance runs newFcInstance0 and returns
 * the composite stored in a field.
 */
import juliac.generated.compositeFCbb107091;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.extension.PreExtensionsManagerImplFCprimitiveFC6372988d;

public class PreExtensionsManager
  implements Factory
{

  public PreExtensionsManager()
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
   * The primitive is created and added before either binding, so both bindings involve a component
   * already inside the composite.
   */
  private void newFcInstance0()
    throws Exception
  {
    preExtensionsManagerImpl = (new PreExtensionsManagerImplFCprimitiveFC6372988d()).newFcInstance();
    Fractal.getNameController(preExtensionsManagerImpl).setFcName("PreExtensionsManagerImpl");
    preExtensionsManager = (new compositeFCbb107091()).newFcInstance();
    Fractal.getNameController(preExtensionsManager).setFcName("PreExtensionsManager");
    Fractal.getContentController(preExtensionsManager).addFcSubComponent(preExtensionsManagerImpl);
    // Calls arriving on the composite's extensionsManager are forwarded to the primitive's
    // service.
    Fractal.getBindingController(preExtensionsManager).bindFc("extensionsManager", preExtensionsManagerImpl.getFcInterface("service"));
    // The primitive is bound to the inner face of the composite's configuration client. Its
    // configuration calls only succeed once the composite's configuration is bound from outside.
    Fractal.getBindingController(preExtensionsManagerImpl).bindFc("configuration", Fractal.getContentController(preExtensionsManager).getFcInternalInterface("configuration"));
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
      // Checked exceptions other than InstantiationException are wrapped; InstantiationException
      // and RuntimeException pass through unchanged.
      throw new ChainedInstantiationException(e, null, e.getClass().getName() + ": " + e.getMessage());
    }
    return preExtensionsManager;
  }

  public Type getFcInstanceType()
  {
    try
    {
      // One server interface, extensionsManager, and one mandatory single client interface,
      // configuration. Flags are client, optional, collection in that order.
      return new BasicComponentType(new InterfaceType[] {
          new BasicInterfaceType("extensionsManager", "org.ow2.petals.microkernel.extension.PreExtensionsManager", false, false, false), new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false)
      });
    }
    catch(InstantiationException e)
    {
      // Wraps the constructor's checked InstantiationException so that getFcInstanceType throws
      // nothing checked.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  private Component preExtensionsManagerImpl;
  private Component preExtensionsManager;
}
