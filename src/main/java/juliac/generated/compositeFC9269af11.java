/*
 * Builds one composite component whose outer type offers fourteen functional interfaces: two
 * server interfaces (the two extensions managers) and twelve client service interfaces, none
 * optional or collection. newFcInstance() takes null content from newFcContent and passes it to
 * newFcInstance(Object), which fills an InitializationContext with control data, a full type and
 * two interface objects per functional name. One object is registered as external and one as
 * internal, with the client flag inverted between them. Only after all fourteen pairs are
 * registered does the context go to initFcController, and the component reference read from the
 * context at the start is returned.
 */
package juliac.generated;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;
import org.ow2.petals.microkernel.api.admin.PetalsAdminInterfaceFcItf;
import org.ow2.petals.microkernel.api.communication.JMXServiceFcItf;
import org.ow2.petals.microkernel.api.communication.topology.TopologyServiceFcItf;
import org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import org.ow2.petals.microkernel.api.container.ContainerServiceFcItf;
import org.ow2.petals.microkernel.api.jbi.management.AdminServiceFcItf;
import org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentServiceFcItf;
import org.ow2.petals.microkernel.api.jbi.management.ComponentInstallationServiceFcItf;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceFcItf;
import org.ow2.petals.microkernel.api.jbi.management.InstallationServiceFcItf;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistryFcItf;
import org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManagerFcItf;
import org.ow2.petals.microkernel.extension.PostExtensionsManagerFcItf;

/**
 * Serves as the Factory for this composite, reusing newFcInitializationContext and
 * initFcController from the composite superclass. The interface names and signatures in
 * getFcInstanceType must stay identical to the functional entries in newFcInstance(Object), or the
 * advertised type and the built instance will disagree.
 */
public class compositeFC9269af11 extends composite implements Factory {

  /**
   * Returns only the fourteen functional interfaces, without the six controller interfaces that
   * newFcInstance(Object) adds to the instance type. In each BasicInterfaceType the three flags
   * are client, optional and collection. So "extensionsManager" and
   * "installationExtensionsManager" (false, false, false) are mandatory single server interfaces,
   * and the other twelve (true, false, false) are mandatory single client interfaces.
   */
  public Type getFcInstanceType () {
    try {
      return new BasicComponentType(
        new InterfaceType[] { new BasicInterfaceType(
"extensionsManager",
"org.ow2.petals.microkernel.extension.PostExtensionsManager",
false,
false,
false),
new BasicInterfaceType(
"installationExtensionsManager",
"org.ow2.petals.microkernel.extension.InstallationExtensionsManager",
false,
false,
false),
new BasicInterfaceType(
"configuration",
"org.ow2.petals.microkernel.api.configuration.ConfigurationService",
true,
false,
false),
new BasicInterfaceType(
"deployment",
"org.ow2.petals.microkernel.api.jbi.management.DeploymentService",
true,
false,
false),
new BasicInterfaceType(
"atomicDeployment",
"org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService",
true,
false,
false),
new BasicInterfaceType(
"installation",
"org.ow2.petals.microkernel.api.jbi.management.InstallationService",
true,
false,
false),
new BasicInterfaceType(
"componentInstallation",
"org.ow2.petals.microkernel.api.jbi.management.ComponentInstallationService",
true,
false,
false),
new BasicInterfaceType(
"jmx",
"org.ow2.petals.microkernel.api.communication.JMXService",
true,
false,
false),
new BasicInterfaceType(
"systemstate",
"org.ow2.petals.microkernel.api.system.SystemStateService",
true,
false,
false),
new BasicInterfaceType(
"admin",
"org.ow2.petals.microkernel.api.jbi.management.AdminService",
true,
false,
false),
new BasicInterfaceType(
"containerService",
"org.ow2.petals.microkernel.api.container.ContainerService",
true,
false,
false),
new BasicInterfaceType(
"petalsAdmin",
"org.ow2.petals.microkernel.api.admin.PetalsAdminInterface",
true,
false,
false),
new BasicInterfaceType(
"topology",
"org.ow2.petals.microkernel.api.communication.topology.TopologyService",
true,
false,
false),
new BasicInterfaceType(
"registry",
"org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry",
true,
false,
false) });
    } catch (org.objectweb.fractal.api.factory.InstantiationException ie) {
      // A checked InstantiationException from the type constructor cannot pass through this
      // method's signature. It is therefore wrapped in an unchecked runtime exception, and callers
      // see a failed type build as a RuntimeException.
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
    }
  }

