/*
 * Names the connection with per-type NetworkInfo lookups. A network counts as online only when its
 * info is non-null, available and connected. The name prefers Wi-Fi, then mobile, then the active
 * network's lower-case type name, and is "none" otherwise. isDeviceOnline is true when any of
 * those three networks is online.
 */
package com.pelratra.android.core.connectivity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class SimpleConnectivityProvider implements ConnectionTypeProvider {

    /**
     * Accepts null entries, since isOnline treats null as offline.
     */
    private boolean atLeastOneIsOnline(NetworkInfo... networkInfoArray) {
        for (NetworkInfo networkInfo : networkInfoArray) {
            if (isOnline(networkInfo)) {
                return true;
            }
        }
        return false;
    }

    private boolean isOnline(NetworkInfo networkInfo) {
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    @Override
    public String getConnectionTypeName(ConnectivityManager connectivityManager) {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo cellularNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Wi-Fi is checked before the active network, so a connected Wi-Fi wins even when the
        // active network is cellular.
        if (isOnline(wifiNetworkInfo)) {
            return CONNECTION_TYPE_WIFI;
        } else if (isOnline(cellularNetworkInfo)) {
            return CONNECTION_TYPE_CELLULAR;
        } else if (isOnline(activeNetworkInfo)) {
            return activeNetworkInfo.getTypeName().toLowerCase(Locale.ROOT);
        } else {
            return CONNECTION_TYPE_NONE;
        }
    }

    @Override
    public boolean isDeviceOnline(ConnectivityManager connectivityManager) {
        return atLeastOneIsOnline(connectivityManager.getActiveNetworkInfo(),
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI),
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
    }
}
