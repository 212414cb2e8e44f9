package org.ow2.petals.jbi.descriptor.original.generated;

/**
 * The link types of a service assembly connection.
 */
public enum LinkType {

    /** A name reaches both the endpoints of that name and those its connections give. */
    STANDARD,

    /** A name reaches only the endpoints of that name: connections are not applied. */
    HARD,

    /** A name reaches only the endpoints that its connections give. */
    SOFT
}
