/*
 * Posts an offer notification whose title is always the brand name string; the body and url come
 * from the push payload. Tapping sends the url as a VIEW intent to the splash screen, with the
 * launched-from-notification flag and tracking extras. Dismissing reports the url through the base
 * delete intent.
 */
package com.pelratra.android.push.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.Splash;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.push.NotificationChannelType;
import com.pelratra.android.push.PushNotificationHelper;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;
import com.pelratra.android.tracking.push.PushNotificationsEventsTracker.PushAction;

/**
 * A mobile push trigger that opens its url through the splash screen.
 */
public class MobilePushTriggerNotification extends BaseGcmNotification {

    public static final String GCM_TYPE = "mobile_push_trigger";

    @SerializedName("body")
    private String body;
    @SerializedName("url")
    private String url;

    @Override
    public void buildNotification(Context context, Bitmap bitmapSmall, Bitmap bitmapBig) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION", true);

        Intent intent = new Intent(context, Splash.class);
        intent.setAction(Intent.ACTION_VIEW);
        // Uri.parse does not check the format, so the payload string becomes the intent data as it
        // is.
        intent.setData(Uri.parse(url));
        intent.putExtras(bundle);

        PushAction action = PushAction.MOBILE_PUSH_TRIGGER;
        addExtrasToOpenIntent(intent, action);

        androidx.core.app.NotificationCompat.Builder builder = PushNotificationHelper.getDefaultBuilder(
                context,
                NotificationChannelType.CHANNEL_OFFERS,
                context.getString(R.string.BRAND_NAME),
                body,
                R.drawable.ic_notification_bell,
                bitmapSmall,
                bitmapBig);

        androidx.core.app.TaskStackBuilder stackBuilder = androidx.core.app.TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        // Adds the parent activities declared for the search form activity, not that activity
        // itself.
        stackBuilder.addParentStack(SearchFormIntentHelper.INSTANCE.getSearchFormActivityClass());
        builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setDeleteIntent(getDeleteIntent(context, action, url, null, null));

        Notification notification = builder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag is a constant and the id is 7, so only one trigger notification is shown at a
        // time; each new push replaces the previous one.
        notificationManager.notify(GCM_TYPE, 7, notification);
        logNotificationCreated(action);
    }

    @Override
    public void addExtrasToOpenIntent(Intent intent, PushAction action) {
        super.addExtrasToOpenIntent(intent, action);
        // Beyond the base extras, only the raw url is added, the same string used as the intent
        // data.
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_URL", url);
    }

}
