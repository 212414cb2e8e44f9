package org.ow2.petals.topology.generated;

/**
 * The topology of the domain: its sub-domains and their containers.
 */
public class Topology {
}
