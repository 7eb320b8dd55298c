/*
 * Holds the hotel search filters as nullable, Gson-mapped fields and exposes them to
 * HotelFilterSet as two lists, one of range filters and one of value set filters. Each list skips
 * absent filters and is cached after its first read. isActive checks location first, then asks
 * each listed filter in turn.
 */
package com.pelratra.android.search.iris.v1.hotels.model.filter

import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchLatLon

data class IrisHotelSearchFilterData(
    @SerializedName("price") val price: IrisRangeFilter? = null,
    @SerializedName("distance") val distance: IrisRangeFilter? = null,
    @SerializedName("amenities") val amenities: IrisValueSetFilter? = null,
    @SerializedName("ambiance") val ambiance: IrisValueSetFilter? = null,
    @SerializedName("badge") val badge: IrisValueSetFilter? = null,
    @SerializedName("bookingSites") val bookingSites: IrisValueSetFilter? = null,
    @SerializedName("brands") val brands: IrisValueSetFilter? = null,
    @SerializedName("stars") val stars: IrisValueSetFilter? = null,
    @SerializedName("reviews") val reviews: IrisValueSetFilter? = null,
    @SerializedName("type") val hotelType: IrisValueSetFilter? = null,
    @SerializedName("freebies") val freebies: IrisValueSetFilter? = null,
    @SerializedName("neighborhood") val neighborhood: IrisValueSetFilter? = null,
    @SerializedName("cities") val cities: IrisValueSetFilter? = null,
    @SerializedName("cityOnly") val cityOnly: IrisValueSetFilter? = null,
    @SerializedName("internalBookingSites") val internalBookingSites: IrisValueSetFilter? = null,
    @SerializedName("other") val other: IrisValueSetFilter? = null,
    val hotelNames: IrisValueSetFilter? = null,
    var location: IrisHotelSearchLatLon? = null,
    var lastChangeSource: FilterSource = FilterSource.OTHER) : HotelFilterSet {

    // Filter lists are built on first access and cached
    private var allRangeFilters: List<IrisRangeFilter>? = null
    /**
     * These caches are declared in the class body, so they are left out of equals, hashCode and
     * copy. A copied instance builds its own lists again.
     */
    private var allValueSetFilters: List<IrisValueSetFilter>? = null

    override val rangeFilters: List<IrisRangeFilter>
        get() {
            if (allRangeFilters == null) {
                // Order is price, then distance, with null entries dropped. With only distance
                // set, the result is [distance].
                allRangeFilters = listOfNotNull(price, distance)
            }
            // The branch above has just assigned the field, so it cannot be null here.
            return allRangeFilters!!
        }

    override val valueSetFilters: List<IrisValueSetFilter>
        get() {
            if (allValueSetFilters == null) {
                // Fifteen candidates in declaration order, with null ones dropped. An instance
                // with none set yields an empty list.
                allValueSetFilters = listOfNotNull(
                    amenities,
                    ambiance,
                    badge,
                    bookingSites,
                    brands,
                    stars,
                    reviews,
                    hotelType,
                    freebies,
                    neighborhood,
                    cities,
                    cityOnly,
                    internalBookingSites,
                    other,
                    hotelNames
                )
            }
            return allValueSetFilters!!
        }

    /**
     * A set location makes the filter active even when no filter reports itself active. With no
     * location, the result is true only if some present range or value set filter is active.
     * lastChangeSource plays no part in this.
     */
    val isActive: Boolean
        get() {
            if (location != null) {
                return true
            }

            return rangeFilters.any { it.isActive() } || valueSetFilters.any { it.isActive() }
        }
}
