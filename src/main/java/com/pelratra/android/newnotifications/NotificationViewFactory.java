/*
 * Builds and posts one system notification for each parsed notification. Each one has a custom
 * layout plus standard title and text, sound, a white LED blinking one second on and one second
 * off, and a tap action that opens FareAlertsActivity. The notification id is the type's ordinal,
 * so entries of the same type replace each other in the shade.
 */
package com.pelratra.android.newnotifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.farealert.tab.FareAlertsActivity;

import java.util.ArrayList;

public class NotificationViewFactory {

    public static void createNotifications(Context context,
            ArrayList<BaseNotification> mNotifications) {
        for (BaseNotification n : mNotifications) {
            // Same type means same id. Two farealert entries post under one id, so the second
            // replaces the first.
            buildNotification(n.getType().ordinal(), context, n);
        }

    }

    public static void buildNotification(int id, Context context,
            BaseNotification data) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context);

        RemoteViews view = new RemoteViews(context.getPackageName(),
                R.layout.notification);
        view.setTextViewText(R.id.notification_title, data.getTitleString());
        // setTextViewText takes a CharSequence, so the HTML spans in the content stay.
        view.setTextViewText(R.id.notification_content, data.getContentString());
        mBuilder.setTicker(data.getTitleString());
        mBuilder.setSmallIcon(R.drawable.kayak_notification_icon);
        // The large icon resource must be a BitmapDrawable, or this cast throws.
        mBuilder.setLargeIcon(((BitmapDrawable) context.getResources()
                .getDrawable(R.drawable.kayak_notification_icon_large))
                .getBitmap());
        mBuilder.setContentTitle(data.getTitleString());
        mBuilder.setContentText(data.getContentString());
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        mBuilder.setLights(LED, LEDON, LEDOFF);
        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(context, getIntentActivtiy(data.getType()));

        // Request code 0 and the same target class make every notification share this
        // PendingIntent. FLAG_UPDATE_CURRENT reuses it rather than creating another.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
                0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification n = mBuilder.getNotification();
        // This keeps the flags the builder set. Tapping dismisses the notification,
        // and re-posting the same id does not sound again.
        n.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        mNotificationManager.notify(id, n);
    }

    /**
     * The LED colour and its on and off times in milliseconds, passed to setLights.
     */
    public static int LED = Color.parseColor("white");
    public static int LEDON = 1000;
    public static int LEDOFF = 1000;
    
    /**
     * Returns FareAlertsActivity for every type.
     */
    private static Class<?> getIntentActivtiy(NotificationType type)
    {
        return  FareAlertsActivity.class;
    }
}
