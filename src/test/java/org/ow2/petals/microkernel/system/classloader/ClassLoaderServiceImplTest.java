/*
 * Checks the composite's class loader service. Two classes are compiled at runtime. One is packed
 * into a shared library archive and the other into a component archive, and both are installed
 * through the repository service. The test then checks which loader defines each class, and that
 * an unknown shared library is rejected.
 */
package org.ow2.petals.microkernel.system.classloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.ow2.petals.microkernel.ContainerTests.zip;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import javax.tools.ToolProvider;
import org.junit.Test;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.system.SystemTestBase;

public class ClassLoaderServiceImplTest extends SystemTestBase {

    @Test
    public void componentLoadsClassesFromItsJarAndItsSharedLibrary() throws Exception {
        File src = this.folder.newFolder("src");
        Files.writeString(new File(src, "A.java").toPath(), "package a; public class A {}");
        Files.writeString(new File(src, "B.java").toPath(), "package b; public class B {}");
        // The system compiler returns 0 on success, and -d writes src/a/A.class and src/b/B.class
        // under package folders.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", src.getPath(),
            new File(src, "A.java").getPath(), new File(src, "B.java").getPath()));
        RepositoryService repository = (RepositoryService) this.system.getFcInterface("repository");
        // The installed archive holds lib.jar, which in turn holds a/A.class, so the class sits
        // two archive levels deep.
        File libRoot = repository.addSharedLibrary("lib", "1", file("lib.zip",
            zip("lib.jar", zip("a/A.class", Files.readAllBytes(new File(src, "a/A.class").toPath())))));
        File compRoot = repository.addComponent("comp", file("comp.zip",
            zip("lib/comp.jar", zip("b/B.class", Files.readAllBytes(new File(src, "b/B.class").toPath())))));

        ClassLoaderService service = (ClassLoaderService) this.system.getFcInterface("classloader");
        ClassLoader lib = service.createSharedLibraryClassLoader("lib", libRoot, List.of("lib.jar"));
        // The component loader names "lib" as its shared library, so classes missing from comp.jar
        // are looked up in the shared library loader.
        ClassLoader comp = service.createComponentClassLoader("comp", compRoot, List.of("lib/comp.jar"), List.of("lib"));
        // b.B is in the component's own jar, so the component loader defines it itself.
        assertSame(comp, comp.loadClass("b.B").getClassLoader());
        // a.A is only in lib.jar, so it comes back defined by the shared library loader.
        assertSame(lib, comp.loadClass("a.A").getClassLoader());
        try {
            // A shared library name with no loader must raise IOException.
            service.createComponentClassLoader("other", compRoot, List.of(), List.of("missing"));
            fail();
        } catch (IOException e) {
            // expected
        }
        // The component loader, which uses the library, is deleted before the library loader.
        service.deleteComponentClassLoader("comp");
        service.deleteSharedLibraryClassLoader("lib");
    }
}
