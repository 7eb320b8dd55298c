/*
 * Stand-in for MATResponse of the MobileAppTracker SDK, which no registry serves here; not the real one. The
 * stand-in tracker sends nothing, so this callback is never called.
 */
package com.mobileapptracker;

import org.json.JSONObject;

public interface MATResponse {
    void didSucceedWithData(JSONObject data);
}
