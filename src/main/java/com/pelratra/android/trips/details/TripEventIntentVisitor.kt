/*
 * Builds the Intent that opens a booking-details screen for a trip timeline event, using a
 * streaming search poll response that was fetched for that event. The caller dispatches an
 * event-details object to this visitor, and the matching visit overload runs. Each supported
 * overload (flight legs, car rental, hotel) casts the shared response to its own poll-response
 * type and takes its first raw result. It then rebuilds a search request from the event's places,
 * dates and traveler counts and passes everything to that vertical's details activity's
 * buildIntent. The response type must match the event type, and context must be an Activity, or
 * the casts throw ClassCastException. All other event kinds throw UnsupportedOperationException.
 */
package com.pelratra.android.trips.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.core.time.ZonedDateTimes
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.pricealerts.model.FlightsPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.search.common.model.SearchPageType
import com.pelratra.android.search.flight.model.CabinClass
import com.pelratra.android.search.hotels.model.HotelPollResponse
import com.pelratra.android.search.hotels.model.HotelSearchResult
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.streamingsearch.model.StreamingPollResponse
import com.pelratra.android.streamingsearch.model.car.CarPollResponse
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.car.CarSearchResult
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.flight.FlightSearchResult
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg
import com.pelratra.android.streamingsearch.params.ptc.PassengerType
import com.pelratra.android.streamingsearch.params.ptc.PtcParams
import com.pelratra.android.streamingsearch.results.details.car.StreamingCarResultDetailsActivity
import com.pelratra.android.streamingsearch.results.details.flight.StreamingFlightResultDetailsActivity
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity
import com.pelratra.android.trips.dates.TripDateUtils
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.CruiseEventDetails
import com.pelratra.android.trips.models.details.events.CustomEventDetails
import com.pelratra.android.trips.models.details.events.DirectionsDetails
import com.pelratra.android.trips.models.details.events.EventDetailsVisitor
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.models.details.events.ParkingEventDetails
import com.pelratra.android.trips.models.details.events.TaxiLimoDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransportationDetails

/**
 * One instance serves one response: searchResultsResponse and alert are fixed at construction and
 * read by every visit. Only the flight path looks at alert.
 */
