/*
 * Stand-in for LocalyticsSession of the Localytics 2.x SDK, which no registry serves here; not the real one.
 * Analytics: it sends nothing anywhere; tagged events are only written to the debug log.
 */
package com.Localytics.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class LocalyticsSession {
    private static final String TAG = "LocalyticsStandIn";
    private boolean open;

    public LocalyticsSession(Context context, String appKey) {
    }

    public void open() {
        open = true;
    }

    public void close() {
        open = false;
    }

    /** Nothing is collected for upload, so there is nothing to upload. */
    public void upload() {
    }

    public void tagEvent(String event) {
        tagEvent(event, null);
    }

    public void tagEvent(String event, Map<String, String> attributes) {
        if (open) {
            Log.d(TAG, "not sent: " + event + (attributes == null ? "" : " " + attributes));
        }
    }
}
