/*
 * Forwards every event that is a TrackingParams, unchanged, to the listener given at construction.
 */
package com.pelratra.android.tracking.handler;

import androidx.annotation.NonNull;

import com.pelratra.android.tracking.analytics.TrackingEvent;
import com.pelratra.android.tracking.analytics.TrackingParams;

/**
 * Delegates Google Analytics events to a listener.
 */
public class GAEventHandler implements EventHandler {

    private GAEventListener tracker;

    public GAEventHandler(@NonNull GAEventListener tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean handles(TrackingEvent event) {
        return event instanceof TrackingParams;
    }

    @Override
    public void processEvent(TrackingEvent event) {
        // The cast is unchecked, so callers must call handles first; any other event type throws
        // ClassCastException here.
        tracker.onGAEvent((TrackingParams) event);
    }

    public interface GAEventListener {

        void onGAEvent(TrackingParams trackingParams);
    }

}
