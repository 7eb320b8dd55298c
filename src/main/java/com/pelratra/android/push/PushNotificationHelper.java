/*
 * Static helpers for push notifications: one shows an info dialog when an activity was opened from
 * a notification, the others create channels and build notifications. Channels come from
 * NotificationChannelType. createNotificationChannels registers all of them, and getDefaultBuilder
 * also creates its own channel on O and later, so building works even when channels were not set
 * up first. Before O, the builder is given the type's sound, priority, vibration and lights
 * instead. Callers post the returned builder themselves.
 */
package com.pelratra.android.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.dialogs.InfoDialog;

public class PushNotificationHelper {

    private PushNotificationHelper() {
    }

    /**
     * Checks if the activity has been launched from a push notification. If so, shows an info
     * dialog with the notification's title and message, unless such a dialog is already shown.
     *
     * @param fragmentManager
     *         used to look up and show the info dialog
     * @param intent
     *         if the intent contains the KEY_LAUNCHED_FROM_NOTIFICATION extra set to true, its
     *         message and title extras are shown in an info dialog.
     */
    public static void checkForPushNotification(FragmentManager fragmentManager, Intent intent) {
        // These extra keys are plain strings that must match the ones put into the launching
        // intent.
        if (!intent.getBooleanExtra("com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION", false)) {
            // Current activity was not launched from a notification
            return;
        }

        String title = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE_TITLE");
        String message = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE");

        // The title is part of the tag, so reopening with the same title does not stack a second
        // dialog, while another title gets its own; a null title yields the tag
        // "TripsInfoDialognull".
        if (fragmentManager.findFragmentByTag("TripsInfoDialog" + title) == null) {
            InfoDialog.newInstance(title, message)
                    .show(fragmentManager, "TripsInfoDialog" + title);
        }
    }

    /**
     * A channel is created only if none exists under its id, so repeated calls leave an existing
     * channel as it is.
     */
    private static void createNotificationChannel(Context context, NotificationChannelType notificationChannelType) {
        // Create the NotificationChannel on devices running Android O or above
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (mNotificationManager != null && mNotificationManager.getNotificationChannel(notificationChannelType.getId(context)) == null) {
                NotificationChannel channel = new NotificationChannel(notificationChannelType.getId(context), notificationChannelType.getName(context), notificationChannelType.getImportanceLevel());

                // Only maximum-importance types, urgent and chat, get lights and vibration.
                if (notificationChannelType.getImportanceLevel() == NotificationManager.IMPORTANCE_MAX) {
                    // Configure the notification channel.
                    channel.setLightColor(Color.RED);
                    channel.enableVibration(true);
                    channel.enableLights(true);
                }

                mNotificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * On versions below 26 each call does nothing.
     */
    public static void createNotificationChannels(Context context) {
        for (NotificationChannelType notificationChannelType : NotificationChannelType.values()) {
            createNotificationChannel(context, notificationChannelType);
        }
    }

    /**
     * Passing no big picture makes the full overload fall back to big-text style.
     */
    public static NotificationCompat.Builder getDefaultBuilder(Context context, NotificationChannelType notificationChannelType, String title, String contentText, int icon) {
        return getDefaultBuilder(context, notificationChannelType, title, contentText, icon, null, null);
    }

    public static NotificationCompat.Builder getDefaultBuilder(Context context, NotificationChannelType notificationChannelType, String title, String contentText, int icon,
                                                Bitmap bigPicture, Bitmap largeIcon) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationChannelType.getId(context));
        builder.setSmallIcon(icon);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The large icon is set explicitly only for API versions before Oreo.
            builder.setLargeIcon(((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_notification)).getBitmap());
        }

        // On O and later the builder's channel id has to name an existing channel, so it is
        // created here if missing; the type's sound is applied through the builder only before O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, notificationChannelType);
        } else {
            if (notificationChannelType.getSound() != null) {
                builder.setSound(notificationChannelType.getSound());
            }
        }

        // Before O no channel holds these settings. A maximum-importance type waits 1 s, then
        // alternates 1 s of vibration and 1 s off, and blinks the LED red, 1 s on and 3 s off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setPriority(notificationChannelType.getPriorityLevel());
            if (notificationChannelType.getImportanceLevel() == NotificationManager.IMPORTANCE_MAX) {
                builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

                // Let the LED blink red.
                builder.setLights(Color.RED, 1000, 3000);
            }
        }

        builder.setContentTitle(title);
        builder.setContentText(contentText);

        // Tapping the notification removes it.
        builder.setAutoCancel(true);

        if (bigPicture != null) {
            NotificationCompat.BigPictureStyle notificationBigPictureStyle = new NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(title)
                    .bigPicture(bigPicture);
            builder.setStyle(notificationBigPictureStyle);

            // The large icon shows in the collapsed view; bigLargeIcon(null) hides it in the
            // expanded view, where the big picture is shown.
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
                notificationBigPictureStyle.bigLargeIcon(null);
            }
        } else {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(contentText);
            builder.setStyle(bigTextStyle);
        }

        return builder;
    }

}
