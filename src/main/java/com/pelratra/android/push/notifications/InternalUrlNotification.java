/*
 * Posts a notification that opens an in-app url, built from the payload's heading, message and
 * url. routeOrWebView from the base class supplies the back stack. The last intent in that stack
 * receives the tracking extras and the url before the stack becomes the content intent.
 */
package com.pelratra.android.push.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.push.NotificationChannelType;
import com.pelratra.android.push.PushNotificationHelper;
import com.pelratra.android.tracking.push.PushNotificationsEventsTracker.PushAction;

public class InternalUrlNotification extends BaseGcmNotification {

    public static final String GCM_TYPE = "internal-url";

    @SerializedName("heading")
    private String title;
    @SerializedName("message")
    private String body;
    @SerializedName("url")
    private String url;

    @Override
    public void buildNotification(Context context, Bitmap bitmapSmall, Bitmap bitmapBig) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION", true);

        // Falls back to a web view, without the bundle, when the url can't be routed in the app.
        androidx.core.app.TaskStackBuilder stackBuilder = routeOrWebView(context, url, title, bundle);

        // The last intent in a TaskStackBuilder is the one shown on top, so the extras go there.
        // editIntentAt changes that intent in place.
        Intent topIntent = stackBuilder.editIntentAt(stackBuilder.getIntentCount() - 1);
        PushAction action = PushAction.INTERNAL_URL;
        addExtrasToOpenIntent(topIntent, action);

        androidx.core.app.NotificationCompat.Builder builder = PushNotificationHelper.getDefaultBuilder(context, NotificationChannelType.CHANNEL_OFFERS, title, body, R.drawable.ic_notification_bell, bitmapSmall, bitmapBig);
        builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        // No experiment or vertical is reported on dismissal.
        builder.setDeleteIntent(getDeleteIntent(context, action, url, null, null));

        Notification notification = builder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag is the title and the id is 7. MobilePushTriggerNotification uses the same id,
        // and its tag keeps the two apart. A repeat with the same title replaces this
        // notification.
        notificationManager.notify(title, 7, notification);
        logNotificationCreated(action);
    }

    @Override
    public void addExtrasToOpenIntent(Intent intent, PushAction action) {
        super.addExtrasToOpenIntent(intent, action);
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_URL", url);
    }
}
