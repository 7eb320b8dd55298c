/*
 * Tells whether the device has a usable network connection by asking Android's ConnectivityManager
 * about the active network, Wi-Fi and mobile data; it counts as online when any one of them is
 * available and connected.
 */
package com.pelratra.android.common.communication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelratra.android.common.Utilities;

public class NetworkUtils
{

    public static boolean deviceIsOffline()
    {
        return !deviceIsOnline();
    }

    /**
     * Check if there is any connectivity
     *
     * @return Returns true if there is any sort of connection to the network
     */
    public static boolean deviceIsOnline()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) Utilities.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo generalInfo = connectivityManager.getActiveNetworkInfo();
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo dataInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return atLeastOneIsOnline(generalInfo, wifiInfo, dataInfo);
    }

    /**
     * Null entries count as offline, so a device without Wi-Fi or mobile info still gets a result
     * from the others.
     */
    private static boolean atLeastOneIsOnline(NetworkInfo... networkInfos)
    {
        for (NetworkInfo info : networkInfos)
        {
            if (isOnline(info))
            {
                return true;
            }
        }
        return false;
    }

    private static boolean isOnline(NetworkInfo networkInfo)
    {
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

}
