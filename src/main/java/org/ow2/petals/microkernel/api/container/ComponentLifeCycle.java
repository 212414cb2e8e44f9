package org.ow2.petals.microkernel.api.container;

import javax.jbi.JBIException;
import javax.management.ObjectName;
import org.ow2.petals.microkernel.api.container.thread.ComponentLifeCycleThread;
import org.ow2.petals.microkernel.api.jbi.ComponentContext;
import org.ow2.petals.microkernel.api.jbi.management.Context;

/**
 * The ComponentLifeCycle service of the container; ComponentLifeCycleFcItf is its interface object.
 */
public interface ComponentLifeCycle extends javax.jbi.management.ComponentLifeCycleMBean {

    /**
     * The thread given here runs the calls on the JBI component's own life cycle, one at a time
     * and under the component's class loader.
     */
    void init(ComponentContext context, ComponentLifeCycleThread thread, Context installationContext) throws JBIException;

    /**
     * The JBI component whose life cycle this is.
     */
    javax.jbi.component.Component getComponent();
}
