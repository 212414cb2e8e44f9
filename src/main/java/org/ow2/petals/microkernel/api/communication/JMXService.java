package org.ow2.petals.microkernel.api.communication;

/**
 * The JMXService service of the container; JMXServiceFcItf is its interface object.
 */
public interface JMXService {

    /**
     * The client is looked up by container name and can fail with a PetalsException.
     */
    org.ow2.petals.jmx.api.api.JMXClient getJMXClient(String containerName) throws org.ow2.petals.basisapi.exception.PetalsException;

    /**
     * This takes a client back together with the name of its container.
     */
    void returnJMXClient(java.lang.String containerName, org.ow2.petals.jmx.api.api.JMXClient client) throws org.ow2.petals.basisapi.exception.PetalsException;

    javax.management.MBeanServer getLocalJMXServer();
}
