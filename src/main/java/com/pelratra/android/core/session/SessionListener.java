package com.pelratra.android.core.session;

/**
 * Callbacks for the outcome of obtaining a session. API failures arrive as a Throwable through
 * onSessionError.
 */
public interface SessionListener {
    /**
     * A session could not be obtained.
     */
    void onSessionOffline();

    /**
     * There was an API error
     */
    void onSessionError(Throwable apiError);

    /**
     * A session has been obtained.
     */
    void onSessionReceived();
}
