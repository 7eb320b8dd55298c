/*
 * Turns a hotel search request plus app settings into flat string maps of query parameters for
 * four calls: instasearch, instasearch verification, the full search and result polling. Each
 * public builder fills a fresh HashMap through shared private helpers for location, dates, rooms
 * and party, currency and price mode, place, and the private-deals flag, then adds its own keys.
 * Every write goes through addParameter, so null values leave their key out. Currency, price mode,
 * metric units and the secret-deals flag are read from AppConfig through Koin at call time, so
 * each map reflects the settings current when it is built.
 */
package com.pelratra.android.hotels.search

import com.google.gson.Gson
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.DateStrings
import com.pelratra.android.search.hotels.filters.model.filterstate.HotelFilterState
import com.pelratra.android.search.hotels.model.HotelListingSource
import com.pelratra.android.search.hotels.model.HotelPriceMode
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest
import com.pelratra.android.streamingsearch.model.ApiVersion
import org.koin.java.KoinJavaComponent

/**
 * Helper class that takes a [StreamingHotelSearchRequest] and builds up a Map of search parameters.
 *
 */
class SearchParameterBuilder private constructor() {

    /**
     * Paired with the private constructor so that no instance can exist, even through reflection.
     * All use goes through the static companion functions.
     */
    init {
        throw UnsupportedOperationException("This class should have no instances")
    }

