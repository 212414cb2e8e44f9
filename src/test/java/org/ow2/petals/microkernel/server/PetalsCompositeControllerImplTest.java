/*
 * Starts a whole container through startPetals in a temporary folder. It checks that all nine
 * sub-components are started with every client interface bound, and that the admin interface
 * answers. A component is then installed and started through the installation service. Shutting
 * down through the admin interface must stop every sub-component and record that component as
 * Shutdown in the repository. A start that fails on an unknown extension must leave nothing
 * listening on the JMX port named in topology.xml.
 */
package org.ow2.petals.microkernel.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.ow2.petals.microkernel.ContainerTests.startPetals;
import static org.ow2.petals.microkernel.ContainerTests.zip;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.file.Files;
import javax.management.ObjectName;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.admin.PetalsAdminInterface;
import org.ow2.petals.microkernel.api.jbi.management.InstallationService;
import org.ow2.petals.microkernel.api.server.PetalsStopThread;

/**
 * The whole container starts from the Petals factory, on free ports, and shuts down on request.
 */
public class PetalsCompositeControllerImplTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @After
    public void clearSettings() {
        // System properties outlive a test, so this one is cleared after each.
        System.clearProperty("petals.properties");
    }

    private static void assertState(final String state, final Component[] parts) throws Exception {
        for (Component c : parts) {
            // The component name is the failure message, so a mismatch says which part is in the
            // wrong state.
            assertEquals(Fractal.getNameController(c).getFcName(), state, Fractal.getLifeCycleController(c).getFcState());
        }
    }

    @Test(timeout = 120000)
    public void containerStartsWholeAndShutsDown() throws Exception {
        File repository = this.dir.newFolder("repository");
        Component petals = startPetals(this.dir.getRoot(), repository);
        Component[] parts = Fractal.getContentController(petals).getFcSubComponents();
        assertEquals(9, parts.length);
        assertState(LifeCycleController.STARTED, parts);
        for (Component c : parts) {
            BindingController bc = Fractal.getBindingController(c);
            for (String client : bc.listFc()) {
                assertNotNull(client, bc.lookupFc(client));
            }
        }
        // Sub-components are taken by position: index 2 serves petalsAdmin and index 7
        // installationService, so their order matters to this test.
        PetalsAdminInterface admin = (PetalsAdminInterface) parts[2].getFcInterface("petalsAdmin");
        assertTrue(admin.ping());
        assertEquals("c", admin.retrieveServerProperties().getProperty("petals.container.name"));

        File archive = this.dir.newFile();
        String descriptor = new String(getClass().getResourceAsStream("/org/ow2/petals/microkernel/container/jbi.xml").readAllBytes());
        // The archive holds only META-INF/jbi.xml: the test descriptor with the component renamed
        // to shut-component.
        Files.write(archive.toPath(), zip("META-INF/jbi.xml", descriptor.replace("test-component", "shut-component")));
        InstallationService installation = (InstallationService) parts[7].getFcInterface("installationService");
        ObjectName installer = installation.loadNewInstaller(archive.toURI().toString());
        // The installer is an MBean; its install operation is invoked with no arguments on the
        // platform server.
        ManagementFactory.getPlatformMBeanServer().invoke(installer, "install", null, null);
        installation.startComponent("shut-component");

        PetalsStopThread stopThread = new PetalsStopThread();
        admin.setPetalsStopThread(stopThread);
        admin.shutdownContainer();
        stopThread.join(10000);
        assertEquals(Thread.State.TERMINATED, stopThread.getState());
        assertState(LifeCycleController.STOPPED, parts);
        assertTrue(Files.readString(new File(repository, "systemstate/components/shut-component.properties").toPath())
            .contains("lifeCycleState=Shutdown"));
    }

    @Test(timeout = 120000)
    public void failedStartStopsWhatItStarted() throws Exception {
        assertThrows(IllegalLifeCycleException.class,
            () -> startPetals(this.dir.getRoot(), this.dir.newFolder("repository"), "petals.extensions.post=no.such.Extension"));
        String topology = Files.readString(new File(this.dir.getRoot(), "topology.xml").toPath());
        // (?s) lets .* span lines, so the whole text is replaced by the digits of jmx-port; for
        // example, jmx-port='7700' gives 7700. Without that attribute the text stays unchanged and
        // parseInt throws.
        int jmxPort = Integer.parseInt(topology.replaceAll("(?s).*jmx-port='(\\d+)'.*", "$1"));
        // The Socket constructor connects, so ConnectException shows nothing listens on that port
        // any more.
        assertThrows(ConnectException.class, () -> new Socket("localhost", jmxPort).close());
    }
}
