/*
 * Lists reasons a session was found invalid; logEvent reports each one as a "Session Invalid"
 * event, with its reason string as the detail, through the app's crash-reporting logger.
 */
package com.pelratra.android.core.session;

import android.content.Context;

import com.pelratra.android.core.util.KayakLogger;

public enum SessionInvalidReason {
    INVALID_TOKEN("INVALID_TOKEN"),
    NOT_LOGGED_IN("NOT_LOGGED_IN"),
    UID_NOT_VALID("UID_NOT_VALID");

    private static final String EVENT_NAME = "Session Invalid";
    private final String reason;

    SessionInvalidReason(String reason) {
        this.reason = reason;
    }

    public void logEvent(Context context) {
        KayakLogger.crashlyticsLogAnswers(context, EVENT_NAME, reason);
    }
}
