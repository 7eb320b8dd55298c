/*
 * Declares how a streaming flight search request is turned into tracking form data, with separate
 * regular and multi-city entry points plus helpers for legs, cabin class, passenger counts,
 * airport locations and flexible dates. Both entry points return nullable results, and the cabin
 * class mapper both accepts and may return null.
 */
package com.pelratra.android.streamingsearch.model.flight

import com.pelratra.android.appbase.tracking.FlexDateOption
import com.pelratra.android.appbase.tracking.FlightSearchFormData
import com.pelratra.android.appbase.tracking.MultiCityFlightSearchFormData
import com.pelratra.android.appbase.tracking.MultiCityFlightSearchFormDataLeg
import com.pelratra.android.appbase.tracking.PassengerType
import com.pelratra.android.appbase.tracking.SearchFormDataLocation
import com.pelratra.android.appbase.tracking.CabinClass as VestigoCabinClass
import com.pelratra.android.search.flight.model.CabinClass
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.streamingsearch.params.ptc.PtcParams

interface VestigoFlightSearchMapper {
    fun mapToRegularVestigoFlightSearchFormData(request: StreamingFlightSearchRequest): FlightSearchFormData?
    fun mapToMultiCityVestigoFlightSearchFormData(request: StreamingFlightSearchRequest): MultiCityFlightSearchFormData?
    fun mapVestigoMultiCityLegs(legs: List<StreamingFlightSearchRequestLeg>, vestigoCabinClass: VestigoCabinClass?): List<MultiCityFlightSearchFormDataLeg>
    fun mapVestigoCabinClass(cabinClass: CabinClass?): VestigoCabinClass?
    fun mapVestigoPTC(ptcParams: PtcParams): Map<PassengerType, Int>
    fun createVestigoLocation(params: FlightSearchAirportParams): SearchFormDataLocation
    fun mapFlexDateOption(option: DatePickerFlexibleDateOption): FlexDateOption
}
