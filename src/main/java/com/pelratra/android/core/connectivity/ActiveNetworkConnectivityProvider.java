/*
 * Names the device's active connection with API 23 calls. It returns "none" when there is no
 * active network, when that network's info is missing or not connected, or when its capabilities
 * are null. Otherwise the Wi-Fi transport wins over cellular, and any other transport is reported
 * by the NetworkInfo type name in lower case. isDeviceOnline looks only at whether the active
 * network info is connected.
 */
package com.pelratra.android.core.connectivity;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.Locale;

@TargetApi(Build.VERSION_CODES.M)
public class ActiveNetworkConnectivityProvider implements ConnectionTypeProvider {
    @Override
    public String getConnectionTypeName(ConnectivityManager connectivityManager) {
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return CONNECTION_TYPE_NONE;
        }

        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(activeNetwork);
        if (networkInfo == null || !networkInfo.isConnected()) {
            return CONNECTION_TYPE_NONE;
        }

        // It is possible for this to return a null value here.
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) {
            return CONNECTION_TYPE_NONE;
        }

        // A network that reports both Wi-Fi and cellular transports is named wifi, because Wi-Fi
        // is tested first.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return CONNECTION_TYPE_WIFI;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return CONNECTION_TYPE_CELLULAR;
        } else {
            // Locale.ROOT keeps the lower-casing the same on every device locale, for example on a
            // Turkish locale where "I" would otherwise lower-case to a dotless i.
            return networkInfo.getTypeName().toLowerCase(Locale.ROOT);
        }
    }

    @Override
    public boolean isDeviceOnline(ConnectivityManager connectivityManager) {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
