/*
 * Holds one immutable snapshot of a hotel search's state: the HotelSearchData contract plus extra
 * nullable fields that only this class carries. Instances come only from
 * HotelSearchResults.Builder. A caller starts a Builder empty, from an existing HotelSearchData,
 * or from an error, adjusts it through chained with* setters, and calls build(), which reads every
 * Builder field once into the new object's vals. To update a state, wrap the current one in
 * Builder(from), change some fields and build again, so each update gives a new instance instead
 * of changing the old one.
 */
package com.pelratra.android.search.iris.v1.hotels.model

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.search.common.model.SearchMessageMarker
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSearchState
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.search.hotels.model.PropertyVisibility
import com.pelratra.android.search.hotels.model.SearchLocationCategory
import com.pelratra.android.search.hotels.model.StayPropertyTypeInfo
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisHotelSearchFilterData
import com.pelratra.android.search.iris.v1.hotels.model.response.HotelResultDetail
import com.pelratra.android.search.iris.v1.hotels.model.response.InlineAdConfig
import com.pelratra.android.search.iris.v1.hotels.model.response.InlineAdSortMapPlacement
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections
import com.pelratra.android.streamingsearch.model.ErrorInfo
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry
import com.pelratra.android.streamingsearch.model.TravelPolicySummary
import com.pelratra.android.streamingsearch.service.FatalErrorType
import java.math.BigDecimal

/**
 * The private constructor means Builder.build() is the only way to get an instance. Every property
 * is a val taken from the Builder at construction, so later Builder changes never reach an already
 * built object. Collections are the exact references held by the Builder, because assignment in
 * Kotlin copies no list or map.
 */
class HotelSearchResults private constructor(builder: Builder) : HotelSearchData {

    override val request: StaysSearchRequest? = builder.request

    override val status: HotelSearchState = builder.status

    override val sort: HotelSortType? = builder.sort

    /**
     * startNanos defaults to a System.nanoTime() reading taken when the Builder is created. That
     * clock is only meaningful as a difference, for example finishNanos minus startNanos, never as
     * wall time. It is null for states made by the error Builder constructor.
     */
    override val startNanos: Long? = builder.startNanos

    override val firstPhaseFinishNanos: Long? = builder.firstPhaseFinishNanos

    override val finishNanos: Long? = builder.finishNanos

    override val isRefreshUpdate: Boolean = builder.isRefreshUpdate

    /**
     * Stored as given. It is not counted from allResults or visibleResultsWithAds, so a caller
     * that changes those lists must set this value as well.
     */
    override val visibleResultsCount: Int = builder.visibleResultsCount

    override val allResults: List<HotelResult> = builder.allResults

    /**
     * Stored as given, not computed from allResults. The Builder defaults pair an empty allResults
     * with true, and only callers keep the two in step after withAllResults.
     */
    override val isAllResultsEmpty: Boolean = builder.isAllResultsEmpty

    override val searchId: String? = builder.searchId

    override val currencyCode: String? = builder.currencyCode

    override val isStarsProhibited: Boolean = builder.isStarsProhibited

    override val isPrivateLockedResultAvailable: Boolean = builder.isPrivateLockedResultAvailable

    override val isSearchComplete: Boolean = builder.isSearchComplete

    override val isFirstPhaseComplete: Boolean = builder.isFirstPhaseComplete

    override val cityCenter: LatLng? = builder.cityCenter

    override val responseNumRooms: Int = builder.responseNumRooms

    override val responseNumNights: Int = builder.responseNumNights

    override val isCubaSearch: Boolean = builder.isCubaSearch

    override val isThereResultsWithPricesOrSearchComplete: Boolean = builder.isThereResultsWithPricesOrSearchComplete

    override val isSafePollResponseAvailable: Boolean = builder.isSafePollResponseAvailable

    /**
     * Kept private and exposed through the getSharingPath() function below. The Builder copy
     * constructor reads it back from any HotelSearchData as from.sharingPath.
     */
    private val sharingPathValue: String? = builder.sharingPath

    override fun getSharingPath(): String? = sharingPathValue

    override val failureExplanation: ErrorInfo? = builder.failureExplanation

