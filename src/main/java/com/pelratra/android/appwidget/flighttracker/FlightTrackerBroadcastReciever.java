/*
 * Handles each broadcast delivered to it by showing an alert and then refreshing the flight
 * tracker widget through its provider.
 */
package com.pelratra.android.appwidget.flighttracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

/**
 * This class recieves the boradcasting intents and calls for the corresponding
 * updates to happen
 */
public class FlightTrackerBroadcastReciever extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Utilities.print("BROADCAST RECIEVED");
        // Any failure, including one in the widget refresh, is logged and swallowed so onReceive
        // returns normally.
        try {
        	Utilities.showAlert(context, context.getString(R.string.alertrecieved));
        	FlightTrackerWidgetProvider.updateAppWidget(context);
        } catch (Exception e) {
        	Utilities.print("Alert Could Not Be Set");
        	e.printStackTrace();
        }
	}
}
