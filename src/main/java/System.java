/*
 * Assembles the System composite from eight primitive services: persistence, repository, system
 * state, class loading, transactions, logging, a logging management bean and an endpoint registry.
 * newFcInstance0 creates and names each primitive, adds all of them to the composite, exports six
 * services, routes configuration in and links a few siblings. newFcInstance then returns the
 * composite. The two logging components are wired only to each other, so neither is exported.
 */
import juliac.generated.compositeFC2266a84d;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.jbi.messaging.registry.DummyRegistryImplFCprimitiveFC21273fe;
import org.ow2.petals.microkernel.system.classloader.ClassLoaderServiceImplFCprimitiveFC95a37bee;
import org.ow2.petals.microkernel.system.logging.LoggingServiceImplFCprimitiveFCbdced01a;
import org.ow2.petals.microkernel.system.logging.LoggingServiceMBeanImplFCprimitiveFC85c459d1;
import org.ow2.petals.microkernel.system.persistence.PersistenceServiceImplFCprimitiveFCe8b31d92;
import org.ow2.petals.microkernel.system.repository.RepositoryServiceImplFCprimitiveFC317dd7f4;
import org.ow2.petals.microkernel.system.systemstate.SystemStateServiceImplFCprimitiveFCe63f82fd;
import org.ow2.petals.microkernel.system.transaction.TransactionManagerImplFCprimitiveFC62c378d1;

