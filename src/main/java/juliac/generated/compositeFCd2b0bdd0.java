/*
 * Builds Fractal components of the composite kind that expose six server service interfaces and
 * ten client service interfaces. getFcInstanceType reports the type seen from outside.
 * newFcInstance() asks newFcContent for content, which is null here, and hands it to
 * newFcInstance(Object). That method fills an InitializationContext from the inherited
 * newFcInitializationContext and replaces its type with a 22-entry type that adds six controller
 * interfaces. It then creates an external and an internal interface object for each service, files
 * them in the interfaces and internalInterfaces maps, and calls initFcController. The same service
 * list appears in getFcInstanceType, in that context type and in the stub pairs, so all three must
 * change together.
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
import org.ow2.petals.microkernel.api.communication.JMXServiceFcItf;
import org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import org.ow2.petals.microkernel.api.container.ContainerServiceFcItf;
import org.ow2.petals.microkernel.api.jbi.management.AdminServiceFcItf;
import org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentServiceFcItf;
import org.ow2.petals.microkernel.api.jbi.management.ComponentInstallationServiceFcItf;
import org.ow2.petals.microkernel.api.jbi.management.DeploymentServiceFcItf;
import org.ow2.petals.microkernel.api.jbi.management.InstallationServiceFcItf;
import org.ow2.petals.microkernel.api.jbi.messaging.RouterServiceFcItf;
import org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistryFcItf;
import org.ow2.petals.microkernel.api.system.SystemStateServiceFcItf;
import org.ow2.petals.microkernel.api.system.repository.RepositoryServiceFcItf;
import org.ow2.petals.microkernel.communication.jndi.client.JNDIServiceFcItf;
import org.ow2.petals.microkernel.extension.InstallationExtensionsManagerFcItf;
import org.ow2.petals.microkernel.system.classloader.ClassLoaderServiceFcItf;

/**
 * Factory for components of type 
 * {@link composite}.
 */
