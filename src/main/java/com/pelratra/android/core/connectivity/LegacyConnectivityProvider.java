/*
 * Picks a connection name by scanning every network the ConnectivityManager lists, not just the
 * active one. It keeps only networks that are available and connected, and chooses the one whose
 * type ranks highest in the preference list. The winning type maps to cellular for mobile and
 * mobile DUN, and to wifi for Wi-Fi and WiMAX. Any other type is reported by its lower-case type
 * name, and "none" is returned when no network qualifies. If the network array is null, the
 * problem is reported through KayakLogger and the result is "none" or offline.
 */
package com.pelratra.android.core.connectivity;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.pelratra.android.core.util.KayakLogger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LegacyConnectivityProvider implements ConnectionTypeProvider {

    // Network types in ascending order of preference; a later entry wins over an earlier one.
    private static final List<Integer> CONNECTION_TYPE_PREFERENCE_ORDER =
            Collections.unmodifiableList(
                    Arrays.asList(
                            ConnectivityManager.TYPE_MOBILE_DUN,
                            ConnectivityManager.TYPE_MOBILE,
                            ConnectivityManager.TYPE_WIMAX,
                            ConnectivityManager.TYPE_BLUETOOTH,
                            ConnectivityManager.TYPE_WIFI,
                            ConnectivityManager.TYPE_ETHERNET
                    )
            );

    @Override
    public String getConnectionTypeName(ConnectivityManager connectivityManager) {
        if(connectivityManager.getAllNetworks() != null){
            NetworkInfo currentNetworkInfo = null;
            // -1 also stands for "type not in the preference list", since indexOf returns -1 for
            // an unranked type.
            int preferenceIndex = -1;
            final Network[] networks = connectivityManager.getAllNetworks();
            for (Network network : networks) {
                final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                    final int networkType = networkInfo.getType();
                    final int networkIndex = CONNECTION_TYPE_PREFERENCE_ORDER.indexOf(networkType);
                    // The first qualifying network is always taken, even if it is unranked. A
                    // later one replaces it only with a strictly higher index, so on a tie the
                    // earlier one stays. For example, mobile (1) and then Wi-Fi (4) gives Wi-Fi,
                    // and Wi-Fi (4) and then Ethernet (5) gives "ethernet" through the default
                    // branch.
                    if (currentNetworkInfo == null || networkIndex > preferenceIndex) {
                        preferenceIndex = networkIndex;
                        currentNetworkInfo = networkInfo;
                    }
                }
            }

            if (currentNetworkInfo == null) {
                return CONNECTION_TYPE_NONE;
            } else if (preferenceIndex < 0) {
                return currentNetworkInfo.getTypeName().toLowerCase(Locale.ROOT);
            }

            int connectionType = CONNECTION_TYPE_PREFERENCE_ORDER.get(preferenceIndex);
            // Bluetooth and Ethernet fall through to default and are named by their own type name.
            switch (connectionType) {
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                    return CONNECTION_TYPE_CELLULAR;
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                    return CONNECTION_TYPE_WIFI;
                default:
                    return currentNetworkInfo.getTypeName().toLowerCase(Locale.ROOT);
            }

        }else{
            // Reports the missing network array without throwing, so callers simply see "none".
            KayakLogger.crashlytics(new IllegalStateException("ConnectivityManager couldn't retrieve array with Networks"));
            return CONNECTION_TYPE_NONE;
        }
    }

    @Override
    public boolean isDeviceOnline(ConnectivityManager connectivityManager) {
        // Returns true as soon as any listed network is available and connected; preference order
        // does not matter here.
        if(connectivityManager.getAllNetworks() != null) {
            final Network[] networks = connectivityManager.getAllNetworks();
            for (Network network : networks) {
                final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                    return true;
                }
            }
        }else {
            KayakLogger.crashlytics(new IllegalStateException("ConnectivityManager couldn't retrieve array with Networks"));
        }
        return false;
    }
}
