/*
 * Broadcast receiver that logs the action of each intent it gets and then sets the AlertProvider
 * widget component to enabled. This happens on every broadcast it receives.
 */
package com.pelratra.android.common.sdcard;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.pelratra.android.appwidget.alert.AlertProvider;
import com.pelratra.android.common.Utilities;

public class KayakMountListener extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Utilities.print("------------------- GOT LISTENER ---------------");
		System.err.println(" MountListener "+ intent.getAction());

		ComponentName thisWidget = new ComponentName(context, AlertProvider.class);
		PackageManager pm = context.getPackageManager();
	    if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED==pm.getComponentEnabledSetting(thisWidget)){
	    }

	        // DONT_KILL_APP changes the component state without stopping the app's running
	        // process.
	        pm.setComponentEnabledSetting(thisWidget, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
	        Utilities.print("---- Widget Enabled ----");
	}
}
