package org.ow2.petals.topology.generated;

import java.util.ArrayList;
import java.util.List;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.microkernel.api.configuration.DomainConfiguration;
import org.ow2.petals.microkernel.api.configuration.SubDomainConfiguration;

/**
 * The topology of the domain: its sub-domains and their containers.
 */
public class Topology implements java.io.Serializable {

    /**
     * Starts as an empty configuration, so getDomain is not null until setDomain replaces it.
     */
    private DomainConfiguration domain = new DomainConfiguration();

    /**
     * Final, so callers change the list through its getter and never replace it.
     */
    private final List<SubDomainConfiguration> subDomains = new ArrayList<SubDomainConfiguration>();

    /** Each container names its sub-domain. */
    private final List<ContainerConfiguration> containers = new ArrayList<ContainerConfiguration>();

    public DomainConfiguration getDomain() {
        return this.domain;
    }

    public void setDomain(final DomainConfiguration domain) {
        this.domain = domain;
    }

    /** The live list of the sub-domains. */
    public List<SubDomainConfiguration> getSubDomains() {
        return this.subDomains;
    }

    /** The live list of the containers. */
    public List<ContainerConfiguration> getContainers() {
        return this.containers;
    }
}
