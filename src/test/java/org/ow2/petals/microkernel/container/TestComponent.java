/*
 * Stands in for a JBI component in the container tests: one object serves as the component, its
 * life cycle, its bootstrap and its service unit manager, so getLifeCycle and
 * getServiceUnitManager hand back this. Each life cycle, bootstrap and service unit call appends a
 * line to the shared CALLS list, which tests read back in order. The component init also keeps the
 * given context in a static field for tests to use. Shutting down the unit named "bad" throws
 * instead of recording.
 */
package org.ow2.petals.microkernel.container;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.jbi.component.Bootstrap;
import javax.jbi.component.Component;
import javax.jbi.component.ComponentContext;
import javax.jbi.component.ComponentLifeCycle;
import javax.jbi.component.InstallationContext;
import javax.jbi.component.ServiceUnitManager;
import javax.jbi.management.DeploymentException;
import javax.jbi.messaging.MessageExchange;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.management.ObjectName;
import org.ow2.petals.microkernel.api.container.thread.ComponentLifeCycleThread;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * A JBI component for the tests, also its own bootstrap and service unit manager. It records the
 * calls it gets; the service unit "bad" fails to shut down.
 */
public class TestComponent implements Component, ComponentLifeCycle, ServiceUnitManager, Bootstrap {

    /**
     * Shared by every instance and thread; a copy-on-write list lets the container's threads
     * append while a test thread reads it.
     */
    static final List<String> CALLS = new CopyOnWriteArrayList<>();

    /**
     * Volatile so a test thread sees the context stored by whichever thread ran init.
     */
    static volatile ComponentContext context;

    public ComponentLifeCycle getLifeCycle() {
        return this;
    }

    public ServiceUnitManager getServiceUnitManager() {
        return this;
    }

    public Document getServiceDescription(final ServiceEndpoint endpoint) {
        return null;
    }

    public boolean isExchangeWithConsumerOkay(final ServiceEndpoint endpoint, final MessageExchange exchange) {
        return true;
    }

    public boolean isExchangeWithProviderOkay(final ServiceEndpoint endpoint, final MessageExchange exchange) {
        // Every exchange with a provider is refused, while every exchange with a consumer is
        // accepted.
        return false;
    }

    public ServiceEndpoint resolveEndpointReference(final DocumentFragment epr) {
        return null;
    }

    public void init(final InstallationContext installContext) {
        // Records "bootstrap true" when the bootstrap is run for an install and "bootstrap false"
        // otherwise, from the context's isInstall flag.
        CALLS.add("bootstrap " + installContext.isInstall());
    }

    public void cleanUp() {
        CALLS.add("cleanUp");
    }

    public ObjectName getExtensionMBeanName() {
        return null;
    }

    public void onInstall() {
        CALLS.add("onInstall");
    }

    public void onUninstall() {
        CALLS.add("onUninstall");
    }

    public void init(final ComponentContext componentContext) {
        context = componentContext;
        // Records "init in true" only when the container calls init from a
        // ComponentLifeCycleThread, so tests can check which thread runs the life cycle.
        CALLS.add("init in " + (Thread.currentThread() instanceof ComponentLifeCycleThread));
    }

    public void start() {
        CALLS.add("start");
    }

    public void stop() {
        CALLS.add("stop");
    }

    public void shutDown() {
        CALLS.add("shutDown");
    }

    public String deploy(final String serviceUnitName, final String serviceUnitRootPath) {
        return null;
    }

    public void init(final String serviceUnitName, final String serviceUnitRootPath) {
        CALLS.add("init " + serviceUnitName);
    }

    public void start(final String serviceUnitName) {
        CALLS.add("start " + serviceUnitName);
    }

    public void stop(final String serviceUnitName) {
        CALLS.add("stop " + serviceUnitName);
    }

    public void shutDown(final String serviceUnitName) throws DeploymentException {
        // The throw comes before the record, so a failed shut down of "bad" leaves no "shutDown
        // bad" entry in CALLS.
        if ("bad".equals(serviceUnitName)) {
            throw new DeploymentException(serviceUnitName);
        }
        CALLS.add("shutDown " + serviceUnitName);
    }

    public String undeploy(final String serviceUnitName, final String serviceUnitRootPath) {
        return null;
    }
}
