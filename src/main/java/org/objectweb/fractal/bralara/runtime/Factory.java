package org.objectweb.fractal.bralara.runtime;

/**
 * This project's name for juliac-runtime's Factory. It adds nothing.
 */
public interface Factory extends org.objectweb.fractal.juliac.runtime.Factory {
}
