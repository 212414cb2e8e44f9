package org.ow2.petals.microkernel.api.jbi.messaging;

/**
 * A service endpoint that also knows its container and component.
 */
public interface ServiceEndpoint extends javax.jbi.servicedesc.ServiceEndpoint {
}
