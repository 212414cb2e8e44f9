/*
 * Each test gets a System composite built from its default-package Fractal factory and started on
 * a fresh temporary folder, then stopped after the test. The composite's only bound client is a
 * configuration whose server properties put the repository under that folder. Subclasses fetch
 * service interfaces from the protected system field. They write archives for those services with
 * file.
 */
package org.ow2.petals.microkernel.system;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Properties;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;

/**
 * Starts the System composite, as its default-package factory wires it, on a repository in a
 * temporary folder given by a stand-in configuration, and stops it after each test.
 */
public abstract class SystemTestBase {

    /**
     * JUnit makes a new folder before each test and deletes it afterwards, so no repository
     * outlives its test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected Component system;

    @Before
    public void startSystem() throws Exception {
        Properties properties = new Properties();
        // Only this property is set, so every other server property the composite reads is absent.
        properties.setProperty("petals.repository.path", this.folder.getRoot().getPath() + "/repository");
        // A class in the unnamed package cannot be imported from a named package, so it is loaded
        // by name through reflection and used as a Factory.
        this.system = ((Factory) Class.forName("System").getDeclaredConstructor().newInstance()).newFcInstance();
        // The dynamic proxy returns the properties for getServerProperties and null for every
        // other method. If the proxy is asked for a primitive result, the null becomes a
        // NullPointerException.
        Fractal.getBindingController(this.system).bindFc("configuration", Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {ConfigurationService.class}, (proxy, method, args) -> "getServerProperties".equals(method.getName()) ? properties : null));
        // The binding comes first, so the composite starts with its configuration client already
        // bound.
        Fractal.getLifeCycleController(this.system).startFc();
    }

    @After
    public void stopSystem() throws Exception {
        Fractal.getLifeCycleController(this.system).stopFc();
    }

    protected File file(final String name, final byte[] content) throws IOException {
        // Files.write creates the file or truncates an existing one under the folder root, then
        // returns its path as a File.
        return Files.write(new File(this.folder.getRoot(), name).toPath(), content).toFile();
    }
}
