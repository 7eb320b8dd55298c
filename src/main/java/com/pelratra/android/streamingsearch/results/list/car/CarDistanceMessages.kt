/*
 * Builds the localized distance line for a car search result, choosing which stored distance to
 * show from the kind of search and, for airport searches, from the pickup location type. Both
 * public methods turn the context into StreamingCarSearchResultsActivity, which formats the
 * distance value before it is put into the string resource.
 */
package com.pelratra.android.streamingsearch.results.list.car

import android.content.Context
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.streamingsearch.model.car.CarAgencyLocation.LocationType
import com.pelratra.android.streamingsearch.model.car.CarSearchResult
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest

object CarDistanceMessages {

    /**
     * Shuttle types get the via-shuttle text, IN_TERMINAL and CHECK_FOR_DETAILS get no text, and
     * any other type gets the plain airport text; e.g. AIRPORT_SHUTTLE with a formatted distance
     * of "3 mi" yields the shuttle string filled with "3 mi".
     */
    private fun getAirportDistanceMessage(context: Context, locationType: LocationType, formattedDistance: String): String? {
        return when (locationType) {
            LocationType.SHUTTLE,
            LocationType.AIRPORT_SHUTTLE,
            LocationType.OFF_AIRPORT_SHUTTLE -> context.getString(R.string.CAR_SEARCH_RESULT_DISTANCE_VIA_SHUTTLE, formattedDistance)

            LocationType.IN_TERMINAL,
            LocationType.CHECK_FOR_DETAILS -> null

            else -> context.getString(R.string.CAR_SEARCH_RESULT_DISTANCE_AIRPORT, formattedDistance)
        }
    }

    @JvmStatic
    fun getDistanceFromUserMessage(context: Context, result: CarSearchResult): String {
        // The !! throws if castContextTo returns null, so callers must pass a context that
        // resolves to that activity.
        val activity = ContextUtils.castContextTo(context, StreamingCarSearchResultsActivity::class.java)!!
        // Uses the distance to the user, unlike getDistanceMessage, which uses the distance to the
        // search location or the city center.
        return activity.getString(R.string.CAR_SEARCH_RESULT_DISTANCE_FROM_USER, activity.getFormattedDistance(result.agency.pickupLocation.milesOrKmToUser))
    }

    @JvmStatic
    fun getDistanceMessage(context: Context, request: StreamingCarSearchRequest, result: CarSearchResult): String? {
        val activity = ContextUtils.castContextTo(context, StreamingCarSearchResultsActivity::class.java)!!
        val pickupLocation = result.agency.pickupLocation
        // Address is tested before airport, so a request flagged as both gets the address text;
        // the result can be null only in the airport branch.
        return when {
            request.isAddressSearch -> activity.getString(R.string.CAR_SEARCH_RESULT_DISTANCE_ADDRESS, activity.getFormattedDistance(pickupLocation.milesOrKmToSearchLocation))
            request.isAirportSearch -> {
                val formattedDistance = activity.getFormattedDistance(pickupLocation.milesOrKmToSearchLocation)
                val locationType = pickupLocation.locationType
                getAirportDistanceMessage(activity, locationType, formattedDistance)
            }
            else -> activity.getString(R.string.CAR_SEARCH_RESULT_DISTANCE_CITY_CENTER, activity.getFormattedDistance(pickupLocation.milesOrKmToCityCenter))
        }
    }
}
