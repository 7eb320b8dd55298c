/*
 * Stand-in for Tracker of play-services-analytics-impl (com.google.android.gms.analytics), which no registry
 * serves here; not the real one. Analytics: it sends nothing anywhere; each hit is only written to the debug log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private static final String TAG = "AnalyticsStandIn";
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Log.d(TAG, "not sent (" + trackingId + ", screen " + screenName + "): " + params);
    }
}
