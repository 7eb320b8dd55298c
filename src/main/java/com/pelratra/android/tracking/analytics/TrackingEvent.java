/*
 * Base for tracked events: subclasses add key-value pairs through track, and handlers read them
 * through a read-only view.
 */
package com.pelratra.android.tracking.analytics;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Simple data model for tracked events, processed by
 * {@link com.pelratra.android.tracking.handler.EventHandler}s.
 */
public abstract class TrackingEvent {

    private final Map<String, Object> data;

    protected TrackingEvent() {
        data = new HashMap<>();
    }

    @NonNull
    public Map<String, Object> getTrackingData() {
        // The view reflects any later track calls.
        return Collections.unmodifiableMap(data);
    }

    /**
     * A repeated key overwrites the earlier value.
     */
    protected void track(String key, Object value) {
        data.put(key, value);
    }
}
