package com.pelratra.android.core.connectivity;

import android.net.ConnectivityManager;

/**
 * Returns information about the current types of network connections through which
 * the device can reach the internet. We're mainly interested in the cellular
 * connection and the wifi connection; other connections are reported by their lower-case type name.
 * <p/>
 * CONNECTION_TYPE_CELLULAR = a cellular connection.
 * CONNECTION_TYPE_WIFI = a wifi connection.
 * CONNECTION_TYPE_NONE = there are no connections.
 */
public interface ConnectionTypeProvider {

    /**
     * Kept lower-case to match fallback type names, which use Locale.ROOT so they do not change
     * with the device locale.
     */
    String CONNECTION_TYPE_CELLULAR = "cellular";
    String CONNECTION_TYPE_WIFI = "wifi";
    String CONNECTION_TYPE_NONE = "none";

    /**
     * Returns the name of the current connection type.
     *
     * @return the connection type name.
     */
    String getConnectionTypeName(ConnectivityManager connectivityManager);

    /**
     * Returns a boolean value to represent whether or not the device can reach network URLs.
     *
     * @return true if a connected network is available.
     */
    boolean isDeviceOnline(ConnectivityManager connectivityManager);
}
