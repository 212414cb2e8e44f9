package org.ow2.petals.microkernel.system.logging;

/**
 * Content of the logging service.
 */
public class LoggingServiceImpl implements LoggingService {
}
