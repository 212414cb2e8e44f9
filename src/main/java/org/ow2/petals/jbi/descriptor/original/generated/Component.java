package org.ow2.petals.jbi.descriptor.original.generated;

/**
 * The component part of a JBI descriptor.
 */
public class Component {
}
