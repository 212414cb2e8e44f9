package org.ow2.petals.microkernel.system.logging;

/**
 * Reads and sets the levels of the container loggers.
 */
public interface LoggingService {

    /**
     * The name of the level of the logger, or of its nearest parent that has one.
     */
    String getLevel(String loggerName);

    /**
     * Sets the level of the logger from a java.util.logging level name.
     */
    void setLevel(String loggerName, String level);
}
