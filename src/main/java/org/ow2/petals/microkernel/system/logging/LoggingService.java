package org.ow2.petals.microkernel.system.logging;

/**
 * Reads and sets the levels of the container loggers.
 */
public interface LoggingService {
}
