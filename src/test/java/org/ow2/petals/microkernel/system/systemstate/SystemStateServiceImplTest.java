/*
 * Checks the system state service. A component holder written before a stop is read back after a
 * fresh start on the same folder. Absent holders give null or an exception depending on the call.
 * Shared library holders are kept per name and version.
 */
package org.ow2.petals.microkernel.system.systemstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.net.URL;
import org.junit.Test;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.system.SystemTestBase;
import org.ow2.petals.systemstate.SystemStateException;
import org.ow2.petals.systemstate.generated.Component;

public class SystemStateServiceImplTest extends SystemTestBase {

    @Test
    public void holderWrittenIsReadBackByARestartedContainer() throws Exception {
        SystemStateService state = (SystemStateService) this.system.getFcInterface("systemState");
        // The holder records the archive URL and installer, and no install state.
        state.createComponentStateHolder("comp", new URL("file:/comp.zip"), "installer");
        state.updateComponentLifeCycleState("comp", "Started");
        stopSystem();
        // A new composite is built and started on the same temporary folder, which the rule keeps
        // for the whole test. The state must therefore come from what the repository wrote.
        startSystem();
        // The old interface belongs to the stopped composite, so it is fetched again from the new
        // one.
        state = (SystemStateService) this.system.getFcInterface("systemState");
        Component component = state.getComponentStateHolders().get(0);
        assertEquals("comp", component.getName());
        assertEquals("file:/comp.zip", component.getArchiveUrl());
        assertEquals("installer", component.getInstaller());
        assertEquals("Started", component.getLifeCycleState());
        // No install state was ever set, so it stays null after the reload.
        assertNull(component.getInstallState());
    }

    @Test
    public void missingHoldersAndSharedLibraryVersions() throws Exception {
        SystemStateService state = (SystemStateService) this.system.getFcInterface("systemState");
        // A read of a missing holder returns null rather than throwing.
        assertNull(state.getServiceAssemblyStateHolder("sa"));
        assertFalse(state.isComponentInstalled("comp"));
        try {
            // An update of a missing holder throws SystemStateException.
            state.updateServiceAssemblyState("sa", "Started");
            fail();
        } catch (SystemStateException e) {
            // expected
        }
        state.createSharedLibraryStateHolder("lib", "1", null, "c1");
        state.createSharedLibraryStateHolder("lib", "2", null, "c2");
        state.createSharedLibraryStateHolder("other", "1", null, "c3");
        // Two versions of "lib" are counted. The "other" library with the same version "1" does
        // not count.
        assertEquals(2, state.getSharedLibraryStateHolders("lib").size());
        // Deletion returns the removed holder, identified here by its checksum c1.
        assertEquals("c1", state.deleteSharedLibraryStateHolder("lib", "1").getChecksum());
        // Only version "2" of "lib" is left.
        assertEquals("2", state.getSharedLibraryStateHolders("lib").get(0).getVersion());
        assertNull(state.getSharedLibraryStateHolder("lib", "1"));
        try {
            // A second delete of the same name and version throws, because the holder no longer
            // exists.
            state.deleteSharedLibraryStateHolder("lib", "1");
            fail();
        } catch (SystemStateException e) {
            // expected
        }
    }
}
