package org.ow2.petals.microkernel.api.server;

/**
 * A thread that a stop of the container runs once it is done.
 */
public class PetalsStopThread extends Thread {
}
