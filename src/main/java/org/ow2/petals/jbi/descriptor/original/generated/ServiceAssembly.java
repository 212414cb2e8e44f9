package org.ow2.petals.jbi.descriptor.original.generated;

import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;
import org.w3c.dom.Element;

/**
 * The service assembly part of a JBI descriptor.
 */
public class ServiceAssembly {

    private final Element element;

    ServiceAssembly(final Element element) {
        this.element = element;
    }

    public String getName() {
        return Jbi.name(this.element);
    }

    public List<ServiceUnit> getServiceUnits() {
        List<ServiceUnit> units = new ArrayList<>();
        // Units come in document order.
        for (Element e : Jbi.children(this.element, "service-unit")) {
            units.add(new ServiceUnit(e));
        }
        return units;
    }

    public List<Connection> getConnections() {
        List<Connection> connections = new ArrayList<>();
        // A missing connections element gives an empty list.
        for (Element e : Jbi.children(Jbi.child(this.element, "connections"), "connection")) {
            connections.add(new Connection(e));
        }
        return connections;
    }

    /**
     * The qualified name that the attribute of the element gives, with its prefix resolved.
     */
    private static QName qname(final Element e, final String attribute) {
        String value = e.getAttribute(attribute);
        int colon = value.indexOf(':');
        // For "ns:Echo", the prefix "ns" is resolved at the element and the local part is "Echo".
        // Without a colon, colon is -1 and the whole value is the local part in the default
        // namespace. An unbound prefix gives a null URI, which QName treats as no namespace.
        return new QName(e.lookupNamespaceURI(colon < 0 ? null : value.substring(0, colon)), value.substring(colon + 1));
    }

    /**
     * A service unit of the assembly, with its target component and artifacts archive.
     */
    public static class ServiceUnit {

        private final Element element;

        ServiceUnit(final Element element) {
            this.element = element;
        }

        public String getName() {
            return Jbi.name(this.element);
        }

        public String getComponentName() {
            return target("component-name");
        }

        public String getArtifactsZip() {
            return target("artifacts-zip");
        }

        private String target(final String name) {
            // Throws NullPointerException when target or the named child is missing.
            return Jbi.child(Jbi.child(this.element, "target"), name).getTextContent().trim();
        }
    }

    /**
     * A connection of the assembly: its consumers reach the service of its provider.
     */
    public static class Connection {

        private final Element element;

        Connection(final Element element) {
            this.element = element;
        }

        /**
         * The interface name of the consumer, or its service name when it gives none.
         */
        public QName getConsumer() {
            Element consumer = Jbi.child(this.element, "consumer");
            // interface-name wins when the consumer gives both attributes.
            return qname(consumer, consumer.hasAttribute("interface-name") ? "interface-name" : "service-name");
        }

        public QName getProviderService() {
            return qname(Jbi.child(this.element, "provider"), "service-name");
        }
    }
}
