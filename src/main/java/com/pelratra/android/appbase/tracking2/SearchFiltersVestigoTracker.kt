/*
 * Reports search-result filter activity for cars, flights and hotels to the Vestigo tracker,
 * implementing FilterTracker. Filter edits, expand/collapse/reset actions and price-mode switches
 * all become VestigoFilterChangesPayload objects. These go through one batch helper, which emits
 * one "filters" event per payload under the given vertical and search id. Clicks on the
 * no-or-low-results prompts take a separate path that sends a single "click" action event without
 * a search id. Nothing is stored between calls, so the methods may be called in any order.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.FilterTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoFilterChangesPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoNoOrLowResultsPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoNoOrLowResultsPayloadEventValue
import java.time.ZonedDateTime

class SearchFiltersVestigoTracker(
    private val vestigoTracker: EventTracker,
    private val applicationSettings: AppConfig,
) : FilterTracker {
    /**
     * Maps a flights filter change onto the shared payload: the filter and the optional action
     * become their tracking keys, and a null action stays null rather than failing.
     */
    private fun FilterTracker.FlightsFilterChange.toPayloadChange(): VestigoFilterChangesPayload =
        VestigoFilterChangesPayload(
            eventObject = filter.trackingKey,
            eventValue = value,
            eventAction = action?.trackingKey,
            eventContext = context,
        )

    /**
     * Hotels changes carry the same four fields plus hid, bid and nhid, copied across as they
     * stand.
     */
    private fun FilterTracker.HotelsFilterChange.toPayloadChange(): VestigoFilterChangesPayload =
        VestigoFilterChangesPayload(
            eventObject = filter.trackingKey,
            eventValue = value,
            eventAction = action?.trackingKey,
            eventContext = context,
            hid = hid,
            bid = bid,
            nhid = nhid,
        )

    /**
     * Cars changes add differentDrop, which is null when differentDropOff is not set.
     */
    private fun FilterTracker.CarsFilterChange.toPayloadChange(): VestigoFilterChangesPayload =
        VestigoFilterChangesPayload(
            eventObject = filter.trackingKey,
            eventValue = value,
            eventAction = action?.trackingKey,
            eventContext = context,
            differentDrop = differentDropOff?.trackingKey,
        )

    /**
     * Sends each payload as its own event, in list order, under the same event name.
     */
    private fun trackFilterChanges(
        searchId: String?,
        vertical: Vertical,
        payloadChanges: List<VestigoFilterChangesPayload>,
    ) {
        // Built once per batch, so every event from one call shares the same client context and
        // search id, while each still gets its own timestamp below. The context is created even
        // when the list is empty.
        val vestigoEventContext =
            VestigoEventContext(
                eventReference =
                    VestigoEventReference(
                        vertical = vertical.trackingName,
                        pageType = "results",
                    ),
                domain = applicationSettings.domain,
                client = vestigoTracker.createContextClient(),
                searchId = searchId,
            )
        // An empty list sends nothing; a list of three changes sends three separate events.
        payloadChanges.forEach { payload ->
            vestigoTracker.trackEvent(
                event =
                    VestigoEvent(
                        eventType = VestigoEventType.EVENT,
                        eventName = EVENT_NAME_FILTERS,
                        payload = payload,
                        context = vestigoEventContext,
                        timeStamp = ZonedDateTime.now(),
                    ),
            )
        }
    }

    /**
     * Expand, collapse and reset send only the filter key as object and the action key as value,
     * with no eventAction or eventContext. The same shape is used for flights and hotels below.
     */
    override fun trackCarsExpandCollapseReset(
        searchId: String?,
        filter: FilterTracker.CarsFilterType,
        change: FilterTracker.ExpandCollapseAction,
    ) {
        val payload =
            VestigoFilterChangesPayload(
                eventObject = filter.trackingKey,
                eventValue = change.trackingKey,
            )
        trackFilterChanges(searchId, Vertical.CARS, listOf(payload))
    }

    /**
     * searchId is non-null here, unlike in the expand and price-mode methods. Each change maps to
     * one payload, so two cars filter changes produce two events.
     */
    override fun trackCarsFilterChanges(
        searchId: String,
        changes: List<FilterTracker.CarsFilterChange>,
    ) {
        val payload = changes.map { it.toPayloadChange() }
        trackFilterChanges(searchId, Vertical.CARS, payload)
    }

    /**
     * Price-mode switches are reported as a change to the fixed PRICE_TYPE filter, with the chosen
     * mode's key as the value.
     */
    override fun trackCarsPriceModeChange(
        searchId: String?,
        priceMode: FilterTracker.CarsPriceMode,
    ) {
        val payload =
            VestigoFilterChangesPayload(
                eventObject = FilterTracker.CarsFilterType.PRICE_TYPE.trackingKey,
                eventValue = priceMode.trackingKey,
            )
        trackFilterChanges(searchId, Vertical.CARS, listOf(payload))
    }

    /**
     * Same as the cars version except for the filter type and the FLIGHTS vertical.
     */
    override fun trackFlightsExpandCollapseReset(
        searchId: String?,
        filter: FilterTracker.FlightsFilterType,
        change: FilterTracker.ExpandCollapseAction,
    ) {
        val payload =
            VestigoFilterChangesPayload(
                eventObject = filter.trackingKey,
                eventValue = change.trackingKey,
            )
        trackFilterChanges(searchId, Vertical.FLIGHTS, listOf(payload))
    }

    /**
     * Each flights change keeps its own action and context through toPayloadChange.
     */
    override fun trackFlightsFilterChanges(
        searchId: String,
        changes: List<FilterTracker.FlightsFilterChange>,
    ) {
        val payload = changes.map { it.toPayloadChange() }
        trackFilterChanges(searchId, Vertical.FLIGHTS, payload)
    }

    /**
     * Mirrors the cars price-mode method with the flights enum and vertical.
     */
    override fun trackFlightsPriceModeChange(
        searchId: String?,
        priceMode: FilterTracker.FlightsPriceMode,
    ) {
        val payload =
            VestigoFilterChangesPayload(
                eventObject = FilterTracker.FlightsFilterType.PRICE_TYPE.trackingKey,
                eventValue = priceMode.trackingKey,
            )
        trackFilterChanges(searchId, Vertical.FLIGHTS, listOf(payload))
    }

    /**
     * Hotel events go out under the HOTELS vertical, which the no-or-low-results methods below
     * also use for stays.
     */
    override fun trackHotelsExpandCollapseReset(
        searchId: String?,
        filter: FilterTracker.HotelsFilterType,
        change: FilterTracker.ExpandCollapseAction,
    ) {
        val payload =
            VestigoFilterChangesPayload(
                eventObject = filter.trackingKey,
                eventValue = change.trackingKey,
            )
        trackFilterChanges(searchId, Vertical.HOTELS, listOf(payload))
    }

    /**
     * Hotel changes pass through the extended mapping, so hid, bid and nhid reach each event's
     * payload in the batch.
     */
    override fun trackHotelsFilterChanges(
        searchId: String,
        changes: List<FilterTracker.HotelsFilterChange>,
    ) {
        val payload = changes.map { it.toPayloadChange() }
        trackFilterChanges(searchId, Vertical.HOTELS, payload)
    }

    /**
     * Mirrors the other price-mode methods with the hotels enum.
     */
    override fun trackHotelsPriceModeChange(
        searchId: String?,
        priceMode: FilterTracker.HotelsPriceMode,
    ) {
        val payload =
            VestigoFilterChangesPayload(
                eventObject = FilterTracker.HotelsFilterType.PRICE_TYPE.trackingKey,
                eventValue = priceMode.trackingKey,
            )
        trackFilterChanges(searchId, Vertical.HOTELS, listOf(payload))
    }

    /**
     * Unlike the filter events, these are sent as ACTION type under the name "click", with no
     * search id in the context.
     */
    private fun trackNoOrLowResultsClicks(
        vertical: Vertical,
        isIndividual: Boolean,
        filter: String? = null,
    ) {
        vestigoTracker.trackEvent(
            event =
                VestigoEvent(
                    eventType = VestigoEventType.ACTION,
                    eventName = EVENT_NAME_CLICK,
                    payload =
                        VestigoNoOrLowResultsPayload(
                            eventValue =
                                if (isIndividual) {
                                    // Only individual resets send the filter, as filterName.
                                    // Clear-all always sends null even if a filter is passed.
                                    VestigoNoOrLowResultsPayloadEventValue.INDIVIDUAL
                                } else {
                                    VestigoNoOrLowResultsPayloadEventValue.CLEAR_ALL
                                },
                            filterName = if (isIndividual) filter else null,
                        ),
                    context =
                        VestigoEventContext(
                            eventReference =
                                VestigoEventReference(
                                    vertical = vertical.trackingName,
                                    pageType = "results",
                                ),
                            domain = applicationSettings.domain,
                            client = vestigoTracker.createContextClient(),
                        ),
                    timeStamp = ZonedDateTime.now(),
                ),
        )
    }

    /**
     * Clear-all for cars; the flights and stays versions differ only in the vertical.
     */
    override fun trackNoOrLowResultsCarsClearAll() {
        trackNoOrLowResultsClicks(Vertical.CARS, isIndividual = false)
    }

    override fun trackNoOrLowResultsFlightsClearAll() {
        trackNoOrLowResultsClicks(Vertical.FLIGHTS, isIndividual = false)
    }

    /**
     * Individual resets pass the filter's tracking key as the third argument, which becomes
     * filterName.
     */
    override fun trackNoOrLowResultsIndividualCarsFilterReset(filter: FilterTracker.CarsFilterType) {
        trackNoOrLowResultsClicks(Vertical.CARS, isIndividual = true, filter.trackingKey)
    }

    override fun trackNoOrLowResultsIndividualFlightsFilterReset(filter: FilterTracker.FlightsFilterType) {
        trackNoOrLowResultsClicks(Vertical.FLIGHTS, isIndividual = true, filter.trackingKey)
    }

    /**
     * Stays resets take the hotels filter type and report under the HOTELS vertical.
     */
    override fun trackNoOrLowResultsIndividualStaysFilterReset(filter: FilterTracker.HotelsFilterType) {
        trackNoOrLowResultsClicks(Vertical.HOTELS, isIndividual = true, filter.trackingKey)
    }

    override fun trackNoOrLowResultsStaysClearAll() {
        trackNoOrLowResultsClicks(Vertical.HOTELS, isIndividual = false)
    }

    /**
     * The two names separate the batched filter-change events from the no-or-low-results clicks.
     */
    companion object {
        private const val EVENT_NAME_CLICK = "click"
        private const val EVENT_NAME_FILTERS = "filters"
    }
}
