package org.ow2.petals.jmx.api.api;

/**
 * A JMX client connected to the connector of a container.
 */
public class JMXClient {
}
