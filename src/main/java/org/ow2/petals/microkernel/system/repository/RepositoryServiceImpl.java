/*
 * Places the container's artifacts on disk under one root. startFc reads the root from the bound
 * configuration and makes the top folders, and each getter then builds a path under it without
 * touching the disk. Adding an artifact refuses a folder that already exists, unpacks the archive
 * into its install folder and makes its work folder. Removing deletes the whole folder tree and
 * fails when it is missing. Service units are unpacked into the install folder of their assembly
 * and checked against a CRC32.
 */
package org.ow2.petals.microkernel.system.repository;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.api.system.repository.exception.ComponentAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.ServiceAssemblyAlreadyExistsException;
import org.ow2.petals.microkernel.api.system.repository.exception.SharedLibraryAlreadyExistsException;

/**
 * Content of the repository service: the directory given by the server property
 * petals.repository.path holds a folder for components, one for service assemblies and one for
 * shared libraries, each entry there with an install and a work folder, and a lost+found folder.
 * The folder of a shared library, which the methods taking a sharedLibName name, is "name-version".
 */
public class RepositoryServiceImpl implements RepositoryService, BindingController, LifeCycleController {

    /**
     * Read only by startFc, so it must be bound before the component starts.
     */
    private ConfigurationService configuration;

    /**
     * The repository directory, set when the component starts.
     */
    private File root;

