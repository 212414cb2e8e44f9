/*
 * Keeps the install and life-cycle state of components, service assemblies and shared libraries as
 * bean holders under the bound repository's directory. Create methods fill a new holder and write
 * it, and get methods read a file back or give null. Update methods read the existing holder,
 * change one property and write the whole file again. Delete methods read the holder, remove its
 * file and return it, and list methods read every file of a folder. Reading and writing go through
 * bean introspection, so a holder's properties map one to one to the file's keys.
 */
package org.ow2.petals.microkernel.system.systemstate;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.ow2.petals.microkernel.api.system.SystemStateService;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.systemstate.SystemStateException;
import org.ow2.petals.systemstate.generated.ServiceAssembly;
import org.ow2.petals.systemstate.generated.SharedLibrary;

/**
 * Content of the system state service. Each state holder is a properties file (one property per
 * String property of the holder) in the folder systemstate/components, systemstate/service-assemblies
 * or systemstate/shared-libraries of the repository, so that a restarted container reads it back.
 */
public class SystemStateServiceImpl implements SystemStateService, BindingController {

    /**
     * Names of the subfolders of systemstate, one per kind of holder.
     */
    private static final String COMPONENTS = "components";

    private static final String SERVICE_ASSEMBLIES = "service-assemblies";

    private static final String SHARED_LIBRARIES = "shared-libraries";

    /**
     * Every path is computed from its current repository directory on each call, so the repository
     * service must be bound and started first.
     */
    private RepositoryService repository;

