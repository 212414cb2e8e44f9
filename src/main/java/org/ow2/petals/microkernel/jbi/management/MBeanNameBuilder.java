package org.ow2.petals.microkernel.jbi.management;

import javax.management.ObjectName;

/**
 * The MBeanNameBuilder service of the container; MBeanNameBuilderFcItf is its interface object.
 */
public interface MBeanNameBuilder {

    ObjectName createBindingComponentMBeanName(String componentName);

    String getJmxDomainName();

    ObjectName createEngineComponentMBeanName(String componentName);

    ObjectName createCustomComponentMBeanName(String customName);

    /**
     * The value of the "name" key that the create methods put into the MBean name.
     */
    String getNameFromMBeanName(ObjectName mbeanName);

    ObjectName createInstallerMBeanName(String componentName);
}