  /**
   * This string must match the "/controllerDesc" value that newFcInstance(Object) puts into the
   * context, since both describe the same controller configuration.
   */
  public Object getFcControllerDesc () {
    return "composite";
  }
  /**
   * No content class is described, which matches newFcContent returning null: a composite carries
   * no content object of its own.
   */
  public Object getFcContentDesc () {
    return null;
  }

  /**
   * Always null, so newFcInstance() passes null content onward. Every intercept value in
   * newFcInstance(Object) then ends up null, including the two server interfaces.
   */
  public Object newFcContent ()
    throws org.objectweb.fractal.api.factory.InstantiationException
  {

    return null;
  }

  /**
   * The no-argument path runs in a fixed order: newFcContent first, then newFcInstance(Object)
   * with its null result. Any exception from either call propagates unchanged.
   */
  public Component newFcInstance ()
    throws org.objectweb.fractal.api.factory.InstantiationException
  {
    Object content = this.newFcContent();
    Component instance = this.newFcInstance(content);
    return instance;
  }

  /**
   * Builds the instance from a caller-supplied content object, which may be null. Each functional
   * interface gets two objects: an external one for code outside the composite and an internal one
   * for its subcomponents. The component reference returned is the one newFcInitializationContext
   * already placed in the context.
   */
  public Component newFcInstance (final Object content )
    throws org.objectweb.fractal.api.factory.InstantiationException
  {
    InitializationContext initializationContext = newFcInitializationContext(content);
    // The "/content" and "/controllerDesc" entries share the interfaces map with real interface
    // objects. The leading slash keeps them apart from functional names such as "admin" or
    // "registry".
    initializationContext.interfaces.put("/content", content);
    initializationContext.interfaces.put("/controllerDesc", "composite");
    initializationContext.content = content;
    // Read before any interface is created, because each of the twenty-eight interface objects
    // takes this reference as its owner. If the context held nothing under "component", every
    // owner and the returned value would be null.
    Component proxyForCompCtrl = (Component)initializationContext.interfaces.get("component");
    // The instance type has twenty entries: the six controller interfaces (component, binding,
    // content, super, lifecycle, name), then the same fourteen functional interfaces as
    // getFcInstanceType, in the same order and with the same flags.
    initializationContext.type = new BasicComponentType(
        new InterfaceType[] { new BasicInterfaceType(
"component",
"org.objectweb.fractal.api.Component",
false,
false,
false),
new BasicInterfaceType(
"binding-controller",
"org.objectweb.fractal.api.control.BindingController",
false,
false,
false),
new BasicInterfaceType(
"content-controller",
"org.objectweb.fractal.api.control.ContentController",
false,
false,
false),
new BasicInterfaceType(
"super-controller",
"org.objectweb.fractal.julia.control.content.SuperControllerNotifier",
false,
false,
false),
new BasicInterfaceType(
"lifecycle-controller",
"org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator",
false,
false,
false),
new BasicInterfaceType(
"name-controller",
"org.objectweb.fractal.api.control.NameController",
false,
false,
false),
new BasicInterfaceType(
"extensionsManager",
"org.ow2.petals.microkernel.extension.PostExtensionsManager",
false,
false,
false),
new BasicInterfaceType(
"installationExtensionsManager",
"org.ow2.petals.microkernel.extension.InstallationExtensionsManager",
false,
false,
false),
new BasicInterfaceType(
"configuration",
"org.ow2.petals.microkernel.api.configuration.ConfigurationService",
true,
false,
false),
new BasicInterfaceType(
"deployment",
"org.ow2.petals.microkernel.api.jbi.management.DeploymentService",
true,
false,
false),
new BasicInterfaceType(
"atomicDeployment",
"org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService",
true,
false,
false),
new BasicInterfaceType(
"installation",
"org.ow2.petals.microkernel.api.jbi.management.InstallationService",
true,
false,
false),
new BasicInterfaceType(
"componentInstallation",
"org.ow2.petals.microkernel.api.jbi.management.ComponentInstallationService",
true,
false,
false),
new BasicInterfaceType(
"jmx",
"org.ow2.petals.microkernel.api.communication.JMXService",
true,
false,
false),
new BasicInterfaceType(
"systemstate",
"org.ow2.petals.microkernel.api.system.SystemStateService",
true,
false,
false),
new BasicInterfaceType(
"admin",
"org.ow2.petals.microkernel.api.jbi.management.AdminService",
true,
false,
false),
new BasicInterfaceType(
"containerService",
"org.ow2.petals.microkernel.api.container.ContainerService",
true,
false,
false),
new BasicInterfaceType(
"petalsAdmin",
"org.ow2.petals.microkernel.api.admin.PetalsAdminInterface",
true,
false,
false),
new BasicInterfaceType(
"topology",
"org.ow2.petals.microkernel.api.communication.topology.TopologyService",
true,
false,
false),
new BasicInterfaceType(
"registry",
"org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry",
true,
false,
false) });
    // The intercept target is chosen per interface: the content object for the two server
    // interfaces, and null for the twelve client interfaces. Client calls go out to bound
    // components, so there is nothing local to forward them to.
    Object intercept = null;
    intercept = content;
    // External view of a server interface. The descriptor keeps client=false as in the outer type,
    // and the fourth argument is false. The matching internal object on the next registration
    // flips client to true and sets the fourth argument to true, so subcomponents inside the
    // composite see it as a client side to bind.
    PostExtensionsManagerFcItf titf1 = new PostExtensionsManagerFcItf(proxyForCompCtrl, "extensionsManager", new BasicInterfaceType("extensionsManager", "org.ow2.petals.microkernel.extension.PostExtensionsManager", false, false, false), false, intercept);
    initializationContext.interfaces.put("extensionsManager", titf1);
    // The internal interface is stored in internalInterfaces under the same name as its external
    // twin in interfaces. The name "extensionsManager" therefore appears in both maps without
    // clashing.
    PostExtensionsManagerFcItf titf2 = new PostExtensionsManagerFcItf(proxyForCompCtrl, "extensionsManager", new BasicInterfaceType("extensionsManager", "org.ow2.petals.microkernel.extension.PostExtensionsManager", true, false, false), true, intercept);
    initializationContext.internalInterfaces.put("extensionsManager", titf2);
    intercept = content;
    InstallationExtensionsManagerFcItf titf3 = new InstallationExtensionsManagerFcItf(proxyForCompCtrl, "installationExtensionsManager", new BasicInterfaceType("installationExtensionsManager", "org.ow2.petals.microkernel.extension.InstallationExtensionsManager", false, false, false), false, intercept);
    initializationContext.interfaces.put("installationExtensionsManager", titf3);
    InstallationExtensionsManagerFcItf titf4 = new InstallationExtensionsManagerFcItf(proxyForCompCtrl, "installationExtensionsManager", new BasicInterfaceType("installationExtensionsManager", "org.ow2.petals.microkernel.extension.InstallationExtensionsManager", true, false, false), true, intercept);
    initializationContext.internalInterfaces.put("installationExtensionsManager", titf4);
    // Reset to null before every client pair, so content handed in for the server interfaces never
    // reaches a client interface.
    intercept = null;
    // External client interface: the descriptor keeps client=true from the outer type, and the
    // fourth argument is false. The same pattern repeats for each of the twelve client names down
    // to "registry".
    ConfigurationServiceFcItf titf5 = new ConfigurationServiceFcItf(proxyForCompCtrl, "configuration", new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false), false, intercept);
    initializationContext.interfaces.put("configuration", titf5);
    // The internal twin of a client interface is declared as a server (client=false) with the
    // fourth argument true. Subcomponents bind their own client interfaces to it, and calls then
    // leave the composite through the external "configuration".
    ConfigurationServiceFcItf titf6 = new ConfigurationServiceFcItf(proxyForCompCtrl, "configuration", new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", false, false, false), true, intercept);
    initializationContext.internalInterfaces.put("configuration", titf6);
    intercept = null;
    DeploymentServiceFcItf titf7 = new DeploymentServiceFcItf(proxyForCompCtrl, "deployment", new BasicInterfaceType("deployment", "org.ow2.petals.microkernel.api.jbi.management.DeploymentService", true, false, false), false, intercept);
    initializationContext.interfaces.put("deployment", titf7);
    DeploymentServiceFcItf titf8 = new DeploymentServiceFcItf(proxyForCompCtrl, "deployment", new BasicInterfaceType("deployment", "org.ow2.petals.microkernel.api.jbi.management.DeploymentService", false, false, false), true, intercept);
    initializationContext.internalInterfaces.put("deployment", titf8);
    intercept = null;
    AtomicDeploymentServiceFcItf titf9 = new AtomicDeploymentServiceFcItf(proxyForCompCtrl, "atomicDeployment", new BasicInterfaceType("atomicDeployment", "org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService", true, false, false), false, intercept);
    initializationContext.interfaces.put("atomicDeployment", titf9);
    AtomicDeploymentServiceFcItf titf10 = new AtomicDeploymentServiceFcItf(proxyForCompCtrl, "atomicDeployment", new BasicInterfaceType("atomicDeployment", "org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService", false, false, false), true, intercept);
    initializationContext.internalInterfaces.put("atomicDeployment", titf10);
    intercept = null;
    InstallationServiceFcItf titf11 = new InstallationServiceFcItf(proxyForCompCtrl, "installation", new BasicInterfaceType("installation", "org.ow2.petals.microkernel.api.jbi.management.InstallationService", true, false, false), false, intercept);
    initializationContext.interfaces.put("installation", titf11);
    InstallationServiceFcItf titf12 = new InstallationServiceFcItf(proxyForCompCtrl, "installation", new BasicInterfaceType("installation", "org.ow2.petals.microkernel.api.jbi.management.InstallationService", false, false, false), true, intercept);
    initializationContext.internalInterfaces.put("installation", titf12);
    intercept = null;
    ComponentInstallationServiceFcItf titf13 = new ComponentInstallationServiceFcItf(proxyForCompCtrl, "componentInstallation", new BasicInterfaceType("componentInstallation", "org.ow2.petals.microkernel.api.jbi.management.ComponentInstallationService", true, false, false), false, intercept);
    initializationContext.interfaces.put("componentInstallation", titf13);
    ComponentInstallationServiceFcItf titf14 = new ComponentInstallationServiceFcItf(proxyForCompCtrl, "componentInstallation", new BasicInterfaceType("componentInstallation", "org.ow2.petals.microkernel.api.jbi.management.ComponentInstallationService", false, false, false), true, intercept);
    initializationContext.internalInterfaces.put("componentInstallation", titf14);
    intercept = null;
    JMXServiceFcItf titf15 = new JMXServiceFcItf(proxyForCompCtrl, "jmx", new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false), false, intercept);
    initializationContext.interfaces.put("jmx", titf15);
    JMXServiceFcItf titf16 = new JMXServiceFcItf(proxyForCompCtrl, "jmx", new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", false, false, false), true, intercept);
    initializationContext.internalInterfaces.put("jmx", titf16);
    intercept = null;
    SystemStateServiceFcItf titf17 = new SystemStateServiceFcItf(proxyForCompCtrl, "systemstate", new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false), false, intercept);
    initializationContext.interfaces.put("systemstate", titf17);
    SystemStateServiceFcItf titf18 = new SystemStateServiceFcItf(proxyForCompCtrl, "systemstate", new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", false, false, false), true, intercept);
    initializationContext.internalInterfaces.put("systemstate", titf18);
    intercept = null;
    AdminServiceFcItf titf19 = new AdminServiceFcItf(proxyForCompCtrl, "admin", new BasicInterfaceType("admin", "org.ow2.petals.microkernel.api.jbi.management.AdminService", true, false, false), false, intercept);
    initializationContext.interfaces.put("admin", titf19);
    AdminServiceFcItf titf20 = new AdminServiceFcItf(proxyForCompCtrl, "admin", new BasicInterfaceType("admin", "org.ow2.petals.microkernel.api.jbi.management.AdminService", false, false, false), true, intercept);
    initializationContext.internalInterfaces.put("admin", titf20);
    intercept = null;
    ContainerServiceFcItf titf21 = new ContainerServiceFcItf(proxyForCompCtrl, "containerService", new BasicInterfaceType("containerService", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false), false, intercept);
    initializationContext.interfaces.put("containerService", titf21);
    ContainerServiceFcItf titf22 = new ContainerServiceFcItf(proxyForCompCtrl, "containerService", new BasicInterfaceType("containerService", "org.ow2.petals.microkernel.api.container.ContainerService", false, false, false), true, intercept);
    initializationContext.internalInterfaces.put("containerService", titf22);
    intercept = null;
    PetalsAdminInterfaceFcItf titf23 = new PetalsAdminInterfaceFcItf(proxyForCompCtrl, "petalsAdmin", new BasicInterfaceType("petalsAdmin", "org.ow2.petals.microkernel.api.admin.PetalsAdminInterface", true, false, false), false, intercept);
    initializationContext.interfaces.put("petalsAdmin", titf23);
    PetalsAdminInterfaceFcItf titf24 = new PetalsAdminInterfaceFcItf(proxyForCompCtrl, "petalsAdmin", new BasicInterfaceType("petalsAdmin", "org.ow2.petals.microkernel.api.admin.PetalsAdminInterface", false, false, false), true, intercept);
    initializationContext.internalInterfaces.put("petalsAdmin", titf24);
    intercept = null;
    TopologyServiceFcItf titf25 = new TopologyServiceFcItf(proxyForCompCtrl, "topology", new BasicInterfaceType("topology", "org.ow2.petals.microkernel.api.communication.topology.TopologyService", true, false, false), false, intercept);
    initializationContext.interfaces.put("topology", titf25);
    TopologyServiceFcItf titf26 = new TopologyServiceFcItf(proxyForCompCtrl, "topology", new BasicInterfaceType("topology", "org.ow2.petals.microkernel.api.communication.topology.TopologyService", false, false, false), true, intercept);
    initializationContext.internalInterfaces.put("topology", titf26);
    intercept = null;
    EndpointRegistryFcItf titf27 = new EndpointRegistryFcItf(proxyForCompCtrl, "registry", new BasicInterfaceType("registry", "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", true, false, false), false, intercept);
    initializationContext.interfaces.put("registry", titf27);
    EndpointRegistryFcItf titf28 = new EndpointRegistryFcItf(proxyForCompCtrl, "registry", new BasicInterfaceType("registry", "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", false, false, false), true, intercept);
    initializationContext.internalInterfaces.put("registry", titf28);
    // Called only after the type, the content and all twenty-eight interfaces are in the context.
    // The controllers therefore receive a complete context; moving this call earlier would hand
    // them a partial one.
    this.initFcController(initializationContext);
    // The caller gets the component reference from the context, not any of the newly built
    // interface objects. The functional interfaces are reached through that reference.
    return proxyForCompCtrl;
  }
}
