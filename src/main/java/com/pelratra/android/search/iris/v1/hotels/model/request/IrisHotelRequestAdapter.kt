/*
 * Converts a generic stays search request into an Iris hotel search request and lets it travel
 * between Android components as a Parcelable. toIrisRequest is the single public builder: it calls
 * the private assemble and to helpers, and most of them branch on target and on AppConfig flags,
 * returning null for sections that a given target or setting does not use. withAttributes fills in
 * the four Iris-only fields, which equals and hashCode ignore. writeToParcel and AdapterCreator
 * must keep one field order, because each reads what the other writes.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.pelratra.android.FlavorChecker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.HashCodeUtils
import com.pelratra.android.search.common.model.SearchPageType
import com.pelratra.android.search.hotels.model.HotelListingSource
import com.pelratra.android.search.hotels.model.HotelPriceMode
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelPriceType
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchLatLon
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchRequest
import com.pelratra.android.search.iris.v1.hotels.model.SortOption
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisFilterKeys

/**
 * The first seven properties implement StaysSearchRequest. The last four are Iris-only, default to
 * null, and are not compared by the overridden equals or hashCode.
 */
data class IrisHotelRequestAdapter(
    override val dates: HotelSearchRequestDates,
    override val location: StaysSearchRequestLocation,
    override val ptc: HotelSearchRequestPTC,
    override val deepLinkFilterState: String?,
    override val target: HotelListingSource,
    override val pinnedResultId: String?,
    override val pageType: SearchPageType,
    val filterReferenceLocation: IrisHotelSearchLatLon? = null,
    val searchId: String? = null,
    val revision: Int? = null,
    val priceModeOverride: IrisHotelPriceType? = null,
) : StaysSearchRequest, Parcelable {

    /**
     * Copies the seven interface properties from any StaysSearchRequest and leaves the four
     * Iris-only fields null. withAttributes can set them afterwards.
     */
    constructor(original: StaysSearchRequest) : this(
        original.dates,
        original.location,
        original.ptc,
        original.deepLinkFilterState,
        original.target,
        original.pinnedResultId,
        original.pageType,
    )

    /**
     * Picks a descriptor class from locationType and unwraps locationID by casting it. AIRPORT
     * expects an airport-code ID, COORDINATES a lat/lon ID, and every other listed type a simple
     * ID. If locationID has a different subtype than the type implies, the cast throws
     * ClassCastException. A type with no branch throws IllegalStateException, with the whole
     * location serialized by Gson in the message.
     */
    private fun toIrisLocationParams(locationParams: StaysSearchRequestLocation): LocationDescriptor {
        return when (locationParams.locationType) {
            SearchLocationType.STAY -> HotelLocation(
                (locationParams.locationID as StaysSearchRequestLocationIDSimple).id,
            )
            SearchLocationType.AIRPORT -> AirportLocation(
                (locationParams.locationID as StaysSearchRequestLocationIDAirport).airportCode,
            )
            SearchLocationType.ADDRESS -> AddressLocation(
                (locationParams.locationID as StaysSearchRequestLocationIDSimple).id,
            )
            SearchLocationType.COUNTRY -> CountryLocation(
                (locationParams.locationID as StaysSearchRequestLocationIDSimple).id,
            )
            SearchLocationType.FREE_REGION -> FreeRegionLocation(
                (locationParams.locationID as StaysSearchRequestLocationIDSimple).id,
            )
            SearchLocationType.REGION -> RegionLocation(
                (locationParams.locationID as StaysSearchRequestLocationIDSimple).id,
            )
            SearchLocationType.LANDMARK -> LandmarkLocation(
                (locationParams.locationID as StaysSearchRequestLocationIDSimple).id,
            )
            SearchLocationType.NEIGHBORHOOD -> NeighborhoodLocation(
                (locationParams.locationID as StaysSearchRequestLocationIDSimple).id,
            )
            SearchLocationType.CITY -> CityLocation(
                (locationParams.locationID as StaysSearchRequestLocationIDSimple).id,
            )
            SearchLocationType.COORDINATES -> CoordinatesLocation(
                (locationParams.locationID as StaysSearchRequestLocationIDLatLon).coordinates,
            )
            SearchLocationType.PLACE_ID -> PlaceLocation(
                (locationParams.locationID as StaysSearchRequestLocationIDSimple).id,
            )
            else -> throw IllegalStateException("""Unknown location type: ${Gson().toJson(locationParams)}""")
        }
    }

    /**
     * mapNotNull drops child ages that are null or not integer strings, so ["5", null, "x"]
     * becomes [5]. childAges can therefore be shorter than childrenCount.
     */
    private fun toIrisRooms(ptc: HotelSearchRequestPTC): Rooms {
        return Rooms(
            roomCount = ptc.roomCount,
            adultCount = ptc.adultCount,
            childrenCount = ptc.childCount,
            childAges = ptc.childAges.mapNotNull { it?.toIntOrNull() },
        )
    }

    /**
     * The reference point and deep-link filter state are always passed through. Filter keys and
     * filter history are requested only for USER searches. filterHistory is V2 when contextual
     * filters are enabled, V1 otherwise, and null for any other target.
     */
    private fun assembleRequestFilterParams(applicationSettings: AppConfig): IrisHotelSearchRequestFilterParams {
        val isUserTarget = target == HotelListingSource.USER
        return IrisHotelSearchRequestFilterParams(
            point = filterReferenceLocation,
            deepLinkFilterState = deepLinkFilterState,
            filterKeys = if (isUserTarget) IrisFilterKeys.FILTER_KEYS else emptyList(),
            filterHistory = if (isUserTarget && applicationSettings.isStaysIrisContextualFilters) {
                ApiVersion.V2
            } else if (isUserTarget) {
                ApiVersion.V1
            } else {
                null
            },
        )
    }

    /**
     * An explicit priceModeOverride wins. Otherwise the stored option is matched against
     * HotelPriceMode constant names: NIGHTLY_BASE gives PER_NIGHT and NIGHTLY_TAXES gives
     * PER_NIGHT_PLUS_TAXES_AND_FEES. Any other value falls back to TOTAL.
     */
    private fun assemblePriceMode(applicationSettings: AppConfig): IrisHotelPriceType {
        return (
            priceModeOverride ?: applicationSettings.selectedHotelsPriceOption.let { selectedOption ->
                when (selectedOption) {
                    HotelPriceMode.NIGHTLY_BASE.name -> IrisHotelPriceType.PER_NIGHT
                    HotelPriceMode.NIGHTLY_TAXES.name -> IrisHotelPriceType.PER_NIGHT_PLUS_TAXES_AND_FEES
                    else -> IrisHotelPriceType.TOTAL
                }
            }
            )
    }

    /**
     * Branches are checked in order, so non-USER targets get null whatever the collator flag says.
     */
    private fun assembleInlineAdData(applicationSettings: AppConfig): IrisApiVersion? = when {
        target != HotelListingSource.USER -> null
        applicationSettings.isStaysIrisInlineAdsCollatorV2 -> IrisApiVersion.V2
        else -> IrisApiVersion.V1
    }

    /**
     * The when has no else, so these three branches cover every HotelListingSource value. For
     * example, a CROSS_SELL search asks for 10 results and a USER search for 10000.
     */
    private fun assembleMaxResults(): Int? {
        return when (target) {
            HotelListingSource.USER -> REGULAR_SEARCH_MAX_RESULTS
            HotelListingSource.CROSS_SELL -> CROSS_SELL_MAX_RESULTS
            HotelListingSource.CAROUSEL_BY_PROPERTY_TYPE -> null
        }
    }

    /**
     * Display messages are requested only when fetching them is allowed and the search is a USER
     * search. Otherwise the result is null.
     */
    private fun assembleDisplayMessages(applicationSettings: AppConfig): ResultVersion? = when {
        !applicationSettings.isDisplayMessagesFetchAllowed || target != HotelListingSource.USER -> null
        else -> ResultVersion.V1
    }

    /**
     * Each takeIf yields null when its condition is false. Rental data and cash back are requested
     * only for USER searches, historic prices only for CROSS_SELL, and property type for every
     * target except CROSS_SELL. Hiding provider details needs a USER or CROSS_SELL target plus the
     * reveal-secret-deals flag.
     */
    private fun assembleResultOptions(buildConfigHelper: FlavorChecker, applicationSettings: AppConfig) = ResultOptions(
        isBookingUrlIncluded = buildConfigHelper.isHotelscombined,
        bookingOptions = null,
        bookingOptionsSortMode = HotelSortOrder.RECOMMENDED,
        extraDataOnRentalProperties = RentalDataVersion.V1.takeIf { target == HotelListingSource.USER },
        freebies = FreebiesVersion.V1,
        flags = FlagsVersion.V1,
        approvalDetails = ApprovalDetailsVersion.V1.takeIf { applicationSettings.isBusinessTripMode },
        additionalResultBadges = BadgesVersion.V1,
        isPropertyTypeIncluded = target != HotelListingSource.CROSS_SELL,
        isProviderDetailsHiddenWhenPrivateLocked = (target == HotelListingSource.USER || target == HotelListingSource.CROSS_SELL) && applicationSettings.isStaysRevealSecretDeals,
        isHistoricPriceDataIncluded = target == HotelListingSource.CROSS_SELL,
        cashBack = CashBackVersion.V1.takeIf { applicationSettings.isCashBackEnabled && target == HotelListingSource.USER },
        smartTags = SmartTagsVersion.V1.takeIf { applicationSettings.isStaysSmartTagsEnabled },
    )

    /**
     * USER searches get the sort options shown to the user. Cross-sell and carousel searches get
     * the accessory set.
     */
    private fun assembleSortOptions(): List<SortOption> {
        return if (target == HotelListingSource.USER) {
            SortOption.SORT_OPTIONS_PRESENTED_TO_THE_USER
        } else {
            SortOption.SORT_OPTIONS_FOR_ACCESSORY_SEARCHES
        }
    }

    /**
     * Combines the properties with the assemble helpers. Only toIrisLocationParams and the
     * pageType lookup can throw; the others always return a value or null.
     */
    fun toIrisRequest(applicationSettings: AppConfig, buildConfigHelper: FlavorChecker): IrisHotelSearchRequest {
        // pageType is mapped by constant name, so valueOf throws IllegalArgumentException if
        // HotelSearchPageType has no constant with the same name. maxResults and
        // nonFinalMaxResults share one value. isInfoResultsIncluded is false for cross-sell and
        // null otherwise. propertyTypeSearch is V2 only for the property-type carousel.
        return IrisHotelSearchRequest(
            location = toIrisLocationParams(location),
            checkInDate = dates.checkIn,
            checkOutDate = dates.checkOut,
            searchId = searchId,
            revision = revision,
            resultOptions = assembleResultOptions(buildConfigHelper, applicationSettings),
            rooms = toIrisRooms(ptc),
            filterParams = assembleRequestFilterParams(applicationSettings),
            priceMode = assemblePriceMode(applicationSettings),
            sortOptions = assembleSortOptions(),
            personalizedRanking = ResultsApiVersion.V1,
            inlineAdData = assembleInlineAdData(applicationSettings),
            pageType = HotelSearchPageType.valueOf(pageType.name),
            isCrossSellSearch = target == HotelListingSource.CROSS_SELL,
            propertyTypeSearch = target.takeIf { it == HotelListingSource.CAROUSEL_BY_PROPERTY_TYPE }?.let { FilterApiVersion.V2 },
            maxResults = assembleMaxResults(),
            nonFinalMaxResults = assembleMaxResults(),
            displayMessages = assembleDisplayMessages(applicationSettings),
            pinnedResultId = pinnedResultId,
            promoteFreeCancellation = target == HotelListingSource.CROSS_SELL && applicationSettings.isStaysCrossSellFreeCancellationPromoted,
            hotelsCombinedPlaceName = location.entityKey,
            hotelsCombinedPlaceId = location.objectID,
            isInfoResultsIncluded = if (target == HotelListingSource.CROSS_SELL) false else null,
        )
    }

    /**
     * Each parameter defaults to the current value, so callers name only the fields they change.
     * Passing null explicitly clears a field. The seven interface properties are copied unchanged.
     */
    fun withAttributes(
        filterReferenceLocation: IrisHotelSearchLatLon? = this.filterReferenceLocation,
        searchId: String? = this.searchId,
        revision: Int? = this.revision,
        priceModeOverride: IrisHotelPriceType? = this.priceModeOverride,
    ) = copy(
        filterReferenceLocation = filterReferenceLocation,
        searchId = searchId,
        revision = revision,
        priceModeOverride = priceModeOverride,
    )

    /**
     * Equality is defined against the StaysSearchRequest interface, so an adapter can equal a
     * request of another class. deepLinkFilterState, pageType and the four Iris-only fields take
     * no part, so two adapters that differ only in searchId or revision are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StaysSearchRequest) return false

        // Dates and passenger data are compared field by field rather than as whole objects, so
        // only check-in, check-out and the four ptc values count.
        return location == other.location
            && dates.checkIn == other.dates.checkIn
            && dates.checkOut == other.dates.checkOut
            && ptc.adultCount == other.ptc.adultCount
            && ptc.childCount == other.ptc.childCount
            && ptc.childAges == other.ptc.childAges
            && ptc.roomCount == other.ptc.roomCount
            && pinnedResultId == other.pinnedResultId
            && target == other.target
    }

    /**
     * Folds the compared fields into one hash through nested updateHash calls, starting from the
     * location's hash and adding one field per level. target is left out, but every hashed field
     * is also compared in equals, so equal requests still get equal hashes.
     */
    override fun hashCode(): Int {
        return HashCodeUtils.updateHash(
            HashCodeUtils.updateHash(
                HashCodeUtils.updateHash(
                    HashCodeUtils.updateHash(
                        HashCodeUtils.updateHash(
                            HashCodeUtils.updateHash(
                                HashCodeUtils.updateHash(
                                    HashCodeUtils.hashCode(location),
                                    dates.checkIn,
                                ),
                                dates.checkOut,
                            ),
                            ptc.roomCount,
                        ),
                        ptc.adultCount,
                    ),
                    ptc.childCount,
                ),
                ptc.childAges.toTypedArray(),
            ),
            pinnedResultId,
        )
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Enums are written by name, and strings are written directly because writeString accepts
     * null. Each nullable non-string field is preceded by an int flag: 0 for null, 1 when a value
     * follows. AdapterCreator reads in exactly this order, so any change here must be mirrored
     * there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(dates, flags)
        parcel.writeParcelable(location, flags)
        parcel.writeParcelable(ptc, flags)
        parcel.writeString(deepLinkFilterState)
        parcel.writeString(target.name)
        parcel.writeString(pinnedResultId)
        parcel.writeString(pageType.name)
        if (filterReferenceLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written inline instead of through writeParcelable, so the reader must call
            // IrisHotelSearchLatLon.CREATOR directly rather than readParcelable.
            filterReferenceLocation.writeToParcel(parcel, flags)
        }
        parcel.writeString(searchId)
        if (revision == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // revision is written as a plain int after the presence flag.
            parcel.writeInt(revision)
        }
        if (priceModeOverride == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored by enum name and restored with valueOf.
            parcel.writeString(priceModeOverride.name)
        }
    }

    /**
     * These limits are what assembleMaxResults returns for USER and CROSS_SELL searches.
     */
    companion object {
        const val REGULAR_SEARCH_MAX_RESULTS = 10000
        const val CROSS_SELL_MAX_RESULTS = 10

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<IrisHotelRequestAdapter> = AdapterCreator()

        // Reads the fields in the order written by writeToParcel; nullable fields are preceded by a presence flag
        private class AdapterCreator : Parcelable.Creator<IrisHotelRequestAdapter> {
            // Uses this class's class loader to resolve the nested parcelable types. The !! calls
            // throw NullPointerException if the required parcelables or enum names were written as
            // null. valueOf throws if a stored name no longer matches a constant.
            override fun createFromParcel(parcel: Parcel): IrisHotelRequestAdapter {
                return IrisHotelRequestAdapter(
                    parcel.readParcelable<HotelSearchRequestDates>(IrisHotelRequestAdapter::class.java.classLoader)!!,
                    parcel.readParcelable<StaysSearchRequestLocation>(IrisHotelRequestAdapter::class.java.classLoader)!!,
                    parcel.readParcelable<HotelSearchRequestPTC>(IrisHotelRequestAdapter::class.java.classLoader)!!,
                    parcel.readString(),
                    HotelListingSource.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    SearchPageType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else IrisHotelSearchLatLon.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else IrisHotelPriceType.valueOf(parcel.readString()!!),
                )
            }

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // requires.
            override fun newArray(size: Int): Array<IrisHotelRequestAdapter?> = arrayOfNulls(size)
        }
    }
}
