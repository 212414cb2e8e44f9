package org.ow2.petals.jbi.descriptor.original.generated;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * A JBI descriptor (jbi.xml), read with the JDK's DOM parser. Each part reads its values from its
 * element when asked.
 */
public class Jbi {

    private final Element root;

    private Jbi(final Element root) {
        this.root = root;
    }

    public static Jbi read(final InputStream in) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Required: children matches on getLocalName, which is null for nodes from a parser
            // that is not namespace aware.
            factory.setNamespaceAware(true);
            return new Jbi(factory.newDocumentBuilder().parse(in).getDocumentElement());
        } catch (ParserConfigurationException | SAXException e) {
            // Parser setup and XML errors both surface as IOException, so callers handle one
            // checked type.
            throw new IOException(e);
        }
    }

    /** The component part, or null. */
    public Component getComponent() {
        Element e = child(this.root, "component");
        return e == null ? null : new Component(e);
    }

    /** The shared library part, or null. */
    public SharedLibrary getSharedLibrary() {
        Element e = child(this.root, "shared-library");
        return e == null ? null : new SharedLibrary(e);
    }

    /** The service assembly part, or null. */
    public ServiceAssembly getServiceAssembly() {
        Element e = child(this.root, "service-assembly");
        return e == null ? null : new ServiceAssembly(e);
    }

    /** The child elements of that local name. */
    static List<Element> children(final Element parent, final String name) {
        List<Element> children = new ArrayList<>();
        // A null parent yields an empty list. This lets lookups chain through a missing element
        // without a check.
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Only the local name is compared, so an element of that name in any namespace
            // matches.
            if (n instanceof Element && name.equals(n.getLocalName())) {
                children.add((Element) n);
            }
        }
        return children;
    }

    static Element child(final Element parent, final String name) {
        List<Element> children = children(parent, name);
        // The first match in document order wins, and later siblings of the same name are ignored.
        // The result is null when there is none.
        return children.isEmpty() ? null : children.get(0);
    }

    /** The trimmed texts of the elements. */
    static List<String> texts(final List<Element> elements) {
        List<String> texts = new ArrayList<>();
        for (Element e : elements) {
            // getTextContent includes the text of all descendants. Surrounding whitespace is
            // removed.
            texts.add(e.getTextContent().trim());
        }
        return texts;
    }

    /** The name in the identification of the element. */
    static String name(final Element e) {
        // Throws NullPointerException when identification or its name child is missing.
        return child(child(e, "identification"), "name").getTextContent().trim();
    }

    /**
     * The shared library part of a JBI descriptor.
     */
    public static class SharedLibrary {

        private final Element element;

        SharedLibrary(final Element element) {
            this.element = element;
        }

        public String getName() {
            return name(this.element);
        }

        public String getVersion() {
            // An empty string, not null, when the attribute is absent.
            return this.element.getAttribute("version");
        }

        public List<String> getSharedLibraryClassPath() {
            return texts(children(child(this.element, "shared-library-class-path"), "path-element"));
        }
    }
}
