/*
 * A notification whose message parsing does nothing except log the raw message through
 * Utilities.print.
 */
package com.pelratra.android.newnotifications;

import com.pelratra.android.common.Utilities;

public class UnknownNotification extends BaseNotification {

    public UnknownNotification(String url, String timeStamp, String msg, NotificationType type) {
        super(url, timeStamp, msg, type);
    }

    @Override
    protected void parseMessage(String message) {

        Utilities.print("Uknown Notification :" + message);
    }

}
