/*
 * Static helpers that turn taps and edits on the flight search form into analytics events, all
 * under one category and sent through a TrackingManager resolved from Koin when the class loads.
 * Most taps label the event with the trip type's analytics key, while apply buttons and traveler
 * counters send only category and action. Multicity leg events carry the leg index, either as a
 * numeric value or as a text label. Search submission and expired-search restarts both route
 * through trackSearchStarted, which labels the event by trip type.
 */
package com.pelratra.android.tracking.analytics2;

import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.params.FlightTripType;
import com.pelratra.android.tracking.analytics.TrackingManager;

import org.koin.java.KoinJavaComponent;

public class FlightSearchParamsTracker extends SearchActions {
  private static final String CATEGORY = "flight-search-params";

  /**
   * Looked up from Koin during static initialisation, so Koin must be started before the first
   * event is tracked.
   */
  private static TrackingManager trackingManager = (TrackingManager) KoinJavaComponent.get(TrackingManager.class);

  private FlightSearchParamsTracker() {
  }

  /**
   * Sent through the two-argument overload, so no label is attached. The option-tapped variant
   * below carries the trip type instead.
   */
  public static void onCabinClassApplyTapped() {
    trackingManager.trackGAEvent(CATEGORY, "cabin-class-apply-tapped");
  }

  public static void onCabinClassChanged() {
    trackingManager.trackGAEvent(CATEGORY, "cabin-changed");
  }

  /**
   * The trip type must be non-null, because its analytics key is read without a check.
   */
  public static void onCabinClassOptionTapped(FlightTripType eventTripType) {
    trackingManager.trackGAEvent(CATEGORY, "cabin-class-option-tapped", eventTripType.getGoogleAnalyticsKey());
  }

  public static void onDatesChanged() {
    trackingManager.trackGAEvent(CATEGORY, "dates-changed", null);
  }

  public static void onDecrementTravelerTapped() {
    trackingManager.trackGAEvent(CATEGORY, "decrement-traveler-tapped");
  }

  /**
   * Origin and destination changes share the location-changed action and differ only by label.
   */
  public static void onDestinationChanged() {
    trackingManager.trackGAEvent(CATEGORY, "location-changed", "destination");
  }

  /**
   * Labelled by trip type. The action marks this as an expired restart rather than a fresh
   * submission.
   */
  public static void onExpiredSearchRestarted(FlightTripType eventTripType, StreamingFlightSearchRequest request) {
    trackSearchStarted("search-started-expired", eventTripType, request);
  }

  /**
   * Recoverable and success taps share action and label, and the value 0 or 1 tells them apart.
   */
  public static void onExploreBannerTappedGoogleMapsRecoverable(FlightTripType eventTripType) {
    trackingManager.trackGAEvent(CATEGORY, "explore-banner-tapped", eventTripType.getGoogleAnalyticsKey(), 0);
  }

  public static void onExploreBannerTappedSuccess(FlightTripType eventTripType) {
    trackingManager.trackGAEvent(CATEGORY, "explore-banner-tapped", eventTripType.getGoogleAnalyticsKey(), 1);
  }

  public static void onFlightCabinClassTapped() {
    trackingManager.trackGAEvent(CATEGORY, "cabin-class-tapped");
  }

  /**
   * The single-trip form of this action; the multicity form below reuses the action and adds a leg
   * index as the value.
   */
  public static void onFlightDatesTapped(FlightTripType eventTripType) {
    trackingManager.trackGAEvent(CATEGORY, "flight-dates-tapped", eventTripType.getGoogleAnalyticsKey());
  }

  public static void onFlightDestinationTapped(FlightTripType eventTripType) {
    trackingManager.trackGAEvent(CATEGORY, "flight-destination-tapped", eventTripType.getGoogleAnalyticsKey());
  }

  public static void onFlightOriginTapped(FlightTripType eventTripType) {
    trackingManager.trackGAEvent(CATEGORY, "flight-origin-tapped", eventTripType.getGoogleAnalyticsKey());
  }

  public static void onFlightSearchOptionsApplyTapped() {
    trackingManager.trackGAEvent(CATEGORY, "search-options-apply-tapped");
  }

  public static void onFlightSearchOptionsTapped(FlightTripType eventTripType) {
    trackingManager.trackGAEvent(CATEGORY, "flight-search-options-tapped", eventTripType.getGoogleAnalyticsKey());
  }

  public static void onFlightTrackerBannerTapped(FlightTripType eventTripType) {
    trackingManager.trackGAEvent(CATEGORY, "flight-tracker-banner-tapped", eventTripType.getGoogleAnalyticsKey());
  }

  public static void onIncludedBagsApplyTapped() {
    trackingManager.trackGAEvent(CATEGORY, "bags-apply-tapped");
  }

  public static void onIncludedBagsOptionTapped(FlightTripType eventTripType) {
    trackingManager.trackGAEvent(CATEGORY, "bags-option-tapped", eventTripType.getGoogleAnalyticsKey());
  }

