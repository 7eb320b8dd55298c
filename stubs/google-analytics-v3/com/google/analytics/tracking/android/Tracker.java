/*
 * Stand-in for Tracker of the Google Analytics v3 SDK (com.google.analytics.tracking.android), which no registry
 * serves here; not the real one. Analytics: it sends nothing anywhere; views are only written to the debug log.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
    private final String trackingId;
    private String appName;
    private String campaign;
    private String referrer;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void sendView(String screenName) {
        Log.d("GAv3StandIn", "not sent (" + trackingId + ", " + appName + "): view " + screenName);
    }
}
