package org.ow2.petals.microkernel.system.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Content of the logging service, on the java.util.logging loggers.
 */
public class LoggingServiceImpl implements LoggingService {

    /**
     * The loggers whose level was set, held so that they keep it.
     */
    private final Map<String, Logger> configured = new ConcurrentHashMap<>();

    public String getLevel(final String loggerName) {
        // Walks up the parents: after setLevel("a.b", "FINE"), "a.b.c" with no level of its own
        // gives FINE.
        for (Logger logger = Logger.getLogger(loggerName); logger != null; logger = logger.getParent()) {
            if (logger.getLevel() != null) {
                return logger.getLevel().getName();
            }
        }
        return null;
    }

    public void setLevel(final String loggerName, final String level) {
        Logger logger = Logger.getLogger(loggerName);
        // Throws IllegalArgumentException on an unknown level name.
        logger.setLevel(Level.parse(level));
        this.configured.put(loggerName, logger);
    }
}