    companion object {

        // Search parameters.
        private const val CROSS_SELL_MAX_NUMBER_RESULTS = "10"
        /**
         * Sent as both c and nc for user searches. Cross-sell searches use the ten-result limit
         * above instead.
         */
        private const val DEFAULT_MAX_NUMBER_RESULTS = "10000"
        private const val INSTASEARCH_PARAMETER_INSTASEARCH_TRIGGER = "instasearch_trigger"
        private const val LOCATION_TYPE = "point"
        private const val PARAMETER_PAGE_TYPE = "pageType"
        private const val POLL_PARAMETER_SEARCH_ID = "searchid"
        private const val SEARCH_PARAMETER_ADDRESS = "baseAddress"
        private const val SEARCH_PARAMETER_ADULT_COUNT = "numAdults"
        private const val SEARCH_PARAMETER_CHEAPEST_PROVIDER_DATA = "cheapestProviderData"
        private const val SEARCH_PARAMETER_CHECKOUT_DATE = "checkout_date_canon"
        private const val SEARCH_PARAMETER_CHECK_IN_DATE = "checkin_date_canon"
        private const val SEARCH_PARAMETER_CHILD_AGE_PREFIX = "childAge"
        private const val SEARCH_PARAMETER_CHILD_COUNT = "numChildren"
        private const val SEARCH_PARAMETER_CITY_ID = "citycode"
        private const val SEARCH_PARAMETER_COUNTRY_ID = "countryId"
        private const val SEARCH_PARAMETER_CROSS_SELL_SEARCH = "isCrossSellSearch"
        private const val SEARCH_PARAMETER_CURRENCY_CODE = "currency"
        private const val SEARCH_PARAMETER_ENCODED_FILTER_STATE = "fs"
        private const val SEARCH_PARAMETER_FILTER_HISTORY = "filterHistory"
        private const val SEARCH_PARAMETER_FILTER_STATE = "filterState"
        private const val SEARCH_PARAMETER_FREE_REGION_ID = "freeRegionId"
        private const val SEARCH_PARAMETER_HOTEL_ID = "selectedHotel"
        private const val SEARCH_PARAMETER_LANDMARK_ID = "lmid"
        private const val SEARCH_PARAMETER_LATITUDE = "lat"
        private const val SEARCH_PARAMETER_LOCATION_TYPE = "locationType"
        private const val SEARCH_PARAMETER_LONGITUDE = "long"
        private const val SEARCH_PARAMETER_MAX_NUMBER_OF_RESULTS = "c"
        private const val SEARCH_PARAMETER_MAX_NUMBER_OF_RESULTS_N = "nc"
        private const val SEARCH_PARAMETER_NEIGHBORHOOD_ID = "nhid"
        private const val SEARCH_PARAMETER_PINNED_RESULT_ID = "pinnedResultId"
        private const val SEARCH_PARAMETER_PLACE_ID = "placeId"
        private const val SEARCH_PARAMETER_PLACE_NAME = "placeName"
        private const val SEARCH_PARAMETER_PRICE_MODE = "filterPriceMode"
        private const val SEARCH_PARAMETER_PRIVATE_LOCKED_BOOKING_OPTIONS = "privateLockedBookingOptions"
        private const val SEARCH_PARAMETER_REGION_ID = "regionId"
        private const val SEARCH_PARAMETER_ROOM_COUNT = "rooms"
        private const val SEARCH_PROMOTE_FREE_CANCELLATION = "promoteFreeCancellation"

        /**
         * Builds the parameters for an instasearch: location, dates, rooms and guests, currency
         * and price mode, the private-deals flag and a default filter state. Unlike the full
         * search, it sends no place, coordinates, result limits or cross-sell flag. A null trigger
         * is simply omitted.
         */
        @JvmStatic
        fun buildParametersForInstasearch(
            request: StreamingHotelSearchRequest,
            instasearchTrigger: String?,
            filterHistory: ApiVersion,
        ): Map<String, String> {
            val appConfig: AppConfig = KoinJavaComponent.get<AppConfig>(AppConfig::class.java)
            // The filter state here is always a fresh default serialized to JSON that differs only
            // by the metric setting. No caller-supplied filter state is sent.
            val filterState = Gson().toJson(HotelFilterState(appConfig.isMetric))
            val result = HashMap<String, String>()
            buildLocationParameters(result, request)
            buildDateParameters(result, request)
            buildPTCParameters(result, request)
            buildCurrencyAndPriceModeParameters(result)
            addPrivateLockedBookingOptions(result, request)
            addParameter(result, INSTASEARCH_PARAMETER_INSTASEARCH_TRIGGER, instasearchTrigger)
            addParameter(result, SEARCH_PARAMETER_FILTER_STATE, filterState)
            addParameter(result, SEARCH_PARAMETER_ENCODED_FILTER_STATE, request.encodedInitialFilterState)
            addParameter(result, PARAMETER_PAGE_TYPE, request.pageType.apiKey)
            addParameter(result, SEARCH_PARAMETER_FILTER_HISTORY, filterHistory.key)
            return result
        }

        /**
         * Verification shares location, dates and party with instasearch and adds the place name
         * and id. It sends no currency, price mode, private-deals flag, trigger or JSON filter
         * state.
         */
        @JvmStatic
        fun buildParametersForInstasearchVerification(
            request: StreamingHotelSearchRequest,
            filterHistory: ApiVersion,
        ): Map<String, String> {
            val result = HashMap<String, String>()
            buildLocationParameters(result, request)
            buildDateParameters(result, request)
            buildPTCParameters(result, request)
            buildHcPlaceParameters(result, request)
            addParameter(result, SEARCH_PARAMETER_ENCODED_FILTER_STATE, request.encodedInitialFilterState)
            addParameter(result, PARAMETER_PAGE_TYPE, request.pageType.apiKey)
            addParameter(result, SEARCH_PARAMETER_FILTER_HISTORY, filterHistory.key)
            return result
        }

        /**
         * Polling needs no location, dates or party because searchId identifies the search. A null
         * request still yields currency, price mode, the free-cancellation flag, filter history
         * and the all-results limit, but no private-deals flag, encoded filter state or pinned
         * result.
         */
        @JvmStatic
        fun buildParametersForPolling(
            request: StreamingHotelSearchRequest?,
            searchId: String?,
            hotelFilterState: String?,
            filterHistory: ApiVersion,
            isFreeCancellationPromoted: Boolean,
        ): Map<String, String> {
            val result = HashMap<String, String>()
            buildCurrencyAndPriceModeParameters(result)
            addPrivateLockedBookingOptions(result, request)
            val maxResults = if (request == null || request.target == HotelListingSource.USER) {
                // if there is no request or it's a user-made search we want all results
                DEFAULT_MAX_NUMBER_RESULTS
            } else {
                // If it is a cross-sell search, ask for 10 results rather than max
                CROSS_SELL_MAX_NUMBER_RESULTS
            }
            // A null request or null target gives "true"; otherwise only a USER target does. For
            // example, a CROSS_SELL target sends c=nc="10" with cheapestProviderData="false",
            // while a USER target sends "10000" with "true".
            val cheapestProviderData = request?.target?.let {
                (it == HotelListingSource.USER).toString()
            } ?: true.toString()
            // searchId-related parameters
            addParameter(result, POLL_PARAMETER_SEARCH_ID, searchId)
            // filterState encoded
            addParameter(result, SEARCH_PARAMETER_FILTER_STATE, hotelFilterState)
            addParameter(result, SEARCH_PARAMETER_ENCODED_FILTER_STATE, request?.encodedInitialFilterState)
            // c and nc - maximum number of results
            addParameter(result, SEARCH_PARAMETER_MAX_NUMBER_OF_RESULTS, maxResults)
            addParameter(result, SEARCH_PARAMETER_MAX_NUMBER_OF_RESULTS_N, maxResults)
            addParameter(result, SEARCH_PARAMETER_CHEAPEST_PROVIDER_DATA, cheapestProviderData)
            addParameter(result, SEARCH_PARAMETER_PINNED_RESULT_ID, request?.pinnedResultId)
            addParameter(result, SEARCH_PROMOTE_FREE_CANCELLATION, isFreeCancellationPromoted.toString())
            addParameter(result, SEARCH_PARAMETER_FILTER_HISTORY, filterHistory.key)
            return result
        }

        /**
         * Builds the parameters that start a full search, using every shared helper. Here the
         * crossSellSearch flag, not request.target, chooses the result limit and
         * cheapestProviderData: true gives c=nc="10" and "false", and false gives "10000" and
         * "true". The private-deals flag still follows request.target.
         */
        @JvmStatic
        fun buildParametersForSearch(
            request: StreamingHotelSearchRequest,
            hotelFilterState: String?,
            crossSellSearch: Boolean,
            filterHistory: ApiVersion,
            isFreeCancellationPromoted: Boolean,
        ): Map<String, String> {
            val location = request.locationParams
            val target = location.targetLocation
            // locationType, lat and long are sent only when the request has a target location.
            // Otherwise all three keys are left out.
            val locationType = target?.let { return@let LOCATION_TYPE }
            val coordLat = target?.latitude?.toString()
            val coordLng = target?.longitude?.toString()
            val appConfig: AppConfig = KoinJavaComponent.get<AppConfig>(AppConfig::class.java)
            // A caller-supplied filter state wins. Only a null one falls back to a default
            // serialized with the metric setting.
            val filterState = hotelFilterState ?: Gson().toJson(HotelFilterState(appConfig.isMetric))
            val crossSellString = crossSellSearch.toString()
            val maxResults = if (crossSellSearch) {
                CROSS_SELL_MAX_NUMBER_RESULTS
            } else {
                DEFAULT_MAX_NUMBER_RESULTS
            }
            val cheapestProviderData = (!crossSellSearch).toString()
            val result = HashMap<String, String>()
            buildLocationParameters(result, request)
            buildDateParameters(result, request)
            buildPTCParameters(result, request)
            buildCurrencyAndPriceModeParameters(result)
            buildHcPlaceParameters(result, request)
            addPrivateLockedBookingOptions(result, request)
            // locationType
            addParameter(result, SEARCH_PARAMETER_LOCATION_TYPE, locationType)
            // latitude, longitude
            addParameter(result, SEARCH_PARAMETER_LATITUDE, coordLat)
            addParameter(result, SEARCH_PARAMETER_LONGITUDE, coordLng)
            // crossSellSearch
            addParameter(result, SEARCH_PARAMETER_CROSS_SELL_SEARCH, crossSellString)
            // filterState encoded
            addParameter(result, SEARCH_PARAMETER_FILTER_STATE, filterState)
            addParameter(result, SEARCH_PARAMETER_ENCODED_FILTER_STATE, request.encodedInitialFilterState)
            addParameter(result, PARAMETER_PAGE_TYPE, request.pageType.apiKey)
            // c and nc - maximum number of results
            addParameter(result, SEARCH_PARAMETER_MAX_NUMBER_OF_RESULTS, maxResults)
            addParameter(result, SEARCH_PARAMETER_MAX_NUMBER_OF_RESULTS_N, maxResults)
            addParameter(result, SEARCH_PARAMETER_CHEAPEST_PROVIDER_DATA, cheapestProviderData)
            addParameter(result, SEARCH_PARAMETER_PINNED_RESULT_ID, request.pinnedResultId)
            addParameter(result, SEARCH_PROMOTE_FREE_CANCELLATION, isFreeCancellationPromoted.toString())
            addParameter(result, SEARCH_PARAMETER_FILTER_HISTORY, filterHistory.key)
            return result
        }

        /**
         * Null values are skipped, so the key is absent rather than sent as text. Writing the same
         * key again overwrites the earlier value.
         */
        private fun addParameter(result: MutableMap<String, String>, parameterName: String, parameterValue: String?) {
            parameterValue?.also {
                result[parameterName] = it
            }
        }

        /**
         * A null request adds nothing. USER and CROSS_SELL targets send the AppConfig secret-deals
         * setting, and any other target sends "false", so the key is present whenever a request
         * exists.
         */
        private fun addPrivateLockedBookingOptions(result: MutableMap<String, String>, request: StreamingHotelSearchRequest?) {
            request?.also {
                val enabled = when (it.target) {
                    HotelListingSource.USER,
                    HotelListingSource.CROSS_SELL,
                    -> KoinJavaComponent.get<AppConfig>(AppConfig::class.java).isStaysRevealSecretDeals
                    else -> false
                }
                addParameter(result, SEARCH_PARAMETER_PRIVATE_LOCKED_BOOKING_OPTIONS, enabled.toString())
            }
        }

        private fun buildCurrencyAndPriceModeParameters(result: MutableMap<String, String>) {
            val appConfig: AppConfig = KoinJavaComponent.get<AppConfig>(AppConfig::class.java)
            val currency: String = appConfig.selectedCurrencyCode
            // valueOf throws IllegalArgumentException if the stored option names no constant. The
            // server receives the mode's filterPriceMode apiKey, not the enum name.
            val priceMode = HotelPriceMode.valueOf(appConfig.selectedHotelsPriceOption).filterPriceMode.apiKey
            addParameter(result, SEARCH_PARAMETER_CURRENCY_CODE, currency)
            addParameter(result, SEARCH_PARAMETER_PRICE_MODE, priceMode)
        }

        private fun buildDateParameters(result: MutableMap<String, String>, request: StreamingHotelSearchRequest) {
            // Both dates are always added, since the formatted strings are non-null.
            val checkInDate: String = DateStrings.toString(request.checkInDate)
            val checkOutDate: String = DateStrings.toString(request.checkOutDate)
            addParameter(result, SEARCH_PARAMETER_CHECK_IN_DATE, checkInDate)
            addParameter(result, SEARCH_PARAMETER_CHECKOUT_DATE, checkOutDate)
        }

        private fun buildHcPlaceParameters(result: MutableMap<String, String>, request: StreamingHotelSearchRequest) {
            // Name and id go together: if either one is null, neither is sent.
            if (request.location.entityKey != null && request.location.objectID != null) {
                addParameter(result, SEARCH_PARAMETER_PLACE_NAME, request.location.entityKey)
                addParameter(result, SEARCH_PARAMETER_PLACE_ID, request.location.objectID)
            }
        }

        private fun buildLocationParameters(result: MutableMap<String, String>, request: StreamingHotelSearchRequest) {
            // An airport code takes precedence and is sent under the same lmid key as a landmark.
            // For example, airportCode A and landmarkId B send lmid=A, and B is dropped.
            val landmarkId = if (request.locationParams.airportCode != null) {
                request.locationParams.airportCode
            } else {
                request.locationParams.landmarkId
            }
            addParameter(result, SEARCH_PARAMETER_CITY_ID, request.locationParams.cityId)
            addParameter(result, SEARCH_PARAMETER_LANDMARK_ID, landmarkId)
            addParameter(result, SEARCH_PARAMETER_HOTEL_ID, request.locationParams.hotelId)
            addParameter(result, SEARCH_PARAMETER_REGION_ID, request.locationParams.regionId)
            addParameter(result, SEARCH_PARAMETER_FREE_REGION_ID, request.locationParams.freeRegionId)
            addParameter(result, SEARCH_PARAMETER_COUNTRY_ID, request.locationParams.countryId)
            addParameter(result, SEARCH_PARAMETER_NEIGHBORHOOD_ID, request.locationParams.neighborhoodId)
            addParameter(result, SEARCH_PARAMETER_ADDRESS, request.locationParams.baseAddress)
        }

        private fun buildPTCParameters(result: MutableMap<String, String>, request: StreamingHotelSearchRequest) {
            // The counts are always sent, because their string forms are never null.
            addParameter(result, SEARCH_PARAMETER_ROOM_COUNT, request.roomCount.toString())
            addParameter(result, SEARCH_PARAMETER_ADULT_COUNT, request.adults.toString())
            addParameter(result, SEARCH_PARAMETER_CHILD_COUNT, request.children.toString())
            // child ages are numbered from 1
            request.childAges.forEachIndexed { index, age ->
                age?.also {
                    // Numbering follows the list position, so a null age leaves a gap. For
                    // example, ages [7, null, 3] send childAge1=7 and childAge3=3 with no
                    // childAge2.
                    addParameter(result, SEARCH_PARAMETER_CHILD_AGE_PREFIX + (index + 1), age)
                }
            }
        }
    }
}
