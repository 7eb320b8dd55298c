/*
 * Sends analytics events for the price-alert watchlist screens by forwarding a fixed category, an
 * action and sometimes a label to the injected TrackingManager. Create-alert events all go through
 * trackCreateAlert, which shares one action and tells alert kinds apart by label. Toggle events go
 * through trackPriceAlertToggled, which turns the new on/off state into a label. Apart from the
 * injected manager no state is kept, so the methods can be called in any order.
 */
package com.pelratra.android.pricealerts.tracking

import com.pelratra.android.tracking.analytics.TrackingManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implementing KoinComponent lets inject resolve TrackingManager from the global Koin container
 * without constructor arguments.
 */
class PriceAlertTracker : KoinComponent {
  companion object {
    /**
     * Every event sent from this class uses this category, including those built by the two
     * private helpers.
     */
    const val CATEGORY = "watchlist"
    /**
     * The four view-details methods share this action and differ only by label, so the alert type
     * is read from the label.
     */
    const val VIEW_ALERT_DETAILS_ACTION = "view-alert-details"
  }

  /**
   * The by inject delegate resolves the manager lazily on first access, so a missing Koin
   * definition fails at the first tracking call rather than at construction.
   */
  private val trackingManager by inject<TrackingManager>()

  fun trackEditAlert() {
    trackingManager.trackGAEvent(CATEGORY, "edit-alert")
  }

  fun trackCreatePriceAlertNetworkError() {
    trackingManager.trackGAEvent(CATEGORY, "create-price-alert-network-error")
  }

  fun trackCreatePriceAlertFormError() {
    trackingManager.trackGAEvent(CATEGORY, "create-price-alert-form-error")
  }

  fun trackViewEventResults() {
    trackingManager.trackGAEvent(CATEGORY, "view-event-results")
  }

  fun trackViewHotel() {
    // Hotel and flight detail views send the same category and action, for example watchlist,
    // view-alert-details, hotel versus flight-top-cities.
    trackingManager.trackGAEvent(CATEGORY, VIEW_ALERT_DETAILS_ACTION, "hotel")
  }

  fun trackViewFlightExactDatesDetails() {
    trackingManager.trackGAEvent(CATEGORY, VIEW_ALERT_DETAILS_ACTION, "flight-exact-dates")
  }

  fun trackViewFlightLowestFaresDetails() {
    trackingManager.trackGAEvent(CATEGORY, VIEW_ALERT_DETAILS_ACTION, "flight-lowest-fares")
  }

  fun trackViewFlightTopCitiesDetails() {
    trackingManager.trackGAEvent(CATEGORY, VIEW_ALERT_DETAILS_ACTION, "flight-top-cities")
  }

  fun trackSwipeToDelete() {
    trackingManager.trackGAEvent(CATEGORY, "swipe-to-delete")
  }

  fun trackMenuItemRefreshClicked() {
    trackingManager.trackGAEvent(CATEGORY, "refresh-menu-item")
  }

  fun trackMenuItemCreateAlertClicked() {
    trackingManager.trackGAEvent(CATEGORY, "add-alert-menu-item")
  }

  fun trackHeaderCreateAlertClicked() {
    trackingManager.trackGAEvent(CATEGORY, "add-alert-header-view")
  }

  fun trackEmptyViewCreateAlertClicked() {
    trackingManager.trackGAEvent(CATEGORY, "add-alert-empty-view-label")
  }

  fun trackSearchSeeAllFlights() {
    trackingManager.trackGAEvent(CATEGORY, "search-see-all-flights")
  }

  fun trackSearchRecentlyFoundFlight() {
    trackingManager.trackGAEvent(CATEGORY, "search-recently-found-flight")
  }

  fun trackSearchSeeAllHotels() {
    trackingManager.trackGAEvent(CATEGORY, "search-see-all-hotels")
  }

  fun trackSearchRecentlyFoundHotel() {
    trackingManager.trackGAEvent(CATEGORY, "search-recently-found-hotel")
  }