    public String[] listFc() {
        return new String[] {"repository"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "repository":
            return this.repository;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "repository":
            this.repository = (RepositoryService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    /**
     * Gives null when the assembly has no file.
     */
    public ServiceAssembly getServiceAssemblyStateHolder(final java.lang.String name) {
        return read(ServiceAssembly.class, file(SERVICE_ASSEMBLIES, name));
    }

    public void updateServiceAssemblyState(final String saName, final String state) throws SystemStateException {
        // existing turns a missing holder into a SystemStateException before anything is written.
        ServiceAssembly sa = existing(getServiceAssemblyStateHolder(saName), saName);
        sa.setState(state);
        write(sa, file(SERVICE_ASSEMBLIES, saName));
    }

    public SharedLibrary getSharedLibraryStateHolder(final java.lang.String name, final java.lang.String version) {
        // Files are keyed by name and version: "lib" and "1.0" read lib-1.0.properties.
        return read(SharedLibrary.class, file(SHARED_LIBRARIES, name + "-" + version));
    }

    public SharedLibrary deleteSharedLibraryStateHolder(final String name, final String version) throws SystemStateException {
        // Returns the holder as it was just before its file was removed.
        return delete(SharedLibrary.class, SHARED_LIBRARIES, name + "-" + version);
    }

    public org.ow2.petals.systemstate.generated.Component createComponentStateHolder(final java.lang.String name, final java.net.URL location, final java.lang.String installer) throws SystemStateException {
        org.ow2.petals.systemstate.generated.Component component = new org.ow2.petals.systemstate.generated.Component();
        component.setName(name);
        // Objects.toString with null as the default keeps a null URL null, so write leaves the key
        // out and a later read gives null again.
        component.setArchiveUrl(Objects.toString(location, null));
        component.setInstaller(installer);
        // FileOutputStream truncates any file of that name, so an existing holder is replaced, not
        // merged.
        return write(component, file(COMPONENTS, name));
    }

    public java.util.List<org.ow2.petals.systemstate.generated.Component> getComponentStateHolders() {
        return list(org.ow2.petals.systemstate.generated.Component.class, COMPONENTS);
    }

    public ServiceAssembly deleteServiceAssemblyStateHolder(final java.lang.String name) throws SystemStateException {
        return delete(ServiceAssembly.class, SERVICE_ASSEMBLIES, name);
    }

    public org.ow2.petals.systemstate.generated.Component getComponentStateHolder(final java.lang.String componentName) {
        return read(org.ow2.petals.systemstate.generated.Component.class, file(COMPONENTS, componentName));
    }

    /**
     * The holders of every version of the shared library of that name.
     */
    public java.util.List<SharedLibrary> getSharedLibraryStateHolders(final java.lang.String name) {
        List<SharedLibrary> result = new ArrayList<>();
        // Reads every shared library file to keep those whose name matches, so the cost grows with
        // the number of all libraries.
        for (SharedLibrary sl : getSharedLibraryStateHolders()) {
            if (sl.getName().equals(name)) {
                result.add(sl);
            }
        }
        return result;
    }

    public void updateComponentInstallationState(final String componentName, final String state) throws SystemStateException {
        org.ow2.petals.systemstate.generated.Component component = existing(getComponentStateHolder(componentName), componentName);
        component.setInstallState(state);
        write(component, file(COMPONENTS, componentName));
    }

    public org.ow2.petals.systemstate.generated.Component deleteComponentStateHolder(final java.lang.String name) throws SystemStateException {
        return delete(org.ow2.petals.systemstate.generated.Component.class, COMPONENTS, name);
    }

    public ServiceAssembly createServiceAssemblyStateHolder(final java.lang.String name, final java.net.URL location, final java.lang.String installer) throws SystemStateException {
        ServiceAssembly sa = new ServiceAssembly();
        sa.setName(name);
        sa.setArchiveUrl(Objects.toString(location, null));
        sa.setInstaller(installer);
        return write(sa, file(SERVICE_ASSEMBLIES, name));
    }

    public java.util.List<ServiceAssembly> getServiceAssemblyStateHolders() {
        return list(ServiceAssembly.class, SERVICE_ASSEMBLIES);
    }

    public java.util.List<SharedLibrary> getSharedLibraryStateHolders() {
        return list(SharedLibrary.class, SHARED_LIBRARIES);
    }

    public boolean isComponentInstalled(final String componentName) {
        // Only the file's existence counts; its install state is not looked at.
        return getComponentStateHolder(componentName) != null;
    }

    public void updateComponentLifeCycleState(final String componentName, final String state) throws SystemStateException {
        org.ow2.petals.systemstate.generated.Component component = existing(getComponentStateHolder(componentName), componentName);
        // The other properties are kept, because the whole holder read above is written back.
        component.setLifeCycleState(state);
        write(component, file(COMPONENTS, componentName));
    }

    public SharedLibrary createSharedLibraryStateHolder(final java.lang.String name, final java.lang.String version, final java.net.URL url, final java.lang.String checksum) throws SystemStateException {
        SharedLibrary sl = new SharedLibrary();
        sl.setName(name);
        sl.setVersion(version);
        sl.setArchiveUrl(Objects.toString(url, null));
        sl.setChecksum(checksum);
        // The checksum is stored as given, without checking it against the archive.
        return write(sl, file(SHARED_LIBRARIES, name + "-" + version));
    }

    /**
     * The folder of the holders of one kind, which is made when missing.
     */
    private File folder(final String kind) {
        // mkdirs runs on every call, reads included, so looking up a holder makes the folder when
        // it is missing.
        File dir = new File(this.repository.getRepositoryDirectory(), "systemstate/" + kind);
        dir.mkdirs();
        return dir;
    }

    private File file(final String kind, final String name) {
        return new File(folder(kind), name + ".properties");
    }

    private <T> List<T> list(final Class<T> type, final String kind) {
        List<T> result = new ArrayList<>();
        // listFiles gives no set order, so the order of the list is unspecified; every file in the
        // folder is read as a holder, whatever its extension.
        for (File f : folder(kind).listFiles()) {
            result.add(read(type, f));
        }
        return result;
    }

    private <T> T delete(final Class<T> type, final String kind, final String name) throws SystemStateException {
        File f = file(kind, name);
        // A missing holder throws here, before the file is touched.
        T holder = existing(read(type, f), name);
        f.delete();
        return holder;
    }

    private static <T> T existing(final T holder, final String name) throws SystemStateException {
        // The message names the key used, such as "lib-1.0" for a shared library.
        if (holder == null) {
            throw new SystemStateException("No state holder for " + name);
        }
        return holder;
    }

    /**
     * Reads a holder from its file, or returns null when there is no such file.
     */
    private static <T> T read(final Class<T> type, final File file) {
        // A missing path or a folder gives null, which the get methods pass on and existing turns
        // into an error.
        if (!file.isFile()) {
            return null;
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
            // The holder type needs a no-argument constructor that this class can call.
            T holder = type.getDeclaredConstructor().newInstance();
            // Stopping at Object keeps getClass out of the properties. Each property's setter gets
            // the file's string, or null for an absent key, so every property must have a setter
            // taking a String.
            for (PropertyDescriptor d : Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors()) {
                d.getWriteMethod().invoke(holder, p.getProperty(d.getName()));
            }
            return holder;
        } catch (IOException | ReflectiveOperationException | IntrospectionException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private static <T> T write(final T holder, final File file) throws SystemStateException {
        Properties p = new Properties();
        try (OutputStream out = new FileOutputStream(file)) {
            for (PropertyDescriptor d : Introspector.getBeanInfo(holder.getClass(), Object.class).getPropertyDescriptors()) {
                Object value = d.getReadMethod().invoke(holder);
                // Null values are skipped, so an absent key means null on reading; a value that is
                // not a String fails the cast.
                if (value != null) {
                    p.setProperty(d.getName(), (String) value);
                }
            }
            // Properties.store also writes a date comment line and escapes the keys and values.
            p.store(out, null);
            return holder;
        } catch (IOException | ReflectiveOperationException | IntrospectionException e) {
            // Wrapped with the cause so that callers get the declared SystemStateException.
            throw (SystemStateException) new SystemStateException("Cannot write " + file + ": " + e).initCause(e);
        }
    }
}
