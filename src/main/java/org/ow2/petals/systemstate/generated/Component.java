/*
 * Mutable bean recording one installed component: its name, archive URL, installer, install state
 * and life-cycle state, each a plain String. Each getter returns what the matching setter last
 * stored, with no checks or conversion, and every field is null until set.
 */
package org.ow2.petals.systemstate.generated;

/**
 * The recorded state of an installed component.
 */
public class Component {

    private String name;

    private String archiveUrl;

    private String installer;

    private String installState;

    /**
     * Kept apart from installState, so the two states are set and read independently.
     */
    private String lifeCycleState;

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

    public String getInstallState() {
        return this.installState;
    }

    public void setInstallState(final String installState) {
        this.installState = installState;
    }

    public String getLifeCycleState() {
        return this.lifeCycleState;
    }

    public void setLifeCycleState(final String lifeCycleState) {
        this.lifeCycleState = lifeCycleState;
    }
}
