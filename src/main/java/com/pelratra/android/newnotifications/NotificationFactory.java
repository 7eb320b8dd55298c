/*
 * Maps the feed type to a class: farealert gives FareNotification, test gives TestNotification,
 * and every other type, null included, gives UnknownNotification.
 */
package com.pelratra.android.newnotifications;

public class NotificationFactory {

    public static BaseNotification create(String url, String timeStamp,
            String msg, NotificationType type) {
        if (type == NotificationType.farealert)
            return new FareNotification(url, timeStamp, msg, type);
        else if (type == NotificationType.test)
            return new TestNotification(url, timeStamp, msg, type);
        else
            return new UnknownNotification(url, timeStamp, msg, type);
    }
}
