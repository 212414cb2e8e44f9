/*
 * Declares the life cycle of one service assembly: init with its descriptor, then start, stop and
 * shutDown, each of which can throw JBIException, plus queries for the current state and for each
 * state by predicate. Service unit life cycles are added with registerSU, which can throw
 * JBIException, and removed with unregisterSU, which declares no exception.
 */
package org.ow2.petals.microkernel.api.container;

import java.util.Collection;
import javax.jbi.JBIException;
import org.ow2.petals.jbi.descriptor.original.generated.ServiceAssembly;

/**
 * The ServiceAssemblyLifeCycle service of the container; ServiceAssemblyLifeCycleFcItf is its interface object.
 */
public interface ServiceAssemblyLifeCycle {

    String getCurrentState();

    boolean isStoppedState();

    void init(ServiceAssembly serviceAssembly) throws JBIException;

    boolean isShutdownState();

    boolean isStartedState();

    void shutDown() throws JBIException;

    void setForcedState(boolean forced);

    void start() throws JBIException;

    ServiceAssembly getServiceAssembly();

    boolean isUnknownState();

    void unregisterSU(ServiceUnitLifeCycle serviceUnit);

    void stop() throws JBIException;

    Collection<ServiceUnitLifeCycle> getServiceUnitLifeCycles();

    void registerSU(ServiceUnitLifeCycle serviceUnit) throws JBIException;
}
