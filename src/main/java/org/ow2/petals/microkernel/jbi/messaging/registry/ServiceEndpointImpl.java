package org.ow2.petals.microkernel.jbi.messaging.registry;

import javax.xml.namespace.QName;
import org.ow2.petals.microkernel.api.jbi.messaging.ServiceEndpoint;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * An endpoint of the registry, with what the registry keeps beside it: its description and
 * whether it lives in another container.
 */
public class ServiceEndpointImpl implements ServiceEndpoint, java.io.Serializable {

    private final QName serviceName;

    private final String endpointName;

    /**
     * The array is stored and returned as given, not copied, so a change made by a caller shows in
     * the endpoint.
     */
    private final QName[] interfaces;

    private final String containerName;

    private final String componentName;

    /** The description document given at activation, or null; it stays out of the stream. */
    transient Document description;

    /** True for an endpoint of another container. */
    boolean external;

    /**
     * No argument is checked; any of them may be null and is returned as is by its getter.
     */
    public ServiceEndpointImpl(final QName serviceName, final String endpointName, final QName[] interfaces,
            final String containerName, final String componentName) {
        this.serviceName = serviceName;
        this.endpointName = endpointName;
        this.interfaces = interfaces;
        this.containerName = containerName;
        this.componentName = componentName;
    }

    /** Returns null: no endpoint reference vocabulary is supported. */
    public DocumentFragment getAsReference(final QName operationName) {
        return null;
    }

    public String getEndpointName() {
        return this.endpointName;
    }

    public QName[] getInterfaces() {
        return this.interfaces;
    }

    public QName getServiceName() {
        return this.serviceName;
    }

    public String getContainerName() {
        return this.containerName;
    }

    public String getComponentName() {
        return this.componentName;
    }
}
