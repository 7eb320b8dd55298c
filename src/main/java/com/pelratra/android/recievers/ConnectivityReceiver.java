/*
 * On each broadcast, reads the airplane-mode setting and returns early when it is on and the
 * application instance exists. Otherwise, and also when reading the setting fails, it falls
 * through to a check with an empty body, so nothing changes.
 */
package com.pelratra.android.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.pelratra.android.KAYAK;
import com.pelratra.android.common.Utilities;

public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The default 0 treats a missing setting as airplane mode off.
            if (Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0
                    && KAYAK.getApp() != null) {
                return;
            }
        } catch (Throwable e) {
            Utilities.print(e);
        }

        if (KAYAK.getApp() != null) {
        }
    }
}
