/*
 * Immutable pair of a name and a version that serves as the key of the shared library map;
 * equality and hashing both cover the two fields.
 */
package org.ow2.petals.microkernel.api.container;

import java.util.Objects;

/**
 * The name and version of a shared library.
 */
public class SharedLibraryBean {

    private final String name;

    private final String version;

    public SharedLibraryBean(final String name, final String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return this.name;
    }

    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(final Object o) {
        // A null name on this object throws NullPointerException here, while version is compared
        // null-safely, so ("lib", null) equals another ("lib", null).
        return o instanceof SharedLibraryBean b && this.name.equals(b.name) && Objects.equals(this.version, b.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.version);
    }
}
