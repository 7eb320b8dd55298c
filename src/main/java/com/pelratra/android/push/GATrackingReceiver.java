/*
 * Receives a broadcast and forwards its three string extras to the tracking manager resolved from
 * Koin, which records them as one analytics event.
 */
package com.pelratra.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelratra.android.tracking.analytics.TrackingManager;

import org.koin.java.KoinJavaComponent;

/**
 * Tracks a Google Analytics event from the category, action and label extras of the received intent.
 */
public class GATrackingReceiver extends BroadcastReceiver {

    public static final String KEY_CATEGORY = "KEY_CATEGORY";

    public static final String KEY_ACTION = "KEY_ACTION";

    public static final String KEY_LABEL = "KEY_LABEL";

    @Override
    public void onReceive(Context context, Intent intent) {
        String category = intent.getStringExtra(KEY_CATEGORY);
        String action = intent.getStringExtra(KEY_ACTION);
        String label = intent.getStringExtra(KEY_LABEL);
        // The manager is looked up from Koin on every broadcast; an extra missing from the intent
        // is passed on as null.
        KoinJavaComponent.<TrackingManager>get(TrackingManager.class).trackGAEvent(category, action, label);
    }
}
