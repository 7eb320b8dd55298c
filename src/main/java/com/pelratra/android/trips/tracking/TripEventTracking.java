/*
 * Collects the analytics calls for trip events, notes, sharing, notifications and the web view
 * scraper modal, all in the "trips" category. Most methods send a fixed action. The label is a
 * fixed constant, a screen label passed by the caller, or the event- prefix joined to a tag or to
 * an EventType's tracking label. Methods taking an EventType ask it for the label or, for call,
 * map and taxi events, for the action itself, so those strings live with EventType. Methods
 * without a label use the two-argument trackGAEvent overload. The TrackingManager is looked up
 * from Koin once, when the class is initialized.
 */
package com.pelratra.android.trips.tracking;

import com.pelratra.android.tracking.analytics.TrackingManager;
import com.pelratra.android.trips.models.details.events.EventType;
import org.koin.java.KoinJavaComponent;

public class TripEventTracking {

    /**
     * Public screen labels for callers to pass as screenLabel; LABEL_TIMELINE has the same value
     * as TimelineTracking's constant.
     */
    public static final String LABEL_TRIP_DETAILS = "event-details";
    public static final String LABEL_TIMELINE = "timeline";

    private static final String CATEGORY = "trips";
    private static final String LABEL_EVENT_FLIGHT_STATUS = "event-flight-status";
    /**
     * Prepended to a tag or an EventType tracking label, so tag "hotel" gives "event-hotel"; a
     * null tag gives "event-null" through string concatenation.
     */
    private static final String LABEL_EVENT_PREFIX = "event-";

    /**
     * Resolved during static initialization, so Koin must be started before this class is first
     * used.
     */
    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    /**
     * Passes the caller's action and label through unchanged, with only the category fixed; use it
     * for events without a dedicated method.
     */
    public static void trackEvent(String action, String screenLabel) {
        trackingManager.trackGAEvent(CATEGORY, action, screenLabel);
    }

    public static void onMoveEventToExistingTrip(String tag) {
        trackingManager.trackGAEvent(CATEGORY, "move-event-to-existing-trip", LABEL_EVENT_PREFIX + tag);
    }

    public static void onMoveEventToNewTrip(String tag) {
        trackingManager.trackGAEvent(CATEGORY, "move-event-to-new-trip", LABEL_EVENT_PREFIX + tag);
    }

    /**
     * Unlike the two move methods above, which take a raw tag, this one derives the label from the
     * EventType; a null eventType throws NullPointerException before anything is sent.
     */
    public static void onMoveEvent(EventType eventType) {
        trackingManager.trackGAEvent(CATEGORY, "move-event", LABEL_EVENT_PREFIX + eventType.getTrackingLabel());
    }

    public static void onShowFlightTracker() {
        trackingManager.trackGAEvent(CATEGORY, "show-flight-tracker", LABEL_EVENT_FLIGHT_STATUS);
    }

    /**
     * These use the same event- label as the plain move methods; only the -report-inaccuracy
     * suffix on the action tells them apart.
     */
    public static void onInaccurateEventMovedToExistingTrip(String tag) {
        trackingManager.trackGAEvent(CATEGORY, "move-event-to-existing-trip-report-inaccuracy", LABEL_EVENT_PREFIX + tag);
    }

    public static void onInaccurateEventMovedToNewTrip(String tag) {
        trackingManager.trackGAEvent(CATEGORY, "move-event-to-new-trip-report-inaccuracy", LABEL_EVENT_PREFIX + tag);
    }

    public static void onSkipInaccuracyReport() {
        trackingManager.trackGAEvent(CATEGORY, "report-inaccuracy-skip");
    }

    public static void onStartReportInaccuracy() {
        trackingManager.trackGAEvent(CATEGORY, "report-inaccuracy-start");
    }

    /**
     * The label packs both flags into one string, each written as 1 for true or 0 for false and
     * joined by a comma and space; the action stays fixed, so the answers are read from the label.
     */
    public static void onInaccuracyReportSentEvent(boolean wrongEvent, boolean wrongInfo) {
        String wrongEventLabel = "Wrong Info:" + (wrongEvent ? "1" : "0");
        String wrongInfoLabel = "Wrong Event:" + (wrongInfo ? "1" : "0");
        trackingManager.trackGAEvent(CATEGORY, "report-inaccuracy-submit", wrongEventLabel + ", " + wrongInfoLabel);
    }

