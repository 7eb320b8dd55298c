/*
 * Declares one conversion per search vertical from location parameters to VestigoSmartyInputData,
 * each taking a nullable argument and returning a nullable result. The two package methods share a
 * name and differ only by parameter type, so Kotlin picks between them by the static argument
 * type. A bare null literal therefore matches both and cannot be passed untyped.
 */
package com.pelratra.android.appbase.vestigo

import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams

/**
 * Defines the factory used for creating Vestigo Smarty Input Data objects.
 */
interface VestigoSmartyInputFactory {
    /**
     * Callers must handle a null result even for non-null input, because an implementation may
     * find no usable id.
     */
    fun createVestigoFlightSmartyInputData(locationParams: FlightSearchAirportParams?): VestigoSmartyInputData?

    fun createVestigoCarSmartyInputData(locationParams: CarSearchLocationParams?): VestigoSmartyInputData?

    fun createVestigoStaySmartyInputData(locationParams: StaysSearchRequestLocation?): VestigoSmartyInputData?

    fun createVestigoPackageSmartyInputData(locationParams: PackageSearchOriginParams?): VestigoSmartyInputData?

    fun createVestigoPackageSmartyInputData(locationParams: PackageSearchDestinationParams?): VestigoSmartyInputData?
}
