/*
 * Records front-door screen analytics as Vestigo events handed to an EventTracker. Each public
 * method builds a VestigoFrontDoorActionPayload chain and passes it to trackActionEvent, or calls
 * trackViewEvent with a vertical's tracking name. Both helpers wrap the event in a context made of
 * the vertical, the "frontdoor" page type, the configured domain, a client from the tracker and
 * the current time. Click actions are sent on every call. Scroll actions are checked against an
 * instance-level set, so each scroll key is sent at most once for the life of this tracker. The
 * dynamic feed path takes its event type, name and payload from a server instruction.
 */
package com.pelratra.android.frontdoor.tracking

import com.pelratra.android.appbase.tracking2.Vertical
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoFrontDoorActionPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoJsonObjectPayload
import com.pelratra.android.f1.vestigo.VestigoInstruction
import com.pelratra.android.frontdoor.FrontDoorTracker
import java.time.ZonedDateTime
import org.json.JSONObject

/**
 * The tracker both delivers events and supplies the client part of each event context. The
 * settings supply the domain stamped on every event.
 */
internal class VestigoFrontDoorTracker(
    private val tracker: EventTracker,
    private val applicationSettings: AppConfig
) : FrontDoorTracker {

    // scroll actions are tracked only once per key
    private val alreadySentScrollEvents: MutableSet<String> = mutableSetOf()

    /**
     * The caller's vertical string becomes the event reference's vertical, so the same menu click
     * is attributed to whichever vertical's front door is showing.
     */
    override fun trackHamburgerMenuClickAction(vertical: String) {
        trackActionEvent(vertical, VestigoFrontDoorActionPayload()
            .withHamburgerMenuObject()
            .withClickAction())
    }

    override fun trackLoginClickAction(vertical: String) {
        trackActionEvent(vertical, VestigoFrontDoorActionPayload()
            .withLoginObject()
            .withClickAction())
    }

    override fun trackProfileClickAction(vertical: String) {
        trackActionEvent(vertical, VestigoFrontDoorActionPayload()
            .withProfileObject()
            .withClickAction())
    }

    /**
     * The vertical is fixed to hotels. A null propertyType is passed to withId unchanged.
     */
    override fun trackStaysByPropertyTypeClickAction(position: Int, propertyType: String?) {
        trackActionEvent(Vertical.HOTELS.trackingName, VestigoFrontDoorActionPayload()
            .withStaysByPropertyTypeObject()
            .withClickAction()
            .withStaysByPropertyTypeEventObjectId()
            .withPosition(position)
            .withId(propertyType))
    }

    override fun trackStaysByPropertyTypeScrollAction() {
        val key = Vertical.HOTELS.trackingName + SCROLL_KEY_STAYS_BY_PROPERTY_TYPE

        // The key is added only after trackActionEvent returns, so if sending throws, the next
        // scroll tries again. Nothing removes keys, so a repeat is only possible with a new
        // tracker instance.
        if (key !in alreadySentScrollEvents) {
            trackActionEvent(Vertical.HOTELS.trackingName, VestigoFrontDoorActionPayload()
                .withStaysByPropertyTypeObject()
                .withScrollAction()
                .withStaysByPropertyTypeEventObjectId())
            alreadySentScrollEvents.add(key)
        }
    }

    override fun trackExplorePromoClickAction(vertical: String) {
        trackActionEvent(vertical, VestigoFrontDoorActionPayload()
            .withExplorePromoObject()
            .withClickAction()
            .withExplorePromoEventObjectId())
    }

    override fun trackExploreThemesClickAction(vertical: String, position: Int, theme: String?) {
        trackActionEvent(vertical, VestigoFrontDoorActionPayload()
            .withExploreThemesObject()
            .withClickAction()
            .withExploreThemesEventObjectId()
            .withPosition(position)
            .withId(theme))
    }

    /**
     * The key includes the vertical, so verticals "a" and "b" each send one explore-themes scroll,
     * under keys "a-explore-themes" and "b-explore-themes".
     */
    override fun trackExploreThemesScrollAction(vertical: String) {
        val key = vertical + SCROLL_KEY_EXPLORE_THEMES

        if (key !in alreadySentScrollEvents) {
            trackActionEvent(vertical, VestigoFrontDoorActionPayload()
                .withExploreThemesObject()
                .withScrollAction()
                .withExploreThemesEventObjectId())
            alreadySentScrollEvents.add(key)
        }
    }

    override fun trackGroundTransferViewEvent() {
        trackViewEvent(Vertical.GROUND_TRANSFER.trackingName)
    }

    override fun trackFlightsViewEvent() {
        trackViewEvent(Vertical.FLIGHTS.trackingName)
    }

    override fun trackHotelsViewEvent() {
        trackViewEvent(Vertical.HOTELS.trackingName)
    }

    override fun trackCarsViewEvent() {
        trackViewEvent(Vertical.CARS.trackingName)
    }

    override fun trackByCarTypeClickAction(position: Int, carType: String?) {
        trackActionEvent(Vertical.CARS.trackingName, VestigoFrontDoorActionPayload()
            .withByCarTypeObject()
            .withClickAction()
            .withByCarTypeEventObjectId()
            .withPosition(position)
            .withId(carType))
    }

    override fun trackByCarTypeScrollAction() {
        val key = Vertical.CARS.trackingName + SCROLL_KEY_STAYS_BY_PROPERTY_TYPE

        if (key !in alreadySentScrollEvents) {
            trackActionEvent(Vertical.CARS.trackingName, VestigoFrontDoorActionPayload()
                .withByCarTypeObject()
                .withScrollAction()
                .withByCarTypeEventObjectId())
            alreadySentScrollEvents.add(key)
        }
    }

    override fun trackBagScannerClickAction(vertical: String) {
        trackActionEvent(vertical, VestigoFrontDoorActionPayload()
            .withBagScannerObject()
            .withClickAction())
    }

    /**
     * Position and id are set before the event object id here; each with-call sets its own field,
     * as in the other chains.
     */
    override fun trackGuidesDiscoveryClickAction(vertical: String, position: Int, guideId: String?) {
        trackActionEvent(vertical, VestigoFrontDoorActionPayload()
            .withGuidesDiscoveryObject()
            .withClickAction()
            .withPosition(position)
            .withId(guideId)
            .withGuidesDiscoveryEventObjectId())
    }

    override fun trackGuidesDiscoveryScrollAction(vertical: String) {
        val key = vertical + SCROLL_KEY_GUIDES_DISCOVERY

        if (key !in alreadySentScrollEvents) {
            trackActionEvent(vertical, VestigoFrontDoorActionPayload()
                .withGuidesDiscoveryObject()
                .withScrollAction()
                .withGuidesDiscoveryEventObjectId())
            alreadySentScrollEvents.add(key)
        }
    }

    /**
     * The whole flight deal JSON object is attached to the payload in place of a single id.
     */
    override fun trackFlightDealsClickAction(flightDeal: JSONObject, position: Int) {
        trackActionEvent(Vertical.FLIGHTS.trackingName, VestigoFrontDoorActionPayload()
            .withFlightDealsObject()
            .withClickAction()
            .withFlightDealsEventObjectId()
            .withPosition(position)
            .withFlightDealObject(flightDeal))
    }

    override fun trackFlightDealsScrollAction() {
        val key = Vertical.FLIGHTS.trackingName + SCROLL_KEY_FLIGHT_DEALS

        if (key !in alreadySentScrollEvents) {
            trackActionEvent(Vertical.FLIGHTS.trackingName, VestigoFrontDoorActionPayload()
                .withFlightDealsObject()
                .withScrollAction()
                .withFlightDealsEventObjectId())
            alreadySentScrollEvents.add(key)
        }
    }

    override fun trackNearbyHotelClickAction(position: Int, hotelId: String?) {
        trackActionEvent(Vertical.HOTELS.trackingName, VestigoFrontDoorActionPayload()
            .withNearbyHotelsObject()
            .withClickAction()
            .withNearbyHotelsEventObjectId()
            .withPosition(position)
            .withId(hotelId))
    }

    override fun trackNearbyHotelsScrollAction() {
        val key = Vertical.HOTELS.trackingName + SCROLL_KEY_NEARBY_HOTELS

        if (key !in alreadySentScrollEvents) {
            trackActionEvent(Vertical.HOTELS.trackingName, VestigoFrontDoorActionPayload()
                .withNearbyHotelsObject()
                .withScrollAction()
                .withNearbyHotelsEventObjectId())
            alreadySentScrollEvents.add(key)
        }
    }

    /**
     * Unlike the other click methods, the id here is non-null.
     */
    override fun trackRecentSearchClickAction(vertical: String, position: Int, searchId: String) {
        trackActionEvent(vertical, VestigoFrontDoorActionPayload()
            .withRecentSearchesObject()
            .withClickAction()
            .withRecentSearchesEventObjectId()
            .withPosition(position)
            .withId(searchId))
    }

    override fun trackFlightTrackerClickAction(vertical: String) {
        trackActionEvent(vertical, VestigoFrontDoorActionPayload()
            .withFlightTrackerObject()
            .withClickAction())
    }

    override fun trackPackagesViewEvent() {
        trackViewEvent(Vertical.PACKAGES.trackingName)
    }

    /**
     * Type and name come from the instruction instead of the fixed VIEW/"show" or ACTION/"cheddar"
     * pairs. The context is built the same way as in the helpers below.
     */
    override fun trackDynamicFeedAction(vertical: String, instruction: VestigoInstruction) {
        val context = VestigoEventContext(
            VestigoEventReference(vertical, PAGE_TYPE_FRONT_DOOR),
            applicationSettings.domain,
            tracker.createContextClient()
        )

        val jsonPayload = instruction.payload
        // The instruction's eventObject and eventValue are added to its JSON payload under these
        // property names before it is wrapped for sending.
        jsonPayload.addProperty("eventObject", instruction.eventObject)
        jsonPayload.addProperty("eventValue", instruction.eventValue)
        val payload = VestigoJsonObjectPayload(jsonPayload)
        tracker.trackEvent(
            VestigoEvent(
                instruction.eventType,
                instruction.eventName,
                payload,
                context,
                ZonedDateTime.now()
            )
        )
    }

    /**
     * View events carry no payload; only the vertical in the reference tells them apart.
     */
    private fun trackViewEvent(vertical: String) {
        val context = VestigoEventContext(
            VestigoEventReference(vertical, PAGE_TYPE_FRONT_DOOR),
            applicationSettings.domain,
            tracker.createContextClient()
        )
        tracker.trackEvent(
            VestigoEvent(
                VestigoEventType.VIEW,
                EVENT_NAME_SHOW,
                null,
                context,
                ZonedDateTime.now()
            )
        )
    }

    /**
     * Every front-door action shares the event name "cheddar", so the object, action, position and
     * id in the payload are what tell actions apart.
     */
    private fun trackActionEvent(vertical: String, payload: VestigoFrontDoorActionPayload) {
        val context = VestigoEventContext(
            VestigoEventReference(vertical, PAGE_TYPE_FRONT_DOOR),
            applicationSettings.domain,
            tracker.createContextClient()
        )
        tracker.trackEvent(
            VestigoEvent(
                VestigoEventType.ACTION,
                EVENT_NAME_CHEDDAR,
                payload,
                context,
                ZonedDateTime.now()
            )
        )
    }

    /**
     * Page type and event names are sent as-is in every event context and event.
     */
    companion object {
        private const val PAGE_TYPE_FRONT_DOOR = "frontdoor"
        private const val EVENT_NAME_SHOW = "show"
        private const val EVENT_NAME_CHEDDAR = "cheddar"
        /**
         * Each suffix is appended to a vertical tracking name to build the key held in
         * alreadySentScrollEvents.
         */
        private const val SCROLL_KEY_STAYS_BY_PROPERTY_TYPE = "-stays-property-type"
        private const val SCROLL_KEY_EXPLORE_THEMES = "-explore-themes"
        private const val SCROLL_KEY_GUIDES_DISCOVERY = "-guides-discovery"
        private const val SCROLL_KEY_FLIGHT_DEALS = "-flight-deals"
        private const val SCROLL_KEY_NEARBY_HOTELS = "-nearby-hotels"
    }
}