class TripEventIntentVisitor(
    val context: Context,
    private val searchResultsResponse: StreamingPollResponse,
    val alert: PriceAlert?,
    private val vestigoActivityInfoExtractor: VestigoActivityInfoExtractor
) : EventDetailsVisitor<Intent> {

    /**
     * The airport code fills both the code and the primary search-form text, and the place name
     * (possibly null) fills the display name and the secondary text.
     */
    private fun getFlightSearchAirportParamsFrom(airportCode: String, placeName: String?): FlightSearchAirportParams {
        return FlightSearchAirportParams.Builder()
            .setAirportCode(airportCode)
            .setDisplayName(placeName)
            .setSearchFormPrimary(airportCode)
            .setSearchFormSecondary(placeName)
            .build()
    }

    /**
     * A flights price alert takes priority: its details supply the passenger mix, and
     * travelersCount is ignored. The details cast throws if the alert reports a flights type but
     * holds other details. Without such an alert, every traveler counts as an adult, capped at
     * PassengerType.ADULTS.maximum; e.g. if that maximum were 9, 12 travelers give 9 adults and 3
     * give 3.
     */
    private fun getPtcParams(travelersCount: Int): PtcParams {
        if (alert != null && alert.type.isFlightsPriceAlert) {
            return PtcParams(alert.details as FlightsPriceAlertDetails)
        } else if (travelersCount > PassengerType.ADULTS.maximum) {
            return PtcParams.withAdultsCount(PassengerType.ADULTS.maximum)
        } else {
            return PtcParams.withAdultsCount(travelersCount)
        }
    }

    override fun visit(transitDetails: TransitDetails): Intent {
        // Throws ClassCastException unless the response came from a flight search.
        val flightPollResponse = searchResultsResponse as FlightPollResponse
        val cabinClass: CabinClass = transitDetails.cabinClass

        // Each trip leg becomes one request leg in the same order, so a round trip yields two
        // request legs.
        val legs = transitDetails.legs
        val requestLegs = ArrayList<StreamingFlightSearchRequestLeg>(legs.size)

        for (leg in legs) {
            // Origin comes from the leg's first segment and destination from its last, so
            // connecting segments collapse into one origin-to-destination pair. The date is the
            // first segment's departure millis turned into a local date, with an exact
            // (non-flexible) date option.
            requestLegs.add(
                StreamingFlightSearchRequestLeg(
                    getFlightSearchAirportParamsFrom(
                        leg.firstSegment.departureAirportCode,
                        leg.firstSegment.departurePlace.name
                    ),
                    getFlightSearchAirportParamsFrom(
                        leg.lastSegment.arrivalAirportCode,
                        leg.lastSegment.arrivalPlace.name
                    ),
                    ZonedDateTimes.ofMillis(leg.firstSegment.departureTimestamp).toLocalDate(), DatePickerFlexibleDateOption.EXACT
                )
            )
        }

        val searchRequest = StreamingFlightSearchRequest(
            getPtcParams(searchResultsResponse.travelersCount),
            cabinClass,
            requestLegs,
            SearchPageType.FRONT_DOOR
        )

        // Only the first raw result is shown. Callers pass only a response with results.
        val result = flightPollResponse.rawResults[0] as FlightSearchResult
        // The whole poll response and the chosen result go to the details screen. Activity info is
        // taken from context cast to Activity.
        return StreamingFlightResultDetailsActivity.buildIntent(
            context, searchRequest, searchResultsResponse, result,
            vestigoActivityInfoExtractor.extractActivityInfo(context as Activity)
        )
    }

    override fun visit(carRentalDetails: CarRentalDetails): Intent {
        // Throws ClassCastException unless the response came from a car search.
        val carPollResponse = searchResultsResponse as CarPollResponse
        // Only the first raw result is used. Callers pass only a response with results.
        val selectedResult = carPollResponse.rawResults[0] as CarSearchResult
        // Location names come from the response's query info, not from the rental event.
        var pickupLocationName: String? = carPollResponse.carQueryInfo.pickupLocation
        var dropoffLocationName: String? = carPollResponse.carQueryInfo.dropoffLocation
        if (dropoffLocationName == null) {
            // fall back to the pickup location when no drop-off location name is set
            dropoffLocationName = pickupLocationName
        }
        // City IDs come from the selected result's agency, so names and IDs have different
        // sources. A one-way rental keeps its distinct drop-off city ID even when the drop-off
        // name falls back to the pickup name.
        val pickupLocationId = selectedResult.agency.pickupLocation.cityId
        val dropoffLocationId = selectedResult.agency.dropoffLocation.cityId

        val pickupLocationParams = CarSearchLocationParams.Builder()
            .setDisplayName(pickupLocationName)
            .setSearchFormPrimary(pickupLocationName)
            .setCityId(pickupLocationId)
            .build()

        val dropoffLocationParams = CarSearchLocationParams.Builder()
            .setDisplayName(dropoffLocationName)
            .setSearchFormPrimary(dropoffLocationName)
            .setCityId(dropoffLocationId)
            .build()

        // Each timestamp is parsed once to a LocalDateTime and then split into the separate date
        // and time the request takes.
        val pickUpDate = TripDateUtils.parseLocalDateTime(carRentalDetails.pickupTimestamp)
        val dropOffDate = TripDateUtils.parseLocalDateTime(carRentalDetails.dropoffTimestamp)

        val request = StreamingCarSearchRequest(
            pickupLocationParams, pickUpDate.toLocalDate(), pickUpDate.toLocalTime(),
            dropoffLocationParams, dropOffDate.toLocalDate(), dropOffDate.toLocalTime(), null,
            SearchPageType.FRONT_DOOR
        )

        // Unlike the flight path, only the search ID of the response is passed, together with the
        // selected result.
        return StreamingCarResultDetailsActivity.buildIntent(
            context, request,
            searchResultsResponse.searchId,
            selectedResult, null, vestigoActivityInfoExtractor.extractActivityInfo(context as Activity)
        )
    }

    override fun visit(hotelDetails: HotelDetails): Intent {
        val hotelPollResponse = searchResultsResponse as HotelPollResponse
        val place = hotelDetails.place
        // The city is preferred, and the place name is used only when the city is null. The same
        // string fills both name fields of the location.
        val location = place.city ?: place.name
        // The first raw result supplies the city and the ctid that identify the searched location,
        // which is always typed as CITY.
        val hotelSearchResult = hotelPollResponse.rawResults[0] as HotelSearchResult
        val searchLocation = StaysSearchRequestLocation(
            location,
            null, location,
            null, null,
            null, null,
            hotelSearchResult.city, SearchLocationType.CITY,
            StaysSearchRequestLocationIDSimple(hotelSearchResult.ctid)
        )

        // Only the dates are kept: check-in and check-out times are dropped.
        val checkinDate = TripDateUtils.parseLocalDate(hotelDetails.checkinTimestamp)
        val checkoutDate = TripDateUtils.parseLocalDate(hotelDetails.checkoutTimestamp)
        val datesData = HotelsDatesData(checkinDate, checkoutDate)
        // Room and guest counts come straight from the event.
        val ptcData =
            HotelsPTCData(hotelDetails.numberOfRooms, hotelDetails.numberOfGuests, 0, emptyList())
        val searchRequest =
            UIStaysSearchRequest(datesData, searchLocation, ptcData)

        val pollResponse = searchResultsResponse as HotelPollResponse
        // The star-prohibition flag and the search ID are read from the poll response, while the
        // search request is rebuilt from the event.
        return HotelResultDetailsActivity.buildIntentForTrips(
            context, searchRequest,
            pollResponse.isStarsProhibited,
            hotelSearchResult, pollResponse.searchId,
            vestigoActivityInfoExtractor.extractActivityInfo(context as Activity)
        )
    }

    /**
     * Every non-bookable event type throws, so callers must dispatch only flight (transit), car
     * rental and hotel events.
     */
    override fun visit(customEventDetails: CustomEventDetails): Intent {
        throw UnsupportedOperationException("Can only book flights, hotels, and cars")
    }

    override fun visit(directionsDetails: DirectionsDetails): Intent {
        throw UnsupportedOperationException("Can only book flights, hotels, and cars")
    }

    override fun visit(taxiLimoDetails: TaxiLimoDetails): Intent {
        throw UnsupportedOperationException("Can only book flights, hotels, and cars")
    }

    override fun visit(transportationDetails: TransportationDetails): Intent {
        throw UnsupportedOperationException("Can only book flights, hotels, and cars")
    }

    override fun visit(cruiseEventDetails: CruiseEventDetails): Intent {
        throw UnsupportedOperationException("Can only book flights, hotels, and cars")
    }

    override fun visit(parkingEventDetails: ParkingEventDetails): Intent {
        throw UnsupportedOperationException("Can only book flights, hotels, and cars")
    }
}
