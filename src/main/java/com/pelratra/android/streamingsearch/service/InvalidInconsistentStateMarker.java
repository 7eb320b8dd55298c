package com.pelratra.android.streamingsearch.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tells the search screens that the search service holds no search they could show (a command
 * needed a started search and there was none, e.g. after the process was restarted). Such a
 * broadcast carries only this marker, no search state.
 */
public final class InvalidInconsistentStateMarker {

    private static final String EXTRA_INVALID_INCONSISTENT_STATE = "InvalidInconsistentStateMarker.EXTRA_INVALID_INCONSISTENT_STATE";

    private InvalidInconsistentStateMarker() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Sends the marker on the given action, to the receivers of the regular state broadcasts.
     */
    public static void broadcast(Context context, String action) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_INVALID_INCONSISTENT_STATE, true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * True when the broadcast carries a usable search state. When it carries the marker instead,
     * the screen has nothing to show: it is finished and false is returned.
     */
    public static boolean check(Activity activity, Intent intent) {
        if (intent != null && intent.getBooleanExtra(EXTRA_INVALID_INCONSISTENT_STATE, false)) {
            activity.finish();
            return false;
        }
        return true;
    }
}
