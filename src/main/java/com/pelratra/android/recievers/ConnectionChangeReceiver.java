/*
 * Sets the shared Constants.timeout from the network state on each broadcast. A connected Wi-Fi
 * network gives 30000 and connected mobile data gives 50000. The value 999999 is used only when
 * neither network type is reported at all. When networks are reported but none is connected, the
 * previous timeout is kept.
 */
package com.pelratra.android.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;

public class ConnectionChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (wifiNetwork == null && mobileNetwork == null) {
			Utilities.print("NO NETWORK");
			Constants.timeout = 999999;
		}
		else if (wifiNetwork != null && wifiNetwork.isAvailable() && wifiNetwork.isConnected()) {
			Utilities.print("WIFI");
			Utilities.printNetwork();
			Constants.timeout = 30000;
		} else if (mobileNetwork != null && mobileNetwork.isAvailable() && mobileNetwork.isConnected()) {
			Utilities.print("DATA");
			Constants.timeout = 50000;
		}

	}
}
