/*
 * Declares mappings from a stays search request and its location to the tracking types
 * HotelSearchFormData and SearchFormDataLocation.
 */
package com.pelratra.android.search.hotels.model

import com.pelratra.android.appbase.tracking.HotelSearchFormData
import com.pelratra.android.appbase.tracking.SearchFormDataLocation

interface VestigoSearchMapper {
    fun mapChildAgesToVestigoChildAges(childCount: Int, childAges: List<String>): List<Int>
    /**
     * May return null when a location has no mapping.
     */
    fun mapLocationToVestigoSearchFormLocation(location: StaysSearchRequestLocation): SearchFormDataLocation?
    fun mapRequestToVestigoSearchFormData(request: StaysSearchRequest): HotelSearchFormData
}