public class compositeFCd2b0bdd0 extends
    composite
    implements
    Factory {

    /**
     * Returns the external component type: 16 service interfaces and no controller interfaces. In
     * each BasicInterfaceType the three flags are client, optional and collection. The first six
     * entries are server interfaces, the last ten are client interfaces, and all of them are
     * mandatory and singleton. Names, flags and order must stay in step with the service entries
     * of the type built in newFcInstance(Object).
     */
    public Type getFcInstanceType () {
            try {
        // A fresh type object is built on each call rather than kept in a field.
        return new BasicComponentType(
            new InterfaceType[] {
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
                new BasicInterfaceType("transactionManager", "javax.transaction.TransactionManager", true, false, false) });
            } catch (org.objectweb.fractal.api.factory.InstantiationException e) {
            // BasicComponentType declares InstantiationException, which getFcInstanceType may not
            // throw, so the checked exception is handed to the juliac unchecked RuntimeException
            // and rethrown.
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
            }
    }

    /**
     * The same "composite" string is stored under "/controllerDesc" in newFcInstance(Object), so
     * the two values must be kept identical if either changes.
     */
    public Object getFcControllerDesc () {
        return "composite";
    }
        
    /**
     * No content descriptor is reported. This matches newFcContent below, which also yields null.
     */
    public Object getFcContentDesc () {
     return null;
    }

    /**
     * Supplies the content for the no-argument newFcInstance. Because it returns null, components
     * built through that path have null content.
     */
    public Object newFcContent () throws org.objectweb.fractal.api.factory.InstantiationException {
        return null;
    }

    /**
     * Obtains content from newFcContent and delegates to newFcInstance(Object). Example: content
     * is null, so every intercept value assigned in the callee is null, for server interfaces as
     * well as client ones.
     */
    public Component newFcInstance()
        throws org.objectweb.fractal.api.factory.InstantiationException {
        Object content = newFcContent();
        Component instance = newFcInstance(content);
        return instance;
    }

    /**
     * Builds one component around the given content, which may be null. The steps run in a fixed
     * order: context creation, bookkeeping entries, type replacement, the sixteen interface pairs,
     * then controller initialisation. The Component returned is the one the context already held
     * under "component".
     */
    public Component newFcInstance(Object content)
        throws org.objectweb.fractal.api.factory.InstantiationException {
        
        // newFcInitializationContext is inherited. The code below reads a "component" entry from
        // the interfaces map it returns and writes into its internalInterfaces map, so both maps
        // must exist when it comes back.
        InitializationContext initializationContext = newFcInitializationContext(content);
    
        // Keys that begin with a slash share the map with the real interface names; "/content"
        // makes the content reachable through the map alongside the interfaces.
        initializationContext.interfaces.put("/content", content);
        
        // Repeats the value of getFcControllerDesc, so the descriptor can be read from the map as
        // well.
        initializationContext.interfaces.put("/controllerDesc", "composite");
        
        
        // The content is also set on the field, so it is reachable both through the map and
        // through initializationContext.content.
        initializationContext.content = content;

        // Create a proxy (stub) for each external Fractal interface
        
        Component proxyForCompCtrl = (Component)initializationContext.interfaces.get("component");

        
        // Overwrites the type the inherited context carried with the full internal type: six
        // controller interfaces followed by the same 16 service interfaces as getFcInstanceType,
        // with identical flags. The Component cast from the "component" entry just above becomes
        // the owner of every interface object created below and is the value this method returns.
        // If that entry were absent, the cast would yield null and null would be passed to every
        // stub.
        initializationContext.type = new BasicComponentType(
            new InterfaceType[] {
                new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
                new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
                new BasicInterfaceType("content-controller", "org.objectweb.fractal.api.control.ContentController", false, false, false),
                new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
                new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
                new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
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
                new BasicInterfaceType("transactionManager", "javax.transaction.TransactionManager", true, false, false)}
        );



        // intercept is the target handed to each interface object. It is reassigned before every
        // pair: to the content for server interfaces and to null for client interfaces.
        Object intercept = null;
    
        
			        // adminService is a server interface, so its objects are pointed at the
			        // content. Example: when newFcInstance() passes null content, intercept is
			        // null here too; only a non-null argument to newFcInstance(Object) gives
			        // server interfaces a real target.
			        intercept = content;
        
			// The external side of adminService, flagged client=false to match both type lists, is
			// stored in interfaces, where lookups by name from outside the composite find it.
			AdminServiceFcItf adminServiceItf = new AdminServiceFcItf(
				proxyForCompCtrl,
				"adminService",
				new BasicInterfaceType("adminService", "org.ow2.petals.microkernel.api.jbi.management.AdminService", false, false, false),
				/* internal */ false,
				intercept);
			initializationContext.interfaces.put("adminService", adminServiceItf);

			// The internal side carries the same name, but its client flag is flipped to true.
			// Fractal composites pair each external interface with a complementary internal one,
			// so seen from inside, a server interface of the composite acts as a client to be
			// bound to a sub-component.
			AdminServiceFcItf adminServiceInternalItf = new AdminServiceFcItf(
				proxyForCompCtrl,
				"adminService",
				new BasicInterfaceType("adminService", "org.ow2.petals.microkernel.api.jbi.management.AdminService", true, false, false),
				/* internal */ true,
				intercept);
			// Both objects are named "adminService" but live in different maps, so the name alone
			// does not say which side is meant; the map chosen decides it.
			initializationContext.internalInterfaces.put("adminService", adminServiceInternalItf);

                 

    
        
			        // containerService is also a server interface, so intercept goes back to the
			        // content before its pair is built.
			        intercept = content;
        
			ContainerServiceFcItf containerServiceItf = new ContainerServiceFcItf(
				proxyForCompCtrl,
				"containerService",
				new BasicInterfaceType("containerService", "org.ow2.petals.microkernel.api.container.ContainerService", false, false, false),
				/* internal */ false,
				intercept);
			initializationContext.interfaces.put("containerService", containerServiceItf);

			ContainerServiceFcItf containerServiceInternalItf = new ContainerServiceFcItf(
				proxyForCompCtrl,
				"containerService",
				new BasicInterfaceType("containerService", "org.ow2.petals.microkernel.api.container.ContainerService", true, false, false),
				/* internal */ true,
				intercept);
			initializationContext.internalInterfaces.put("containerService", containerServiceInternalItf);

                 

    
        
			        // deploymentService follows the same server pattern: external false, internal
			        // true, both targeting the content.
			        intercept = content;
        
			DeploymentServiceFcItf deploymentServiceItf = new DeploymentServiceFcItf(
				proxyForCompCtrl,
				"deploymentService",
				new BasicInterfaceType("deploymentService", "org.ow2.petals.microkernel.api.jbi.management.DeploymentService", false, false, false),
				/* internal */ false,
				intercept);
			initializationContext.interfaces.put("deploymentService", deploymentServiceItf);

			DeploymentServiceFcItf deploymentServiceInternalItf = new DeploymentServiceFcItf(
				proxyForCompCtrl,
				"deploymentService",
				new BasicInterfaceType("deploymentService", "org.ow2.petals.microkernel.api.jbi.management.DeploymentService", true, false, false),
				/* internal */ true,
				intercept);
			initializationContext.internalInterfaces.put("deploymentService", deploymentServiceInternalItf);

                 

    
        
			        // installationService is the fourth of the six server interfaces, handled the
			        // same way.
			        intercept = content;
        
			InstallationServiceFcItf installationServiceItf = new InstallationServiceFcItf(
				proxyForCompCtrl,
				"installationService",
				new BasicInterfaceType("installationService", "org.ow2.petals.microkernel.api.jbi.management.InstallationService", false, false, false),
				/* internal */ false,
				intercept);
			initializationContext.interfaces.put("installationService", installationServiceItf);

			InstallationServiceFcItf installationServiceInternalItf = new InstallationServiceFcItf(
				proxyForCompCtrl,
				"installationService",
				new BasicInterfaceType("installationService", "org.ow2.petals.microkernel.api.jbi.management.InstallationService", true, false, false),
				/* internal */ true,
				intercept);
			initializationContext.internalInterfaces.put("installationService", installationServiceInternalItf);

                 

    
        
			        // componentInstallationService is a server interface; its two objects share
			        // the content as target.
			        intercept = content;
        
			ComponentInstallationServiceFcItf componentInstallationServiceItf = new ComponentInstallationServiceFcItf(
				proxyForCompCtrl,
				"componentInstallationService",
				new BasicInterfaceType("componentInstallationService", "org.ow2.petals.microkernel.api.jbi.management.ComponentInstallationService", false, false, false),
				/* internal */ false,
				intercept);
			initializationContext.interfaces.put("componentInstallationService", componentInstallationServiceItf);

			ComponentInstallationServiceFcItf componentInstallationServiceInternalItf = new ComponentInstallationServiceFcItf(
				proxyForCompCtrl,
				"componentInstallationService",
				new BasicInterfaceType("componentInstallationService", "org.ow2.petals.microkernel.api.jbi.management.ComponentInstallationService", true, false, false),
				/* internal */ true,
				intercept);
			initializationContext.internalInterfaces.put("componentInstallationService", componentInstallationServiceInternalItf);

                 

    
        
			        // atomicDeploymentService is the last server interface; every pair after it is
			        // a client pair.
			        intercept = content;
        
			AtomicDeploymentServiceFcItf atomicDeploymentServiceItf = new AtomicDeploymentServiceFcItf(
				proxyForCompCtrl,
				"atomicDeploymentService",
				new BasicInterfaceType("atomicDeploymentService", "org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService", false, false, false),
				/* internal */ false,
				intercept);
			initializationContext.interfaces.put("atomicDeploymentService", atomicDeploymentServiceItf);

			AtomicDeploymentServiceFcItf atomicDeploymentServiceInternalItf = new AtomicDeploymentServiceFcItf(
				proxyForCompCtrl,
				"atomicDeploymentService",
				new BasicInterfaceType("atomicDeploymentService", "org.ow2.petals.microkernel.api.jbi.management.AtomicDeploymentService", true, false, false),
				/* internal */ true,
				intercept);
			initializationContext.internalInterfaces.put("atomicDeploymentService", atomicDeploymentServiceInternalItf);

                 

    
        
			// From configuration onward, all ten interfaces are client interfaces. intercept is
			// set to null, so neither side of a client pair is linked to the content.
			intercept = null;
        
			// The external configuration object is flagged client=true, matching its entry in both
			// type lists.
			ConfigurationServiceFcItf configurationItf = new ConfigurationServiceFcItf(
				proxyForCompCtrl,
				"configuration",
				new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", true, false, false),
				/* internal */ false,
				intercept);
			initializationContext.interfaces.put("configuration", configurationItf);

			// The internal side flips the flag to false, the complement of the external client
			// interface, so from inside the composite it is typed as a server interface.
			ConfigurationServiceFcItf configurationInternalItf = new ConfigurationServiceFcItf(
				proxyForCompCtrl,
				"configuration",
				new BasicInterfaceType("configuration", "org.ow2.petals.microkernel.api.configuration.ConfigurationService", false, false, false),
				/* internal */ true,
				intercept);
			initializationContext.internalInterfaces.put("configuration", configurationInternalItf);

                 

    
        
			// Resetting to null here looks redundant, since intercept is already null from the
			// previous pair. Because every pair sets its own value, pairs can still be reordered
			// or removed without inheriting a neighbour's target.
			intercept = null;
        
			SystemStateServiceFcItf systemstateItf = new SystemStateServiceFcItf(
				proxyForCompCtrl,
				"systemstate",
				new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", true, false, false),
				/* internal */ false,
				intercept);
			initializationContext.interfaces.put("systemstate", systemstateItf);

			SystemStateServiceFcItf systemstateInternalItf = new SystemStateServiceFcItf(
				proxyForCompCtrl,
				"systemstate",
				new BasicInterfaceType("systemstate", "org.ow2.petals.microkernel.api.system.SystemStateService", false, false, false),
				/* internal */ true,
				intercept);
			initializationContext.internalInterfaces.put("systemstate", systemstateInternalItf);

                 

    
        
			// classloader is a client pair with a null target; its signature lives in a non-api
			// package, unlike most of the others.
			intercept = null;
        
			ClassLoaderServiceFcItf classloaderItf = new ClassLoaderServiceFcItf(
				proxyForCompCtrl,
				"classloader",
				new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", true, false, false),
				/* internal */ false,
				intercept);
			initializationContext.interfaces.put("classloader", classloaderItf);

			ClassLoaderServiceFcItf classloaderInternalItf = new ClassLoaderServiceFcItf(
				proxyForCompCtrl,
				"classloader",
				new BasicInterfaceType("classloader", "org.ow2.petals.microkernel.system.classloader.ClassLoaderService", false, false, false),
				/* internal */ true,
				intercept);
			initializationContext.internalInterfaces.put("classloader", classloaderInternalItf);

                 

    
        
			// repository is a client pair with a null target and the usual flag inversion between
			// its two sides.
			intercept = null;
        
			RepositoryServiceFcItf repositoryItf = new RepositoryServiceFcItf(
				proxyForCompCtrl,
				"repository",
				new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", true, false, false),
				/* internal */ false,
				intercept);
			initializationContext.interfaces.put("repository", repositoryItf);

			RepositoryServiceFcItf repositoryInternalItf = new RepositoryServiceFcItf(
				proxyForCompCtrl,
				"repository",
				new BasicInterfaceType("repository", "org.ow2.petals.microkernel.api.system.repository.RepositoryService", false, false, false),
				/* internal */ true,
				intercept);
			initializationContext.internalInterfaces.put("repository", repositoryInternalItf);

                 

    
        
			// jmx is a client interface: external true, internal false, null target.
			intercept = null;
        
			JMXServiceFcItf jmxItf = new JMXServiceFcItf(
				proxyForCompCtrl,
				"jmx",
				new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", true, false, false),
				/* internal */ false,
				intercept);
			initializationContext.interfaces.put("jmx", jmxItf);

			JMXServiceFcItf jmxInternalItf = new JMXServiceFcItf(
				proxyForCompCtrl,
				"jmx",
				new BasicInterfaceType("jmx", "org.ow2.petals.microkernel.api.communication.JMXService", false, false, false),
				/* internal */ true,
				intercept);
			initializationContext.internalInterfaces.put("jmx", jmxInternalItf);

                 

    
        
			// router is a client pair; its name and signature must match the entries at both type
			// lists exactly, or lookups by "router" would find an object whose type disagrees with
			// the component type.
			intercept = null;
        
			RouterServiceFcItf routerItf = new RouterServiceFcItf(
				proxyForCompCtrl,
				"router",
				new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", true, false, false),
				/* internal */ false,
				intercept);
			initializationContext.interfaces.put("router", routerItf);

			RouterServiceFcItf routerInternalItf = new RouterServiceFcItf(
				proxyForCompCtrl,
				"router",
				new BasicInterfaceType("router", "org.ow2.petals.microkernel.api.jbi.messaging.RouterService", false, false, false),
				/* internal */ true,
				intercept);
			initializationContext.internalInterfaces.put("router", routerInternalItf);

                 

    
        
			// The interface name is "endpoint" while the signature is EndpointRegistry; map keys
			// and bindings use the name string, not the signature.
			intercept = null;
        
			EndpointRegistryFcItf endpointItf = new EndpointRegistryFcItf(
				proxyForCompCtrl,
				"endpoint",
				new BasicInterfaceType("endpoint", "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", true, false, false),
				/* internal */ false,
				intercept);
			initializationContext.interfaces.put("endpoint", endpointItf);

			EndpointRegistryFcItf endpointInternalItf = new EndpointRegistryFcItf(
				proxyForCompCtrl,
				"endpoint",
				new BasicInterfaceType("endpoint", "org.ow2.petals.microkernel.api.jbi.messaging.registry.EndpointRegistry", false, false, false),
				/* internal */ true,
				intercept);
			initializationContext.internalInterfaces.put("endpoint", endpointInternalItf);

                 

    
        
			// The name installationExtensionManager and the signature
			// InstallationExtensionsManager differ in form; the key stored below is the name as
			// written here.
			intercept = null;
        
			InstallationExtensionsManagerFcItf installationExtensionManagerItf = new InstallationExtensionsManagerFcItf(
				proxyForCompCtrl,
				"installationExtensionManager",
				new BasicInterfaceType("installationExtensionManager", "org.ow2.petals.microkernel.extension.InstallationExtensionsManager", true, false, false),
				/* internal */ false,
				intercept);
			initializationContext.interfaces.put("installationExtensionManager", installationExtensionManagerItf);

			InstallationExtensionsManagerFcItf installationExtensionManagerInternalItf = new InstallationExtensionsManagerFcItf(
				proxyForCompCtrl,
				"installationExtensionManager",
				new BasicInterfaceType("installationExtensionManager", "org.ow2.petals.microkernel.extension.InstallationExtensionsManager", false, false, false),
				/* internal */ true,
				intercept);
			initializationContext.internalInterfaces.put("installationExtensionManager", installationExtensionManagerInternalItf);

                 

    
        
			// jndi is a client pair whose signature comes from a client subpackage of the
			// communication package.
			intercept = null;
        
			JNDIServiceFcItf jndiItf = new JNDIServiceFcItf(
				proxyForCompCtrl,
				"jndi",
				new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.communication.jndi.client.JNDIService", true, false, false),
				/* internal */ false,
				intercept);
			initializationContext.interfaces.put("jndi", jndiItf);

			JNDIServiceFcItf jndiInternalItf = new JNDIServiceFcItf(
				proxyForCompCtrl,
				"jndi",
				new BasicInterfaceType("jndi", "org.ow2.petals.microkernel.communication.jndi.client.JNDIService", false, false, false),
				/* internal */ true,
				intercept);
			initializationContext.internalInterfaces.put("jndi", jndiInternalItf);

                 

    
        
			// transactionManager is the only service whose signature lies outside the Petals
			// packages: javax.transaction.TransactionManager. Its FcItf class is the one imported
			// from the javax.transaction subpackage at the top.
			intercept = null;
        
			TransactionManagerFcItf transactionManagerItf = new TransactionManagerFcItf(
				proxyForCompCtrl,
				"transactionManager",
				new BasicInterfaceType("transactionManager", "javax.transaction.TransactionManager", true, false, false),
				/* internal */ false,
				intercept);
			initializationContext.interfaces.put("transactionManager", transactionManagerItf);

			TransactionManagerFcItf transactionManagerInternalItf = new TransactionManagerFcItf(
				proxyForCompCtrl,
				"transactionManager",
				new BasicInterfaceType("transactionManager", "javax.transaction.TransactionManager", false, false, false),
				/* internal */ true,
				intercept);
			// This is the last of the sixteen pairs. By now this method has added sixteen service
			// entries to internalInterfaces, and sixteen service entries plus "/content" and
			// "/controllerDesc" to interfaces.
			initializationContext.internalInterfaces.put("transactionManager", transactionManagerInternalItf);

                 

    
        // Controller initialisation runs only after the type, the content and both maps are
        // complete, because the context is its only input. An interface added after this call
        // would be missing from what the controllers saw.
        initFcController(initializationContext);

        // Returns the reference read from the context before the stubs were built, not a new
        // object; every interface object above was created with this same reference as owner.
        return proxyForCompCtrl;
    }

}
