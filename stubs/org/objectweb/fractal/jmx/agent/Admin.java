/*
 * Stand-in for the Fractal JMX agent, which no registry serves: a small working replacement
 * written from this project's callers.
 */
package org.objectweb.fractal.jmx.agent;

/**
 * The administration interface of the JMX agent. The project calls none of its members.
 */
public interface Admin {
}
