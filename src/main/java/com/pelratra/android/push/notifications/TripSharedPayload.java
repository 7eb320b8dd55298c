/*
 * Holds the fields of a trip-shared push message, filled through the serialized names below, and
 * shows them as a system notification. buildNotification chooses the screen to open and adds the
 * title, message and trip id to that intent. It then builds the notification on the trips channel
 * with content and delete intents, posts it, and logs its creation under the shared-trip action.
 */
package com.pelratra.android.push.notifications;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.push.NotificationChannelType;
import com.pelratra.android.push.PushNotificationHelper;
import com.pelratra.android.tracking.push.PushNotificationsEventsTracker.PushAction;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;

/**
 * GCM notification for a trip shared with the user.
 */
public class TripSharedPayload extends BaseGcmNotification {

    public static final String GCM_TYPE = "sharedTrip";

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("encodedTripId")
    private String tripId;

    @SerializedName("userId")
    private String userId;

    /**
     * Runs the base class first so its extras are present, then adds title, message and trip id. A
     * missing trip id ends up as a null extra.
     */
    @Override
    public void addExtrasToOpenIntent(Intent intent, PushAction pushActionTracking) {
        super.addExtrasToOpenIntent(intent, pushActionTracking);
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE_TITLE", title);
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE", message);
        intent.putExtra("KEY_TRIP_ID", tripId);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void buildNotification(Context context, Bitmap smallIcon, Bitmap largeIcon) {
        // With no trip id, the tap opens the trip list; with one, it opens that trip's details.
        Intent openIntent = tripId == null ?
                new Intent(context, TripsSummariesActivity.class) :
                new Intent(context, TripDetailsActivity.class);
        PushAction pushActionTracking = PushAction.TRIP_SHARED;
        addExtrasToOpenIntent(openIntent, pushActionTracking);

        NotificationCompat.Builder builder = PushNotificationHelper.getDefaultBuilder(context, NotificationChannelType.CHANNEL_TRIPS, title, message,
                R.drawable.suitcase_medium, smallIcon, largeIcon);
        // Only this intent is on the task stack. Request code 0 plus FLAG_UPDATE_CURRENT means an
        // existing matching pending intent is reused with these extras.
        builder.setContentIntent(TaskStackBuilder.create(context)
                .addNextIntent(openIntent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setDeleteIntent(getDeleteIntent(context, pushActionTracking, null, null, null));
        Notification notification = builder.build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Tag title and id 5 match what the trip-created payload uses, so a notification with the
        // same title from either payload replaces the previous one.
        notificationManager.notify(title, 5, notification);

        logNotificationCreated(pushActionTracking);
    }

}
