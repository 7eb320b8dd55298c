/*
 * Enumerates the unit ids that ClientFeatures sends in supportedClientUnitIds, and each constant's
 * JSON string is set by @SerializedName to the same text as its name.
 */
package com.pelratra.android.frontdoor.unit.type

import com.google.gson.annotations.SerializedName

enum class ClientUnitId {
    @SerializedName("EXPLORE_CAROUSEL")
    EXPLORE_CAROUSEL,
    @SerializedName("HOTELS_NEARBY")
    HOTELS_NEARBY,
    @SerializedName("ROAD_TRIPS")
    ROAD_TRIPS,
    @SerializedName("TRAVEL_TOOLS")
    TRAVEL_TOOLS,
    @SerializedName("PROPERTY_TYPE_SEARCH")
    PROPERTY_TYPE_SEARCH,
    @SerializedName("CAR_CLASS_SEARCH")
    CAR_CLASS_SEARCH,
    @SerializedName("DISCOVER_GUIDES_CAROUSEL")
    DISCOVER_GUIDES_CAROUSEL,
    @SerializedName("FLIGHT_DEALS")
    FLIGHT_DEALS,
    @SerializedName("MY_TRIP")
    MY_TRIP,
    @SerializedName("PROMO_CARD_EXPLORE")
    PROMO_CARD_EXPLORE,
    @SerializedName("RECENT_SEARCHES_FLIGHTS")
    RECENT_SEARCHES_FLIGHTS,
    @SerializedName("RECENT_SEARCHES_HOTELS")
    RECENT_SEARCHES_HOTELS,
    @SerializedName("RECENT_SEARCHES_CARS")
    RECENT_SEARCHES_CARS,
    @SerializedName("RECENT_SEARCHES_PACKAGES")
    RECENT_SEARCHES_PACKAGES,
    @SerializedName("PROMO_CARD_CASHBACK")
    PROMO_CARD_CASHBACK,
    @SerializedName("PRICE_FREEZE_LIST")
    PRICE_FREEZE_LIST,
    @SerializedName("FIND_PRICE_FREEZE")
    FIND_PRICE_FREEZE,
    @SerializedName("YOUR_STAY")
    YOUR_STAY,
}
