/*
 * Tags email sync analytics with the screen or entry point that led to them: each constant holds
 * one label, and each method sends a fixed action in the "trips" category with that label. A
 * caller picks the constant for its surface and calls the method for what the user did, so the
 * same action can be told apart by origin. For example, TIMELINE.onEnableSyncClicked() sends
 * enable-sync-button-tapped labelled email-sync-timeline. The TrackingManager is shared by all
 * constants and looked up from Koin once, during class initialization.
 */
package com.pelratra.android.trips.tracking;

import com.pelratra.android.tracking.analytics.TrackingManager;
import org.koin.java.KoinJavaComponent;

public enum EmailSyncTracking {

    TRIPS("email-sync"),
    TIMELINE("email-sync-timeline"),
    FRONT_DOOR_ALL_PLANS("email-sync-front-door-all-plans"),
    FRONT_DOOR_EXPERT("email-sync-front-door-expert"),
    FRONT_DOOR_OFFLINE("email-sync-front-door-offline"),
    FRONT_DOOR_EMAIL_SYNC("email-sync-front-door-email-sync"),
    FRONT_DOOR_HAS_TRIPS("email-sync-front-door-has-trips"),
    FRONT_DOOR_SHARE("email-sync-front-door-share"),
    TRIP_EDITING("trip-editing"),
    ACCOUNT("account"),
    TRAVEL_STATS("travel-stats"),
    WEB_BOOKING("web-booking");

    private static final String CATEGORY = "trips";
    /**
     * Static, so one lookup serves every constant; if Koin is not started when the enum is first
     * touched, class initialization fails and no constant can be used.
     */
    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    /**
     * Set once per constant by the constructor; it becomes the third argument of every event the
     * constant sends.
     */
    final protected String label;

    EmailSyncTracking(String label) {
        this.label = label;
    }

    // Enable Email Sync is tapped
    public void onEnableSyncClicked() {
        trackingManager.trackGAEvent(CATEGORY, "enable-sync-button-tapped", label);
    }

    // The Email Sync Modal is dismissed
    public void onGotItClicked() {
        trackingManager.trackGAEvent(CATEGORY, "got-it-button-tapped", label);
    }

    // The Email Sync Modal is dismissed
    public void onCloseDialogClicked() {
        trackingManager.trackGAEvent(CATEGORY, "close-dialog-tapped", label);
    }

    // The Email Sync Modal is dismissed
    public void onNoThanksClicked() {
        trackingManager.trackGAEvent(CATEGORY, "no-thanks-button-tapped", label);
    }

    // The Email Sync Modal is dismissed
    public void onDialogDismissed() {
        trackingManager.trackGAEvent(CATEGORY, "dismiss-dialog", label);
    }

    // The Email Sync Modal is presented
    public void onDialogPresented() {
        trackingManager.trackGAEvent(CATEGORY, "email-sync-dialog-presented", label);
    }

    // The Email Sync Interstitial is presented
    public void onInterstitialPresented() {
        trackingManager.trackGAEvent(CATEGORY, "connect-inbox-interstitial-presented", label);
    }

    // Learn More is tapped
    public void onLearnMoreClicked() {
        trackingManager.trackGAEvent(CATEGORY, "learn-more-button-tapped", label);
    }

    /**
     * The provider goes into the action name here and in the success methods below, because the
     * label slot is already taken by the entry point.
     */
    public void onDisableGmailSyncClicked() {
        trackingManager.trackGAEvent(CATEGORY, "disconnect-inbox-gmail", label);
    }

    public void onDisableOutlookSyncClicked() {
        trackingManager.trackGAEvent(CATEGORY, "disconnect-inbox-outlook", label);
    }

    /**
     * The three retry actions tell apart which failure the user retried after; each still carries
     * this constant's label.
     */
    public void onAccessDeniedErrorRetryClicked() {
        trackingManager.trackGAEvent(CATEGORY, "access-denied-error-retry-tapped", label);
    }

    public void onAuthErrorRetryClicked() {
        trackingManager.trackGAEvent(CATEGORY, "auth-error-retry-tapped", label);
    }

    public void onSubscribeErrorRetryClicked() {
        trackingManager.trackGAEvent(CATEGORY, "subscribe-error-retry-tapped", label);
    }

    public void onSyncedGmailSuccessfully() {
        trackingManager.trackGAEvent(CATEGORY, "setup-success-gmail", label);
    }

    public void onSyncedOutlookSuccessfully() {
        trackingManager.trackGAEvent(CATEGORY, "setup-success-outlook", label);
    }

    public void onEmailSyncFrontDoorAppeared() {
        trackingManager.trackGAEvent(CATEGORY, "email-sync-front-door-has-trips-viewport", label);
    }

    public void onTimelineEmailSyncPromoEnteredViewport() {
        trackingManager.trackGAEvent(CATEGORY, "email-sync-promo-timeline", label);
    }

    /**
     * Only Gmail has a resubscription success action here; the refresh dismissal and refresh tap
     * below name no provider.
     */
    public void onGmailRefreshedSuccessfully() {
        trackingManager.trackGAEvent(CATEGORY, "resubscription-success-gmail", label);
    }

    public void onRefreshSyncViewDismissed() {
        trackingManager.trackGAEvent(CATEGORY, "refresh-sync-view-dismissed", label);
    }

    public void onRefreshEmailSyncClicked() {
        trackingManager.trackGAEvent(CATEGORY, "refresh-sync-button-tapped", label);
    }
}
