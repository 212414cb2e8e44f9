package org.ow2.petals.jbi.descriptor.original.generated;

/**
 * The link types of a service assembly connection.
 */
public enum LinkType {
}
