/*
 * Stand-in for MobileAppTracker of the MobileAppTracker SDK, which no registry serves here; not the real one.
 * Attribution tracking: it sends nothing anywhere and never calls the MATResponse; tracked actions are only
 * written to the debug log.
 */
package com.mobileapptracker;

import android.content.Context;
import android.util.Log;

public class MobileAppTracker {
    private static final String TAG = "MATStandIn";
    private String packageName;
    private boolean debugMode;
    private boolean allowDuplicates;
    private MATResponse response;

    public MobileAppTracker(Context context, String advertiserId, String key) {
        packageName = context.getPackageName();
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setMATResponse(MATResponse response) {
        this.response = response;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setAllowDuplicates(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }

    public void trackAction(String eventName) {
        Log.d(TAG, "not sent: " + eventName + " for " + packageName);
    }

    public void trackInstall() {
        trackAction("install");
    }

    public void trackUpdate() {
        trackAction("update");
    }
}
