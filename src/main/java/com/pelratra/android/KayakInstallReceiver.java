/*
 * Passes each received broadcast to both the analytics campaign receiver and the MobileAppTracker
 * receiver, so one registered receiver feeds both.
 */
package com.pelratra.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.analytics.tracking.android.CampaignTrackingReceiver;
import com.mobileapptracker.Tracker;

public class KayakInstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		//GA
		new CampaignTrackingReceiver().onReceive(context, intent);
		//MAT
		Tracker hasOffersTracker = new Tracker();
		// A new Tracker is made for each broadcast, and only its onReceive is used.
		hasOffersTracker.onReceive(context, intent);
	}
}
