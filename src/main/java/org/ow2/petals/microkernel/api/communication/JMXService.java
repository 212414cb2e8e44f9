package org.ow2.petals.microkernel.api.communication;

/**
 * The JMXService service of the container; JMXServiceFcItf is its interface object.
 */
public interface JMXService {

    org.ow2.petals.jmx.api.api.JMXClient getJMXClient(String arg0) throws org.ow2.petals.basisapi.exception.PetalsException;

    void returnJMXClient(java.lang.String arg0, org.ow2.petals.jmx.api.api.JMXClient arg1) throws org.ow2.petals.basisapi.exception.PetalsException;

    javax.management.MBeanServer getLocalJMXServer();
}
