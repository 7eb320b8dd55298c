package com.pelratra.android.newnotifications;

import android.text.Html;

/**
 * A notification the server sends to test delivery: the URL is kept and the message is shown as
 * it is (HTML), under the message's first line as title.
 */
public class TestNotification extends BaseNotification {

    public TestNotification(String url, String timeStamp, String msg, NotificationType type) {
        super(url, timeStamp, msg, type);
    }

    @Override
    protected void parseURL(String url) {
        mURL = url;
    }

    @Override
    protected void parseMessage(String message) {
        if (message != null && message.length() > 0) {
            int lineEnd = message.indexOf('\n');
            mTitleString = lineEnd >= 0 ? message.substring(0, lineEnd) : message;
            mContentString = Html.fromHtml(message);
        }
    }
}
