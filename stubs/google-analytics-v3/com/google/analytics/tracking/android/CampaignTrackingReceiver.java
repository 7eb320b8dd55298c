/*
 * Stand-in for CampaignTrackingReceiver of the Google Analytics v3 SDK, which no registry serves here; not the
 * real one. It sends nothing; the install referrer is only written to the debug log.
 */
package com.google.analytics.tracking.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("GAv3StandIn", "campaign not sent: " + (intent == null ? null : intent.getStringExtra("referrer")));
    }
}
