/*
 * Answers the JBI admin queries of the container by combining three bound services. The container
 * service says which components and service assemblies are installed and of what kind, the MBean
 * name builder turns component names into object names, and the JMX service gives the MBean server
 * that is queried for system services. Component names are checked against the container before a
 * component name is built or a component is asked about an exchange. The fields are set only
 * through bindFc, so every query needs its bindings in place first.
 */
package org.ow2.petals.microkernel.jbi.management.admin;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import javax.jbi.JBIException;
import javax.jbi.management.MBeanNames;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.container.ComponentLifeCycle;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle;
import org.ow2.petals.microkernel.api.jbi.management.AdminService;
import org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder;

/**
 * Content of the admin service. The system services are the MBeans that the JMX agent registers
 * for the "service" interfaces of the components inside JBIManagement (named
 * "PATH:itf=service", PATH being the component's path of names from the root composite).
 */
public class AdminServiceImpl implements AdminService, BindingController {

    private ContainerService containerService;

    private JMXService jmx;

    private MBeanNameBuilder mbeanNameBuilder;

    public String[] listFc() {
        // These names match the cases of lookupFc and bindFc and the client interfaces the factory
        // declares.
        return new String[] {"containerService", "jmx", "mbean-name-builder"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "containerService":
            return this.containerService;
        case "jmx":
            return this.jmx;
        case "mbean-name-builder":
            return this.mbeanNameBuilder;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "containerService":
            this.containerService = (ContainerService) serverItf;
            break;
        case "jmx":
            this.jmx = (JMXService) serverItf;
            break;
        case "mbean-name-builder":
            this.mbeanNameBuilder = (MBeanNameBuilder) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        // Unbinding stores null, so later calls through that field fail until it is bound again.
        bindFc(clientItfName, null);
    }

    public String getSystemInfo() {
        return "JBI 1.0 container, Java " + System.getProperty("java.version") + ", " + System.getProperty("os.name");
    }

    /** The MBean name of the installed component's life cycle, or null. */
    public ObjectName getComponentByName(final String componentName) {
        // Checking the container first keeps names of unknown components from being built; the
        // builder alone would name any string.
        if (this.containerService.getComponentLifecycleByName(componentName) == null) {
            return null;
        }
        // Any installed component that the container does not report as a binding component is
        // named as a service engine.
        return isBinding(componentName) ? this.mbeanNameBuilder.createBindingComponentMBeanName(componentName)
            : this.mbeanNameBuilder.createEngineComponentMBeanName(componentName);
    }

    public ObjectName[] getEngineComponents() {
        // The array keeps the order of the container's collection and is empty when there are no
        // engines.
        return names(this.containerService.getServiceEnginesNames(), this.mbeanNameBuilder::createEngineComponentMBeanName);
    }

    public MBeanServer getMBeanServer() {
        return this.jmx.getLocalJMXServer();
    }

    public ObjectName[] getBindingComponents() {
        return names(this.containerService.getBindingComponentsNames(),
            this.mbeanNameBuilder::createBindingComponentMBeanName);
    }

    /** The system service of the component of that name, or null. */
    public ObjectName getSystemService(final String serviceName) {
        ObjectName[] names = systemServices(serviceName);
        // queryNames gives an unordered set, so when several MBeans match, which one comes first
        // is not fixed.
        return names.length == 0 ? null : names[0];
    }

    public boolean isEngine(final String componentName) {
        return this.containerService.isServiceEngine(componentName);
    }

    /** The service unit life cycles, in every service assembly, whose target is that component. */
    public List<ServiceUnitLifeCycle> getServiceUnitsLifeCyclesForComponent(final String componentName) {
        // Units of all deployed assemblies are flattened into one stream and kept by component
        // name; an assembly with no matching unit adds nothing, and a null componentName throws
        // here.
        return this.containerService.getServiceAssemblies().values().stream()
            .flatMap(sa -> sa.getServiceUnitLifeCycles().stream()).filter(su -> componentName.equals(su.getComponentName()))
            .toList();
    }

    /** Asks the installed JBI component of that name. */
    public boolean isExchangeWithConsumerOkayForComponent(final String componentName, final ServiceEndpoint endpoint,
            final MessageExchange exchange) throws JBIException {
        // Throws JBIException rather than returning false when no such component is installed.
        return component(componentName).isExchangeWithConsumerOkay(endpoint, exchange);
    }

    /** The MBean names of the container's JBI MBeans, from the MBean name builder. */
    public MBeanNames getMBeanNames() {
        // Each call returns a new view that asks the builder on every call rather than copying its
        // values.
        return new MBeanNames() {
            public ObjectName createCustomComponentMBeanName(final String customName) {
                return AdminServiceImpl.this.mbeanNameBuilder.createCustomComponentMBeanName(customName);
            }

            public String getJmxDomainName() {
                return AdminServiceImpl.this.mbeanNameBuilder.getJmxDomainName();
            }
        };
    }

    public boolean isBinding(final String componentName) {
        return this.containerService.isBindingComponent(componentName);
    }

    public ObjectName[] getSystemServices() {
        // The "*" pattern matches any component name, giving every system service the MBean server
        // holds.
        return systemServices("*");
    }

    /** Asks the installed JBI component of that name. */
    public boolean isExchangeWithProviderOkayForComponent(final String componentName, final ServiceEndpoint endpoint,
            final MessageExchange exchange) throws JBIException {
        return component(componentName).isExchangeWithProviderOkay(endpoint, exchange);
    }

    private javax.jbi.component.Component component(final String componentName) throws JBIException {
        ComponentLifeCycle lifeCycle = this.containerService.getComponentLifecycleByName(componentName);
        if (lifeCycle == null) {
            throw new JBIException("No component " + componentName);
        }
        return lifeCycle.getComponent();
    }

    private static ObjectName[] names(final Collection<String> componentNames, final Function<String, ObjectName> name) {
        // Each name is mapped with the given builder method, so an empty collection gives an empty
        // array.
        return componentNames.stream().map(name).toArray(ObjectName[]::new);
    }

    /** The system services whose component name matches the pattern. */
    private ObjectName[] systemServices(final String componentName) {
        try {
            return getMBeanServer().queryNames(new ObjectName("*/JBIManagement/" + componentName + ":itf=service"), null)
                .toArray(new ObjectName[0]);
        } catch (MalformedObjectNameException e) {
            // A name with characters that ObjectName rejects becomes an IllegalArgumentException,
            // as in the name builder.
            throw new IllegalArgumentException(e);
        }
    }
}
