/*
 * Adds operations over every service assembly to the JBI deployment MBean: start, stop, shut down
 * and undeploy all, each returning a string array. It also adds a forced undeploy and a lookup of
 * an assembly's service units.
 */
package org.ow2.petals.microkernel.api.jbi.management;

/**
 * The DeploymentServiceMBean service of the container; DeploymentServiceMBeanFcItf is its interface object.
 */
public interface DeploymentServiceMBean extends javax.jbi.management.DeploymentServiceMBean {

    java.lang.String[] shutdownAllServiceAssemblies();

    java.lang.String[] startAllServiceAssemblies();

    boolean forceUndeploy(java.lang.String serviceAssemblyName);

    java.lang.String[] getServiceUnitForServiceAssembly(java.lang.String serviceAssemblyName) throws java.lang.Exception;

    java.lang.String[] undeployAllServiceAssemblies(boolean force);

    java.lang.String[] stopAllServiceAssemblies();
}
