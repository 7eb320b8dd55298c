/*
 * Declares the helpers the price-alert screens rely on, with no state and no implementation of its
 * own. Callers use it to find the stored alert that fits a flight search, a stay search, a trip
 * event or an alert id, and to turn an alert's fields into display text. It also goes the other
 * way, building a flight or stay search request from an alert. Nullable returns mark the cases
 * where nothing matches, no text applies or no request can be built.
 */
package com.pelratra.android.pricealerts.service

import com.pelratra.android.pricealerts.model.FlightsLowestFaresPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsTopCitiesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass
import com.pelratra.android.pricealerts.model.PriceAlertRegion
import com.pelratra.android.pricealerts.model.PriceAlertTimeFrame
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.trips.models.details.events.EventDetails

interface PriceAlertsAppUtils {
    /**
     * The three overloads differ only in the key they match on (a flight request, a stay request
     * or an alert id); all accept a null list and return null when no alert fits.
     */
    fun getMatchingAlert(alerts: List<PriceAlert>?, request: StreamingFlightSearchRequest): PriceAlert?
    fun getMatchingAlert(alerts: List<PriceAlert>?, request: StaysSearchRequest): PriceAlert?
    fun getMatchingAlert(alerts: List<PriceAlert>?, targetAlertId: String): PriceAlert?
    fun getAlertFor(details: EventDetails, alerts: List<PriceAlert>): PriceAlert?
    fun formatPriceLimitForDisplay(alert: PriceAlert): String
    /**
     * The display formatters take the whole alert and return ready-to-show text, so callers need
     * no knowledge of the alert's price or location fields.
     */
    fun formatAbsolutePriceChangeForDisplay(alert: PriceAlert): String
    fun formatBestPriceForDisplay(alert: PriceAlert): String
    /**
     * The three location variants give long, medium and short forms and may return null when the
     * alert has no location to show.
     */
    fun formatLocationForDisplayLong(alert: PriceAlert): String?
    fun formatLocationForDisplayMedium(alert: PriceAlert): String?
    fun formatLocationForDisplayShort(alert: PriceAlert): String?
    fun formatTimeFrameForDeparture(details: FlightsLowestFaresPriceAlertDetails, alertType: PriceAlertType): String
    fun formatTimeFrameForReturn(details: FlightsLowestFaresPriceAlertDetails, alertType: PriceAlertType): String
    fun formatTimeFrameForDeparture(details: FlightsTopCitiesPriceAlertDetails, alertType: PriceAlertType): String
    fun formatTimeFrameForReturn(details: FlightsTopCitiesPriceAlertDetails, alertType: PriceAlertType): String
    /**
     * A null rating may map to no text, as the nullable return allows.
     */
    fun minimumStarRatingToHumanString(minimumStarRating: Int?): String?
    fun toHumanString(timeFrame: PriceAlertTimeFrame): String?
    fun toHumanString(destination: PriceAlertRegion): String
    fun toHumanString(cabinClass: PriceAlertCabinClass): String
    /**
     * Callers must handle null, returned when the alert lacks what a search request needs; the
     * fare overloads build the request from one listed fare.
     */
    fun createFlightSearchRequestIfPossible(priceAlert: PriceAlert): StreamingFlightSearchRequest?
    fun createFlightSearchRequestIfPossible(priceAlert: PriceAlert, fare: FlightsTopCitiesPriceAlertDetails.Fare): StreamingFlightSearchRequest?
    fun createFlightSearchRequestIfPossible(priceAlert: PriceAlert, fare: FlightsLowestFaresPriceAlertDetails.Fare): StreamingFlightSearchRequest?
    fun createHotelSearchRequestIfPossible(priceAlert: PriceAlert): StaysSearchRequest?
    fun isAlertMatchingFlightRequest(priceAlert: PriceAlert, request: StreamingFlightSearchRequest): Boolean
    fun isAlertMatchingHotelRequest(priceAlert: PriceAlert, request: StaysSearchRequest): Boolean
    /**
     * Yields no value when the string cannot be turned into a whole-number maximum price.
     */
    fun generateMaximumPriceValue(maximumPriceString: String): Int?
}
