/*
 * Describes a front door action event as an immutable payload that callers build by chaining with*
 * calls, each returning a copy with one field changed, and then serialize with toJson. Private
 * constants fix the JSON keys and the allowed action, event object and event object id strings;
 * only position, id and the flight deal object take caller values. Fields left null are dropped
 * from the JSON.
 */
package com.pelratra.android.core.vestigo.model.payload

import com.pelratra.android.core.vestigo.model.VestigoEventReference
import org.json.JSONObject

/**
 * Vestigo payload used for front door action events
 */
data class VestigoFrontDoorActionPayload(
    private val eventObject: String = VestigoEventReference.TYPE_UNKNOWN,
    private val eventValue: String = VestigoEventReference.TYPE_UNKNOWN,
    private val eventObjectId: String? = null,
    private val position: Int? = null,
    private val id: String? = null,
    private val flightDealObject: JSONObject? = null,
) : VestigoPayload {

    /**
     * JSON keys; the flight deal object goes out under the plural key flightDealsObject.
     */
    companion object {
        private const val PROP_EVENT_NAME = "eventName"
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_OBJECT_ID = "eventObjectId"
        private const val PROP_FLIGHT_DEAL_OBJECT = "flightDealsObject"
        private const val PROP_POS = "pos"
        private const val PROP_ID = "id"

        private const val ACTION_CLICK = "click"
        private const val ACTION_SCROLL = "scroll"

        /**
         * Values for eventObject; flight tracker, hamburger menu, profile, login and bag scanner
         * have no matching id below, so their eventObjectId stays null unless passed to the
         * constructor.
         */
        private const val EVENT_OBJECT_RECENT_SEARCHES = "recentSearch"
        private const val EVENT_OBJECT_FLIGHT_TRACKER = "flightTracker"
        private const val EVENT_OBJECT_FLIGHT_DEALS = "flightDeals"
        private const val EVENT_OBJECT_BY_CAR_TYPE = "carTypes"
        private const val EVENT_OBJECT_HAMBURGER_MENU = "hamburgerMenu"
        private const val EVENT_OBJECT_PROFILE = "profile"
        private const val EVENT_OBJECT_LOGIN = "login"
        private const val EVENT_OBJECT_STAYS_BY_PROPERTY_TYPE = "staysPropertyTypes"
        private const val EVENT_OBJECT_EXPLORE_PROMO = "explorePromo"
        private const val EVENT_OBJECT_EXPLORE_THEMES = "exploreThemes"
        private const val EVENT_OBJECT_NEARBY_HOTELS = "nearbyHotels"
        private const val EVENT_OBJECT_GUIDES_DISCOVERY = "guidesDiscovery"
        private const val EVENT_OBJECT_BAGGAGE_SCANNER = "bagScanner"

        /**
         * Values for eventObjectId, reachable only through the private withEventObjectId behind
         * the public helpers below.
         */
        private const val EVENT_OBJECT_ID_RECENT_SEARCHES = "android-fd-recent-searches"
        private const val EVENT_OBJECT_ID_FLIGHT_DEALS = "mob-fd-flight-deals"
        private const val EVENT_OBJECT_ID_STAYS_BY_PROPERTY_TYPE = "mob-fd-search-by-property"
        private const val EVENT_OBJECT_ID_BY_CAR_TYPE = "mob-fd-search-by-car-type"
        private const val EVENT_OBJECT_ID_EXPLORE_PROMO = "mob-fd-explore-promo"
        private const val EVENT_OBJECT_ID_EXPLORE_THEMES = "mob-fd-explore-discovery"
        private const val EVENT_OBJECT_ID_NEARBY_HOTELS = "mob-hfd-nearby-hotels"
        private const val EVENT_OBJECT_ID_GUIDES_DISCOVERY = "mob-fd-guidediscovery"
    }

    /**
     * Example:
     * VestigoFrontDoorActionPayload().withRecentSearchesObject().withRecentSearchesEventObjectId().withClickAction().withPosition(2).toJson()
     * gives eventName cheddar, eventObject recentSearch, eventValue click, eventObjectId
     * android-fd-recent-searches and pos 2, with no id or flightDealsObject key.
     */
    override fun toJson() = JSONObject().apply {
        // The event name is the same fixed string for every front door action, whatever the other
        // fields hold.
        put(PROP_EVENT_NAME, "cheddar")
        put(PROP_EVENT_OBJECT, eventObject)
        put(PROP_EVENT_VALUE, eventValue)
        // putOpt skips a null value, so an unset object id, position, id or flight deal object
        // leaves its key out rather than writing null.
        putOpt(PROP_EVENT_OBJECT_ID, eventObjectId)
        putOpt(PROP_POS, position)
        putOpt(PROP_ID, id)
        // The flight deal object is nested as given, not copied; copy() keeps the same instance,
        // so later edits by the caller show up in the next toJson.
        putOpt(PROP_FLIGHT_DEAL_OBJECT, flightDealObject)
    }

    /**
     * action overrides
     */
    fun withClickAction() = withEventValue(ACTION_CLICK)
    fun withScrollAction() = withEventValue(ACTION_SCROLL)

    /**
     * event object id overrides
     */
    fun withFlightDealsEventObjectId() = withEventObjectId(EVENT_OBJECT_ID_FLIGHT_DEALS)
    fun withRecentSearchesEventObjectId() = withEventObjectId(EVENT_OBJECT_ID_RECENT_SEARCHES)
    fun withStaysByPropertyTypeEventObjectId() = withEventObjectId(EVENT_OBJECT_ID_STAYS_BY_PROPERTY_TYPE)
    fun withByCarTypeEventObjectId() = withEventObjectId(EVENT_OBJECT_ID_BY_CAR_TYPE)
    fun withExplorePromoEventObjectId() = withEventObjectId(EVENT_OBJECT_ID_EXPLORE_PROMO)
    fun withExploreThemesEventObjectId() = withEventObjectId(EVENT_OBJECT_ID_EXPLORE_THEMES)
    fun withNearbyHotelsEventObjectId() = withEventObjectId(EVENT_OBJECT_ID_NEARBY_HOTELS)
    fun withGuidesDiscoveryEventObjectId() = withEventObjectId(EVENT_OBJECT_ID_GUIDES_DISCOVERY)

    /**
     * event object overrides
     */
    fun withRecentSearchesObject() = withEventObject(EVENT_OBJECT_RECENT_SEARCHES)
    fun withFlightTrackerObject() = withEventObject(EVENT_OBJECT_FLIGHT_TRACKER)
    fun withFlightDealsObject() = withEventObject(EVENT_OBJECT_FLIGHT_DEALS)
    fun withStaysByPropertyTypeObject() = withEventObject(EVENT_OBJECT_STAYS_BY_PROPERTY_TYPE)
    fun withByCarTypeObject() = withEventObject(EVENT_OBJECT_BY_CAR_TYPE)
    fun withHamburgerMenuObject() = withEventObject(EVENT_OBJECT_HAMBURGER_MENU)
    fun withProfileObject() = withEventObject(EVENT_OBJECT_PROFILE)
    fun withLoginObject() = withEventObject(EVENT_OBJECT_LOGIN)
    fun withExplorePromoObject() = withEventObject(EVENT_OBJECT_EXPLORE_PROMO)
    fun withExploreThemesObject() = withEventObject(EVENT_OBJECT_EXPLORE_THEMES)
    fun withNearbyHotelsObject() = withEventObject(EVENT_OBJECT_NEARBY_HOTELS)
    fun withGuidesDiscoveryObject() = withEventObject(EVENT_OBJECT_GUIDES_DISCOVERY)
    fun withBagScannerObject() = withEventObject(EVENT_OBJECT_BAGGAGE_SCANNER)

    /**
     * Other overrides
     */
    fun withFlightDealObject(flightDealObject: JSONObject) = copy(
        flightDealObject = flightDealObject,
    )

    /**
     * Position takes a non-null Int, so once set it can't be cleared through this method.
     */
    fun withPosition(position: Int) = copy(
        position = position,
    )

    /**
     * Unlike withPosition, id accepts null, which resets it and removes the id key from the JSON.
     */
    fun withId(id: String?) = copy(
        id = id,
    )

    /**
     * These private setters back the public helpers, so eventObject, eventObjectId and eventValue
     * take only the constants above unless given to the constructor.
     */
    private fun withEventObject(eventObject: String) = copy(
        eventObject = eventObject,
    )

    private fun withEventObjectId(eventObjectId: String) = copy(
        eventObjectId = eventObjectId,
    )

    private fun withEventValue(eventValue: String) = copy(
        eventValue = eventValue,
    )
}