  /**
   * Sends watchlist, create-alert, flight-exact-dates-one-way; the eight other create methods vary
   * only in this label.
   */
  fun trackCreateAlertOneWay() {
    trackCreateAlert("flight-exact-dates-one-way")
  }

  fun trackCreateAlertRoundTrip() {
    trackCreateAlert("flight-exact-dates-round-trip")
  }

  fun trackCreateAlertLowestUpcomingWeekends() {
    trackCreateAlert("flight-lowest-fare-upcoming-weekends")
  }

  fun trackCreateAlertLowestMonthly() {
    trackCreateAlert("flight-lowest-fare-monthly")
  }

  fun trackCreateAlertLowestAnytime() {
    trackCreateAlert("flight-lowest-fare-anytime")
  }

  fun trackCreateAlertTopCitiesUpcomingWeekends() {
    trackCreateAlert("flight-top-cities-upcoming-weekends")
  }

  fun trackCreateAlertTopCitiesMonthly() {
    trackCreateAlert("flight-top-cities-monthly")
  }

  fun trackCreateAlertTopCitiesAnytime() {
    trackCreateAlert("flight-top-cities-anytime")
  }

  fun trackCreateAlertHotel() {
    trackCreateAlert("hotel")
  }

  fun trackRemovePriceAlertViaEdit() {
    trackingManager.trackGAEvent(CATEGORY, "remove-price-alert-via-edit")
  }

  fun trackPriceAlertAddedViaSearch() {
    trackingManager.trackGAEvent(CATEGORY, "price-alert-added-via-search")
  }

  fun trackPriceAlertRemovedViaSearch() {
    trackingManager.trackGAEvent(CATEGORY, "price-alert-removed-via-search")
  }

  fun trackPriceAlertAddedViaForecast() {
    trackingManager.trackGAEvent(CATEGORY, "price-alert-added-via-forecast")
  }

  fun trackPriceAlertRemovedViaForecast() {
    trackingManager.trackGAEvent(CATEGORY, "price-alert-removed-via-forecast")
  }

  /**
   * The three toggle methods share their state encoding and differ only in the action passed on.
   */
  fun trackPriceAlertSearchToggled(newState: Boolean) {
    trackPriceAlertToggled("toggle-price-alert-search", newState)
  }

  fun trackPriceAlertResultToggled(newState: Boolean) {
    trackPriceAlertToggled("toggle-price-alert-result", newState)
  }

  fun trackPriceAlertPriceAlertToggled(newState: Boolean) {
    trackPriceAlertToggled("toggle-price-alert-price-alert", newState)
  }

  fun trackShowFareDisclosure() {
    trackingManager.trackGAEvent(CATEGORY, "show-fare-disclosure")
  }

  fun trackPullToRefresh() {
    trackingManager.trackGAEvent(CATEGORY, "pull-to-refresh")
  }

  fun trackPresentedRemovePriceAlertConfirmation() {
    trackingManager.trackGAEvent(CATEGORY, "presented-remove-price-alert-confirmation")
  }

  fun trackUserCanceledPriceAlertRemoval() {
    trackingManager.trackGAEvent(CATEGORY, "user-canceled-price-alert-removal")
  }

  /**
   * Swipe-to-delete, removal via edit and this deletion are separate actions, and each method
   * sends exactly one event, so callers decide which ones apply.
   */
  fun trackAlertDeleted() {
    trackingManager.trackGAEvent(CATEGORY, "price-alert-deleted")
  }

  /**
   * All nine create-alert methods funnel through here, so the action string is kept in one place.
   */
  private fun trackCreateAlert(label: String) {
    trackingManager.trackGAEvent(CATEGORY, "create-alert", label)
  }

  /**
   * The Boolean is sent as a string label: trackPriceAlertSearchToggled(true) sends
   * toggle-price-alert-search with 1, and false sends 0.
   */
  private fun trackPriceAlertToggled(action: String, newState: Boolean) {
    trackingManager.trackGAEvent(CATEGORY, action, if (newState) "1" else "0")
  }
}
