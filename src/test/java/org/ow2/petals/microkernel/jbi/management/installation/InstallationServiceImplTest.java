/*
 * Tests the installation service of one container started for the whole class on a fresh
 * repository, checking its answers against the system state holders and the repository
 * directories. Each archive is built into the class folder with a single entry; the component
 * descriptor comes from a class path resource and names the component test-component. Because the
 * container is shared, every test ends with test-component uninstalled or unloaded, so the name is
 * free for the next test whatever the order.
 */
package org.ow2.petals.microkernel.jbi.management.installation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.ow2.petals.microkernel.ContainerTests.part;
import static org.ow2.petals.microkernel.ContainerTests.startPetals;
import static org.ow2.petals.microkernel.ContainerTests.zip;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import javax.management.ObjectName;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.jbi.management.InstallationService;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;

/**
 * The installation service of the started container, with the container's test JBI component and
 * a shared library, in archives the test makes.
 */
public class InstallationServiceImplTest {

    @ClassRule
    public static final TemporaryFolder DIR = new TemporaryFolder();

    private static Component petals;

    private static InstallationService installation;

    private static SystemStateService state;

    private static RepositoryService repository;

    @BeforeClass
    public static void startContainer() throws Exception {
        petals = startPetals(DIR.getRoot(), DIR.newFolder("repository"));
        installation = (InstallationService) part(petals, "JBIManagement").getFcInterface("installationService");
        state = (SystemStateService) part(petals, "System").getFcInterface("systemState");
        repository = (RepositoryService) part(petals, "System").getFcInterface("repository");
    }

    @AfterClass
    public static void stopContainer() throws Exception {
        // Clears the petals.properties system property, then stops the container shared by the
        // class.
        System.clearProperty("petals.properties");
        Fractal.getLifeCycleController(petals).stopFc();
    }

    /**
     * An archive holding the entry with that text, and its URL.
     */
    private static String archive(final String entry, final String text) throws Exception {
        // A new file of the class folder each time, so archives made by different tests never
        // overwrite each other.
        File file = DIR.newFile();
        Files.write(file.toPath(), zip(entry, text));
        return file.toURI().toString();
    }

    /**
     * The descriptor of the container's test JBI component.
     */
    private static String component() throws Exception {
        // The descriptor is read from the class path as UTF-8 text, so tests can edit it with
        // string replaces before zipping it.
        return new String(InstallationServiceImplTest.class.getResourceAsStream("/org/ow2/petals/microkernel/container/jbi.xml")
            .readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String lifeCycleState() {
        return state.getComponentStateHolder("test-component").getLifeCycleState();
    }

    @Test(timeout = 60000)
    public void componentIsInstalledRunAndUninstalled() throws Exception {
        String url = archive("META-INF/jbi.xml", component());
        ObjectName installer = installation.loadNewInstaller(url);
        assertArrayEquals(new String[] {"test-component"}, installation.getInstallers());
        // Loading a new installer already creates the component's state holder, which keeps the
        // archive URL.
        assertEquals(url, state.getComponentStateHolder("test-component").getArchiveUrl());
        ManagementFactory.getPlatformMBeanServer().invoke(installer, "install", null, null);
        assertEquals(InstallationServiceImpl.INSTALLED, state.getComponentStateHolder("test-component").getInstallState());
        // False unloads the installer but keeps the installed component.
        assertTrue(installation.unloadInstaller("test-component", false));
        assertEquals(0, installation.getInstallers().length);
        // Loading an installer again for the installed component gives an MBean whose Installed
        // attribute is true.
        assertEquals(true, ManagementFactory.getPlatformMBeanServer().getAttribute(installation.loadInstaller("test-component"), "Installed"));
        assertTrue(installation.unloadInstaller("test-component", false));

        assertTrue(installation.startComponent("test-component"));
        assertEquals("Started", lifeCycleState());
        // The returned array names each component the call stopped.
        assertArrayEquals(new String[] {"test-component"}, installation.stopAllComponents());
        assertEquals("Stopped", lifeCycleState());
        assertTrue(installation.shutdownComponent("test-component"));
        assertEquals("Shutdown", lifeCycleState());

        assertTrue(installation.uninstallComponent("test-component"));
        assertEquals(0, installation.getInstallers().length);
        assertNull(state.getComponentStateHolder("test-component"));
        assertFalse(repository.getComponentDirectory("test-component").exists());
        // Once uninstalled the name is unknown, so starting it throws.
        assertThrows(javax.jbi.JBIException.class, () -> installation.startComponent("test-component"));
    }

    @Test(timeout = 60000)
    public void sharedLibraryIsInstalledAndUninstalled() throws Exception {
        String url = archive("META-INF/jbi.xml", "<jbi version='1.0' xmlns='http://java.sun.com/xml/ns/jbi'>"
            + "<shared-library version='1.0'><identification><name>test-sl</name></identification>"
            + "<shared-library-class-path><path-element>lib</path-element></shared-library-class-path></shared-library></jbi>");
        assertEquals("test-sl", installation.installSharedLibrary(url));
        // Each library is listed as a pair of name and version.
        assertArrayEquals(new String[][] {{"test-sl", "1.0"}}, installation.getInstalledSharedLibraries());
        assertEquals(url, state.getSharedLibraryStateHolder("test-sl", "1.0").getArchiveUrl());
        // The component's descriptor gets an extra shared-library element, so loading it makes
        // test-component a user of test-sl.
        installation.loadNewInstaller(archive("META-INF/jbi.xml", component().replace("</component>",
            "<shared-library>test-sl</shared-library></component>")));
        assertArrayEquals(new String[] {"test-component"}, installation.getInstalledComponentsForSharedLibrary("test-sl", "1.0"));
        // Nothing is uninstalled while test-component still uses the library.
        assertEquals(0, installation.uninstallAllNoMoreUsedSharedLibraries().length);
        // True drops the loaded component along with its installer, which leaves the library with
        // no user.
        assertTrue(installation.unloadInstaller("test-component", true));
        assertEquals(0, installation.getInstalledComponentsForSharedLibrary("test-sl", "1.0").length);

        assertTrue(installation.uninstallSharedLibrary("test-sl"));
        assertEquals(0, installation.getInstalledSharedLibraries().length);
        assertNull(state.getSharedLibraryStateHolder("test-sl", "1.0"));
        // The library's directory name joins its name and version with a dash.
        assertFalse(repository.getSharedLibraryDirectory("test-sl-1.0").exists());
        // A second uninstall of the same library returns false.
        assertFalse(installation.uninstallSharedLibrary("test-sl"));
    }

    @Test(timeout = 60000)
    public void failedLoadLeavesTheNameFree() throws Exception {
        String url = archive("META-INF/jbi.xml", component().replace("</component>", "<shared-library>none</shared-library></component>"));
        // No library "none" is installed, so loading fails; loading test-component again then
        // succeeds, showing the failed load released the name.
        assertThrows(IllegalStateException.class, () -> installation.loadNewInstaller(url));
        installation.loadNewInstaller(archive("META-INF/jbi.xml", component()));
        assertTrue(installation.unloadInstaller("test-component", true));
    }

    @Test(timeout = 60000)
    public void archiveWithoutDescriptorIsRefused() throws Exception {
        String url = archive("readme.txt", "no descriptor");
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> installation.loadNewInstaller(url));
        // The message must give both the missing entry and the archive URL.
        assertTrue(e.getMessage(), e.getMessage().contains("No META-INF/jbi.xml in the archive " + url));
    }
}
