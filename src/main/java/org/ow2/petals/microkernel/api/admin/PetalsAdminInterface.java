/*
 * Declares the container's administration operations: a ping, reading the server properties,
 * stopping or shutting down the container, and handing over the PetalsStopThread. All but the
 * setter can throw PetalsException.
 */
package org.ow2.petals.microkernel.api.admin;

/**
 * The PetalsAdminInterface service of the container; PetalsAdminInterfaceFcItf is its interface object.
 */
public interface PetalsAdminInterface {

    boolean ping() throws org.ow2.petals.basisapi.exception.PetalsException;

    void shutdownContainer() throws org.ow2.petals.basisapi.exception.PetalsException;

    void setPetalsStopThread(org.ow2.petals.microkernel.api.server.PetalsStopThread stopThread);

    java.util.Properties retrieveServerProperties() throws org.ow2.petals.basisapi.exception.PetalsException;

    void stopContainer() throws org.ow2.petals.basisapi.exception.PetalsException;
}
