/*
 * Converts a streaming package search request into the tracking form record.
 * mapToVestigoPackageSearchFormData is the entry point and calls the other four stateless helpers:
 * each location becomes an id paired with a location-type key, the strategy's class picks a flex
 * option, and the child slots become an age list.
 */
package com.pelratra.android.streamingsearch.model.packages.vestigo

import com.pelratra.android.appbase.tracking.FlexDatesOption
import com.pelratra.android.appbase.tracking.PackageSearchFormData
import com.pelratra.android.appbase.tracking.SearchFormDataLocation
import com.pelratra.android.smarty.model.SmartyResultDeserializer.LocationType
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams
import com.pelratra.android.streamingsearch.model.packages.PackageVestigoMapper
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest
import com.pelratra.android.streamingsearch.model.packages.calendar.FrenchFlexDaysStrategy
import com.pelratra.android.streamingsearch.model.packages.calendar.GermanFlexDaysStrategy
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy

/**
 * Maps package search requests to Vestigo form data.
 */
class DefaultPackageVestigoMapper : PackageVestigoMapper {

    /**
     * The choice depends only on the strategy's runtime type, so any strategy that is neither the
     * French nor the German subclass gives null and the form carries no flex option.
     */
    override fun createVestigoFlexDatesOption(flexDateStrategy: PackageFlexDateStrategy): FlexDatesOption? {
        return when (flexDateStrategy) {
            is FrenchFlexDaysStrategy -> FlexDatesOption.FRENCH
            is GermanFlexDaysStrategy -> FlexDatesOption.GERMAN
            else -> null
        }
    }

    /**
     * Checks the id fields in a fixed priority from hotel down to country and uses the first
     * non-null one. For example, a destination with both airportCode and cityId maps to the
     * airport, so reordering branches changes what is tracked. If every id is null, it throws
     * IllegalArgumentException with no message.
     */
    override fun createVestigoDestinationLocation(destination: PackageSearchDestinationParams): SearchFormDataLocation {
        return when {
            destination.hotelId != null -> SearchFormDataLocation(destination.hotelId, LocationType.HOTEL.getLocationTypeApiKey())
            destination.airportCode != null -> SearchFormDataLocation(destination.airportCode,
                LocationType.AIRPORT.getLocationTypeApiKey())
            destination.freeRegionId != null -> SearchFormDataLocation(destination.freeRegionId, LocationType.FREE_REGION.getLocationTypeApiKey())
            destination.regionId != null -> SearchFormDataLocation(destination.regionId, LocationType.REGION.getLocationTypeApiKey())
            destination.landmarkId != null -> SearchFormDataLocation(destination.landmarkId, LocationType.LANDMARK.getLocationTypeApiKey())
            destination.neighborhoodId != null -> SearchFormDataLocation(destination.neighborhoodId,
                LocationType.NEIGHBORHOOD.getLocationTypeApiKey())
            destination.cityId != null -> SearchFormDataLocation(destination.cityId, LocationType.CITY.getLocationTypeApiKey())
            destination.countryId != null -> SearchFormDataLocation(destination.countryId, LocationType.COUNTRY.getLocationTypeApiKey())
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Origins accept only airport, free region, region and city, checked in that order, so an
     * origin with both regionId and cityId maps to the region. If none of the four is set, it
     * throws IllegalArgumentException.
     */
    override fun createVestigoOriginLocation(origin: PackageSearchOriginParams): SearchFormDataLocation {
        return when {
            origin.airportCode != null -> SearchFormDataLocation(origin.airportCode, LocationType.AIRPORT.getLocationTypeApiKey())
            origin.freeRegionId != null -> SearchFormDataLocation(origin.freeRegionId, LocationType.FREE_REGION.getLocationTypeApiKey())
            origin.regionId != null -> SearchFormDataLocation(origin.regionId, LocationType.REGION.getLocationTypeApiKey())
            origin.cityId != null -> SearchFormDataLocation(origin.cityId, LocationType.CITY.getLocationTypeApiKey())
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Zero or a negative value in a slot means no child, and slot order is kept without sorting.
     * For example, (5, 0, 8) gives [5, 8], and (0, 0, 0) gives an empty list.
     */
    override fun createVestigoChildAges(child1: Int, child2: Int, child3: Int): List<Int> {
        val list = mutableListOf<Int>()
        if (child1 > 0) {
            list.add(child1)
        }
        if (child2 > 0) {
            list.add(child2)
        }
        if (child3 > 0) {
            list.add(child3)
        }
        return list
    }

    /**
     * The origin must resolve, or its exception aborts the whole mapping, but a null destination
     * stays null instead of throwing.
     */
    override fun mapToVestigoPackageSearchFormData(request: StreamingPackageSearchRequest): PackageSearchFormData {
        val origin = createVestigoOriginLocation(request.origin)
        val destination = request.destination?.let { createVestigoDestinationLocation(it) }
        // Both dates are read from the flex strategy's reference dates, not from separate request
        // fields.
        val startDate = request.flexDateStrategy.referenceStartDate
        val endDate = request.flexDateStrategy.referenceEndDate
        val flexDateOption = createVestigoFlexDatesOption(request.flexDateStrategy)
        val adults = request.adults
        val children = createVestigoChildAges(request.child1, request.child2, request.child3)
        return PackageSearchFormData(origin, destination, startDate, endDate, flexDateOption, adults, children)
    }
}
