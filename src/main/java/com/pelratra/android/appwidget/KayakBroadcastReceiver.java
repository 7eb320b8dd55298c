/*
 * Takes a broadcast carrying a serialized FlightSearch under key "FS", wraps it as a new alert and
 * appends it to the provider's shared list. It then redraws the widget and shows a confirmation.
 * Missing extras, a missing search or any exception only log that the alert could not be set.
 */
package com.pelratra.android.appwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.appwidget.model.WidgetInternalData;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.flight.model.FlightSearch;

/**
 * The broadcast receiver will receive the desired search for the widget
 */
public class KayakBroadcastReceiver extends BroadcastReceiver {

	/**
	 * recieve the incoming broadcast
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Utilities.print("BROADCAST RECIEVED");
		try {
			Bundle b = intent.getExtras();
			if (b != null) {
				FlightSearch fs = (FlightSearch) b
						.getSerializable("FS");
				if (fs != null) {
					WidgetInternalData data = new WidgetInternalData();
					data.setSearchAlert(fs);
					// Holds the provider's class lock, which its static synchronized methods and
					// doClean also use.
					synchronized (KayakAppWidgetProvider.class) {
						KayakAppWidgetProvider.alerts.add(data);
					}
					// Fetches prices for just this newest entry, then redraws.
					KayakAppWidgetProvider.updateAppWidget(context);
					Utilities.showAlert(context,
							context.getString(R.string.widget_added));
				} else {
					Utilities.print("Alert Could Not Be Set");
				}
			} else {
				Utilities.print("Alert Could Not Be Set");
			}
		} catch (Exception e) {
			Utilities.print("Alert Could Not Be Set");
			e.printStackTrace();
		}
	}

}
