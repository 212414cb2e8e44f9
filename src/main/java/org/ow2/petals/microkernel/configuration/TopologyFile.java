/*
 * Converts between the topology XML document and a Topology object. read parses the first domain
 * element and turns each sub-domain and each container under it into configuration objects,
 * filling absent attributes with defaults. write rebuilds the same element tree and places each
 * container under the sub-domain whose name it carries. Attributes that are null are left out when
 * writing, so after a write and a read they come back as their defaults: a container with a null
 * host reads back as localhost.
 */
package org.ow2.petals.microkernel.configuration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration;
import org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException;
import org.ow2.petals.topology.generated.Topology;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads and writes the topology file: a {@code topology} element holding a {@code domain}, its
 * {@code sub-domain}s and their {@code container}s, each described by its attributes.
 */
final class TopologyFile {

    /**
     * Only static helpers; the class has no instances.
     */
    private TopologyFile() {
    }

    static Topology read(final URL url) throws ConfigurationException {
        // The stream is closed on every path, including failures.
        try (InputStream in = url.openStream()) {
            // Takes the first domain element found anywhere in the document; when there is none,
            // item(0) yields null and the next line throws a NullPointerException, which the catch
            // below reports as a ConfigurationException.
            Element domain = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                .getElementsByTagName("domain").item(0);
            Topology topology = new Topology();
            topology.getDomain().setName(attribute(domain, "name", null));
            topology.getDomain().setDescription(attribute(domain, "description", null));
            NodeList subs = domain.getElementsByTagName("sub-domain");
            for (int i = 0; i < subs.getLength(); i++) {
                Element sub = (Element) subs.item(i);
                SubDomainConfiguration s = new SubDomainConfiguration();
                s.setName(attribute(sub, "name", null));
                s.setDescription(attribute(sub, "description", null));
                // An absent attribute reads as the empty string, so dynamic is true only for the
                // value true, in any letter case.
                s.setDynamic(Boolean.parseBoolean(sub.getAttribute("dynamic")));
                s.setPassPhrase(attribute(sub, "pass-phrase", null));
                topology.getSubDomains().add(s);
                // Searches all descendants of this sub-domain, and each container found takes the
                // sub-domain's name below.
                NodeList containers = sub.getElementsByTagName("container");
                for (int j = 0; j < containers.getLength(); j++) {
                    Element e = (Element) containers.item(j);
                    ContainerConfiguration c = new ContainerConfiguration();
                    c.setName(attribute(e, "name", null));
                    c.setDescription(attribute(e, "description", null));
                    c.setHost(attribute(e, "host", "localhost"));
                    c.setUser(attribute(e, "user", null));
                    c.setPassword(attribute(e, "password", null));
                    // A port that is present but not a decimal int, even an empty one, throws
                    // NumberFormatException, which is reported as a ConfigurationException.
                    c.setJmxPort(Integer.parseInt(attribute(e, "jmx-port", "7700")));
                    c.setTcpPort(Integer.parseInt(attribute(e, "tcp-port", "7800")));
                    c.setSubdomainName(s.getName());
                    topology.getContainers().add(c);
                }
            }
            return topology;
        } catch (IOException | ParserConfigurationException | SAXException | RuntimeException e) {
            throw new ConfigurationException("Cannot read the topology " + url + ": " + e);
        }
    }

    static void write(final Topology topology, final File file) throws ConfigurationException {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element domain = add(add(doc, "topology"), "domain", "name", topology.getDomain().getName(),
                "description", topology.getDomain().getDescription());
            for (SubDomainConfiguration s : topology.getSubDomains()) {
                Element sub = add(domain, "sub-domain", "name", s.getName(), "description", s.getDescription(),
                    "dynamic", String.valueOf(s.isDynamic()), "pass-phrase", s.getPassPhrase());
                // Every container is checked against every sub-domain, so a container whose
                // sub-domain name matches none of them is not written.
                for (ContainerConfiguration c : topology.getContainers()) {
                    if (s.getName().equals(c.getSubdomainName())) {
                        add(sub, "container", "name", c.getName(), "description", c.getDescription(),
                            "host", c.getHost(), "user", c.getUser(), "password", c.getPassword(),
                            "jmx-port", String.valueOf(c.getJmxPort()), "tcp-port", String.valueOf(c.getTcpPort()));
                    }
                }
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(doc), new StreamResult(file));
        } catch (ParserConfigurationException | TransformerException e) {
            throw new ConfigurationException("Cannot write the topology to " + file + ": " + e);
        }
    }

    /**
     * hasAttribute separates an absent attribute from an empty one: a jmx-port set to the empty
     * string returns the empty string, not the default 7700.
     */
    private static String attribute(final Element e, final String name, final String defaultValue) {
        return e.hasAttribute(name) ? e.getAttribute(name) : defaultValue;
    }

    /**
     * Appends an element with the attributes given as name and value pairs, leaving out null values.
     */
    private static Element add(final Node parent, final String tag, final String... attributes) {
        // The root element is appended to the Document itself, whose owner document is null, so in
        // that case the document is used directly.
        Document doc = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
        Element e = doc.createElement(tag);
        // Attributes must come in name and value pairs; an odd count makes the last name read past
        // the end of the array.
        for (int i = 0; i < attributes.length; i += 2) {
            if (attributes[i + 1] != null) {
                e.setAttribute(attributes[i], attributes[i + 1]);
            }
        }
        parent.appendChild(e);
        return e;
    }
}
