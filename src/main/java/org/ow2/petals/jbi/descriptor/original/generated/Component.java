/*
 * Reads the component element of a JBI descriptor on demand. Each getter queries the wrapped DOM
 * element through Jbi's static helpers at call time, so nothing is cached and later changes to the
 * element show in later calls.
 */
package org.ow2.petals.jbi.descriptor.original.generated;

import java.util.List;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The component part of a JBI descriptor.
 */
public class Component {

    /**
     * Compared with each child's namespace URI; children outside this namespace make up the
     * installation extension.
     */
    private static final String JBI_NS = "http://java.sun.com/xml/ns/jbi";

    private final Element element;

    /**
     * Package-private: instances come from Jbi.getComponent, which passes the component element.
     */
    Component(final Element element) {
        this.element = element;
    }

    /** "service-engine" or "binding-component". */
    public String getType() {
        return this.element.getAttribute("type");
    }

    public String getName() {
        return Jbi.name(this.element);
    }

    public String getComponentClassName() {
        // Throws NullPointerException when the element has no component-class-name child, because
        // child returns null.
        return text("component-class-name");
    }

    public List<String> getComponentClassPath() {
        return paths("component-class-path");
    }

    public String getBootstrapClassName() {
        return text("bootstrap-class-name");
    }

    public List<String> getBootstrapClassPath() {
        return paths("bootstrap-class-path");
    }

    /** The names of the shared libraries the component uses. */
    public List<String> getSharedLibraries() {
        return Jbi.texts(Jbi.children(this.element, "shared-library"));
    }

    /** A copy of the child elements that are not in the JBI namespace. */
    public DocumentFragment getInstallationDescriptorExtension() {
        // Nodes are deep-cloned from the owner document, so the element itself keeps its children.
        DocumentFragment fragment = this.element.getOwnerDocument().createDocumentFragment();
        for (Node n = this.element.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Text and comment nodes are skipped. An element with no namespace has a null URI, so
            // it is included.
            if (n instanceof Element && !JBI_NS.equals(n.getNamespaceURI())) {
                fragment.appendChild(n.cloneNode(true));
            }
        }
        return fragment;
    }

    private String text(final String name) {
        return Jbi.child(this.element, name).getTextContent().trim();
    }

    private List<String> paths(final String name) {
        // A missing class-path element gives an empty list, because children accepts a null
        // parent.
        return Jbi.texts(Jbi.children(Jbi.child(this.element, name), "path-element"));
    }
}
