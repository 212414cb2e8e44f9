/*
 * Sets and reads logger levels through the logging MBean on the platform MBean server. It checks
 * that a child logger reports its parent's level and that stopping the composite removes the
 * MBean.
 */
package org.ow2.petals.microkernel.system.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.management.ManagementFactory;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import org.junit.Test;
import org.ow2.petals.microkernel.system.SystemTestBase;

public class LoggingServiceMBeanImplTest extends SystemTestBase {

    @Test
    public void levelSetThroughTheMBeanIsTheLevelRead() throws Exception {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName(LoggingServiceMBeanImpl.NAME);
        String[] one = {String.class.getName()};
        // JMX needs the parameter type names: two String names for setLevel, one for getLevel.
        server.invoke(name, "setLevel", new Object[] {"petals.test", "FINE"}, new String[] {one[0], one[0]});
        assertEquals("FINE", server.invoke(name, "getLevel", new Object[] {"petals.test"}, one));
        // "petals.test.child" gets no level of its own, so FINE here is the level inherited from
        // "petals.test".
        assertEquals("FINE", server.invoke(name, "getLevel", new Object[] {"petals.test.child"}, one));
        stopSystem();
        assertFalse(server.isRegistered(name));
    }
}