    override val fatal: FatalErrorType? = builder.fatal

    override val activeFilter: HotelFilterData? = builder.activeFilter

    override val isFiltersHideAllResults: Boolean = builder.isFiltersHideAllResults

    override val noOrLowResultsStatus: PropertyVisibility = builder.noOrLowResultsStatus

    override val isHotelLocationFilterVisible: Boolean = builder.isHotelLocationFilterVisible

    override val cheaperResultsHiddenByFilters: Int = builder.cheaperResultsHiddenByFilters

    override val cheapestResultHiddenByFilters: BigDecimal? = builder.cheapestResultHiddenByFilters

    override val resultsSimilarToNoOrLowRemaining: List<HotelResult> = builder.resultsSimilarToNoOrLowRemaining

    override val watchState: WatchState = builder.watchState

    override val visibleResultsWithAds: List<SearchMessageMarker> = builder.visibleResultsWithAds

    override val travelPolicySummary: TravelPolicySummary? = builder.travelPolicySummary

    /**
     * The Builder allows null here, but this property never is: a null activeYourFilters becomes
     * an empty list, so readers need no null check.
     */
    override val activeYourFilters: List<StreamingPollYourFiltersEntry> = builder.activeYourFilters ?: emptyList()

    override val displayMessages: List<SearchDisplayMessage> = builder.displayMessages

    /**
     * Same null-to-empty rule as activeYourFilters. An unset propertyTypeInfos reads as an empty
     * list.
     */
    override val propertyTypeInfos: List<StayPropertyTypeInfo> = builder.propertyTypeInfos ?: emptyList()

    /**
     * A null map in the Builder becomes emptyMap(). A lookup for any HotelSortType on an unset map
     * therefore returns null instead of failing on the map itself.
     */
    override val cheapestResultsPerSort: Map<HotelSortType, HotelResult> = builder.cheapestResultsPerSort ?: emptyMap()

    override val hasResultsWithPoints: Boolean = builder.hasResultsWithPoints

    override val isKoreanLocation: Boolean = builder.isKoreanLocation

    override val preFiltering: StaysFilterSelections? = builder.preFiltering

    override val locationType: SearchLocationCategory? = builder.locationType

    /**
     * This property and the others below are not part of HotelSearchData and stay nullable. Null
     * means the value was never set or the state was copied from another implementation.
     */
    val hotelIdList: List<String>? = builder.hotelIdList

    /**
     * Not part of HotelSearchData. To read it, a caller holding the HotelSearchData returned by
     * build() must first check or cast to HotelSearchResults.
     */
    val irisResultDetails: List<HotelResultDetail>? = builder.irisResultDetails

    val irisFilterData: IrisHotelSearchFilterData? = builder.irisFilterData

    val watchedHotelIds: Set<String>? = builder.watchedHotelIds

    val inlineAdConfig: InlineAdConfig? = builder.inlineAdConfig

    /**
     * The Builder setter for this field takes a non-null map, so once a map is set it cannot be
     * cleared through withInlineAdSortMap. Only the copy constructor or the primary constructor
     * can put null back.
     */
    val inlineAdSortMap: Map<String, List<InlineAdSortMapPlacement>>? = builder.inlineAdSortMap

    val transferredFilters: HotelFilterData? = builder.transferredFilters

    val hotelPriceList: List<Int>? = builder.hotelPriceList

    /**
     * The Builder setter accepts null, unlike the inline ad setters, so a caller can clear this
     * map explicitly.
     */
    val sortMap: Map<String, List<Int>>? = builder.sortMap

