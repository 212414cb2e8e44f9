/*
 * Tests the configuration service component built from its factory class. Before each start, the
 * path of a settings file is put in the petals.properties system property, and the service reads
 * it together with the topology file it names when startFc runs. One test adds a subdomain and a
 * container, checks listener calls and rejections, persists the topology and compares it with what
 * a second start reads back. The other checks that a bad settings file makes start fail with a
 * message naming the problem.
 */
package org.ow2.petals.microkernel.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration;
import org.ow2.petals.microkernel.api.configuration.exception.ContainerAlreadyExistException;
import org.ow2.petals.microkernel.api.configuration.exception.SubdomainUnknownException;
import org.ow2.petals.topology.generated.Topology;

/**
 * The configuration service reads its settings and topology when it starts, changes the topology
 * and persists it.
 */
public class ConfigurationServiceImplTest {

    /**
     * A fresh temporary folder per test holds the settings file and the copied topology.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @After
    public void clearSettings() {
        // The property is global to the JVM, so it is cleared to keep one test's settings file
        // from reaching the next.
        System.clearProperty("petals.properties");
    }

    /** Starts the service, built by its factory, on a settings file holding these lines. */
    private ConfigurationService start(final String settings) throws Exception {
        File file = this.dir.newFile();
        Files.writeString(file.toPath(), settings);
        System.setProperty("petals.properties", file.getPath());
        // Each call builds a new component, so every start reads the settings anew.
        Component c = new ConfigurationServiceImplFCprimitiveFC6c5e501f().newFcInstance();
        Fractal.getLifeCycleController(c).startFc();
        return (ConfigurationService) c.getFcInterface("service");
    }

    private static String describe(final Topology t) {
        List<String> all = new ArrayList<String>();
        for (SubDomainConfiguration s : t.getSubDomains()) {
            all.add(s.getName() + " " + s.isDynamic() + " " + s.getPassPhrase());
        }
        for (ContainerConfiguration c : t.getContainers()) {
            all.add(c.getName() + " " + c.getHost() + " " + c.getJmxPort() + " " + c.getTcpPort() + " " + c.getSubdomainName());
        }
        Collections.sort(all);
        return t.getDomain().getName() + " " + all;
    }

    @Test
    public void topologyChangedAndPersistedIsReadBack() throws Exception {
        File topology = this.dir.newFile("topology.xml");
        Files.copy(getClass().getResourceAsStream("/topology.xml"), topology.toPath(), StandardCopyOption.REPLACE_EXISTING);
        String settings = "petals.container.name=container0\npetals.repository.path=repo\npetals.topology.url="
            + topology.getPath() + "\n";
        ConfigurationService conf = start(settings);
        // The test expects container0 in the copied topology resource to have JMX port 7700 and to
        // sit in subdomain0.
        assertEquals(7700, conf.getContainerConfiguration().getJmxPort());
        assertEquals("subdomain0", conf.getSubDomainConfiguration().getName());
        List<ContainerConfiguration> heard = new ArrayList<ContainerConfiguration>();
        // The listener records each configuration it is told about, in order.
        conf.registerContainerConfigurationListener(heard::add);

        SubDomainConfiguration sub = new SubDomainConfiguration();
        sub.setName("subdomain1");
        sub.setDynamic(true);
        sub.setPassPhrase("secret");
        // The subdomain is added first, because the container below names it.
        conf.addSubdomainConfiguration(sub);
        ContainerConfiguration other = new ContainerConfiguration();
        other.setName("container1");
        other.setHost("127.0.0.1");
        other.setJmxPort(7701);
        other.setTcpPort(7801);
        other.setSubdomainName("subdomain1");
        conf.addContainerConfiguration(other);
        // The listener gets the same instance that was added, not a copy.
        assertSame(other, heard.get(0));
        try {
            conf.addContainerConfiguration(other);
            fail();
        } catch (ContainerAlreadyExistException e) {
            // A duplicate name is rejected before any listener call, so the count stays at one.
            assertEquals(1, heard.size());
        }
        ContainerConfiguration lost = new ContainerConfiguration();
        lost.setName("container2");
        lost.setSubdomainName("none");
        try {
            conf.addContainerConfiguration(lost);
            fail();
        } catch (SubdomainUnknownException e) {
            // A container naming an unknown subdomain is rejected, so only container0 and
            // container1 remain.
            assertEquals(2, conf.getContainersConfiguration().size());
        }

        Topology changed = new Topology();
        changed.setDomain(conf.getDomainConfiguration());
        changed.getSubDomains().addAll(conf.getSubDomainsConfiguration());
        changed.getContainers().addAll(conf.getContainersConfiguration());
        // persistTopology receives the current domain, subdomains and containers, including the
        // two added above.
        conf.persistTopology(changed);
        // The second start reads the same settings, whose topology URL points to the file in the
        // temporary folder, so equality requires that it sees subdomain1 and container1.
        assertEquals(describe(changed), describe(start(settings).getInitialLocalTopology()));
    }

    @Test
    public void startFailsNamingWhatIsWrong() throws Exception {
        // Each pair is a settings text and a fragment that the failure message must contain: a
        // missing repository path, then a container name that does not resolve.
        for (String[] c : new String[][] {{"petals.container.name=container0\n", "petals.repository.path"},
            {"petals.container.name=nobody\npetals.repository.path=repo\n", "nobody"}}) {
            try {
                start(c[0]);
                fail();
            } catch (IllegalLifeCycleException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(c[1]));
            }
        }
    }
}
