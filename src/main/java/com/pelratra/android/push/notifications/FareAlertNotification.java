/*
 * Builds and posts the price-alert notification from a push payload whose fields are filled by
 * their serialized names. Tapping it opens the price alert list when no url is given; otherwise it
 * sends the url to the splash screen. addExtrasToOpenIntent adds tracking extras to the open
 * intent, and dismissing the notification fires the base class delete intent.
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
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity;
import com.pelratra.android.push.NotificationChannelType;
import com.pelratra.android.push.PushNotificationHelper;
import com.pelratra.android.tracking.push.PushNotificationsEventsTracker.PushAction;

public class FareAlertNotification extends BaseGcmNotification {

    public static final String GCM_TYPE = "farealert";

    @SerializedName("title")
    private final String title;
    @SerializedName("body")
    private final String body;
    @SerializedName("vertical")
    private final String vertical;
    @SerializedName("url")
    private final String url;
    @SerializedName("alertid")
    private final String alertId;

    public FareAlertNotification(String title, String body, String vertical, String url, String alertId) {
        this.title = title;
        this.body = body;
        this.vertical = vertical;
        this.url = url;
        this.alertId = alertId;
    }

    @Override
    public void buildNotification(Context context, Bitmap bitmapSmall, Bitmap bitmapBig) {
        Intent intent;
        // Only null selects the alert list. An empty string still goes through Uri.parse.
        if (url == null) {
            intent = new Intent(context, PriceAlertListActivity.class);
        } else {
            intent = new Intent(context, Splash.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
        }
        Bundle bundle = new Bundle();
        // This flag is set on the open intent whichever branch built it.
        bundle.putBoolean("com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION", true);

        intent.putExtras(bundle);
        PushAction action = PushAction.PRICE_ALERT;
        addExtrasToOpenIntent(intent, action);

        androidx.core.app.NotificationCompat.Builder builder = PushNotificationHelper.getDefaultBuilder(context, NotificationChannelType.CHANNEL_WATCHLIST, title, body, R.drawable.ic_notification_bell, bitmapSmall, bitmapBig);
        androidx.core.app.TaskStackBuilder stackBuilder = androidx.core.app.TaskStackBuilder.create(context);
        // addNextIntentWithParentStack puts the activity's declared parents below it, so back
        // navigation from the opened screen passes through them.
        stackBuilder.addNextIntentWithParentStack(intent);
        builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setDeleteIntent(getDeleteIntent(context, action, url, getHermesXp(), vertical));

        Notification notification = builder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag is the body text and the id is 2. A second alert with the identical body
        // replaces the first, while alerts with different bodies are shown side by side.
        notificationManager.notify(body, 2, notification);
        logNotificationCreated(action);
    }

    @Override
    public void addExtrasToOpenIntent(Intent intent, PushAction action) {
        // The base extras are added first. Then come the experiment from getHermesXp, the
        // vertical, the url and the alert id; any null field is put as a null extra.
        super.addExtrasToOpenIntent(intent, action);
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_ASSIGN_XP", getHermesXp());
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_VERTICAL", vertical);
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_URL", url);
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PRICE_ALERT_ID", alertId);
    }

}
