package org.ow2.petals.systemstate.generated;

/**
 * The recorded state of an installed component.
 */
public class Component {
}
