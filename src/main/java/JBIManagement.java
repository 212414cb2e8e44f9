/*
 * Assembles and returns a Fractal composite named "JBIManagement" each time newFcInstance is
 * called. The private builder first creates and names nine primitive components. It then nests two
 * of them in an inner composite named "Container" and adds the other seven plus that container to
 * the outer composite. Finally it binds every client interface either to a sibling's server
 * interface or to an internal interface of the enclosing composite. Those internal interfaces
 * mirror the outer client interfaces listed in getFcInstanceType, so the enclosing assembly must
 * bind those outer interfaces. The fields keep the components of the latest build, and each new
 * call overwrites them.
 */
import juliac.generated.compositeFCc1f76b25;
import juliac.generated.compositeFCd2b0bdd0;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.container.ContainerControllerImplFCprimitiveFC62d42886;
import org.ow2.petals.microkernel.container.ContainerServiceImplFCprimitiveFC875c281e;
import org.ow2.petals.microkernel.jbi.management.MBeanNameBuilderImplFCprimitiveFCdb768797;
import org.ow2.petals.microkernel.jbi.management.admin.AdminServiceImplFCprimitiveFCfcbff1ad;
import org.ow2.petals.microkernel.jbi.management.deployment.AtomicDeploymentServiceImplFCprimitiveFC94ae423c;
import org.ow2.petals.microkernel.jbi.management.deployment.DeploymentServiceImplFCprimitiveFC3937fc66;
import org.ow2.petals.microkernel.jbi.management.installation.ComponentInstallationServiceImplFCprimitiveFC10fbb237;
import org.ow2.petals.microkernel.jbi.management.installation.InstallationServiceImplFCprimitiveFC2ff3d07;
import org.ow2.petals.microkernel.jbi.management.recovery.SystemRecoveryServiceImplFCprimitiveFC28cf91d9;

/**
 * Factory whose instances are not independent per call: the component references live in instance
 * fields, so two builds on one factory object leave only the second set reachable through the
 * fields.
 */
public class JBIManagement implements Factory {
  private Component adminService;

  private Component installationService;

  private Component systemRecoveryService;

  private Component deploymentService;

  private Component componentInstallationService;

  private Component atomicDeploymentService;

  private Component mbeanNameBuilder;

  private Component containerController;

  private Component containerService;

  /**
   * Inner composite that wraps containerController and containerService; siblings reach it only
   * through its external "containerService" server interface, never through the primitive
   * directly.
   */
  private Component container;

  /**
   * Outer composite returned by newFcInstance; its server interfaces are the six exports bound
   * below, and its client interfaces are the ten imports declared in getFcInstanceType.
   */
  private Component jbiManagement;

  /**
   * Throws UnsupportedOperationException, so any code that asks this factory for a content or
   * controller descriptor fails instead of getting a description.
   */
  public Object getFcContentDesc() {
    throw new UnsupportedOperationException();
  }

  public Object getFcControllerDesc() {
    throw new UnsupportedOperationException();
  }

