package com.pelratra.android.search.iris.v1.hotels.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.gson.LocalDateTypeAdapter
import com.pelratra.android.search.iris.v1.hotels.model.request.FilterApiVersion
import com.pelratra.android.search.iris.v1.hotels.model.request.HotelSearchPageType
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisApiVersion
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelSearchRequestFilterParams
import com.pelratra.android.search.iris.v1.hotels.model.request.LocationDescriptor
import com.pelratra.android.search.iris.v1.hotels.model.request.ResultOptions
import com.pelratra.android.search.iris.v1.hotels.model.request.ResultVersion
import com.pelratra.android.search.iris.v1.hotels.model.request.ResultsApiVersion
import com.pelratra.android.search.iris.v1.hotels.model.request.Rooms
import com.pelratra.android.search.iris.v1.hotels.model.request.SearchApiVersion
import com.pelratra.android.search.iris.v1.hotels.model.request.SearchVersion
import java.time.LocalDate

/**
 * Request to use in the iris hotel search (version 1)
 *
 * @param location the search location
 * @param checkInDate the check-in date for the search
 * @param checkOutDate the check-out date for the search
 * @param searchId the id of the search
 * @param resultId the id of the result
 * @param resultOptions provides information about the search result currently in place
 * @param revision the search revision
 * @param rooms data for the rooms of the search
 * @param filterParams filter params
 * @param priceMode price type
 * @param sortOptions list of sort options
 * @param smartAdData smart ad data
 * @param inlineAdData inline ad data
 * @param personalizedRanking personalized ranking data
 * @param pageType the page type this search request comes from
 * @param isCrossSellSearch if this is a cross sell search
 * @param propertyTypeSearch the property type being searched within
 * @param maxResults maximum number of results
 * @param nonFinalMaxResults maximum number of non-final results
 * @param displayMessages display messages data
 * @param pinnedResultId id of the pinned result
 * @param promoteFreeCancellation if free cancellation prices should be promoted in results
 * @param hotelsCombinedPlaceName place name from H+C search
 * @param hotelsCombinedPlaceId place id from H+C search
 * @param propertySubTypes declares which property subtypes to include in the result
 * @property isInfoResultsIncluded if the request is to include INFO results
 */
data class IrisHotelSearchRequest @JvmOverloads constructor(
    @SerializedName("searchLocation")
    val location: LocationDescriptor? = null,
    @JsonAdapter(LocalDateTypeAdapter::class)
    @SerializedName("checkInDate")
    val checkInDate: LocalDate? = null,
    @JsonAdapter(LocalDateTypeAdapter::class)
    @SerializedName("checkOutDate")
    val checkOutDate: LocalDate? = null,
    @SerializedName("searchId")
    val searchId: String? = null,
    @SerializedName("resultId")
    val resultId: String? = null,
    @SerializedName("results")
    val resultOptions: ResultOptions? = null,
    @SerializedName("revision")
    val revision: Int? = null,
    @SerializedName("rooms")
    val rooms: Rooms,
    @SerializedName("filterParams")
    val filterParams: IrisHotelSearchRequestFilterParams,
    @SerializedName("priceMode")
    val priceMode: IrisHotelPriceType,
    @SerializedName("sort")
    val sortOptions: List<SortOption>? = SortOption.SORT_OPTIONS_PRESENTED_TO_THE_USER,
    @SerializedName("smartAdData")
    val smartAdData: SearchVersion? = null,
    @SerializedName("inlineAdData")
    val inlineAdData: IrisApiVersion? = null,
    @SerializedName("personalized")
    val personalizedRanking: ResultsApiVersion? = null,
    @SerializedName("pageType")
    val pageType: HotelSearchPageType = HotelSearchPageType.FRONT_DOOR,
    @SerializedName("crossSellSearch")
    val isCrossSellSearch: Boolean? = null,
    @SerializedName("propertyTypeSearch")
    val propertyTypeSearch: FilterApiVersion? = null,
    @SerializedName("maxResults")
    val maxResults: Int? = null,
    @SerializedName("nonFinalMaxResults")
    val nonFinalMaxResults: Int? = null,
    @SerializedName("displayMessages")
    val displayMessages: ResultVersion? = null,
    @SerializedName("pinnedResultId")
    val pinnedResultId: String? = null,
    @SerializedName("promoteFreeCancellation")
    val promoteFreeCancellation: Boolean? = null,
    @SerializedName("placeName")
    val hotelsCombinedPlaceName: String? = null,
    @SerializedName("placeId")
    val hotelsCombinedPlaceId: String? = null,
    @SerializedName("propertySubTypes")
    val propertySubTypes: SearchApiVersion? = SearchApiVersion.V1,
    @SerializedName("includeInfoResults")
    val isInfoResultsIncluded: Boolean? = null,
)
