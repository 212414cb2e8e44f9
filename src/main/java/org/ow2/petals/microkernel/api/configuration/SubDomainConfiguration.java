package org.ow2.petals.microkernel.api.configuration;

/**
 * The configuration of a sub-domain: a dynamic one lets containers attach and detach at run
 * time, given its pass phrase.
 */
public class SubDomainConfiguration implements java.io.Serializable {

    private String name;

    private String description;

    /**
     * False until set, so a new sub-domain is not dynamic.
     */
    private boolean dynamic;

    /**
     * Kept and returned exactly as given; null until set, and no check is made here.
     */
    private String passPhrase;

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public boolean isDynamic() {
        return this.dynamic;
    }

    public void setDynamic(final boolean dynamic) {
        this.dynamic = dynamic;
    }

    public String getPassPhrase() {
        return this.passPhrase;
    }

    public void setPassPhrase(final String passPhrase) {
        this.passPhrase = passPhrase;
    }
}
