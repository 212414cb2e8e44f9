/*
 * Serializable bean that holds the domain's name and description; its getters and setters do no
 * checks, so null values pass through unchanged.
 */
package org.ow2.petals.microkernel.api.configuration;

/**
 * The configuration of the domain.
 */
public class DomainConfiguration implements java.io.Serializable {

    private String name;

    private String description;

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
}