    public String[] listFc() {
        return new String[] {"configuration"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    /**
     * Follows root alone: STARTED from startFc until stopFc, whatever the folders hold.
     */
    public String getFcState() {
        return this.root == null ? STOPPED : STARTED;
    }

    /**
     * Reads the repository directory from the configuration and creates its folders.
     */
    public void startFc() {
        // With the property unset, File's constructor throws NullPointerException and root stays
        // null, so the state stays STOPPED.
        this.root = new File(this.configuration.getServerProperties().getProperty("petals.repository.path"));
        // mkdirs also makes the root and any missing parents and leaves existing folders alone.
        // Its false result is not checked, so a folder that cannot be made shows up only when it
        // is used later.
        getComponentsDirectory().mkdirs();
        getServiceAssembliesDirectory().mkdirs();
        getSharedLibrariesDirectory().mkdirs();
        getLostPlusFoundDirectory().mkdirs();
    }

    public void stopFc() {
        // Getters called after this use a null parent, which File treats as none, so they give
        // paths relative to the working directory.
        this.root = null;
    }

    public void removeComponent(final java.lang.String componentName) throws java.io.FileNotFoundException, java.io.IOException {
        // Takes the install and work folders with it; a missing component folder raises
        // FileNotFoundException from delete.
        delete(getComponentDirectory(componentName));
    }

    public java.io.File getComponentsDirectory() {
        return new File(this.root, "components");
    }

    public java.io.File getComponentInstallDirectory(final java.lang.String componentName) throws java.io.IOException {
        return new File(getComponentDirectory(componentName), "install");
    }

    public java.io.File getRepositoryDirectory() {
        return this.root;
    }

    public java.io.File addComponent(final java.lang.String name, final java.io.File arch) throws java.io.IOException, ComponentAlreadyExistsException {
        // Any file or folder of that name blocks the add, and the archive is not opened in that
        // case.
        if (getComponentDirectory(name).exists()) {
            throw new ComponentAlreadyExistsException("Component already exists: " + name);
        }
        return add(getComponentDirectory(name), arch);
    }

    public java.io.File getComponentDirectory(final java.lang.String componentName) throws java.io.IOException {
        return new File(getComponentsDirectory(), componentName);
    }

    public java.io.File getComponentWorkDirectory(final java.lang.String componentName) throws java.io.IOException {
        return new File(getComponentDirectory(componentName), "work");
    }

    public void removeServiceAssembly(final java.lang.String name) throws java.io.FileNotFoundException, java.io.IOException {
        delete(getServiceAssemblyDirectory(name));
    }

    public java.io.File getServiceAssembliesDirectory() {
        return new File(this.root, "service-assemblies");
    }

    public java.io.File addServiceAssembly(final java.lang.String saName, final java.io.File arch) throws java.io.IOException, ServiceAssemblyAlreadyExistsException {
        if (getServiceAssemblyDirectory(saName).exists()) {
            throw new ServiceAssemblyAlreadyExistsException("Service assembly already exists: " + saName);
        }
        return add(getServiceAssemblyDirectory(saName), arch);
    }

    public void removeSharedLibrary(final java.lang.String shname, final java.lang.String version) throws java.io.FileNotFoundException, java.io.IOException {
        // The version joins the name with a hyphen, as in addSharedLibrary: "lib" and "1.0" give
        // the folder shared-libraries/lib-1.0.
        delete(getSharedLibraryDirectory(shname + "-" + version));
    }

    public java.io.File getSharedLibrariesDirectory() {
        return new File(this.root, "shared-libraries");
    }

    public java.io.File getSharedLibraryInstallDirectory(final java.lang.String sharedLibName) throws java.io.IOException {
        return new File(getSharedLibraryDirectory(sharedLibName), "install");
    }

    public java.io.File getSharedLibraryDirectory(final java.lang.String sharedLibName) throws java.io.IOException {
        return new File(getSharedLibrariesDirectory(), sharedLibName);
    }

    public java.io.File getSharedLibraryWorkDirectory(final java.lang.String sharedLibName) throws java.io.IOException {
        return new File(getSharedLibraryDirectory(sharedLibName), "work");
    }

    public java.io.File addSharedLibrary(final java.lang.String shname, final java.lang.String version, final java.io.File arch) throws java.io.IOException, SharedLibraryAlreadyExistsException {
        File dir = getSharedLibraryDirectory(shname + "-" + version);
        if (dir.exists()) {
            throw new SharedLibraryAlreadyExistsException("Shared library already exists: " + shname + " " + version);
        }
        return add(dir, arch);
    }

    public java.io.File getServiceAssemblyInstallDirectory(final java.lang.String saName) throws java.io.IOException {
        return new File(getServiceAssemblyDirectory(saName), "install");
    }

    public java.io.File getServiceAssemblyWorkDirectory(final java.lang.String saName) throws java.io.IOException {
        return new File(getServiceAssemblyDirectory(saName), "work");
    }

    public java.io.File getServiceAssemblyDirectory(final java.lang.String saName) throws java.io.IOException {
        return new File(getServiceAssembliesDirectory(), saName);
    }

    public java.io.File getLostPlusFoundDirectory() {
        return new File(this.root, "lost+found");
    }

    /**
     * Unpacks a service unit archive into the folder of its name (without extension) in the install
     * folder of its service assembly, and checks that the archive's CRC32, in hexadecimal, is the
     * given checksum.
     */
    public java.io.File explodeSUIntoSAInstallDirectory(final java.lang.String saName, final java.net.URL arch, final java.lang.String checksum) throws java.io.IOException {
        // For a URL path ending in su-http.zip, file is "su-http.zip"; the regex drops the last
        // dot and what follows, giving the folder "su-http". "a.b.zip" gives "a.b", and a name
        // without a dot stays whole.
        String file = new File(arch.getPath()).getName();
        File dir = new File(getServiceAssemblyInstallDirectory(saName), file.replaceFirst("\\.[^.]*$", ""));
        try (InputStream in = arch.openStream()) {
            // Long.toHexString writes lowercase digits without leading zeros, so a CRC of
            // 0x0A1B2C3D gives "a1b2c3d", and the checksum must be written the same way to match.
            String actual = Long.toHexString(unzip(in, dir));
            if (!actual.equals(checksum)) {
                // The unpacked folder is removed before throwing, so a failed check leaves no
                // service unit behind.
                delete(dir);
                throw new IOException("Checksum of " + arch + " is " + actual + ", not " + checksum);
            }
        }
        return dir;
    }

    /**
     * Unpacks the archive into the install folder of the new directory, makes its work folder and
     * returns the install folder.
     */
    private static File add(final File dir, final File arch) throws IOException {
        // Returns the install folder, not dir; dir itself is made by unzip's mkdirs on install.
        File install = new File(dir, "install");
        try (InputStream in = new FileInputStream(arch)) {
            unzip(in, install);
        }
        // Made after the unpacking, so it exists only once the archive was read through.
        new File(dir, "work").mkdirs();
        return install;
    }

    /**
     * Unpacks a zip stream into the directory and returns the CRC32 of all the stream's bytes.
     */
    private static long unzip(final InputStream in, final File dir) throws IOException {
        // The checksum wraps the raw stream under the zip reader, so it covers the archive's bytes
        // as read, not the unpacked contents.
        CheckedInputStream checked = new CheckedInputStream(in, new CRC32());
        ZipInputStream zip = new ZipInputStream(checked);
        // Made first so that an archive without entries still gives an empty folder.
        dir.mkdirs();
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            // Entry names resolve against dir, so "a/b.txt" lands in dir/a/b.txt.
            File file = new File(dir, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
            } else {
                // A zip file need not list a directory entry before the files in it, so each
                // file's parent is made here.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // ZipInputStream ends at the end of the current entry, so this copies that
                    // entry only.
                    zip.transferTo(out);
                }
            }
        }
        // The zip reader can stop before the end of the archive, for example at the central
        // directory, so the rest is read and dropped to make the CRC cover every byte.
        checked.transferTo(OutputStream.nullOutputStream());
        return checked.getChecksum().getValue();
    }

    /**
     * Deletes the file, or the directory and all it holds.
     */
    private static void delete(final File file) throws IOException {
        // A missing path raises FileNotFoundException instead of passing silently.
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        // listFiles gives null for a plain file, which ends the recursion there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The children are already gone, so the folder is empty; Files.delete throws an
        // IOException if it cannot remove it.
        Files.delete(file.toPath());
    }
}