    public static void onEditEvent(EventType eventType) {
        trackingManager.trackGAEvent(CATEGORY, "edit-event", LABEL_EVENT_PREFIX + eventType.getTrackingLabel());
    }

    public static void onDeleteEvent(EventType eventType) {
        trackingManager.trackGAEvent(CATEGORY, "delete-event", LABEL_EVENT_PREFIX + eventType.getTrackingLabel());
    }

    public static void onNoteTapped() {
        trackingManager.trackGAEvent(CATEGORY, "note-tap");
    }

    public static void onNoteMapPinTapped() {
        trackingManager.trackGAEvent(CATEGORY, "note-map-pin-tap");
    }

    public static void onNoteAdded() {
        trackingManager.trackGAEvent(CATEGORY, "note-add");
    }

    public static void onNoteUpdated() {
        trackingManager.trackGAEvent(CATEGORY, "note-update");
    }

    public static void onNoteDeleted() {
        trackingManager.trackGAEvent(CATEGORY, "note-delete");
    }

    /**
     * The action comes from the EventType rather than from a literal, so the action name depends
     * on the event type; screenLabel records where the tap happened.
     */
    public static void onContactNumberEvent(String screenLabel, EventType eventType) {
        trackingManager.trackGAEvent(CATEGORY, eventType.getCallPressedAction(), screenLabel);
    }

    public static void onMapOpenedEvent(String screenLabel, EventType eventType) {
        trackingManager.trackGAEvent(CATEGORY, eventType.getMapOpenedAction(), screenLabel);
    }

    public static void onTaxiOpenedEvent(String screenLabel, EventType eventType) {
        trackingManager.trackGAEvent(CATEGORY, eventType.getTaxiOpenedAction(), screenLabel);
    }

    public static void onViewReceiptEvent(String screenLabel) {
        trackingManager.trackGAEvent(CATEGORY, "view-email-receipt", screenLabel);
    }

    public static void onViewBookingReceiptEmailEvent(String screenLabel) {
        trackingManager.trackGAEvent(CATEGORY, "view-booking-receipt-email", screenLabel);
    }

    /**
     * The three swipe methods send distinct actions and no label, so what was swiped is carried
     * only by the action name.
     */
    public static void onOwnTripSwiped() {
        trackingManager.trackGAEvent(CATEGORY, "swipe-delete-trip");
    }

    public static void onSharedTripSwiped() {
        trackingManager.trackGAEvent(CATEGORY, "swipe-hide-shared-trip");
    }

    public static void onFlightTrackerSwiped() {
        trackingManager.trackGAEvent(CATEGORY, "swipe-delete-tracked-flight");
    }

    public static void onShowConfirmDeleteEvent(EventType event) {
        trackingManager.trackGAEvent(CATEGORY, "show-confirm-delete-event", LABEL_EVENT_PREFIX + event.getTrackingLabel());
    }

    public static void onMergeTripSubmitted() {
        trackingManager.trackGAEvent(CATEGORY, "merge-trip-submitted");
    }

    public static void onMergeDialogPresented() {
        trackingManager.trackGAEvent(CATEGORY, "merge-trip-dialog-presented");
    }

    public static void onMergeDialogDismissed() {
        trackingManager.trackGAEvent(CATEGORY, "merge-trip-dismissed");
    }

    public static void onUserFromSharedTripRemoved(String screenLabel) {
        trackingManager.trackGAEvent(CATEGORY, "share-trip-user-deleted", screenLabel);
    }

    public static void onShareTripEditSubmitted(String screenLabel) {
        trackingManager.trackGAEvent(CATEGORY, "share-trip-edit-submitted", screenLabel);
    }

    /**
     * Fixed to the timeline label, unlike most sharing methods, which take screenLabel from the
     * caller.
     */
    public static void onTripRequestAccessSubmitted() {
        trackingManager.trackGAEvent(CATEGORY, "share-trip-request-access-submitted", LABEL_TIMELINE);
    }

