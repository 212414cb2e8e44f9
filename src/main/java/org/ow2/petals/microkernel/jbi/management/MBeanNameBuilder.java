package org.ow2.petals.microkernel.jbi.management;

import javax.management.ObjectName;

/**
 * The MBeanNameBuilder service of the container; MBeanNameBuilderFcItf is its interface object.
 */
public interface MBeanNameBuilder {

    ObjectName createBindingComponentMBeanName(String arg0);

    String getJmxDomainName();

    ObjectName createEngineComponentMBeanName(String arg0);

    ObjectName createCustomComponentMBeanName(String arg0);

    String getNameFromMBeanName(ObjectName arg0);

    ObjectName createInstallerMBeanName(String arg0);
}
