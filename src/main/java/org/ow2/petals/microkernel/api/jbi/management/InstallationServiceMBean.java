package org.ow2.petals.microkernel.api.jbi.management;

/**
 * The InstallationServiceMBean service of the container; InstallationServiceMBeanFcItf is its interface object.
 */
public interface InstallationServiceMBean extends javax.jbi.management.InstallationServiceMBean {

    boolean startComponent(java.lang.String param0) throws javax.jbi.JBIException;

    boolean stopComponent(java.lang.String param0) throws javax.jbi.JBIException;

    java.lang.String[] unloadAllInstallers(boolean param0);

    java.lang.String[] shutdownAllComponents();

    boolean forceUnloadInstaller(java.lang.String param0);

    java.lang.String[] startAllComponents();

    java.lang.String[] getInstalledComponentsForSharedLibrary(java.lang.String param0, java.lang.String param1) throws java.lang.Exception;

    java.lang.String[] uninstallAllNoMoreUsedComponents();

    boolean shutdownComponent(java.lang.String param0) throws javax.jbi.JBIException;

    java.lang.String[] uninstallAllComponents();

    boolean uninstallComponent(java.lang.String param0) throws javax.jbi.JBIException;

    boolean uninstallSharedLibrary(java.lang.String param0, java.lang.String param1);

    java.lang.String[][] getInstalledSharedLibraries();

    java.lang.String[] uninstallAllSharedLibraries();

    java.lang.String[] stopAllComponents();

    java.lang.String[] shutdownAllNoMoreUsedComponents();

    java.lang.String[] uninstallAllNoMoreUsedSharedLibraries();

    java.lang.String[] getInstallers();
}
