package org.ow2.petals.microkernel.jbi.management;

import javax.management.ObjectName;

/**
 * Content of the MBean name builder.
 */
public class MBeanNameBuilderImpl implements MBeanNameBuilder {

    public ObjectName createBindingComponentMBeanName(final String arg0) {
        throw new UnsupportedOperationException();
    }

    public String getJmxDomainName() {
        throw new UnsupportedOperationException();
    }

    public ObjectName createEngineComponentMBeanName(final String arg0) {
        throw new UnsupportedOperationException();
    }

    public ObjectName createCustomComponentMBeanName(final String arg0) {
        throw new UnsupportedOperationException();
    }

    public String getNameFromMBeanName(final ObjectName arg0) {
        throw new UnsupportedOperationException();
    }

    public ObjectName createInstallerMBeanName(final String arg0) {
        throw new UnsupportedOperationException();
    }
}
