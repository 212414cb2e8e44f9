package org.objectweb.fractal.bralara.runtime;

/**
 * This project's name for juliac-runtime's RuntimeException. It adds nothing.
 */
public class RuntimeException extends org.objectweb.fractal.juliac.runtime.RuntimeException {
    public RuntimeException(Throwable cause) {
        super(cause);
    }
}
