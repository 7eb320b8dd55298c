/*
 * Models one poll response of a hotel search, filled in by Gson from JSON. Each wire key is bound
 * to a property through its serialized name, so some properties, such as currencyCode,
 * inlineAdConfig, coordinates and yourFilters, carry names that differ from the JSON keys. The
 * meta block is read through SearchMetaAdapter rather than Gson's default reflection. The last
 * three properties (error, fatal and fatalCause) have no serialized name, so they pair with JSON
 * keys of the same names. A response can therefore carry search data, a failure, or both.
 */
package com.pelratra.android.search.iris.v1.hotels.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.error.IrisErrorResponse
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisHotelSearchFilterData
import com.pelratra.android.search.iris.v1.hotels.model.response.DisplayMessage
import com.pelratra.android.search.iris.v1.hotels.model.response.DistanceUnit
import com.pelratra.android.search.iris.v1.hotels.model.response.HotelResultDetail
import com.pelratra.android.search.iris.v1.hotels.model.response.InlineAdConfig
import com.pelratra.android.search.iris.v1.hotels.model.response.InlineAdSortMapPlacement
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelResult
import com.pelratra.android.search.iris.v1.hotels.model.response.IrisHotelSearchPollingStatus
import com.pelratra.android.search.iris.v1.hotels.model.response.IrisHotelSearchResponseSmartAdDataPrice
import com.pelratra.android.search.iris.v1.hotels.model.response.IrisPlaceType
import com.pelratra.android.search.iris.v1.hotels.model.response.MemberRate
import com.pelratra.android.search.iris.v1.hotels.model.response.SearchMetaAdapter
import com.pelratra.android.search.iris.v1.hotels.model.response.SearchResponseMeta
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry
import com.pelratra.android.streamingsearch.model.TravelPolicySummary
import com.pelratra.android.streamingsearch.service.FatalErrorType

/**
 * Most properties are nullable and default to null, so a response that omits results, filters, ads
 * or other blocks still builds. Only searchId, status, priceMode, currencyCode, shareUrl and
 * distanceUnit must be given when the primary constructor is called directly.
 */
data class IrisHotelSearchResponse(
    @SerializedName("searchId") val searchId: String,
    @SerializedName("status") val status: IrisHotelSearchPollingStatus,
    @SerializedName("priceMode") val priceMode: IrisHotelPriceType,
    @SerializedName("currency") val currencyCode: String,
    @SerializedName("revision") val revision: Int? = null,
    @SerializedName("results") val results: List<IrisHotelResult>? = null,
    @SerializedName("resultDetails") val resultDetails: List<HotelResultDetail>? = null,
    @SerializedName("filterData") val filterData: IrisHotelSearchFilterData? = null,
    @SerializedName("sortMap") val sortMap: Map<String, List<Int>>? = null,
    @SerializedName("inlineAdSortMap") val inlineAdSortMap: Map<String, List<InlineAdSortMapPlacement>>? = null,
    @SerializedName("inlineAds") val inlineAdConfig: InlineAdConfig? = null,
    @SerializedName("smartAdData") val smartAdData: Map<String, Map<String, List<IrisHotelSearchResponseSmartAdDataPrice>>>? = null,
    @SerializedName("shareUrl") val shareUrl: String,
    @SerializedName("center") val coordinates: IrisHotelSearchLatLon? = null,
    @SerializedName("distanceUnit") val distanceUnit: DistanceUnit,
    @SerializedName("cityIds") val cityIds: List<String>? = null,
    @SerializedName("policySummary") val travelPolicySummary: TravelPolicySummary? = null,

    @JsonAdapter(SearchMetaAdapter::class)
    @SerializedName("meta") val meta: SearchResponseMeta? = null,

    @SerializedName("filterHistory")
    val yourFilters: List<StreamingPollYourFiltersEntry>? = null,

    @SerializedName("memberRateInfo")
    val memberRates: Map<String, MemberRate>? = null,

    @SerializedName("displayMessages") val displayMessages: List<DisplayMessage>? = null,

    @SerializedName("countryCodes") val countryCodes: List<String>? = null,

    @SerializedName("placeType") val placeType: IrisPlaceType? = null,

    val error: IrisErrorResponse? = null,
    val fatal: FatalErrorType? = null,
    val fatalCause: Throwable? = null
) {
    // Gson creates an instance through a no-argument constructor when one exists, and then
    // overwrites each field found in the JSON. With this constructor, a response missing
    // "searchId" keeps "" instead of null, and a missing "status" stays FIRST_PHASE. The other
    // fields keep the null defaults of the primary constructor.
    constructor() : this(
        searchId = "",
        status = IrisHotelSearchPollingStatus.FIRST_PHASE,
        priceMode = IrisHotelPriceType.PER_NIGHT,
        currencyCode = "",
        shareUrl = "",
        distanceUnit = DistanceUnit.KILOMETERS
    )
}
