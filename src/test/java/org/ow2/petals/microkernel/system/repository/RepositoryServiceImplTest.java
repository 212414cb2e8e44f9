/*
 * Installs archives through the repository service and checks the file layout it reports. A
 * component archive is unpacked into the install directory that the getters return, with a work
 * directory beside it; a second install under the same name is refused; removal deletes its
 * directory. A service unit inside an assembly is exploded only when the given checksum matches
 * its bytes.
 */
package org.ow2.petals.microkernel.system.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.ow2.petals.microkernel.ContainerTests.zip;

import java.io.File;
import java.io.IOException;
import java.util.zip.CRC32;
import org.junit.Test;
import org.ow2.petals.microkernel.api.system.repository.RepositoryService;
import org.ow2.petals.microkernel.api.system.repository.exception.ComponentAlreadyExistsException;
import org.ow2.petals.microkernel.system.SystemTestBase;

public class RepositoryServiceImplTest extends SystemTestBase {

    @Test
    public void addedArchiveUnpacksWhereTheGettersSayAndIsRemoved() throws Exception {
        RepositoryService repository = (RepositoryService) this.system.getFcInterface("repository");
        // The lost+found directory exists as soon as the composite has started, before anything is
        // installed.
        assertTrue(repository.getLostPlusFoundDirectory().isDirectory());
        File archive = file("c.zip", zip("META-INF/jbi.xml", "<jbi/>"));
        File install = repository.addComponent("comp", archive);
        // The directory returned by addComponent is the same one the getter gives for that name.
        assertEquals(repository.getComponentInstallDirectory("comp"), install);
        assertEquals("<jbi/>", new String(java.nio.file.Files.readAllBytes(new File(install, "META-INF/jbi.xml").toPath())));
        assertTrue(repository.getComponentWorkDirectory("comp").isDirectory());
        try {
            // Installing the same name again throws ComponentAlreadyExistsException, even with the
            // same archive.
            repository.addComponent("comp", archive);
            fail();
        } catch (ComponentAlreadyExistsException e) {
            // expected
        }
        repository.removeComponent("comp");
        // Removal deletes the whole component directory, not only its install directory.
        assertFalse(repository.getComponentDirectory("comp").exists());
    }

    @Test
    public void serviceUnitExplodesIntoItsAssemblyOnlyWithItsChecksum() throws Exception {
        RepositoryService repository = (RepositoryService) this.system.getFcInterface("repository");
        byte[] su = zip("service.wsdl", "<wsdl/>");
        // The assembly archive contains su.zip as a plain entry, and it is found unpacked in the
        // install directory.
        repository.addServiceAssembly("sa", file("sa.zip", zip("su.zip", su)));
        CRC32 crc = new CRC32();
        crc.update(su);
        File suArchive = new File(repository.getServiceAssemblyInstallDirectory("sa"), "su.zip");
        // The checksum is the CRC32 of the service unit's bytes, in lowercase hexadecimal without
        // leading zeros as Long.toHexString writes it.
        File dir = repository.explodeSUIntoSAInstallDirectory("sa", suArchive.toURI().toURL(), Long.toHexString(crc.getValue()));
        // The unit is exploded into a folder named after its archive without ".zip", so su.zip
        // gives su.
        assertEquals(new File(repository.getServiceAssemblyInstallDirectory("sa"), "su"), dir);
        assertTrue(new File(dir, "service.wsdl").isFile());
        try {
            // A checksum of "0" does not match these bytes, so the call must throw IOException.
            repository.explodeSUIntoSAInstallDirectory("sa", suArchive.toURI().toURL(), "0");
            fail();
        } catch (IOException e) {
            // The failed explosion also removes the folder exploded by the earlier successful
            // call.
            assertFalse(dir.exists());
        }
    }
}
