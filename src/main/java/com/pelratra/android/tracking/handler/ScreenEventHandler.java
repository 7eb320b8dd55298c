/*
 * Passes each ScreenEvent, including subclasses, to the listener supplied at construction; handles
 * rejects all other event types.
 */
package com.pelratra.android.tracking.handler;

import androidx.annotation.NonNull;

import com.pelratra.android.tracking.analytics.ScreenEvent;
import com.pelratra.android.tracking.analytics.TrackingEvent;

/**
 * Delegates a {@link ScreenEvent} to interested parties who can log the event for tracking purposes.
 */
public class ScreenEventHandler implements EventHandler {

    private ScreenEventListener tracker;

    public ScreenEventHandler(@NonNull ScreenEventListener tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean handles(TrackingEvent event) {
        return event instanceof ScreenEvent;
    }

    @Override
    public void processEvent(TrackingEvent event) {
        // The cast is unchecked, so processEvent must only follow a true handles result; otherwise
        // a ClassCastException is thrown.
        tracker.onNewScreenEvent((ScreenEvent) event);
    }

    public interface ScreenEventListener {

        void onNewScreenEvent(ScreenEvent screenInfo);
    }

}
