/*
 * Posts a trip-update notification. It opens trip details when the payload names an encoded trip
 * id and the trips summary list otherwise. The intent carries the title, the message and the event
 * to scroll to, and the declared parent stack supplies back navigation. Dismissal is reported with
 * no url, experiment or vertical.
 */
package com.pelratra.android.push.notifications;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.push.NotificationChannelType;
import com.pelratra.android.push.PushNotificationHelper;
import com.pelratra.android.tracking.push.PushNotificationsEventsTracker.PushAction;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;

public class TripUpdatedNotification extends BaseGcmNotification {

    public static final String GCM_TYPE = "updatedTrip";

    @SerializedName("userId")
    private String userId;
    @SerializedName("encodedTripId")
    private String tripId;
    @SerializedName("tripEventId")
    private int tripEventId;
    /**
     * These fields are boxed so that an absent segN or legN stays null and can be left out of the
     * intent. tripEventId is a primitive and stays 0 when it is missing.
     */
    @SerializedName("segN")
    private Integer segmentNum;
    @SerializedName("legN")
    private Integer legNum;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;

    @Override
    @SuppressLint("InlinedApi")
    public void buildNotification(Context context, Bitmap bitmapSmall, Bitmap bitmapBig) {
        Intent intent;
        // The extras are added on both branches, so the summary screen also receives the trip id,
        // which is null here, and the event id.
        if (tripId == null) {
            intent = new Intent(context, TripsSummariesActivity.class);
        } else {
            intent = new Intent(context, TripDetailsActivity.class);
        }
        addExtrasToOpenIntent(intent, PushAction.TRIP_UPDATED);

        androidx.core.app.NotificationCompat.Builder builder = PushNotificationHelper.getDefaultBuilder(
                context,
                NotificationChannelType.CHANNEL_TRIPS,
                title,
                message,
                R.drawable.suitcase_medium,
                bitmapSmall,
                bitmapBig);

        androidx.core.app.TaskStackBuilder stackBuilder = androidx.core.app.TaskStackBuilder.create(context);
        // Places the target activity's declared parents below it, so back navigation leads through
        // them.
        stackBuilder.addNextIntentWithParentStack(intent);

        builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setDeleteIntent(getDeleteIntent(context, PushAction.TRIP_UPDATED, null, null, null));

        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag is the title and the id is 6, so an update with the same title replaces an
        // earlier one whatever the trip.
        notificationManager.notify(title, 6, notification);
        logNotificationCreated(PushAction.TRIP_UPDATED);
    }

    @Override
    public void addExtrasToOpenIntent(Intent intent, PushAction action) {
        super.addExtrasToOpenIntent(intent, action);
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE_TITLE", title);
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE", message);
        intent.putExtra("KEY_TRIP_ID", tripId);
        intent.putExtra("KEY_EVENT_ID_TO_SCROLL", tripEventId);
        // When segN was absent, the intent has no KEY_EVENT_SEG_NUM_TO_SCROLL extra at all rather
        // than a default value; the same holds for legN below.
        if (segmentNum != null) {
            intent.putExtra("KEY_EVENT_SEG_NUM_TO_SCROLL", segmentNum);
        }
        if (legNum != null) {
            intent.putExtra("KEY_EVENT_LEG_NUM_TO_SCROLL", legNum);
        }
    }
}