  /**
   * All primitives are created before any composite, and each composite is filled before bindings
   * that name its subcomponents. As a result every bindFc call links either two children of one
   * composite or a composite and its own child, which are the only shapes Fractal bindings allow.
   */
  private void newFcInstance0()
    throws Exception
  {
    // Naming right after creation means a component without a name controller fails here;
    // Fractal.getNameController then throws a checked NoSuchInterfaceException, which
    // newFcInstance turns into a ChainedInstantiationException.
    adminService = new AdminServiceImplFCprimitiveFCfcbff1ad().newFcInstance();
    Fractal.getNameController(adminService).setFcName("AdminServiceImpl");
    installationService = new InstallationServiceImplFCprimitiveFC2ff3d07().newFcInstance();
    Fractal.getNameController(installationService).setFcName("InstallationServiceImpl");
    systemRecoveryService = new SystemRecoveryServiceImplFCprimitiveFC28cf91d9().newFcInstance();
    Fractal.getNameController(systemRecoveryService).setFcName("SystemRecoveryServiceImpl");
    deploymentService = new DeploymentServiceImplFCprimitiveFC3937fc66().newFcInstance();
    Fractal.getNameController(deploymentService).setFcName("DeploymentServiceImpl");
    componentInstallationService = new ComponentInstallationServiceImplFCprimitiveFC10fbb237().newFcInstance();
    Fractal.getNameController(componentInstallationService).setFcName("ComponentInstallationServiceImpl");
    atomicDeploymentService = new AtomicDeploymentServiceImplFCprimitiveFC94ae423c().newFcInstance();
    Fractal.getNameController(atomicDeploymentService).setFcName("AtomicDeploymentServiceImpl");
    mbeanNameBuilder = new MBeanNameBuilderImplFCprimitiveFCdb768797().newFcInstance();
    Fractal.getNameController(mbeanNameBuilder).setFcName("MBeanNameBuilderImpl");
    containerController = new ContainerControllerImplFCprimitiveFC62d42886().newFcInstance();
    Fractal.getNameController(containerController).setFcName("ContainerControllerImpl");
    containerService = new ContainerServiceImplFCprimitiveFC875c281e().newFcInstance();
    Fractal.getNameController(containerService).setFcName("ContainerServiceImpl");
    // The container composite is created only after both of its future children exist, so they can
    // be added on the next two lines.
    container = new compositeFCc1f76b25().newFcInstance();
    Fractal.getNameController(container).setFcName("Container");
    Fractal.getContentController(container).addFcSubComponent(containerController);
    Fractal.getContentController(container).addFcSubComponent(containerService);
    // Export binding: calling bindFc on the container's own binding controller with one of its
    // server interface names wires that server interface to containerService's "service", so calls
    // entering the container reach the primitive.
    Fractal.getBindingController(container).bindFc("containerService", containerService.getFcInterface("service"));
    Fractal.getBindingController(containerService).bindFc("containerController", containerController.getFcInterface("service"));
    Fractal.getBindingController(containerService).bindFc("jmx", Fractal.getContentController(container).getFcInternalInterface("jmx"));
    Fractal.getBindingController(containerService).bindFc("mbean-name-builder", Fractal.getContentController(container).getFcInternalInterface("mbean-name-builder"));
    jbiManagement = new compositeFCd2b0bdd0().newFcInstance();
    Fractal.getNameController(jbiManagement).setFcName("JBIManagement");
    Fractal.getContentController(jbiManagement).addFcSubComponent(adminService);
    Fractal.getContentController(jbiManagement).addFcSubComponent(installationService);
    Fractal.getContentController(jbiManagement).addFcSubComponent(systemRecoveryService);
    Fractal.getContentController(jbiManagement).addFcSubComponent(deploymentService);
    Fractal.getContentController(jbiManagement).addFcSubComponent(componentInstallationService);
    Fractal.getContentController(jbiManagement).addFcSubComponent(atomicDeploymentService);
    Fractal.getContentController(jbiManagement).addFcSubComponent(mbeanNameBuilder);
    // The container is added as a single child; containerController and containerService stay
    // inside it and are not direct children of jbiManagement, which is why later bindings use
    // container.getFcInterface rather than the primitive.
    Fractal.getContentController(jbiManagement).addFcSubComponent(container);
    // Six export bindings, one per server interface in getFcInstanceType; the "containerService"
    // export points at the container's interface, because the primitive of that name is nested one
    // level deeper.
    Fractal.getBindingController(jbiManagement).bindFc("adminService", adminService.getFcInterface("service"));
    Fractal.getBindingController(jbiManagement).bindFc("containerService", container.getFcInterface("containerService"));
    Fractal.getBindingController(jbiManagement).bindFc("deploymentService", deploymentService.getFcInterface("service"));
    Fractal.getBindingController(jbiManagement).bindFc("installationService", installationService.getFcInterface("service"));
    Fractal.getBindingController(jbiManagement).bindFc("atomicDeploymentService", atomicDeploymentService.getFcInterface("service"));
    Fractal.getBindingController(jbiManagement).bindFc("componentInstallationService", componentInstallationService.getFcInterface("service"));
    // From here each child's client interfaces are wired, either to a sibling's server interface
    // via getFcInterface or to an import of the outer composite via getFcInternalInterface; the
    // names passed must match interface names in getFcInstanceType.
    Fractal.getBindingController(adminService).bindFc("jmx", Fractal.getContentController(jbiManagement).getFcInternalInterface("jmx"));
    Fractal.getBindingController(adminService).bindFc("mbean-name-builder", mbeanNameBuilder.getFcInterface("service"));
    Fractal.getBindingController(adminService).bindFc("containerService", container.getFcInterface("containerService"));
    // installationService uses five outer imports plus three siblings (container,
    // deploymentService, mbeanNameBuilder); all its targets were created earlier, so the order of
    // these eight lines does not matter.
    Fractal.getBindingController(installationService).bindFc("systemstate", Fractal.getContentController(jbiManagement).getFcInternalInterface("systemstate"));
    Fractal.getBindingController(installationService).bindFc("repository", Fractal.getContentController(jbiManagement).getFcInternalInterface("repository"));
    Fractal.getBindingController(installationService).bindFc("router", Fractal.getContentController(jbiManagement).getFcInternalInterface("router"));
    Fractal.getBindingController(installationService).bindFc("container", container.getFcInterface("containerService"));
    Fractal.getBindingController(installationService).bindFc("configuration", Fractal.getContentController(jbiManagement).getFcInternalInterface("configuration"));
    Fractal.getBindingController(installationService).bindFc("deployment", deploymentService.getFcInterface("service"));
    Fractal.getBindingController(installationService).bindFc("installationExtensionManager", Fractal.getContentController(jbiManagement).getFcInternalInterface("installationExtensionManager"));
    Fractal.getBindingController(installationService).bindFc("mbean-name-builder", mbeanNameBuilder.getFcInterface("service"));
    // systemRecoveryService has no sibling targets other than the container; every other
    // dependency comes from the enclosing assembly through the outer composite's imports.
    Fractal.getBindingController(systemRecoveryService).bindFc("endpoint", Fractal.getContentController(jbiManagement).getFcInternalInterface("endpoint"));
    Fractal.getBindingController(systemRecoveryService).bindFc("router", Fractal.getContentController(jbiManagement).getFcInternalInterface("router"));
    Fractal.getBindingController(systemRecoveryService).bindFc("repository", Fractal.getContentController(jbiManagement).getFcInternalInterface("repository"));
    Fractal.getBindingController(systemRecoveryService).bindFc("systemstate", Fractal.getContentController(jbiManagement).getFcInternalInterface("systemstate"));
    Fractal.getBindingController(systemRecoveryService).bindFc("container", container.getFcInterface("containerService"));
    Fractal.getBindingController(systemRecoveryService).bindFc("configuration", Fractal.getContentController(jbiManagement).getFcInternalInterface("configuration"));
    Fractal.getBindingController(systemRecoveryService).bindFc("installationExtensionManager", Fractal.getContentController(jbiManagement).getFcInternalInterface("installationExtensionManager"));
    Fractal.getBindingController(deploymentService).bindFc("endpoint", Fractal.getContentController(jbiManagement).getFcInternalInterface("endpoint"));
    // deploymentService calls into adminService through its "admin" client, while adminService has
    // no binding back to deploymentService.
    Fractal.getBindingController(deploymentService).bindFc("admin", adminService.getFcInterface("service"));
    Fractal.getBindingController(deploymentService).bindFc("systemstate", Fractal.getContentController(jbiManagement).getFcInternalInterface("systemstate"));
    Fractal.getBindingController(deploymentService).bindFc("repository", Fractal.getContentController(jbiManagement).getFcInternalInterface("repository"));
    Fractal.getBindingController(deploymentService).bindFc("container", container.getFcInterface("containerService"));
    Fractal.getBindingController(deploymentService).bindFc("configuration", Fractal.getContentController(jbiManagement).getFcInternalInterface("configuration"));
    Fractal.getBindingController(deploymentService).bindFc("installationExtensionManager", Fractal.getContentController(jbiManagement).getFcInternalInterface("installationExtensionManager"));
    // atomicDeploymentService has only this one client binding, to deploymentService;
    // componentInstallationService likewise binds just installationService and the jmx import.
    Fractal.getBindingController(atomicDeploymentService).bindFc("deployment", deploymentService.getFcInterface("service"));
    Fractal.getBindingController(componentInstallationService).bindFc("installation", installationService.getFcInterface("service"));
    Fractal.getBindingController(componentInstallationService).bindFc("jmx", Fractal.getContentController(jbiManagement).getFcInternalInterface("jmx"));
    Fractal.getBindingController(container).bindFc("configuration", Fractal.getContentController(jbiManagement).getFcInternalInterface("configuration"));
    Fractal.getBindingController(container).bindFc("admin", adminService.getFcInterface("service"));
    Fractal.getBindingController(container).bindFc("classloader", Fractal.getContentController(jbiManagement).getFcInternalInterface("classloader"));
    Fractal.getBindingController(container).bindFc("router", Fractal.getContentController(jbiManagement).getFcInternalInterface("router"));
    Fractal.getBindingController(container).bindFc("repository", Fractal.getContentController(jbiManagement).getFcInternalInterface("repository"));
    Fractal.getBindingController(container).bindFc("endpoint", Fractal.getContentController(jbiManagement).getFcInternalInterface("endpoint"));
    Fractal.getBindingController(container).bindFc("jndi", Fractal.getContentController(jbiManagement).getFcInternalInterface("jndi"));
    Fractal.getBindingController(container).bindFc("systemstate", Fractal.getContentController(jbiManagement).getFcInternalInterface("systemstate"));
    Fractal.getBindingController(container).bindFc("transactionManager", Fractal.getContentController(jbiManagement).getFcInternalInterface("transactionManager"));
    Fractal.getBindingController(container).bindFc("jmx", Fractal.getContentController(jbiManagement).getFcInternalInterface("jmx"));
    Fractal.getBindingController(container).bindFc("mbean-name-builder", mbeanNameBuilder.getFcInterface("service"));
  }

