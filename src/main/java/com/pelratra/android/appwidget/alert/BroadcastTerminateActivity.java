/*
 * Sends an explicit broadcast to TerminateAllActivitiesBroadcastReciever and, if the main activity
 * has no current instance, starts the fragmented front door on special or tablet devices or the
 * main activity otherwise, then finishes. Any Throwable is printed and swallowed.
 */
package com.pelratra.android.appwidget.alert;

import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.KayakTravel;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.tab.FrontDoorFragmented;

public class BroadcastTerminateActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			Intent intent = new Intent(this, TerminateAllActivitiesBroadcastReciever.class);
			sendBroadcast(intent);
			if (KayakTravel.getCurrentInstance() == null) {
				Intent startApp = null;
				if (Utilities.amISpecialOrTablet(this))
					startApp = new Intent(this, FrontDoorFragmented.class);
				else
					startApp = new Intent(this, KayakTravel.class);
				startActivity(startApp);
			}
			finish();
		} catch (Throwable t) {
			Utilities.print(t);
		}

	}
}
