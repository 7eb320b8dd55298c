/*
 * Turns each per-vertical search page call from SearchPageTracker into one Vestigo event and hands
 * it to the injected EventTracker. Public methods only fix the Vertical and delegate to a private
 * helper, which chooses the page-type string. Each helper builds a VestigoEventReference from the
 * vertical's trackingName and that page type. It wraps the reference in a VestigoEventContext with
 * the configured domain, a newly created context client and the given searchId, then sends an
 * event stamped with the current time. Page views go out as VIEW events named "show" with no
 * payload, while sorting changes go out as EVENT "sortresults" with an object/value payload.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.SearchPageTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoObjectValuePayload
import java.time.ZonedDateTime

/**
 * Holds no mutable state of its own, so the tracking calls do not depend on each other's order;
 * every event is built from scratch on each call.
 */
class VestigoPageViewTracker(
    private val tracker: EventTracker,
    private val applicationSettings: AppConfig,
) : SearchPageTracker {

    override fun trackCarsMapView(searchId: String?) {
        trackSearchResultMapView(searchId, Vertical.CARS)
    }

    override fun trackCarsProviderPageView(searchId: String?) {
        trackProviderPageView(searchId, Vertical.CARS)
    }

    override fun trackCarsResultDetailsPageView(searchId: String?) {
        trackSearchResultDetailsView(searchId, Vertical.CARS)
    }

    override fun trackCarsResultsPageSortingChangeEvent(searchId: String?, eventObject: String, eventValue: String?) {
        trackResultsPageSortingChangeEvent(searchId, Vertical.CARS, eventObject, eventValue)
    }

    override fun trackCarsResultsPageView(searchId: String?) {
        trackSearchResultsPageView(searchId, Vertical.CARS)
    }

    override fun trackCarsWhiskyPageView(searchId: String?) {
        trackWhiskyPageView(searchId, Vertical.CARS)
    }

    /**
     * This is the only view whose event is built inline rather than through a shared helper, with
     * page type "pricepredict". A change to the common event shape has to be repeated here as
     * well.
     */
    override fun trackFlightsPriceForecastView(searchId: String?) {
        val vertical = Vertical.FLIGHTS
        val eventReference = VestigoEventReference(vertical.trackingName, "pricepredict")
        // A null searchId is passed through unchanged into the context, as in every other method
        // of this class.
        val context = VestigoEventContext(eventReference, applicationSettings.domain, tracker.createContextClient(), searchId)
        tracker.trackEvent(VestigoEvent(VestigoEventType.VIEW, EVENT_NAME_SHOW, null, context, ZonedDateTime.now()))
    }

    override fun trackFlightsProviderPageView(searchId: String?) {
        trackProviderPageView(searchId, Vertical.FLIGHTS)
    }

    override fun trackFlightsResultDetailsPageView(searchId: String?) {
        trackSearchResultDetailsView(searchId, Vertical.FLIGHTS)
    }

    override fun trackFlightsResultsPageSortingChangeEvent(searchId: String?, eventObject: String, eventValue: String?) {
        trackResultsPageSortingChangeEvent(searchId, Vertical.FLIGHTS, eventObject, eventValue)
    }

    override fun trackFlightsResultsPageView(searchId: String?) {
        trackSearchResultsPageView(searchId, Vertical.FLIGHTS)
    }

    override fun trackFlightsWhiskyPageView(searchId: String?) {
        trackWhiskyPageView(searchId, Vertical.FLIGHTS)
    }

    /**
     * Ground transfer and packages results take no search id, so their results view is always sent
     * with a null searchId.
     */
    override fun trackGroundTransferResultsPageView() {
        trackSearchResultsPageView(searchId = null, Vertical.GROUND_TRANSFER)
    }

    override fun trackHotelsMapView(searchId: String?) {
        trackSearchResultMapView(searchId, Vertical.HOTELS)
    }

    override fun trackHotelsProviderPageView(searchId: String?) {
        trackProviderPageView(searchId, Vertical.HOTELS)
    }

    override fun trackHotelsResultDetailsPageView(searchId: String?) {
        trackSearchResultDetailsView(searchId, Vertical.HOTELS)
    }

    override fun trackHotelsResultsPageSortingChangeEvent(searchId: String?, eventObject: String, eventValue: String?) {
        trackResultsPageSortingChangeEvent(searchId, Vertical.HOTELS, eventObject, eventValue)
    }

    override fun trackHotelsResultsPageView(searchId: String?) {
        trackSearchResultsPageView(searchId, Vertical.HOTELS)
    }

    override fun trackHotelsWhiskyPageView(searchId: String?) {
        trackWhiskyPageView(searchId, Vertical.HOTELS)
    }

    override fun trackPackagesResultsPageView() {
        trackSearchResultsPageView(searchId = null, Vertical.PACKAGES)
    }

    /**
     * Provider pages are reported under page type "BookItPage", for whichever vertical the caller
     * fixed.
     */
    private fun trackProviderPageView(searchId: String?, vertical: Vertical) {
        val eventReference = VestigoEventReference(vertical.trackingName, "BookItPage")
        val context = VestigoEventContext(eventReference, applicationSettings.domain, tracker.createContextClient(), searchId)
        tracker.trackEvent(VestigoEvent(VestigoEventType.VIEW, EVENT_NAME_SHOW, null, context, ZonedDateTime.now()))
    }

    /**
     * Shares page type "results" with trackSearchResultsPageView; the two differ only in event
     * type (EVENT vs VIEW), event name and payload.
     */
    private fun trackResultsPageSortingChangeEvent(searchId: String?, vertical: Vertical, eventObject: String, eventValue: String?) {
        // A null eventValue becomes "unknown". For example,
        // trackHotelsResultsPageSortingChangeEvent("s1", "price", null) sends the payload
        // ("price", "unknown") under the hotels vertical.
        val payload = VestigoObjectValuePayload(eventObject, eventValue ?: PAYLOAD_EVENT_VALUE_UNKNOWN)
        val eventReference = VestigoEventReference(vertical.trackingName, "results")
        val context = VestigoEventContext(eventReference, applicationSettings.domain, tracker.createContextClient(), searchId)
        tracker.trackEvent(VestigoEvent(VestigoEventType.EVENT, EVENT_NAME_SORTING_CHANGE, payload, context, ZonedDateTime.now()))
    }

    /**
     * Result details views use page type "details", the same page type VestigoResultDetailsTracker
     * falls back to when no caller info is given.
     */
    private fun trackSearchResultDetailsView(searchId: String?, vertical: Vertical) {
        val eventReference = VestigoEventReference(vertical.trackingName, "details")
        val context = VestigoEventContext(eventReference, applicationSettings.domain, tracker.createContextClient(), searchId)
        tracker.trackEvent(VestigoEvent(VestigoEventType.VIEW, EVENT_NAME_SHOW, null, context, ZonedDateTime.now()))
    }

    /**
     * Map views use page type "results-mapview"; only the cars and hotels entry points call this
     * helper.
     */
    private fun trackSearchResultMapView(searchId: String?, vertical: Vertical) {
        val eventReference = VestigoEventReference(vertical.trackingName, "results-mapview")
        val context = VestigoEventContext(eventReference, applicationSettings.domain, tracker.createContextClient(), searchId)
        tracker.trackEvent(VestigoEvent(VestigoEventType.VIEW, EVENT_NAME_SHOW, null, context, ZonedDateTime.now()))
    }

    /**
     * Results page views for all four verticals go through here with page type "results".
     */
    private fun trackSearchResultsPageView(searchId: String?, vertical: Vertical) {
        val eventReference = VestigoEventReference(vertical.trackingName, "results")
        val context = VestigoEventContext(eventReference, applicationSettings.domain, tracker.createContextClient(), searchId)
        tracker.trackEvent(VestigoEvent(VestigoEventType.VIEW, EVENT_NAME_SHOW, null, context, ZonedDateTime.now()))
    }

    /**
     * The Whisky page view is reported under page type "checkout".
     */
    private fun trackWhiskyPageView(searchId: String?, vertical: Vertical) {
        val eventReference = VestigoEventReference(vertical.trackingName, "checkout")
        val context = VestigoEventContext(eventReference, applicationSettings.domain, tracker.createContextClient(), searchId)
        tracker.trackEvent(VestigoEvent(VestigoEventType.VIEW, EVENT_NAME_SHOW, null, context, ZonedDateTime.now()))
    }

    private companion object {
        /**
         * Stands in for a null sorting value, so the payload value is never null.
         */
        private const val PAYLOAD_EVENT_VALUE_UNKNOWN = "unknown"

        /**
         * Shared event name for every VIEW event sent by this class.
         */
        private const val EVENT_NAME_SHOW = "show"
        private const val EVENT_NAME_SORTING_CHANGE = "sortresults"
    }
}
