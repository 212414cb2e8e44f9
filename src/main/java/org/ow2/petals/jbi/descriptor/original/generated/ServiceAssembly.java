package org.ow2.petals.jbi.descriptor.original.generated;

/**
 * The service assembly part of a JBI descriptor.
 */
public class ServiceAssembly {
}
