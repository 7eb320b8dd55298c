/*
 * Prepares search requests for persistence, enriching flight and car requests with airport details
 * before saving them. For those two kinds, the airport codes in the request are gathered into a
 * set and each is looked up through AirportApi on the io scheduler. The results are merged into a
 * map keyed by airport code, and a copy of the request is rebuilt with location params filled from
 * that map. The rebuilt request is persisted on the main thread before it is emitted. Stays and
 * ground transfer requests skip enrichment and go straight to the stores passed to the
 * constructor.
 */
package com.pelratra.android.deeplink

import android.content.Context
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.stays.api.AirportApi
import com.pelratra.android.stays.api.AirportDetails
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg
import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest
import com.pelratra.android.streamingsearch.params.AbsCarSearchParamsDelegate
import com.pelratra.android.streamingsearch.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.streamingsearch.params.GroundTransferSearchParamsStore
import com.pelratra.android.streamingsearch.params.SearchRequestHandler
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent

class SearchRequestUpdater(
        private val applicationContext: Context,
        private val schedulersProvider: SchedulerProvider,
        private val staysSearchParamsManager: SearchRequestHandler,
        private val groundTransferParamsManager: GroundTransferSearchParamsStore) : SearchRequestPersister {

    /**
     * Builds car location params from the airport details alone, so any other fields of the
     * original location are dropped. The localized city name becomes the display name, and the
     * airport code becomes the primary search-form text.
     */
    private fun fillCarLocationParamsFromAirportDetails(airportDetails: AirportDetails): CarSearchLocationParams =
            CarSearchLocationParams.Builder().apply {
                setDisplayName(airportDetails.localizedCityName)
                setSearchFormPrimary(airportDetails.airportCode)
                setSearchFormSecondary(airportDetails.localizedCityOnly)
                setAirportCode(airportDetails.airportCode)
                setCityId(airportDetails.cityId)
                setCityName(airportDetails.localizedCityOnly)
            }.build()

    /**
     * Unlike the car variant, this keeps the original's airport API code and nearby-airports flag,
     * and takes every other field from the airport details.
     */
    private fun fillFlightLocationParamsFromAirportDetails(original: FlightSearchAirportParams, airportDetails: AirportDetails): FlightSearchAirportParams =
            FlightSearchAirportParams.Builder().apply {
                setDisplayName(airportDetails.localizedCityName)
                setSearchFormPrimary(airportDetails.airportCode)
                setSearchFormSecondary(airportDetails.localizedCityOnly)
                setAirportCode(airportDetails.airportCode)
                setAirportApiCode(original.airportApiCode)
                setCityId(airportDetails.cityId)
                setIncludeNearbyAirports(original.isIncludeNearbyAirports)
            }.build()

    /**
     * Resolved from Koin on every access rather than stored once in a field.
     */
    private val airportDetailsService: AirportApi
        get() = KoinJavaComponent.get(AirportApi::class.java)

    /**
     * Uses a set so each code is looked up once. A round trip from JFK to LHR and back yields
     * {JFK, LHR}, which means two lookups for four endpoints. Null or blank codes and a null leg
     * list add nothing.
     */
    private fun listAirportCodes(request: StreamingFlightSearchRequest): Set<String> = HashSet<String>().apply {
        for (leg in request.legs.orEmpty()) {
            leg.origin.airportCode?.takeIf { it.isNotBlank() }?.let { this += it }
            leg.destination.airportCode?.takeIf { it.isNotBlank() }?.let { this += it }
        }
    }

    /**
     * Pickup and drop-off at the same airport produce one code and one lookup.
     */
    private fun listAirportCodes(request: StreamingCarSearchRequest): Set<String> = HashSet<String>().apply {
        request.pickupLocation?.airportCode?.takeIf { it.isNotBlank() }?.let { this += it }
        request.dropoffLocation?.airportCode?.takeIf { it.isNotBlank() }?.let { this += it }
    }

    /**
     * An endpoint keeps its original params when its code is blank or absent from the map, for
     * example because its lookup returned nothing. Dates, flex and all request-level fields are
     * copied unchanged into new objects.
     */
    private fun updateLegs(request: StreamingFlightSearchRequest, airportDetailsMap: Map<String, AirportDetails?>): StreamingFlightSearchRequest {
        val legs = request.legs
                .orEmpty()
                .map { leg ->
                    val origin: FlightSearchAirportParams = leg.origin
                    val destination: FlightSearchAirportParams = leg.destination
                    val originDetails: AirportDetails? = origin.airportCode
                            ?.takeIf { it.isNotBlank() }
                            ?.let { airportDetailsMap[it] }
                    val destinationDetails: AirportDetails? = destination.airportCode
                            ?.takeIf { it.isNotBlank() }
                            ?.let { airportDetailsMap[it] }

                    StreamingFlightSearchRequestLeg(
                            originDetails?.let { fillFlightLocationParamsFromAirportDetails(origin, it) } ?: origin,
                            destinationDetails?.let { fillFlightLocationParamsFromAirportDetails(destination, it) } ?: destination,
                            leg.departureDate, leg.departureFlex)
                }
        return StreamingFlightSearchRequest(
                request.ptcParams, request.cabinClass, legs, request.encodedDeeplinkFilterState, request.pageType)
    }

    /**
     * Follows the same rule as updateLegs for each location, and a null pickup or drop-off stays
     * null.
     */
    private fun updatePickupAndDropOff(request: StreamingCarSearchRequest, airportDetailsMap: Map<String, AirportDetails?>): StreamingCarSearchRequest {
        val pickupLocation = request.pickupLocation?.let {
            val pickupDetails = it.airportCode
                    ?.takeIf { airportCode -> airportCode.isNotBlank() }
                    ?.let { airportCode -> airportDetailsMap[airportCode] }
            pickupDetails?.let { details -> fillCarLocationParamsFromAirportDetails(details) } ?: it
        }
        val dropOffLocation = request.dropoffLocation?.let {
            val dropOffDetails = it.airportCode
                    ?.takeIf { airportCode -> airportCode.isNotBlank() }
                    ?.let { airportCode -> airportDetailsMap[airportCode] }
            dropOffDetails?.let { details -> fillCarLocationParamsFromAirportDetails(details) } ?: it
        }
        return StreamingCarSearchRequest(
                pickupLocation, request.pickupDate, request.pickupTime, dropOffLocation,
                request.dropoffDate, request.dropoffTime, request.driverAge, request.encodedInitialFilterState,
                request.pageType)
    }

    /**
     * Returns the store's Single directly, so no scheduler switching is applied here.
     */
    override fun persistGroundTransferRequest(request: StreamingGroundTransportationSearchRequest): Single<StreamingGroundTransportationSearchRequest> =
            groundTransferParamsManager.storeSubmittedSearchParams(request)

    /**
     * Forwards the request's fields one by one and passes null for the final parameter.
     */
    override fun persistStaysRequest(request: StaysSearchRequest) {
        staysSearchParamsManager.persistStaysRequest(applicationContext, request.location, request.dates, request.ptc,
                request.deepLinkFilterState, request.target,
                request.pinnedResultId, request.pageType, null)
    }

    /**
     * Lookups are merged with flatMapMaybe, so they may run concurrently, and an empty result just
     * leaves that code out of the map. Details are keyed by their own airportCode, so a response
     * whose code differs from the requested one will not be found by updatePickupAndDropOff. An
     * error from any lookup fails the whole Single, and nothing is persisted. Persistence runs in
     * doOnSuccess on main, before subscribers receive the request.
     */
    override fun updateAndPersistCarsRequest(request: StreamingCarSearchRequest): Single<StreamingCarSearchRequest> =
            Single.fromSupplier { listAirportCodes(request) }
                    .subscribeOn(schedulersProvider.computation())
                    .flatMapObservable { Observable.fromIterable(it) }
                    .observeOn(schedulersProvider.io())
                    .flatMapMaybe { airportDetailsService.getAirportDetails(it) }
                    .observeOn(schedulersProvider.computation())
                    .collect({ HashMap<String, AirportDetails>() }, { hashMap, airportDetails -> airportDetails ?. airportCode?.let { hashMap.put(it, airportDetails) } })
                    .flatMap { airportDetails ->
                        Single.fromSupplier { updatePickupAndDropOff(request, airportDetails) }
                    }
                    .observeOn(schedulersProvider.main())
                    .doOnSuccess { AbsCarSearchParamsDelegate.persistCarRequest(applicationContext, it) }

    /**
     * Uses the same pipeline as the car method, but with updateLegs and flight persistence. Any
     * change to the scheduler sequence or the map keying should be made in both.
     */
    override fun updateAndPersistFlightsRequest(request: StreamingFlightSearchRequest): Single<StreamingFlightSearchRequest> =
            Single.fromSupplier { listAirportCodes(request) }
                    .subscribeOn(schedulersProvider.computation())
                    .flatMapObservable { Observable.fromIterable(it) }
                    .observeOn(schedulersProvider.io())
                    .flatMapMaybe { airportDetailsService.getAirportDetails(it) }
                    .observeOn(schedulersProvider.computation())
                    .collect({ HashMap<String, AirportDetails>() }, { hashMap, airportDetails -> airportDetails ?. airportCode?.let { hashMap.put(it, airportDetails) } })
                    .flatMap { airportDetails ->
                        Single.fromSupplier { updateLegs(request, airportDetails) }
                    }
                    .observeOn(schedulersProvider.main())
                    .doOnSuccess { AbsFlightSearchParamsDelegate.persistFlightRequest(applicationContext, it) }


}
