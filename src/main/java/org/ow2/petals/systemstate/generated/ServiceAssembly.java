/*
 * Mutable bean recording one deployed service assembly by name, archive URL, installer and a
 * single state string. Each getter returns what its setter last stored, unchecked, and null before
 * any set.
 */
package org.ow2.petals.systemstate.generated;

/**
 * The recorded state of a deployed service assembly.
 */
public class ServiceAssembly {

    private String name;

    private String archiveUrl;

    private String installer;

    /**
     * Holds a single state, unlike Component, which keeps install and life-cycle states apart.
     */
    private String state;

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getArchiveUrl() {
        return this.archiveUrl;
    }

    public void setArchiveUrl(final String archiveUrl) {
        this.archiveUrl = archiveUrl;
    }

    public String getInstaller() {
        return this.installer;
    }

    public void setInstaller(final String installer) {
        this.installer = installer;
    }

    public String getState() {
        return this.state;
    }

    public void setState(final String state) {
        this.state = state;
    }
}
