/*
 * Starts the phone dialer through DialerIntents. The fallback callback it passes shows an alert
 * with a single OK button that only dismisses it, so context must be able to host a dialog, such
 * as an activity.
 */
package com.pelratra.android.common.location;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.DialerIntents;

public final class DialerUtil {

    private DialerUtil() {
        // static class
        throw new UnsupportedOperationException("This class should have no instances");

    }

    public static void startDialer(Context context, final String phoneNumber) {
        DialerIntents.startDialer(context, phoneNumber, () -> new AlertDialog.Builder(context).setTitle(R.string.TRIPS_DIALER_NOT_INSTALLED)
                .setMessage(R.string.ERROR_MSG_NO_APP_OR_PERMISSIONS)
                .setPositiveButton(R.string.OK, null)
                .show());
    }
}
