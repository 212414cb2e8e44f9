/*
 * Extends the JBI admin MBean with what the container's components need: the MBean server and
 * names handed to components, a component's service-unit lifecycles, and two checks on whether an
 * exchange with a consumer or a provider is allowed.
 */
package org.ow2.petals.microkernel.api.jbi.management;

import java.util.List;
import javax.jbi.JBIException;
import javax.jbi.management.MBeanNames;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import org.ow2.petals.microkernel.api.container.ServiceUnitLifeCycle;

/**
 * The AdminService service of the container; AdminServiceFcItf is its interface object.
 */
public interface AdminService extends javax.jbi.management.AdminServiceMBean {

    /**
     * ComponentContext returns this server, and also getMBeanNames' result, to its component
     * unchanged.
     */
    MBeanServer getMBeanServer();

    List<ServiceUnitLifeCycle> getServiceUnitsLifeCyclesForComponent(String componentName);

    boolean isExchangeWithConsumerOkayForComponent(String componentName, ServiceEndpoint endpoint, MessageExchange exchange) throws JBIException;

    MBeanNames getMBeanNames();

    boolean isExchangeWithProviderOkayForComponent(String componentName, ServiceEndpoint endpoint, MessageExchange exchange) throws JBIException;
}
