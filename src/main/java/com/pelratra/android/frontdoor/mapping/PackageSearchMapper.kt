/*
 * Turns a filled-in package search form into a streaming package search request. The required
 * fields (departure date, return date and adult count) are unwrapped with `!!`, so calling this
 * before the form holds them throws a NullPointerException. The form's flex days choose between an
 * exact-dates strategy and a flex-days strategy. Origin and destination locations go through
 * builders that map each location kind to an id field. The currency code is read from the
 * Koin-provided AppConfig each time a request is built.
 */
package com.pelratra.android.frontdoor.mapping

import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.iris.IrisLocation
import com.pelratra.android.dateselector.calendar.model.DateRange
import com.pelratra.android.frontdoor.searchform.SearchFormPackages
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest
import com.pelratra.android.streamingsearch.model.packages.calendar.ExactDatesStrategy
import com.pelratra.android.streamingsearch.model.packages.calendar.FrenchFlexDaysStrategy
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy
import org.koin.java.KoinJavaComponent

internal fun SearchFormPackages.toSearchRequest(): StreamingPackageSearchRequest {
    // Both dates must be set: if either is null, the `!!` throws before any other field is read.
    val dateRange = DateRange.create(departureDate!!, returnDate!!)

    // Only a null flexDays gives exact dates; any non-null value, zero included, takes the flex
    // strategy.
    val strategy: PackageFlexDateStrategy = if (flexDays == null) {
        ExactDatesStrategy(dateRange)
    } else {
        FrenchFlexDaysStrategy(flexDays!!, dateRange)
    }

    // Arguments are positional. Only the first three child ages are used: ages [4, 9] give 4, 9,
    // null, and a fourth age is dropped. A null origin or destination is passed on as null params.
    return StreamingPackageSearchRequest(
        origin?.toPackageSearchOriginParams(originInfo?.localizedName),
        destination?.toPackageSearchDestinationParams(destinationInfo?.localizedName),
        strategy,
        adultCount!!,
        childAges?.getOrNull(0),
        childAges?.getOrNull(1),
        childAges?.getOrNull(2),
        KoinJavaComponent.get<AppConfig>(AppConfig::class.java).selectedCurrencyCode,
    )
}

/**
 * Origin handles fewer kinds than the destination mapper: a hotel, neighborhood, landmark or
 * country origin takes the else branch and is sent as a city id. Without a localized name, the raw
 * locationQuery is shown as the display name.
 */
private fun IrisLocation.toPackageSearchOriginParams(displayName: String?): PackageSearchOriginParams =
    PackageSearchOriginParams.Builder()
        .setDisplayName(displayName ?: locationQuery)
        .setSearchFormPrimary(locationQuery)
        .apply {
            when (locationType) {
                IrisLocation.LocationKind.AIRPORT -> setAirportCode(locationQuery)
                IrisLocation.LocationKind.REGION -> setRegionId(locationQuery)
                IrisLocation.LocationKind.FREE_REGION -> setFreeRegionId(locationQuery)
                // A point origin uses its coordinates instead of locationQuery as the target, and
                // throws if point is null.
                IrisLocation.LocationKind.POINT -> setTargetLocation(LatLng(point!!.lat, point!!.lng))
                // any other location type falls back to a city id
                else -> setCityId(locationQuery)
            }
        }
        .build()

/**
 * The short display name takes the same value as the full display name, with the same fallback to
 * locationQuery.
 */
private fun IrisLocation.toPackageSearchDestinationParams(displayName: String?): PackageSearchDestinationParams =
    PackageSearchDestinationParams.Builder()
        .setDisplayName(displayName ?: locationQuery)
        .setShortDisplayName(displayName ?: locationQuery)
        .setSearchFormPrimary(locationQuery)
        .apply {
            when (locationType) {
                IrisLocation.LocationKind.AIRPORT -> setAirportCode(locationQuery)
                IrisLocation.LocationKind.REGION -> setRegionId(locationQuery)
                IrisLocation.LocationKind.FREE_REGION -> setFreeRegionId(locationQuery)
                IrisLocation.LocationKind.HOTEL -> setHotelId(locationQuery)
                IrisLocation.LocationKind.NEIGHBORHOOD -> setNeighborhoodId(locationQuery)
                IrisLocation.LocationKind.LANDMARK -> setLandmarkId(locationQuery)
                IrisLocation.LocationKind.COUNTRY -> setCountryId(locationQuery)
                // any other location type falls back to a city id
                else -> setCityId(locationQuery)
            }
        }
        .build()
