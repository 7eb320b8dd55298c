/*
 * Lists the kinds of price alert, each with the name Gson reads and writes for it and three flags
 * that group it. The flight constants all set isFlightsPriceAlert; the hotel constant sets no
 * flag.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

enum class PriceAlertType(val isLowestFaresPriceAlert: Boolean, val isTopCitiesPriceAlert: Boolean, val isFlightsPriceAlert: Boolean) {
    /**
     * No constant sets both the lowest-fares and the top-cities flag, and the exact-dates flight
     * alert sets neither.
     */
    @SerializedName("FLIGHT_ALERT_EXACT_DATES") FLIGHTS_EXACT_DATES(false, false, true),
    @SerializedName("FLIGHT_ALERT_ANYTIME") FLIGHTS_ANY_TIME(true, false, true),
    @SerializedName("FLIGHT_ALERT_MONTHLY") FLIGHTS_MONTHLY(true, false, true),
    @SerializedName("FLIGHT_ALERT_UPCOMING_WEEKEND") FLIGHTS_UPCOMING_WEEKEND(true, false, true),
    @SerializedName("FLIGHT_ALERT_TOP_CITIES_ANYTIME") FLIGHTS_TOP_CITIES_ANY_TIME(false, true, true),
    @SerializedName("FLIGHT_ALERT_TOP_CITIES_MONTHLY") FLIGHTS_TOP_CITIES_MONTHLY(false, true, true),
    @SerializedName("FLIGHT_ALERT_TOP_CITIES_UPCOMING_WEEKEND") FLIGHTS_TOP_CITIES_UPCOMING_WEEKEND(false, true, true),
    @SerializedName("HOTEL_ALERT_EXACT_DATES") HOTELS_EXACT_DATES(false, false, false)
}
