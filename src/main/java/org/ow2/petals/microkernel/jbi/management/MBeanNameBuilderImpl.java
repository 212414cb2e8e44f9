package org.ow2.petals.microkernel.jbi.management;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * Content of the MBean name builder: names are "DOMAIN:type=TYPE,name=NAME".
 */
public class MBeanNameBuilderImpl implements MBeanNameBuilder {

    /**
     * The JMX domain of the JBI MBeans of the container.
     */
    private static final String DOMAIN = "org.ow2.petals";

    public ObjectName createBindingComponentMBeanName(final String arg0) {
        return name("BindingComponent", arg0);
    }

    public String getJmxDomainName() {
        return DOMAIN;
    }

    public ObjectName createEngineComponentMBeanName(final String arg0) {
        return name("ServiceEngine", arg0);
    }

    public ObjectName createCustomComponentMBeanName(final String arg0) {
        return name("Custom", arg0);
    }

    public String getNameFromMBeanName(final ObjectName arg0) {
        return arg0.getKeyProperty("name");
    }

    public ObjectName createInstallerMBeanName(final String arg0) {
        return name("Installer", arg0);
    }

    private static ObjectName name(final String type, final String name) {
        try {
            return new ObjectName(DOMAIN + ":type=" + type + ",name=" + name);
        } catch (MalformedObjectNameException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
