/*
 * Callbacks for the connect-inbox and no-thanks presses and for tracking that the prompt was seen.
 */
package com.pelratra.android.trips.emailsync;

public interface ConnectYourInboxListener {

    void onConnectInboxPressed();

    void trackUserSawConnectYourInboxEvent();

    void onNoThanksPressed();
}
