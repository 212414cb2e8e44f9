/*
 * Mutable bean recording one installed shared library by name, version, archive URL and checksum.
 * Each getter returns what its setter last stored, unchecked, and null before any set.
 */
package org.ow2.petals.systemstate.generated;

/**
 * The recorded state of an installed shared library.
 */
public class SharedLibrary {

    private String name;

    private String version;

    private String archiveUrl;

    /**
     * Stored exactly as given; nothing here computes or verifies it.
     */
    private String checksum;

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public String getArchiveUrl() {
        return this.archiveUrl;
    }

    public void setArchiveUrl(final String archiveUrl) {
        this.archiveUrl = archiveUrl;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public void setChecksum(final String checksum) {
        this.checksum = checksum;
    }
}
