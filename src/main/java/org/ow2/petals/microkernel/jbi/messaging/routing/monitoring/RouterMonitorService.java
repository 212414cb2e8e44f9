package org.ow2.petals.microkernel.jbi.messaging.routing.monitoring;

/**
 * Monitors the exchanges that pass through the router.
 */
public interface RouterMonitorService {

    /**
     * Holds the exchanges that are sent from now on, until the traffic resumes.
     */
    void pauseTraffic();

    /**
     * Lets the held exchanges and the next ones go.
     */
    void resumeTraffic();

    /**
     * Returns when the traffic is not paused.
     */
    void waitForTraffic() throws InterruptedException;

    /**
     * Turns on or off the storing of the exchanges through the persistence service.
     */
    void setStoringExchanges(boolean storing);
}
