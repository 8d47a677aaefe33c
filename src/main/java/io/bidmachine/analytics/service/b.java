package io.bidmachine.analytics.service;

import io.bidmachine.analytics.entity.Event;

// Listener that takes a service's events
public interface b {
    /**
     * Called with each event the service produces.
     */
    void a(Event event);
}
