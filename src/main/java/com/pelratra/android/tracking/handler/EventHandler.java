package com.pelratra.android.tracking.handler;

import com.pelratra.android.tracking.analytics.TrackingEvent;

/**
 * Defines a handler for tracking events. It is responsible for delegating them to the appropriate listeners.
 */
public interface EventHandler {

    /**
     * Determines if this listener should process the given event.
     *
     * @param event {@link TrackingEvent} to check
     * @return true if this listener can handle the event
     */
    boolean handles(TrackingEvent event);

    /**
     * Processes the given event.
     */
    void processEvent(TrackingEvent event);

}