public class System
  implements Factory
{

  public System()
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
   * Creation, then containment, then binding: every primitive is inside the composite before the
   * first bindFc call, so each binding links components that share this composite.
   */
  private void newFcInstance0()
    throws Exception
  {
    persistenceServiceImpl = (new PersistenceServiceImplFCprimitiveFCe8b31d92()).newFcInstance();
    Fractal.getNameController(persistenceServiceImpl).setFcName("PersistenceServiceImpl");
    repositoryServiceImpl = (new RepositoryServiceImplFCprimitiveFC317dd7f4()).newFcInstance();
    Fractal.getNameController(repositoryServiceImpl).setFcName("RepositoryServiceImpl");
    systemStateServiceImpl = (new SystemStateServiceImplFCprimitiveFCe63f82fd()).newFcInstance();
    Fractal.getNameController(systemStateServiceImpl).setFcName("SystemStateServiceImpl");
    classLoaderServiceImpl = (new ClassLoaderServiceImplFCprimitiveFC95a37bee()).newFcInstance();
    Fractal.getNameController(classLoaderServiceImpl).setFcName("ClassLoaderServiceImpl");
    transactionManagerImpl = (new TransactionManagerImplFCprimitiveFC62c378d1()).newFcInstance();
    // The component name differs from the field: this primitive is named "TransactionServiceImpl",
    // so any lookup by name must use that string.
    Fractal.getNameController(transactionManagerImpl).setFcName("TransactionServiceImpl");
    loggingServiceImpl = (new LoggingServiceImplFCprimitiveFCbdced01a()).newFcInstance();
    Fractal.getNameController(loggingServiceImpl).setFcName("LoggingServiceImpl");
    loggingServiceMBeanImpl = (new LoggingServiceMBeanImplFCprimitiveFC85c459d1()).newFcInstance();
    Fractal.getNameController(loggingServiceMBeanImpl).setFcName("LoggingServiceMBeanImpl");
    registryImpl = (new DummyRegistryImplFCprimitiveFC21273fe()).newFcInstance();
    Fractal.getNameController(registryImpl).setFcName("RegistryImpl");
    system = (new compositeFC2266a84d()).newFcInstance();
    Fractal.getNameController(system).setFcName("System");
    // Adds all eight primitives, including the two logging components that no exported interface
    // reaches.
    Fractal.getContentController(system).addFcSubComponent(persistenceServiceImpl);
    Fractal.getContentController(system).addFcSubComponent(repositoryServiceImpl);
    Fractal.getContentController(system).addFcSubComponent(systemStateServiceImpl);
    Fractal.getContentController(system).addFcSubComponent(classLoaderServiceImpl);
    Fractal.getContentController(system).addFcSubComponent(transactionManagerImpl);
    Fractal.getContentController(system).addFcSubComponent(loggingServiceImpl);
    Fractal.getContentController(system).addFcSubComponent(loggingServiceMBeanImpl);
    Fractal.getContentController(system).addFcSubComponent(registryImpl);
    // Each binding on the composite's own controller routes one of its exported server interfaces
    // to a primitive's service. These six names match the six server interfaces declared in
    // getFcInstanceType.
    Fractal.getBindingController(system).bindFc("persistence", persistenceServiceImpl.getFcInterface("service"));
    Fractal.getBindingController(system).bindFc("repository", repositoryServiceImpl.getFcInterface("service"));
    Fractal.getBindingController(system).bindFc("systemState", systemStateServiceImpl.getFcInterface("service"));
    Fractal.getBindingController(system).bindFc("classloader", classLoaderServiceImpl.getFcInterface("service"));
    Fractal.getBindingController(system).bindFc("transactionManager", transactionManagerImpl.getFcInterface("service"));
    Fractal.getBindingController(system).bindFc("registry", registryImpl.getFcInterface("service"));
    // Persistence, repository and class loader read configuration through the inner face of the
    // composite's configuration client. That client has to be bound from outside for these calls
    // to reach a real service.
    Fractal.getBindingController(persistenceServiceImpl).bindFc("configuration", Fractal.getContentController(system).getFcInternalInterface("configuration"));
    Fractal.getBindingController(repositoryServiceImpl).bindFc("configuration", Fractal.getContentController(system).getFcInternalInterface("configuration"));
    // System state uses the repository directly as a sibling, so it shares the same repository
    // instance that the composite exports.
    Fractal.getBindingController(systemStateServiceImpl).bindFc("repository", repositoryServiceImpl.getFcInterface("service"));
    Fractal.getBindingController(classLoaderServiceImpl).bindFc("configuration", Fractal.getContentController(system).getFcInternalInterface("configuration"));
    // The management bean calls the logging service directly. Neither component gets any other
    // binding in this method.
    Fractal.getBindingController(loggingServiceMBeanImpl).bindFc("logging", loggingServiceImpl.getFcInterface("service"));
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
      // Other checked exceptions are wrapped, with their class name prefixed to the message, so
      // callers see only InstantiationException or unchecked exceptions.
      throw new ChainedInstantiationException(e, null, e.getClass().getName() + ": " + e.getMessage());
    }
    // Returns the composite. Each call rebuilds everything and overwrites the fields, so earlier
    // assemblies are no longer referenced here.
    return system;
  }

  public Type getFcInstanceType()
  {
    try
    {
      // Declares six server interfaces, one per exported service. Configuration is the only client
      // interface, mandatory and single. Flags are client, optional and collection, in that order.
      return new BasicComponentType(new InterfaceType[] {
          new BasicInterfaceType("persistence", "org.ow2.petals.microkernel.api.system.persistence.PersistenceService", false, false, false), new BasicInterfaceType("systemState", "org.ow2.petals.microkernel.api.system.SystemStateService", false, false, false), new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", false, false, false), new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", false, false, false), new BasicInterfaceType("transactionManager", "javax.transaction.TransactionManager", false, false, false), new BasicInterfaceType("registry", "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", false, false, false), new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false)
      });
    }
    catch(InstantiationException e)
    {
      // The constructor's checked InstantiationException is rethrown unchecked, matching the
      // Factory method's lack of checked exceptions.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  /**
   * Holds the most recent assembly's primitives; newFcInstance0 assigns them and newFcInstance
   * reads only the system field.
   */
  private Component persistenceServiceImpl;
  private Component repositoryServiceImpl;
  private Component systemStateServiceImpl;
  private Component classLoaderServiceImpl;
  private Component transactionManagerImpl;
  private Component loggingServiceImpl;
  private Component loggingServiceMBeanImpl;
  private Component registryImpl;
  private Component system;
}