  public static void onIncrementTravelerTapped() {
    trackingManager.trackGAEvent(CATEGORY, "increment-traveler-tapped");
  }

  public static void onMulticityAddLegTapped() {
    trackingManager.trackGAEvent(CATEGORY, "multicity-add-leg-tapped", null);
  }

  public static void onMulticityConfirmRemoveLegTapped() {
    trackingManager.trackGAEvent(CATEGORY, "multicity-confirm-remove-leg-tapped", null);
  }

  /**
   * Reuses the flight-dates-tapped action, with MULTICITY's key as the label and the index as the
   * value. For example, a segmentIndex of 2 is sent as value 2 under that label.
   */
  public static void onMulticityFlightDatesTapped(int segmentIndex) {
    trackingManager
        .trackGAEvent(CATEGORY, "flight-dates-tapped", FlightTripType.MULTICITY.getGoogleAnalyticsKey(), segmentIndex);
  }

  /**
   * Same pattern as the dates event: multicity label, with the leg index as the numeric value.
   */
  public static void onMulticityFlightDestinationTapped(int segmentIndex) {
    trackingManager.trackGAEvent(CATEGORY, "flight-destination-tapped", FlightTripType.MULTICITY
        .getGoogleAnalyticsKey(), segmentIndex);
  }

  /**
   * Same pattern again for the origin field, with the leg index as the value.
   */
  public static void onMulticityFlightOriginTapped(int segmentIndex) {
    trackingManager
        .trackGAEvent(CATEGORY, "flight-origin-tapped", FlightTripType.MULTICITY.getGoogleAnalyticsKey(), segmentIndex);
  }

  /**
   * The count goes into the label as text rather than into the numeric value, so 3 legs gives the
   * label "3".
   */
  public static void onMulticityLegsCountChanged(int count) {
    trackingManager.trackGAEvent(CATEGORY, "flights-multi-legs", Integer.toString(count));
  }

  /**
   * Has an overload further down: this form sends a null label, while the other sends the leg
   * index as a string label.
   */
  public static void onMulticityRemoveLegTapped() {
    trackingManager.trackGAEvent(CATEGORY, "multicity-remove-leg-tapped", null);
  }

  public static void onOriginChanged() {
    trackingManager.trackGAEvent(CATEGORY, "location-changed", "origin");
  }

  public static void onOriginDestinationSwap() {
    trackingManager.trackGAEvent(CATEGORY, "swap-origin-destination", null);
  }

  public static void onPtcParamsChanged() {
    trackingManager.trackGAEvent(CATEGORY, "travelers-changed");
  }

  public static void onSearchSubmitted(FlightTripType eventTripType, StreamingFlightSearchRequest request) {
    trackSearchStarted("search-started", eventTripType, request);
  }

  public static void onSearchTypeChanged(FlightTripType eventTripType) {
    trackingManager.trackGAEvent(CATEGORY, "flight-type-changed", eventTripType.getGoogleAnalyticsKey());
  }

  public static void onSearchTypeTapped(FlightTripType eventTripType) {
    trackingManager.trackGAEvent(CATEGORY, "flight-type-tapped", eventTripType.getGoogleAnalyticsKey());
  }

  public static void onStopsApplyTapped() {
    trackingManager.trackGAEvent(CATEGORY, "stops-apply-tapped");
  }

  public static void onStopsOptionTapped(FlightTripType eventTripType) {
    trackingManager.trackGAEvent(CATEGORY, "stops-option-tapped", eventTripType.getGoogleAnalyticsKey());
  }

  public static void onTransportationTypeOptionTapped(FlightTripType eventTripType) {
    trackingManager.trackGAEvent(CATEGORY, "transportation-type-tapped", eventTripType.getGoogleAnalyticsKey());
  }

  public static void onTravelersApplyTapped() {
    trackingManager.trackGAEvent(CATEGORY, "travelers-apply-tapped");
  }

  public static void onTravelersOptionTapped(FlightTripType eventTripType) {
    trackingManager.trackGAEvent(CATEGORY, "travelers-option-tapped", eventTripType.getGoogleAnalyticsKey());
  }

  /**
   * Both search entry points share this labelling rule. The action comes from the caller and the
   * label from the trip type's key, which is the only part of the inputs that reaches the event.
   */
  public static void trackSearchStarted(String value, FlightTripType eventTripType, StreamingFlightSearchRequest request) {
    trackingManager.trackGAEvent(CATEGORY, value, eventTripType.getGoogleAnalyticsKey());
  }

  /**
   * Unlike the multicity tap events, the index here is sent as the label text, so 1 becomes "1".
   */
  public static void onMulticityRemoveLegTapped(int segmentIndex) {
    trackingManager.trackGAEvent(CATEGORY, "multicity-remove-leg-tapped", String.valueOf(segmentIndex));
  }
}