    /**
     * Every primary constructor parameter has a default, so Builder() alone gives an idle state:
     * status IDLE, empty lists, zero counts, watch state UNDETERMINED, visibility NOT_VISIBLE, and
     * a fresh start time. Named arguments can set any field directly. The fields are internal so
     * HotelSearchResults can read them, but code outside the module must use the with* setters.
     */
    class Builder(

        internal var request: StaysSearchRequest? = null,

        internal var status: HotelSearchState = HotelSearchState.IDLE,

        internal var sort: HotelSortType? = null,

        internal var startNanos: Long? = System.nanoTime(),

        internal var firstPhaseFinishNanos: Long? = null,

        internal var finishNanos: Long? = null,

        internal var isRefreshUpdate: Boolean = false,

        internal var visibleResultsCount: Int = 0,

        internal var allResults: List<HotelResult> = emptyList(),

        internal var isAllResultsEmpty: Boolean = true,

        internal var searchId: String? = null,

        internal var currencyCode: String? = null,

        internal var isStarsProhibited: Boolean = false,

        internal var isPrivateLockedResultAvailable: Boolean = false,

        internal var isSearchComplete: Boolean = false,

        internal var isFirstPhaseComplete: Boolean = false,

        internal var cityCenter: LatLng? = null,

        internal var responseNumRooms: Int = 0,

        internal var responseNumNights: Int = 0,

        internal var isCubaSearch: Boolean = false,

        internal var isThereResultsWithPricesOrSearchComplete: Boolean = false,

        internal var isSafePollResponseAvailable: Boolean = false,

        internal var sharingPath: String? = null,

        internal var failureExplanation: ErrorInfo? = null,

        internal var fatal: FatalErrorType? = null,

        internal var activeFilter: HotelFilterData? = null,

        internal var isFiltersHideAllResults: Boolean = false,

        internal var noOrLowResultsStatus: PropertyVisibility = PropertyVisibility.NOT_VISIBLE,

        internal var isHotelLocationFilterVisible: Boolean = false,

        internal var cheaperResultsHiddenByFilters: Int = 0,

        internal var cheapestResultHiddenByFilters: BigDecimal? = null,

        internal var resultsSimilarToNoOrLowRemaining: List<HotelResult> = emptyList(),

        internal var watchState: WatchState = WatchState.UNDETERMINED,

        internal var visibleResultsWithAds: List<SearchMessageMarker> = emptyList(),

        internal var travelPolicySummary: TravelPolicySummary? = null,

        internal var activeYourFilters: List<StreamingPollYourFiltersEntry>? = null,

        internal var displayMessages: List<SearchDisplayMessage> = emptyList(),

        internal var cheapestResultsPerSort: Map<HotelSortType, HotelResult>? = null,

        internal var propertyTypeInfos: List<StayPropertyTypeInfo>? = null,

        internal var isKoreanLocation: Boolean = false,

        internal var preFiltering: StaysFilterSelections? = null,

        internal var locationType: SearchLocationCategory? = null,

        internal var inlineAdConfig: InlineAdConfig? = null,

        internal var inlineAdSortMap: Map<String, List<InlineAdSortMapPlacement>>? = null,

        internal var sortMap: Map<String, List<Int>>? = null,

        internal var hotelIdList: List<String>? = null,

        internal var irisResultDetails: List<HotelResultDetail>? = null,

        internal var irisFilterData: IrisHotelSearchFilterData? = null,

        internal var watchedHotelIds: Set<String>? = null,

        internal var transferredFilters: HotelFilterData? = null,

        internal var hotelPriceList: List<Int>? = null,

        internal var hasResultsWithPoints: Boolean = false
    ) {

        // Copy constructor used to derive a new state from an existing one. It starts from the
        // defaults, including a fresh System.nanoTime() start, then overwrites every
        // HotelSearchData field with the source's value.
        constructor(
            from: HotelSearchData
        ) : this() {
            // Each assignment copies the reference held by the source. The new state therefore
            // shares its lists and maps with the state it was derived from.
            request = from.request
            // If the source reports a null status, the IDLE default from this() is kept instead of
            // storing null.
            status = from.status ?: status
            sort = from.sort
            // This overwrites the fresh nanoTime() default with the source's start. A derived
            // state keeps the original search timing, and a source with a null start gives null,
            // not a new time.
            startNanos = from.startNanos
            firstPhaseFinishNanos = from.firstPhaseFinishNanos
            finishNanos = from.finishNanos
            isRefreshUpdate = from.isRefreshUpdate
            visibleResultsCount = from.visibleResultsCount
            allResults = from.allResults
            isAllResultsEmpty = from.isAllResultsEmpty
            searchId = from.searchId
            currencyCode = from.currencyCode
            isStarsProhibited = from.isStarsProhibited
            isPrivateLockedResultAvailable = from.isPrivateLockedResultAvailable
            isSearchComplete = from.isSearchComplete
            isFirstPhaseComplete = from.isFirstPhaseComplete
            cityCenter = from.cityCenter
            responseNumRooms = from.responseNumRooms
            responseNumNights = from.responseNumNights
            isCubaSearch = from.isCubaSearch
            isThereResultsWithPricesOrSearchComplete = from.isThereResultsWithPricesOrSearchComplete
            isSafePollResponseAvailable = from.isSafePollResponseAvailable
            // Resolves to the source's getSharingPath(), so a HotelSearchResults source passes on
            // its private sharingPathValue.
            sharingPath = from.sharingPath
            failureExplanation = from.failureExplanation
            fatal = from.fatal
            activeFilter = from.activeFilter
            isFiltersHideAllResults = from.isFiltersHideAllResults
            // As with status, a null from the source falls back to the NOT_VISIBLE default.
            noOrLowResultsStatus = from.noOrLowResultsStatus ?: noOrLowResultsStatus
            isHotelLocationFilterVisible = from.isHotelLocationFilterVisible
            cheaperResultsHiddenByFilters = from.cheaperResultsHiddenByFilters
            cheapestResultHiddenByFilters = from.cheapestResultHiddenByFilters
            resultsSimilarToNoOrLowRemaining = from.resultsSimilarToNoOrLowRemaining
            // A null watch state from the source falls back to UNDETERMINED.
            watchState = from.watchState ?: watchState
            visibleResultsWithAds = from.visibleResultsWithAds
            travelPolicySummary = from.travelPolicySummary
            // Copying from a HotelSearchResults always brings a non-null list here, because its
            // property was already turned into an empty list on build. Build turns a null from
            // elsewhere into an empty list again anyway.
            activeYourFilters = from.activeYourFilters
            displayMessages = from.displayMessages
            // Same as activeYourFilters. A HotelSearchResults source hands over a map that is
            // never null, possibly empty.
            cheapestResultsPerSort = from.cheapestResultsPerSort
            propertyTypeInfos = from.propertyTypeInfos
            isKoreanLocation = from.isKoreanLocation
            preFiltering = from.preFiltering
            locationType = from.locationType

            // The fields below exist only on HotelSearchResults. When the source is another
            // HotelSearchData implementation, they keep their Builder defaults (null, or false
            // for hasResultsWithPoints).
            if (from is HotelSearchResults) {
                inlineAdConfig = from.inlineAdConfig
                inlineAdSortMap = from.inlineAdSortMap
                sortMap = from.sortMap
                hotelIdList = from.hotelIdList
                irisResultDetails = from.irisResultDetails
                irisFilterData = from.irisFilterData
                watchedHotelIds = from.watchedHotelIds
                transferredFilters = from.transferredFilters
                hotelPriceList = from.hotelPriceList
                // hasResultsWithPoints is part of HotelSearchData but is only copied inside this
                // branch. Copying from any other implementation leaves it false.
                hasResultsWithPoints = from.hasResultsWithPoints
            }
        }

        // Builds a finished failure state in one step. It starts from all defaults, so results
        // stay empty and isAllResultsEmpty stays true, then marks the search and its first phase
        // complete and records the error.
        constructor(
            error: ErrorInfo,
            isOfflineError: Boolean
        ) : this() {
            status = HotelSearchState.SEARCH_FINISHED
            // Discards the nanoTime() default taken by this(), so an error state carries no start
            // time and no duration can be derived from it.
            startNanos = null
            isSearchComplete = true
            isFirstPhaseComplete = true
            failureExplanation = error
            // Only two outcomes are possible: isOfflineError true gives FatalErrorType.OFFLINE,
            // and false gives FatalErrorType.UNEXPECTED for every other error.
            fatal = if (isOfflineError) FatalErrorType.OFFLINE else FatalErrorType.UNEXPECTED
        }

        // Returns the interface type, so the extra fields need a cast to HotelSearchResults. Each
        // call creates a new instance from the Builder's current values. One Builder can therefore
        // build, change a field and build again, and the two results differ only where the Builder
        // changed, while still sharing any unchanged collection references.
        fun build(): HotelSearchData = HotelSearchResults(this)

        // Each with* setter stores its argument without validation and returns this Builder
        // through apply, so calls chain, as in Builder(old).withSort(s).withStatus(st).build().
        // Setting the same field twice keeps the last value.
        fun withActiveFilter(activeFilter: HotelFilterData?) = apply { this.activeFilter = activeFilter }

        // Null is accepted and turns into an empty list on build, so passing null and passing
        // emptyList() give the same result.
        fun withActiveYourFilters(activeYourFilters: List<StreamingPollYourFiltersEntry>?) = apply { this.activeYourFilters = activeYourFilters }

        // Only replaces the list. isAllResultsEmpty, visibleResultsCount and
        // isThereResultsWithPricesOrSearchComplete keep their current values unless set
        // separately.
        fun withAllResults(allResults: List<HotelResult>) = apply { this.allResults = allResults }

        fun withCheaperResultsHiddenByFilters(cheaperResultsHiddenByFilters: Int) = apply { this.cheaperResultsHiddenByFilters = cheaperResultsHiddenByFilters }

        fun withCheapestResultHiddenByFilters(cheapestResultHiddenByFilters: BigDecimal?) = apply { this.cheapestResultHiddenByFilters = cheapestResultHiddenByFilters }

        // Null is accepted and turns into emptyMap() on build.
        fun withCheapestResultsPerSort(cheapestResultsPerSort: Map<HotelSortType, HotelResult>?) = apply { this.cheapestResultsPerSort = cheapestResultsPerSort }

        fun withCityCenter(cityCenter: LatLng?) = apply { this.cityCenter = cityCenter }

        fun withCurrencyCode(currencyCode: String?) = apply { this.currencyCode = currencyCode }

        fun withDisplayMessages(displayMessages: List<SearchDisplayMessage>) = apply { this.displayMessages = displayMessages }

        fun withFailureExplanation(failureExplanation: ErrorInfo?) = apply { this.failureExplanation = failureExplanation }

        // Setting fatal does not change status or the completion flags. The error constructor sets
        // those together, but this setter touches fatal alone.
        fun withFatal(fatal: FatalErrorType?) = apply { this.fatal = fatal }

        fun withFinishNanos(finishNanos: Long?) = apply { this.finishNanos = finishNanos }

        fun withFirstPhaseFinishNanos(firstPhaseFinishNanos: Long?) = apply { this.firstPhaseFinishNanos = firstPhaseFinishNanos }

        fun withHotelIdList(hotelIdList: List<String>?) = apply { this.hotelIdList = hotelIdList }

        fun withHotelPriceList(hotelPriceList: List<Int>?) = apply { this.hotelPriceList = hotelPriceList }

        // Takes a non-null config, so this setter can replace the config but never clear it.
        fun withInlineAdConfig(inlineAdConfig: InlineAdConfig) = apply { this.inlineAdConfig = inlineAdConfig }

        fun withInlineAdSortMap(inlineAdSortMap: Map<String, List<InlineAdSortMapPlacement>>) = apply { this.inlineAdSortMap = inlineAdSortMap }

        fun withIrisFilterData(irisFilterData: IrisHotelSearchFilterData?) = apply { this.irisFilterData = irisFilterData }

        fun withIrisResultDetails(irisResultDetails: List<HotelResultDetail>?) = apply { this.irisResultDetails = irisResultDetails }

        // Not derived from allResults. For example, withAllResults(listOf(r)) alone still leaves
        // this true from the defaults until this setter is called with false.
        fun withIsAllResultsEmpty(isAllResultsEmpty: Boolean) = apply { this.isAllResultsEmpty = isAllResultsEmpty }

        fun withIsCubaSearch(isCubaSearch: Boolean) = apply { this.isCubaSearch = isCubaSearch }

        fun withIsFiltersHideAllResults(isFiltersHideAllResults: Boolean) = apply { this.isFiltersHideAllResults = isFiltersHideAllResults }

        fun withIsFirstPhaseComplete(isFirstPhaseComplete: Boolean) = apply { this.isFirstPhaseComplete = isFirstPhaseComplete }

        fun withIsHotelLocationFilterVisible(isHotelLocationFilterVisible: Boolean) = apply { this.isHotelLocationFilterVisible = isHotelLocationFilterVisible }

        fun withIsKoreanLocation(isKoreanLocation: Boolean) = apply { this.isKoreanLocation = isKoreanLocation }

        fun withIsPrivateLockedResultAvailable(isPrivateLockedResultAvailable: Boolean) = apply { this.isPrivateLockedResultAvailable = isPrivateLockedResultAvailable }

        fun withIsRefreshUpdate(isRefreshUpdate: Boolean) = apply { this.isRefreshUpdate = isRefreshUpdate }

        fun withIsSafePollResponseAvailable(isSafePollResponseAvailable: Boolean) = apply { this.isSafePollResponseAvailable = isSafePollResponseAvailable }

        // Independent of isFirstPhaseComplete and status. Marking the search complete here sets
        // neither of those.
        fun withIsSearchComplete(isSearchComplete: Boolean) = apply { this.isSearchComplete = isSearchComplete }

        fun withIsStarsProhibited(isStarsProhibited: Boolean) = apply { this.isStarsProhibited = isStarsProhibited }

        fun withIsThereResultsWithPricesOrSearchComplete(isThereResultsWithPricesOrSearchComplete: Boolean) = apply { this.isThereResultsWithPricesOrSearchComplete = isThereResultsWithPricesOrSearchComplete }

        fun withLocationType(locationType: SearchLocationCategory?) = apply { this.locationType = locationType }

        fun withNoOrLowResultsStatus(noOrLowResultsStatus: PropertyVisibility) = apply { this.noOrLowResultsStatus = noOrLowResultsStatus }

        fun withPreFiltering(preFiltering: StaysFilterSelections?) = apply { this.preFiltering = preFiltering }

        // Null becomes an empty list on build, like activeYourFilters.
        fun withPropertyTypeInfos(propertyTypeInfos: List<StayPropertyTypeInfo>?) = apply { this.propertyTypeInfos = propertyTypeInfos }

        fun withRequest(request: StaysSearchRequest?) = apply { this.request = request }

        fun withResponseNumNights(responseNumNights: Int) = apply { this.responseNumNights = responseNumNights }

        fun withResponseNumRooms(responseNumRooms: Int) = apply { this.responseNumRooms = responseNumRooms }

        fun withResultsSimilarToNoOrLowRemaining(resultsSimilarToNoOrLowRemaining: List<HotelResult>) = apply { this.resultsSimilarToNoOrLowRemaining = resultsSimilarToNoOrLowRemaining }

        fun withSearchId(searchId: String?) = apply { this.searchId = searchId }

        fun withSharingPath(sharingPath: String?) = apply { this.sharingPath = sharingPath }

        fun withSort(sort: HotelSortType?) = apply { this.sort = sort }

        fun withSortMap(sortMap: Map<String, List<Int>>?) = apply { this.sortMap = sortMap }

        // Passing null removes the start time, as the error constructor does, and overrides the
        // nanoTime() default or the value copied from a source.
        fun withStartNanos(startNanos: Long?) = apply { this.startNanos = startNanos }

        fun withStatus(status: HotelSearchState) = apply { this.status = status }

        fun withTransferredFilters(transferredFilters: HotelFilterData?) = apply { this.transferredFilters = transferredFilters }

        // Stored without checks. A negative value or one larger than allResults.size is accepted
        // as is.
        fun withVisibleResultsCount(visibleResultsCount: Int) = apply { this.visibleResultsCount = visibleResultsCount }

        fun withVisibleResultsWithAds(visibleResultsWithAds: List<SearchMessageMarker>) = apply { this.visibleResultsWithAds = visibleResultsWithAds }

        fun withWatchState(watchState: WatchState) = apply { this.watchState = watchState }

        // Wraps the set in a new HashSet, so adding an id to a mutable set after passing it here
        // does not change the Builder or any state built from it. Null stays null. The copy
        // constructor and the primary constructor store the set they are given without this copy.
        fun withWatchedHotelIds(watchedHotelIds: Set<String>?) = apply { this.watchedHotelIds = watchedHotelIds?.let { HashSet(it) } }

    }
}
