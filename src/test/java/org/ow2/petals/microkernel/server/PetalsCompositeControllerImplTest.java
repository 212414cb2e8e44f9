package org.ow2.petals.microkernel.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.management.ObjectName;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.api.factory.Factory;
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
        System.clearProperty("petals.properties");
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static void assertState(final String state, final Component[] parts) throws Exception {
        for (Component c : parts) {
            assertEquals(Fractal.getNameController(c).getFcName(), state, Fractal.getLifeCycleController(c).getFcState());
        }
    }

    @Test(timeout = 120000)
    public void containerStartsWholeAndShutsDown() throws Exception {
        File topology = this.dir.newFile("topology.xml");
        Files.writeString(topology.toPath(), "<topology><domain name='d'><sub-domain name='s'><container name='c' host='localhost'"
            + " jmx-port='" + freePort() + "' tcp-port='" + freePort() + "'/></sub-domain></domain></topology>");
        File settings = this.dir.newFile("server.properties");
        File repository = this.dir.newFolder("repository");
        Files.writeString(settings.toPath(), "petals.container.name=c\npetals.topology.url=" + topology.getPath()
            + "\npetals.repository.path=" + repository.getPath() + "\n");
        System.setProperty("petals.properties", settings.getPath());

        Component petals = ((Factory) Class.forName("Petals").getDeclaredConstructor().newInstance()).newFcInstance();
        Fractal.getLifeCycleController(petals).startFc();
        Component[] parts = Fractal.getContentController(petals).getFcSubComponents();
        assertEquals(9, parts.length);
        assertState(LifeCycleController.STARTED, parts);
        for (Component c : parts) {
            BindingController bc = Fractal.getBindingController(c);
            for (String client : bc.listFc()) {
                assertNotNull(client, bc.lookupFc(client));
            }
        }
        PetalsAdminInterface admin = (PetalsAdminInterface) parts[2].getFcInterface("petalsAdmin");
        assertTrue(admin.ping());
        assertEquals("c", admin.retrieveServerProperties().getProperty("petals.container.name"));

        File archive = this.dir.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("META-INF/jbi.xml"));
            zip.write(new String(getClass().getResourceAsStream("/org/ow2/petals/microkernel/container/jbi.xml").readAllBytes())
                .replace("test-component", "shut-component").getBytes());
        }
        InstallationService installation = (InstallationService) parts[7].getFcInterface("installationService");
        ObjectName installer = installation.loadNewInstaller(archive.toURI().toString());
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
}
