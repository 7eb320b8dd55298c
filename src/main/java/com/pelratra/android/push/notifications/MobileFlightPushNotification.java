/*
 * Posts a flight search offer. Tapping it opens the routed search url, tagged with the experiment
 * from the xp field. The top intent of the routed stack gets the experiment and the resolved url.
 * The parent activities of the search form are added to the stack. Dismissal reports the url
 * mapped through AppConfig.getServerUrl.
 */
package com.pelratra.android.push.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.push.NotificationChannelType;
import com.pelratra.android.push.PushNotificationHelper;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;
import com.pelratra.android.tracking.push.PushNotificationsEventsTracker.PushAction;
import org.koin.java.KoinJavaComponent;

/**
 * Push message containing a url to perform a flight search with XP assignment.
 */
public class MobileFlightPushNotification extends BaseGcmNotification {

    public static final String GCM_TYPE = "mobile_flight_push";

    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("searchUrl")
    private String searchUrl;
    @SerializedName("xp")
    private String experiment;

    @Override
    public void buildNotification(Context context, Bitmap bitmapSmall, Bitmap bitmapBig) {
        // searchUrl is first resolved through AppSettings.getKayakUrl, and the routed result (or a
        // web view of the url when it cannot be routed) is used as the back stack for the notification.
        androidx.core.app.TaskStackBuilder stackBuilder = routeOrWebView(context, searchUrl, title, null);

        // routeOrWebView above receives no launched-from-notification bundle, unlike
        // InternalUrlNotification.
        Intent topIntent = stackBuilder.editIntentAt(stackBuilder.getIntentCount() - 1);
        PushAction action = PushAction.FLIGHT_JIT;
        addExtrasToOpenIntent(topIntent, action);

        androidx.core.app.NotificationCompat.Builder builder = PushNotificationHelper.getDefaultBuilder(context, NotificationChannelType.CHANNEL_OFFERS, title, body, R.drawable.ic_notification_airplane, bitmapSmall, bitmapBig);

        // addParentStack adds the parents declared for the search form activity, not that activity
        // itself, before the PendingIntent is taken with request code 0.
        PendingIntent resultPendingIntent = stackBuilder.addParentStack(SearchFormIntentHelper.INSTANCE.getSearchFormActivityClass()).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        // The open intent and the delete intent map the same searchUrl through two different
        // helpers: AppSettings for opening and AppConfig.getServerUrl for dismissal.
        builder.setDeleteIntent(getDeleteIntent(context, action, ((AppConfig) KoinJavaComponent.get(AppConfig.class)).getServerUrl(searchUrl), experiment, null));

        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag is the title and the id is 4, so a later push with the same title replaces this
        // one.
        notificationManager.notify(title, 4, notification);
        logNotificationCreated(action);
    }

    @Override
    public void addExtrasToOpenIntent(Intent intent, PushAction action) {
        super.addExtrasToOpenIntent(intent, action);
        // The experiment goes to this open intent and to the delete intent above. An absent xp
        // field leaves both null.
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_ASSIGN_XP", experiment);
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_URL", AppSettings.getKayakUrl(searchUrl));
    }

}
