package org.ow2.petals.microkernel.api.jbi.messaging;

/**
 * A service endpoint that also knows its container and component.
 */
public interface ServiceEndpoint extends javax.jbi.servicedesc.ServiceEndpoint {

    /** Name of the container where the endpoint lives. */
    String getContainerName();

    /** Name of the component that provides the endpoint. */
    String getComponentName();
}
