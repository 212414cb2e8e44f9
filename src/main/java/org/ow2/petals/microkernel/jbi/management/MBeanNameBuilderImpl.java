/*
 * Builds the JMX object names of the container's JBI MBeans in one domain, with a type key that
 * separates binding components, service engines, installers and custom MBeans, and reads the name
 * key back out of such an object name.
 */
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

    public ObjectName createBindingComponentMBeanName(final String componentName) {
        return name("BindingComponent", componentName);
    }

    public String getJmxDomainName() {
        return DOMAIN;
    }

    public ObjectName createEngineComponentMBeanName(final String componentName) {
        return name("ServiceEngine", componentName);
    }

    public ObjectName createCustomComponentMBeanName(final String customName) {
        return name("Custom", customName);
    }

    /**
     * Gives null when the object name has no "name" key.
     */
    public String getNameFromMBeanName(final ObjectName mbeanName) {
        return mbeanName.getKeyProperty("name");
    }

    public ObjectName createInstallerMBeanName(final String componentName) {
        return name("Installer", componentName);
    }

    private static ObjectName name(final String type, final String name) {
        try {
            // Type "ServiceEngine" and name "foo" give
            // "org.ow2.petals:type=ServiceEngine,name=foo"; the name is unquoted, so a comma,
            // colon, equals sign or quote in it makes the object name malformed.
            return new ObjectName(DOMAIN + ":type=" + type + ",name=" + name);
        } catch (MalformedObjectNameException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
