/*
 * Adds to the JBI installation MBean per-component start, stop, shutdown and uninstall by name,
 * each returning a boolean and able to throw JBIException. Operations over all components,
 * installers or shared libraries return string arrays. A shared library is identified by a name
 * and a version together.
 */
package org.ow2.petals.microkernel.api.jbi.management;

/**
 * The InstallationServiceMBean service of the container; InstallationServiceMBeanFcItf is its interface object.
 */
public interface InstallationServiceMBean extends javax.jbi.management.InstallationServiceMBean {

    boolean startComponent(java.lang.String componentName) throws javax.jbi.JBIException;

    boolean stopComponent(java.lang.String componentName) throws javax.jbi.JBIException;

    java.lang.String[] unloadAllInstallers(boolean isToBeDeleted);

    java.lang.String[] shutdownAllComponents();

    boolean forceUnloadInstaller(java.lang.String componentName);

    java.lang.String[] startAllComponents();

    /**
     * Takes the same name and version pair that identifies a library in uninstallSharedLibrary.
     */
    java.lang.String[] getInstalledComponentsForSharedLibrary(java.lang.String name, java.lang.String version) throws java.lang.Exception;

    java.lang.String[] uninstallAllNoMoreUsedComponents();

    boolean shutdownComponent(java.lang.String componentName) throws javax.jbi.JBIException;

    java.lang.String[] uninstallAllComponents();

    boolean uninstallComponent(java.lang.String componentName) throws javax.jbi.JBIException;

    boolean uninstallSharedLibrary(java.lang.String name, java.lang.String version);

    /**
     * Unlike the other listings, this returns a two-dimensional string array.
     */
    java.lang.String[][] getInstalledSharedLibraries();

    java.lang.String[] uninstallAllSharedLibraries();

    java.lang.String[] stopAllComponents();

    java.lang.String[] shutdownAllNoMoreUsedComponents();

    java.lang.String[] uninstallAllNoMoreUsedSharedLibraries();

    java.lang.String[] getInstallers();
}
