/*
 * Builds a composite component that offers six server interfaces (persistence, systemState,
 * repository, classloader, transactionManager and registry) and requires one client,
 * configuration. newFcInstance gets an initialization context from the inherited composite code,
 * stores the content and controller description, and sets a type of six control interfaces plus
 * these seven. It then creates an external and an internal object for each functional interface
 * and calls initFcController with the filled context. There is no content class, so newFcContent
 * and getFcContentDesc return null, and getFcInstanceType lists only the seven functional
 * interfaces.
 */
package juliac.generated;

import juliac.generated.javax.transaction.TransactionManagerFcItf;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;
import org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistryFcItf;
import org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf;
import org.ow2.petals.microkernel.api.system.persistence.PersistenceServiceFcItf;
import org.ow2.petals.microkernel.api.system.repository.RepositoryServiceFcItf;
import org.ow2.petals.microkernel.system.classloader.ClassLoaderServiceFcItf;

/**
 * Factory implementation with no fields; each newFcInstance call assembles a separate component
 * from scratch.
 */
@SuppressWarnings("all")
public class compositeFC2266a84d extends composite implements Factory {

  // Type initialization ------------------------------------------------------
  public Type getFcInstanceType() {
    // The checked InstantiationException from BasicComponentType is rethrown inside the juliac
    // runtime exception, since this method declares no checked exceptions.
    try {
      // The third BasicInterfaceType argument is the client flag, and only configuration sets it
      // to true; no interface is optional or a collection.
      return new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("persistence", "org.ow2.petals.microkernel.api.system.persistence.PersistenceService", false, false, false),
        new BasicInterfaceType("systemState", "org.ow2.petals.microkernel.api.system.SystemStateService", false, false, false),
        new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", false, false, false),
        new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", false, false, false),
        new BasicInterfaceType("transactionManager", "javax.transaction.TransactionManager", false, false, false),
        new BasicInterfaceType("registry", "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", false, false, false),
        new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
      });
    } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
    }
  }

  public Object getFcControllerDesc() {
    // Same string that newFcInstance stores under "/controllerDesc".
    return "composite";
  }

  public Object getFcContentDesc() {
    return null;
  }

  // Factory's methods implementation -----------------------------------------

  public Object newFcContent() throws org.objectweb.fractal.api.factory.InstantiationException {
    // A null content means the six server interfaces built through newFcInstance() get a null
    // delegate.
    return null;
  }

  public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
    // Shortcut that calls newFcContent and passes its result to the one-argument overload.
    Object content = newFcContent();
    Component instance = newFcInstance(content);
    return instance;
  }

  public Component newFcInstance(Object content) throws org.objectweb.fractal.api.factory.InstantiationException {
    InitializationContext ic = newFcInitializationContext(content);
    ic.interfaces.put("/content", content);
    ic.interfaces.put("/controllerDesc", "composite");
    ic.content = content;
    // The inherited context must already contain "component"; that object owns every interface
    // object built below and is what the method returns.
    Component compCtrl = (Component) ic.interfaces.get("component");
    // Six control interfaces come first, followed by the seven functional ones in
    // getFcInstanceType order, thirteen in all; both lists must change together.
    ic.type = new BasicComponentType(new InterfaceType[] {
      new BasicInterfaceType("component",
        "org.objectweb.fractal.api.Component", false, false, false),
      new BasicInterfaceType("binding-controller",
        "org.objectweb.fractal.api.control.BindingController", false, false, false),
      new BasicInterfaceType("content-controller",
        "org.objectweb.fractal.api.control.ContentController", false, false, false),
      new BasicInterfaceType("super-controller",
        "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
      new BasicInterfaceType("lifecycle-controller",
        "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
      new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
      new BasicInterfaceType("persistence", "org.ow2.petals.microkernel.api.system.persistence.PersistenceService", false, false, false),
      new BasicInterfaceType("systemState", "org.ow2.petals.microkernel.api.system.SystemStateService", false, false, false),
      new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", false, false, false),
      new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", false, false, false),
      new BasicInterfaceType("transactionManager", "javax.transaction.TransactionManager", false, false, false),
      new BasicInterfaceType("registry", "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", false, false, false),
      new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
    });
    // Set to content before each server pair and to null before the configuration pair, the only
    // client interface here.
    Object intercept;
    // interface persistence=persistence
    intercept = content;
    // Every server interface gets an external object with client flag false and an internal twin
    // with client flag true. The twin is marked internal by the fourth argument and stored in
    // internalInterfaces under the same name.
    PersistenceServiceFcItf persistenceItf = new PersistenceServiceFcItf(compCtrl, "persistence", new BasicInterfaceType("persistence","org.ow2.petals.microkernel.api.system.persistence.PersistenceService", false, false, false), false, intercept);
    ic.interfaces.put("persistence", persistenceItf);
    PersistenceServiceFcItf persistenceInternalItf = new PersistenceServiceFcItf(compCtrl, "persistence", new BasicInterfaceType("persistence","org.ow2.petals.microkernel.api.system.persistence.PersistenceService", true, false, false), true, intercept);
    ic.internalInterfaces.put("persistence", persistenceInternalItf);

    // interface systemState=systemState
    intercept = content;
    SystemStateServiceFcItf systemStateItf = new SystemStateServiceFcItf(compCtrl, "systemState", new BasicInterfaceType("systemState","org.ow2.petals.microkernel.api.system.SystemStateService", false, false, false), false, intercept);
    ic.interfaces.put("systemState", systemStateItf);
    SystemStateServiceFcItf systemStateInternalItf = new SystemStateServiceFcItf(compCtrl, "systemState", new BasicInterfaceType("systemState","org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false), true, intercept);
    ic.internalInterfaces.put("systemState", systemStateInternalItf);

    // interface repository=repository
    intercept = content;
    RepositoryServiceFcItf repositoryItf = new RepositoryServiceFcItf(compCtrl, "repository", new BasicInterfaceType("repository","org.ow2.petals.microkernel.api.system.repository.RepositoryService", false, false, false), false, intercept);
    ic.interfaces.put("repository", repositoryItf);
    RepositoryServiceFcItf repositoryInternalItf = new RepositoryServiceFcItf(compCtrl, "repository", new BasicInterfaceType("repository","org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false), true, intercept);
    ic.internalInterfaces.put("repository", repositoryInternalItf);

    // interface classloader=classloader
    intercept = content;
    ClassLoaderServiceFcItf classloaderItf = new ClassLoaderServiceFcItf(compCtrl, "classloader", new BasicInterfaceType("classloader","org.ow2.petals.microkernel.system.classloader.ClassLoaderService", false, false, false), false, intercept);
    ic.interfaces.put("classloader", classloaderItf);
    ClassLoaderServiceFcItf classloaderInternalItf = new ClassLoaderServiceFcItf(compCtrl, "classloader", new BasicInterfaceType("classloader","org.ow2.petals.microkernel.system.classloader.ClassLoaderService", true, false, false), true, intercept);
    ic.internalInterfaces.put("classloader", classloaderInternalItf);

    // interface transactionManager=transactionManager
    intercept = content;
    // The signature is javax.transaction.TransactionManager, and its interface class is imported
    // from juliac.generated.javax.transaction rather than from an org.ow2 package.
    TransactionManagerFcItf transactionManagerItf = new TransactionManagerFcItf(compCtrl, "transactionManager", new BasicInterfaceType("transactionManager","javax.transaction.TransactionManager", false, false, false), false, intercept);
    ic.interfaces.put("transactionManager", transactionManagerItf);
    TransactionManagerFcItf transactionManagerInternalItf = new TransactionManagerFcItf(compCtrl, "transactionManager", new BasicInterfaceType("transactionManager","javax.transaction.TransactionManager", true, false, false), true, intercept);
    ic.internalInterfaces.put("transactionManager", transactionManagerInternalItf);

    // interface registry=registry
    intercept = content;
    EndpointRegistryFcItf registryItf = new EndpointRegistryFcItf(compCtrl, "registry", new BasicInterfaceType("registry","org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", false, false, false), false, intercept);
    ic.interfaces.put("registry", registryItf);
    EndpointRegistryFcItf registryInternalItf = new EndpointRegistryFcItf(compCtrl, "registry", new BasicInterfaceType("registry","org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", true, false, false), true, intercept);
    ic.internalInterfaces.put("registry", registryInternalItf);

    // interface configuration=configuration
    intercept = null;
    // configuration reverses the pattern: it is a client outside and a server inside, with a null
    // delegate in both.
    ConfigurationServiceFcItf configurationItf = new ConfigurationServiceFcItf(compCtrl, "configuration", new BasicInterfaceType("configuration","org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), false, intercept);
    ic.interfaces.put("configuration", configurationItf);
    ConfigurationServiceFcItf configurationInternalItf = new ConfigurationServiceFcItf(compCtrl, "configuration", new BasicInterfaceType("configuration","org.ow2.petals.microkernel.api.configuration.ConfigurationService", false, false, false), true, intercept);
    ic.internalInterfaces.put("configuration", configurationInternalItf);

    // Called only after the type and all fourteen interface objects are in the context, so the
    // controllers are initialized from the full set.
    initFcController(ic);
    // The caller gets the component interface; there is no content object to return.
    return compCtrl;
  }

}