  /**
   * Runs the builder and, on success, returns the outer composite. If the builder fails midway, no
   * composite is returned, and the fields keep whatever components had been created before the
   * failure.
   */
  public Component newFcInstance()
    throws InstantiationException
  {
    try {
      newFcInstance0();
    }
    catch (InstantiationException e) {
      // An InstantiationException from a primitive factory or composite factory is rethrown
      // unchanged, keeping its original type.
      throw e;
    }
    catch (RuntimeException e) {
      // Unchecked exceptions also pass through untouched, so only checked non-instantiation
      // failures get wrapped below.
      throw e;
    }
    catch (Exception e) {
      // Other checked exceptions, such as binding or content-controller failures, are wrapped with
      // the message "<exception class name>: <exception message>" and the cause attached, because
      // newFcInstance may only declare InstantiationException.
      throw new ChainedInstantiationException(e,
                                              null,
                                              e.getClass().getName()+": "+e.getMessage());
    }
    // No lifecycle call is made, so the composite is returned in whatever state its factories left
    // it, and starting it is up to the caller.
    return jbiManagement;
  }

  /**
   * Builds a new type object on each call. The flags are (client, optional, collection): the first
   * six entries are server interfaces and the last ten are mandatory single client interfaces.
   */
  public Type getFcInstanceType() {
    try {
    return new BasicComponentType(new InterfaceType[] {
      new BasicInterfaceType("adminService", "org.ow2.petals.microkernel.api.jbi.management.AdminService", false, false, false), 
      new BasicInterfaceType("containerService", "org.ow2.petals.microkernel.api.container.ContainerService", false, false, false), 
      new BasicInterfaceType("deploymentService", "org.ow2.petals.microkernel.api.jbi.management.DeploymentService", false, false, false), 
      new BasicInterfaceType("installationService", "org.ow2.petals.microkernel.api.jbi.management.InstallationService", false, false, false), 
      new BasicInterfaceType("componentInstallationService", "org.ow2.petals.microkernel.api.jbi.management.ComponentInstallationService", false, false, false), 
      new BasicInterfaceType("atomicDeploymentService", "org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService", false, false, false), 
      new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), 
      new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false), 
      new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", true, false, false), 
      new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false), 
      new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false), 
      new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false), 
      new BasicInterfaceType("endpoint", "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", true, false, false), 
      new BasicInterfaceType("installationExtensionManager", "org.ow2.petals.microkernel.extension.InstallationExtensionsManager", true, false, false), 
      new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.communication.jndi.client.JNDIService", true, false, false), 
      new BasicInterfaceType("transactionManager", "javax.transaction.TransactionManager", true, false, false)
    });
    }
    catch (InstantiationException e) {
      // The type constructor's checked InstantiationException cannot escape this method's
      // signature, so it is rethrown as an unchecked runtime exception carrying the original as
      // cause.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }
}
