/*
 * Callbacks through which the session manager reports a stored session response and session errors
 * met while retrying. Each receives the application context, and the error callbacks also receive
 * the current retry count.
 */
package com.pelratra.android.core.session;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Notifies when a new session is acquired from the server.
 */
public interface SessionUpdateListener {

	void onSessionUpdated(@NonNull Context applicationContext, SessionResponse sessionResponse);
	void onSessionInvalidException(@NonNull Context applicationContext, int retryCount, SessionException e);
    void onSessionRetryInvalidException(Context context, int currentRetry, SessionErrorHandler.InvalidSessionException sessionException);
}
