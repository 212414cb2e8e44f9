package org.ow2.petals.microkernel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.util.Fractal;

/**
 * Setup shared by the tests: the whole container started from the Petals factory, its parts, free
 * ports and zip archives.
 */
public final class ContainerTests {

    private ContainerTests() {
    }

    /**
     * Starts the container "c" from the Petals factory, on free ports and the repository, with its
     * topology and settings written in the folder and the system property petals.properties naming
     * the settings (the caller clears it), with the further lines of settings given.
     */
    public static Component startPetals(final File dir, final File repository, final String... settingLines) throws Exception {
        // The topology is written first because the settings below name its path.
        File topology = new File(dir, "topology.xml");
        Files.writeString(topology.toPath(), "<topology><domain name='d'><sub-domain name='s'><container name='c' host='localhost'"
            + " jmx-port='" + freePort() + "' tcp-port='" + freePort() + "'/></sub-domain></domain></topology>");
        File settings = new File(dir, "server.properties");
        Files.writeString(settings.toPath(), "petals.container.name=c\npetals.topology.url=" + topology.getPath()
            + "\npetals.repository.path=" + repository.getPath() + "\n" + String.join("\n", settingLines) + "\n");
        // Set before the factory runs, since the container reads its settings while starting. The
        // caller must clear it or later tests read a file that is gone.
        System.setProperty("petals.properties", settings.getPath());
        Component petals = ((Factory) Class.forName("Petals").getDeclaredConstructor().newInstance()).newFcInstance();
        Fractal.getLifeCycleController(petals).startFc();
        return petals;
    }

    /**
     * The sub-component of the container with that name.
     */
    public static Component part(final Component petals, final String name) throws Exception {
        for (Component c : Fractal.getContentController(petals).getFcSubComponents()) {
            if (name.equals(Fractal.getNameController(c).getFcName())) {
                return c;
            }
        }
        // Carries the name asked for, so a failing test says which part was missing.
        throw new AssertionError(name);
    }

    /**
     * A TCP port free when asked.
     */
    public static int freePort() throws IOException {
        // Port 0 lets the system pick; the socket is closed on return, so another process may take
        // the port before it is used.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * A zip holding, for each pair of arguments, an entry name and its content (a String or bytes).
     */
    public static byte[] zip(final Object... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Arguments go in name/content pairs; an odd count fails with
            // ArrayIndexOutOfBoundsException on the last name.
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry((String) entries[i]));
                // Strings are encoded with the platform default charset.
                zip.write(entries[i + 1] instanceof String ? ((String) entries[i + 1]).getBytes() : (byte[]) entries[i + 1]);
            }
        }
        // Read only after the try block has closed the stream, because the zip's central directory
        // is written on close.
        return bytes.toByteArray();
    }
}
