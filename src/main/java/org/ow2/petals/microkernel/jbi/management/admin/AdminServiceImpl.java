package org.ow2.petals.microkernel.jbi.management.admin;

import java.util.List;
import javax.jbi.JBIException;
import javax.jbi.management.MBeanNames;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.communication.JMXService;
import org.ow2.petals.microkernel.api.container.ContainerService;
import org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle;
import org.ow2.petals.microkernel.api.jbi.management.AdminService;
import org.ow2.petals.microkernel.jbi.management.MBeanNameBuilder;

/**
 * Content of the admin service.
 */
public class AdminServiceImpl implements AdminService, BindingController {

    private ContainerService containerService;

    private JMXService jmx;

    private MBeanNameBuilder mbeanNameBuilder;

    public String[] listFc() {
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
        bindFc(clientItfName, null);
    }

    public String getSystemInfo() {
        throw new UnsupportedOperationException();
    }

    public ObjectName getComponentByName(final String componentName) {
        throw new UnsupportedOperationException();
    }

    public ObjectName[] getEngineComponents() {
        throw new UnsupportedOperationException();
    }

    public MBeanServer getMBeanServer() {
        throw new UnsupportedOperationException();
    }

    public ObjectName[] getBindingComponents() {
        throw new UnsupportedOperationException();
    }

    public ObjectName getSystemService(final String serviceName) {
        throw new UnsupportedOperationException();
    }

    public boolean isEngine(final String componentName) {
        throw new UnsupportedOperationException();
    }

    public List<ServiceUnitLifeCycle> getServiceUnitsLifeCyclesForComponent(final String componentName) {
        throw new UnsupportedOperationException();
    }

    public boolean isExchangeWithConsumerOkayForComponent(final String componentName, final ServiceEndpoint endpoint, final MessageExchange exchange) throws JBIException {
        throw new UnsupportedOperationException();
    }

    public MBeanNames getMBeanNames() {
        throw new UnsupportedOperationException();
    }

    public boolean isBinding(final String componentName) {
        throw new UnsupportedOperationException();
    }

    public ObjectName[] getSystemServices() {
        throw new UnsupportedOperationException();
    }

    public boolean isExchangeWithProviderOkayForComponent(final String componentName, final ServiceEndpoint endpoint, final MessageExchange exchange) throws JBIException {
        throw new UnsupportedOperationException();
    }
}
