/*
 * Lists the app's notification channels, each pairing an id suffix and a display-name string
 * resource with a sound, a channel importance and a notification priority. PushNotificationHelper
 * reads these values both to create channels on Android O and later and to configure notification
 * builders directly on older versions. There, the sound and priority take the place of the
 * channel's settings. getId and getName need a Context because both resolve string resources.
 */
package com.pelratra.android.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import com.pelratra.android.checkfelix.R;

@TargetApi(24)
public enum NotificationChannelType {

    /**
     * Urgent and chat use the default notification sound and maximum importance, which is what
     * makes PushNotificationHelper turn on red lights and vibration for them.
     */
    CHANNEL_URGENT("NOTIFICATION_CHANNEL_URGENT", R.string.NOTIFICATION_CHANNEL_URGENT,
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), NotificationManager.IMPORTANCE_MAX, Notification.PRIORITY_MAX),

    CHANNEL_CHAT("NOTIFICATION_CHANNEL_CHAT", R.string.NOTIFICATION_CHANNEL_HOTEL_CHAT, RingtoneManager.getDefaultUri
            (RingtoneManager.TYPE_NOTIFICATION), NotificationManager.IMPORTANCE_MAX, Notification.PRIORITY_MAX),

    /**
     * A null sound means pre-O builders leave the sound unset.
     */
    CHANNEL_TRIPS("NOTIFICATION_CHANNEL_TRIPS", R.string.NOTIFICATION_CHANNEL_TRIPS, null, NotificationManager.IMPORTANCE_DEFAULT, Notification.PRIORITY_DEFAULT),

    CHANNEL_WATCHLIST("NOTIFICATION_CHANNEL_WATCHLIST", R.string.NOTIFICATION_CHANNEL_PRICE_ALERTS, null,
            NotificationManager.IMPORTANCE_DEFAULT, Notification.PRIORITY_DEFAULT),

    CHANNEL_OFFERS("NOTIFICATION_CHANNEL_OFFERS", R.string.NOTIFICATION_CHANNEL_OFFERS, null, NotificationManager.IMPORTANCE_LOW, Notification.PRIORITY_LOW);

    private final String id;

    private final int resourceId;

    private final Uri sound;

    private final int importanceLevel;

    private final int priorityLevel;

    NotificationChannelType(String id, int resourceId, Uri sound, int importanceLevel, int priorityLevel) {
        this.id = id;
        this.resourceId = resourceId;
        this.sound = sound;
        this.importanceLevel = importanceLevel;
        this.priorityLevel = priorityLevel;
    }

    public String getId(Context context) {
        // Prefixes the id with the application name string, so with that string set to "App" the
        // urgent channel's id is "AppNOTIFICATION_CHANNEL_URGENT"; every lookup and creation of a
        // channel must go through this method to get the same id.
        return context.getResources().getString(R.string.TRACKER_APPLICATION_NAME) + id;
    }

    public int getImportanceLevel() {
        return importanceLevel;
    }

    public String getName(Context context) {
        return context.getResources().getString(resourceId);
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public Uri getSound() {
        return sound;
    }

}
