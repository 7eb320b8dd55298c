/*
 * Hands every broadcast it receives, unchanged, to the push-notification events tracker as a
 * dismissal.
 */
package com.pelratra.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelratra.android.tracking.push.PushNotificationsEventsTracker;

public class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationsEventsTracker.trackNotificationDismissed(intent);
    }
}
