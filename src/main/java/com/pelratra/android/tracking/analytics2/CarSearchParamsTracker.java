/*
 * Static helpers that turn taps and edits on the car search form into analytics events, sent
 * through a TrackingManager resolved from Koin when the class loads. Every method except
 * onAroundMeSelected uses this class's category. The action names the gesture, and the label
 * usually carries either the dropoff type's analytics key or whether the pickup or dropoff side
 * changed. Both search submission and the restart of an expired search go through
 * trackSearchStarted, which labels the event by whether the request is a round trip.
 */
package com.pelratra.android.tracking.analytics2;

import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.params.DropoffType;
import com.pelratra.android.tracking.analytics.TrackingManager;

import org.koin.java.KoinJavaComponent;

public class CarSearchParamsTracker extends SearchActions {

    private static final String CATEGORY = "car-search-params";
    private static final String DROPOFF = "dropoff";
    private static final String PICKUP = "pickup";

    /**
     * Looked up from Koin during static initialisation, so Koin must be started before the first
     * event is tracked.
     */
    private static TrackingManager trackingManager = (TrackingManager) KoinJavaComponent.get(TrackingManager.class);

    private CarSearchParamsTracker() {
    }

    /**
     * Uses its own category and action instead of CATEGORY, so this event is reported apart from
     * the rest of this class.
     */
    public static void onAroundMeSelected() {
        trackingManager.trackGAEvent("car-smarty", "get-location", "around-me-point");
    }

    /**
     * The dropoff type must be non-null, because its analytics key is read without a check and
     * becomes the label.
     */
    public static void onCarDatesTimesTapped(DropoffType dropoffType) {
        trackingManager.trackGAEvent(CATEGORY, "car-dates-times-tapped", dropoffType.getGoogleAnalyticsKey());
    }

    public static void onCarDropoffTapped() {
        trackingManager.trackGAEvent(CATEGORY, "car-dropoff-tapped", null);
    }

    public static void onCarOptionsTimesTapped(DropoffType dropoffType) {
        trackingManager.trackGAEvent(CATEGORY, "car-options-tapped", dropoffType.getGoogleAnalyticsKey());
    }

    public static void onCarPickupDropoffTapped() {
        trackingManager.trackGAEvent(CATEGORY, "car-pickup-dropoff-tapped", null);
    }

    public static void onCarPickupTapped() {
        trackingManager.trackGAEvent(CATEGORY, "car-pickup-tapped", null);
    }

    public static void onDriverAgeChanged() {
        trackingManager.trackGAEvent(CATEGORY, "driver-age-changed", null);
    }

    /**
     * Pickup and dropoff edits share one action per field and differ only in the label. This lets
     * date, time and location changes for both ends be compared under a single action.
     */
    public static void onDropoffDateChanged() {
        trackingManager.trackGAEvent(CATEGORY, "date-changed", DROPOFF);
    }

    public static void onDropoffLocationChanged() {
        trackingManager.trackGAEvent(CATEGORY, "location-changed", DROPOFF);
    }

    public static void onDropoffTimeChanged() {
        trackingManager.trackGAEvent(CATEGORY, "time-changed", DROPOFF);
    }

    public static void onExpiredSearchRestarted(StreamingCarSearchRequest request) {
        trackSearchStarted("search-started-expired", request);
    }

    /**
     * This method and the success variant share the same action and label and differ only in the
     * numeric value: 0 here and 1 on success.
     */
    public static void onExploreBannerTappedGoogleMapsRecoverable(DropoffType dropoffType) {
        trackingManager.trackGAEvent(CATEGORY, "explore-banner-tapped", dropoffType.getGoogleAnalyticsKey(), 0);
    }

    public static void onExploreBannerTappedSuccess(DropoffType dropoffType) {
        trackingManager.trackGAEvent(CATEGORY, "explore-banner-tapped", dropoffType.getGoogleAnalyticsKey(), 1);
    }

    public static void onFlightTrackerBannerTapped(DropoffType dropoffType) {
        trackingManager.trackGAEvent(CATEGORY, "flight-tracker-banner-tapped", dropoffType.getGoogleAnalyticsKey());
    }

    public static void onPickupDateChanged() {
        trackingManager.trackGAEvent(CATEGORY, "date-changed", PICKUP);
    }

    public static void onPickupDropoffSwap() {
        // Sent with only category and action, through the two-argument overload.
        trackingManager.trackGAEvent(CATEGORY, "swap-pickup-dropoff");
    }

    public static void onPickupLocationChanged() {
        trackingManager.trackGAEvent(CATEGORY, "location-changed", PICKUP);
    }

    public static void onPickupTimeChanged() {
        trackingManager.trackGAEvent(CATEGORY, "time-changed", PICKUP);
    }

    public static void onSearchSubmitted(StreamingCarSearchRequest request) {
        trackSearchStarted("search-started", request);
    }

    public static void onSearchTypeChanged(DropoffType dropoffType) {
        trackingManager.trackGAEvent(CATEGORY, "car-type-changed", dropoffType.getGoogleAnalyticsKey());
    }

    public static void onSearchTypeTapped(DropoffType dropoffType) {
        trackingManager.trackGAEvent(CATEGORY, "car-type-tapped", dropoffType.getGoogleAnalyticsKey());
    }

    /**
     * The caller supplies the action, and the label depends only on the trip shape. For example, a
     * round-trip request gives "same-dropoff" and any other request gives "different-dropoff". A
     * null request throws.
     */
    public static void trackSearchStarted(String value, StreamingCarSearchRequest request) {
        String dropoffType = request.isRoundTrip() ? "same-dropoff" : "different-dropoff";
        trackingManager.trackGAEvent(CATEGORY, value, dropoffType);
    }

}
