/*
 * Turns interactions with the explore destination bottom sheet into analytics events sent through
 * the injected EventTracker. Showing the sheet becomes a VIEW event named show. Every other
 * interaction, including scrolls and sort choices, goes through trackClickAction as an ACTION
 * event named destination, whose payload carries an object/value pair. Each event is built on the
 * spot from an explore/destination reference, the configured domain, a fresh client from the
 * tracker and the current time, so the class keeps no state between calls.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.ExploreBottomSheetTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoExploreDestinationPageActionPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoExploreDestinationPagePayload

import java.time.ZonedDateTime

class ExploreDestinationVestigoTracker(
        private val vestigoTracker: EventTracker,
        private val applicationSettings: AppConfig,
) : ExploreBottomSheetTracker {

    /**
     * Type and id go into the payload as given. The event is named show, while its reference page
     * stays destination like every other event here.
     */
    override fun trackExploreBottomSheetView(destinationType: String, destinationId: String) {
        val payload = VestigoExploreDestinationPagePayload(destinationType, destinationId)
        vestigoTracker.trackEvent(VestigoEvent(
                eventType = VestigoEventType.VIEW,
                eventName = EVENT_NAME_SHOW,
                payload = payload,
                context = VestigoEventContext(
                        VestigoEventReference(Vertical.EXPLORE.trackingName, EVENT_NAME_DESTINATION),
                        applicationSettings.domain,
                        vestigoTracker.createContextClient()
                ),
                timeStamp = ZonedDateTime.now()
        ))
    }

    override fun trackExploreBottomSheetWeatherGraphClickAction() {
        trackClickAction(
                eventObject = EVENT_OBJECT_WEATHER_GRAPH,
                eventValue = EVENT_VALUE_CLICK,
                eventName = EVENT_NAME_DESTINATION
        )
    }

    /**
     * Scrolls share the click helper, and only the value scroll sets them apart from clicks on the
     * same object.
     */
    override fun trackExploreBottomSheetWeatherGraphScrollAction() {
        trackClickAction(
                eventObject = EVENT_OBJECT_WEATHER_GRAPH,
                eventValue = EVENT_VALUE_SCROLL,
                eventName = EVENT_NAME_DESTINATION
        )
    }

    /**
     * The two sort methods differ only in the value, cheapest or date, sent under the same
     * dayofweeksort object.
     */
    override fun trackExploreBottomSheetDayOfWeekSortByCheapestAction() {
        trackClickAction(
                eventObject = EVENT_OBJECT_DAY_OF_WEEK_SORT,
                eventValue = EVENT_VALUE_CHEAPEST,
                eventName = EVENT_NAME_DESTINATION
        )
    }

    override fun trackExploreBottomSheetDayOfWeekSortByDateAction() {
        trackClickAction(
                eventObject = EVENT_OBJECT_DAY_OF_WEEK_SORT,
                eventValue = EVENT_VALUE_DATE,
                eventName = EVENT_NAME_DESTINATION
        )
    }

    /**
     * A null hotelId is reported as the literal more hotels, so this payload always has a hotel
     * id. Position is passed through and may stay null.
     */
    override fun trackExploreBottomSheetHotelsClickAction(position: Int?, hotelId: String?) {
        trackClickAction(
                eventObject = EVENT_OBJECT_POPULAR_HOTELS,
                eventValue = EVENT_VALUE_CLICK,
                eventName = EVENT_NAME_DESTINATION,
                position = position,
                hotelId = hotelId ?: HOTEL_ID_SEE_MORE
        )
    }

    override fun trackExploreBottomSheetHotelsScrollAction() {
        trackClickAction(
                eventObject = EVENT_OBJECT_POPULAR_HOTELS,
                eventValue = EVENT_VALUE_SCROLL,
                eventName = EVENT_NAME_DESTINATION
        )
    }

    override fun trackExploreBottomSheetPriceGraphClickAction() {
        trackClickAction(
                eventObject = EVENT_OBJECT_PRICE_GRAPH,
                eventValue = EVENT_VALUE_CLICK,
                eventName = EVENT_NAME_DESTINATION
        )
    }

    override fun trackExploreBottomSheetPriceGraphScrollAction() {
        trackClickAction(
                eventObject = EVENT_OBJECT_PRICE_GRAPH,
                eventValue = EVENT_VALUE_SCROLL,
                eventName = EVENT_NAME_DESTINATION
        )
    }

    override fun trackExploreBottomSheetSeeMoreDatesClickAction() {
        trackClickAction(
                eventObject = EVENT_OBJECT_SEE_MORE_DATES,
                eventValue = EVENT_VALUE_CLICK,
                eventName = EVENT_NAME_DESTINATION
        )
    }

    /**
     * Shared builder for every ACTION event of the sheet. Position and hotelId default to null and
     * are set only by the hotels click. The eventName argument names the event, while the
     * reference page is fixed to destination whatever name is passed.
     */
    private fun trackClickAction(
            eventObject: String,
            eventValue: String,
            eventName: String,
            position: Int? = null,
            hotelId: String? = null
    ) {
        val payload = VestigoExploreDestinationPageActionPayload(eventObject, eventValue, position, hotelId)
        vestigoTracker.trackEvent(VestigoEvent(
                eventType = VestigoEventType.ACTION,
                eventName = eventName,
                payload = payload,
                context = VestigoEventContext(
                        VestigoEventReference(Vertical.EXPLORE.trackingName, EVENT_NAME_DESTINATION),
                        applicationSettings.domain,
                        vestigoTracker.createContextClient()
                ),
                timeStamp = ZonedDateTime.now()
        ))
    }

    private companion object {
        /**
         * Used both as the action event name and as the page type in every event reference of this
         * class.
         */
        private const val EVENT_NAME_DESTINATION = "destination"
        private const val EVENT_NAME_SHOW = "show"

        private const val EVENT_OBJECT_WEATHER_GRAPH = "weathergraph"
        private const val EVENT_OBJECT_DAY_OF_WEEK_SORT = "dayofweeksort"
        private const val EVENT_OBJECT_POPULAR_HOTELS = "popularHotels"
        private const val EVENT_OBJECT_PRICE_GRAPH = "pricegraph"
        private const val EVENT_OBJECT_SEE_MORE_DATES = "seemoredates"

        private const val EVENT_VALUE_CLICK = "click"
        private const val EVENT_VALUE_SCROLL = "scroll"
        private const val EVENT_VALUE_CHEAPEST = "cheapest"
        private const val EVENT_VALUE_DATE = "date"

        /**
         * Reported as the hotel id when a popular-hotels click carries none.
         */
        private const val HOTEL_ID_SEE_MORE = "more hotels"
    }
}
