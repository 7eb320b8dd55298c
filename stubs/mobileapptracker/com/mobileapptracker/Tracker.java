/*
 * Stand-in for Tracker (the install-referrer receiver) of the MobileAppTracker SDK, which no registry serves
 * here; not the real one. It sends nothing; the referrer is only written to the debug log.
 */
package com.mobileapptracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Tracker extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MATStandIn", "install referrer not sent: " + (intent == null ? null : intent.getStringExtra("referrer")));
    }
}