    public static void onTripLinkSharingOn(String screenLabel) {
        trackingManager.trackGAEvent(CATEGORY, "share-trip-link-sharing-on", screenLabel);
    }

    public static void onTripLinkSharingOff(String screenLabel) {
        trackingManager.trackGAEvent(CATEGORY, "share-trip-link-sharing-off", screenLabel);
    }

    public static void onTripShareSheetOpened(String screenLabel) {
        trackingManager.trackGAEvent(CATEGORY, "open-trip-share-sheet", screenLabel);
    }

    public static void onShareTripViewOnlyPressed(String screenLabel) {
        trackingManager.trackGAEvent(CATEGORY, "share-trip-view-only", screenLabel);
    }

    public static void onShareTripEditPressed(String screenLabel) {
        trackingManager.trackGAEvent(CATEGORY, "share-trip-edit-tapped", screenLabel);
    }

    public static void onTripsAutoSharePressed(String screenLabel) {
        trackingManager.trackGAEvent(CATEGORY, "share-trip-autoshare-tapped", screenLabel);
    }

    /**
     * isEditable picks between two actions: true gives share-trip-autoshare-submitted-edit, false
     * gives the -view-only one; screenLabel is passed through.
     */
    public static void onTripsAutoShareSubmitted(boolean isEditable, String screenLabel) {
        trackingManager.trackGAEvent(CATEGORY, isEditable ? "share-trip-autoshare-submitted-edit" : "share-trip-autoshare-submitted-view-only", screenLabel);
    }

    /**
     * Sends the same two actions as onTripsAutoShareSubmitted but with the label fixed to
     * trips-settings, so submissions from settings can be told apart from those made on other
     * screens.
     */
    public static void onTripsSettingsAutoShareSubmitted(boolean isEditable) {
        trackingManager.trackGAEvent(CATEGORY, isEditable ? "share-trip-autoshare-submitted-edit" : "share-trip-autoshare-submitted-view-only" , "trips-settings");
    }

    /**
     * notifOn selects the enabled or disabled action, and no label is sent; the trip-level method
     * below works the same way with trip- actions.
     */
    public static void onSharedTripNotificationsPressed(boolean notifOn) {
        trackingManager.trackGAEvent(CATEGORY, notifOn ? "shared-trip-notifications-enabled" : "shared-trip-notifications-disabled");
    }

    public static void onTripNotificationsPressed(boolean notifOn) {
        trackingManager.trackGAEvent(CATEGORY, notifOn ? "trip-notifications-enabled" : "trip-notifications-disabled");
    }

    public static void onTripNotificationsTooltipAppeared() {
        trackingManager.trackGAEvent(CATEGORY, "shared-trip-notifications-tooltip-appeared");
    }

    public static void onTripNotificationsTooltipDismissed() {
        trackingManager.trackGAEvent(CATEGORY, "shared-trip-notifications-tooltip-dismissed");
    }

    public static void onTripShareSuggestionTapped(String screenLabel) {
        trackingManager.trackGAEvent(CATEGORY, "share-trip-past-user-tapped", screenLabel);
    }

    /**
     * The five web view scraper methods send distinct fixed actions with no label: one for the
     * modal appearing, one for its dismissal and three for its buttons.
     */
    public static void onWebViewScraperModalAppeared() {
        trackingManager.trackGAEvent(CATEGORY, "webview-scraper-modal-appear");
    }

    public static void onWebViewScraperModalDismissed() {
        trackingManager.trackGAEvent(CATEGORY, "webview-scraper-modal-dismiss");
    }

    public static void onWebViewScraperForwardEmailClicked() {
        trackingManager.trackGAEvent(CATEGORY, "webview-scraper-modal-tap-forward-email");
    }

    public static void onWebViewScraperGetStartedClicked() {
        trackingManager.trackGAEvent(CATEGORY, "webview-scraper-modal-tap-get-started");
    }

    public static void onWebViewScraperConnectYourInboxClicked() {
        trackingManager.trackGAEvent(CATEGORY, "webview-scraper-modal-tap-connect-your-inbox");
    }
}
