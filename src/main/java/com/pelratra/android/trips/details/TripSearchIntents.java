/*
 * Builds intents that open car, hotel or flight search results from a trip's saved events. Each
 * public method streams the events, keeps a single event type, sorts them by ascending search
 * timestamp, casts them and takes the first. It then maps that event to an intent, so it emits at
 * most one intent, or completes empty. The private builders turn the event into a search request,
 * persist it and put it in an intent extra with the saved-items flag set. For flights, the
 * passenger mix comes from a matching poll response's sharing path when one exists; otherwise it
 * is one adult.
 */
package com.pelratra.android.trips.details;

import android.content.Intent;
import android.net.Uri;

import com.pelratra.android.KAYAK;
import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.core.time.ZonedDateTimes;
import com.pelratra.android.frontdoor.UIStaysSearchRequest;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.search.hotels.model.HotelListingSource;
import com.pelratra.android.search.hotels.model.HotelsDatesData;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.params.AbsCarSearchParamsDelegate;
import com.pelratra.android.streamingsearch.params.AbsFlightSearchParamsDelegate;
import com.pelratra.android.streamingsearch.params.SearchRequestHandler;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents;
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivity;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;

import io.reactivex.rxjava3.core.Observable;

import java.time.LocalDate;
import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.koin.java.KoinJavaComponent;

public class TripSearchIntents {

    /**
     * Boolean extra that every builder here sets to true on the intent it returns.
     */
    public static final String KEY_LAUNCHED_FROM_SAVED_ITEMS_GROUP = "com.pelratra.android.trips.details.KEY_LAUNCHED_FROM_SAVED_ITEMS_GROUP";

    private TripSearchIntents() {
        // use static methods
    }

    /**
     * The pickup and dropoff places each become CarSearchLocationParams, with the city name used
     * as both display name and primary form text, plus the city id.
     */
    private static Intent createSearchIntent(CarRentalDetails carRentalDetails) {
        final Place carRentalPickupPlace = carRentalDetails.getPickupPlace();
        final Place carRentalDropoffPlace = carRentalDetails.getDropoffPlace();

        final String pickup = carRentalPickupPlace.getCity();
        final String dropoff = carRentalDropoffPlace.getCity();
        final String pickupCityId = carRentalPickupPlace.getCityId();
        final String dropoffCityId = carRentalDropoffPlace.getCityId();

        final CarSearchLocationParams pickupLocation = new CarSearchLocationParams.Builder()
                .setDisplayName(pickup)
                .setSearchFormPrimary(pickup)
                .setCityId(pickupCityId)
                .build();
        final CarSearchLocationParams dropoffLocation = new CarSearchLocationParams.Builder()
                .setDisplayName(dropoff)
                .setSearchFormPrimary(dropoff)
                .setCityId(dropoffCityId)
                .build();

        // Each timestamp is parsed once and then split into the separate date and time arguments
        // the request takes.
        final LocalDateTime pickupDateTime = TripDateUtils.parseLocalDateTime(carRentalDetails.getPickupTimestamp());
        final LocalDateTime dropoffDateTime = TripDateUtils.parseLocalDateTime(carRentalDetails.getDropoffTimestamp());

        final StreamingCarSearchRequest carRequest = new StreamingCarSearchRequest(
                pickupLocation,
                pickupDateTime.toLocalDate(),
                pickupDateTime.toLocalTime(),
                dropoffLocation,
                dropoffDateTime.toLocalDate(),
                dropoffDateTime.toLocalTime(),
                null,
                SearchPageType.FRONT_DOOR
        );

        // The request is persisted through the car delegate and also carried in the intent extra
        // below.
        AbsCarSearchParamsDelegate.persistCarRequest(KAYAK.getApp(), carRequest);

        final Intent intent = new Intent(KAYAK.getApp(), StreamingCarSearchResultsActivity.class);
        intent.putExtra("StreamingCarSearchResultsActivity.EXTRA_CAR_REQUEST", carRequest);
        intent.putExtra(KEY_LAUNCHED_FROM_SAVED_ITEMS_GROUP, true);
        return intent;
    }

    private static Intent createSearchIntent(HotelDetails hotelDetails) {

        Place hotelPlace = hotelDetails.getPlace();

        final String city = hotelPlace.getCity();
        // Falls back to the place name when the city is null; if the city is null and the name is
        // "Harbor Inn", "Harbor Inn" is used for both name arguments.
        final String name = city != null ? city : hotelPlace.getName();

        // The location is typed as CITY, and the city id is passed both wrapped in
        // StaysSearchRequestLocationIDSimple and as a plain string.
        StaysSearchRequestLocation staysSearchRequestLocation =
                new StaysSearchRequestLocation(name, null, name, null, null, null, null,
                        hotelPlace.getLocalizedCity(), SearchLocationType.CITY,
                        new StaysSearchRequestLocationIDSimple(hotelPlace.getCityId()),
                        hotelPlace.getCityId());

        // Only the calendar dates of check-in and check-out are used; times are dropped.
        final LocalDate hotelCheckInDate = TripDateUtils.parseLocalDate(hotelDetails.getCheckinTimestamp());
        final LocalDate hotelCheckOutDate = TripDateUtils.parseLocalDate(hotelDetails.getCheckoutTimestamp());
        // Rooms and guests come from the hotel details, with a zero count and an empty list passed
        // for the remaining passenger data.
        final StaysSearchRequest searchRequest = new UIStaysSearchRequest(new HotelsDatesData(hotelCheckInDate, hotelCheckOutDate), staysSearchRequestLocation, new HotelsPTCData(hotelDetails.getNumberOfRooms(), hotelDetails.getNumberOfGuests(), 0, new ArrayList<>()), null, null, HotelListingSource.USER, SearchPageType.FRONT_DOOR);

        ((SearchRequestHandler) KoinJavaComponent.get(SearchRequestHandler.class))
                .persistStaysRequest(KAYAK.getApp(), staysSearchRequestLocation, searchRequest.getDates(),
                        searchRequest.getPtc(), null, HotelListingSource.USER, null,
                        SearchPageType.FRONT_DOOR, null);

        Intent intent = new Intent(KAYAK.getApp(), HotelSearchResultsActivity.class);
        intent.putExtra("HotelSearchResultsActivity.EXTRA_STAYS_REQUEST", searchRequest);
        intent.putExtra(KEY_LAUNCHED_FROM_SAVED_ITEMS_GROUP, true);
        return intent;
    }

    /**
     * Reads passenger counts from the URI path segments. A segment ending in adults, students or
     * seniors takes its count from its first character, so "2adults" gives 2. A segment starting
     * with "children-" is split on "-" and each token bumps one counter. For example,
     * "children-11-1L" gives children 1 and lapInfants 1, while the leading "children" token
     * matches no case.
     */
    private static PtcParams getPtcParamsFromShareUri(Uri shareUri) {
        int adults = 0;
        int students = 0;
        int seniors = 0;
        int youths = 0;
        int children = 0;
        int seatInfants = 0;
        int lapInfants = 0;
        for (String pathSegment : shareUri.getPathSegments()) {
            if (pathSegment.endsWith("adults")) {
                adults = Character.getNumericValue(pathSegment.charAt(0));
            }
            if (pathSegment.endsWith("students")) {
                students = Character.getNumericValue(pathSegment.charAt(0));
            }
            if (pathSegment.endsWith("seniors")) {
                seniors = Character.getNumericValue(pathSegment.charAt(0));
            }
            if (pathSegment.startsWith("children-")) {
                String[] extraPath = pathSegment.split("-");
                for (String child : extraPath) {
                    switch (child) {
                        case "11":
                            children++;
                            break;
                        case "17":
                            youths++;
                            break;
                        case "1S":
                            seatInfants++;
                            break;
                        case "1L":
                            lapInfants++;
                            break;
                    }
                }
            }
        }
        // Adults are forced to 1 only when adults, students and seniors are all zero; with 0
        // adults and 2 students, adults stays 0.
        return new PtcParams.PtcParamsBuilder()
                .setAdultsCount(adults + students + seniors > 0 ? adults : 1)
                .setStudentsCount(students)
                .setSeniorsCount(seniors)
                .setYouthsCount(youths)
                .setChildrenCount(children)
                .setSeatInfantsCount(seatInfants)
                .setLapInfantsCount(lapInfants)
                .buildSafe(PtcParams.singleAdult());
    }

    /**
     * Looks up the poll response by the event's trip event id; the result is null when the map is
     * null or has no entry for that id.
     */
    private static StreamingPollResponse getSearchResultsResponse(EventDetails eventDetails, Map<Integer, StreamingPollResponse> flightPollResponses) {
        StreamingPollResponse searchResultsResponse = null;
        if (flightPollResponses != null) {
            searchResultsResponse = flightPollResponses.get(eventDetails.getTripEventId());
        }
        return searchResultsResponse;
    }

    private static Intent createSearchIntent(TransitDetails transitDetails, Map<Integer, StreamingPollResponse> flightPollResponses) {
        final StreamingPollResponse searchResponse = getSearchResultsResponse(transitDetails, flightPollResponses);
        final PtcParams ptcParams;

        // Only a FlightPollResponse supplies a sharing path; any other response type, or none at
        // all, falls to the single-adult default.
        if (searchResponse != null && searchResponse instanceof FlightPollResponse) {
            // The sharing path is appended to a fixed base URL so that Uri can split it into path
            // segments.
            ptcParams = getPtcParamsFromShareUri(getUriFromSharingPath(((FlightPollResponse) searchResponse).getSharingPath()));
        } else {
            // Without a flight poll response the passenger count is unknown, so assume 1 adult
            ptcParams = PtcParams.singleAdult();
        }

        final CabinClass cabinClass = transitDetails.getCabinClass();
        final List<StreamingFlightSearchRequestLeg> flightLegs = new ArrayList<>();
        final List<TransitLeg> transitLegs = transitDetails.getLegs();
        // Each transit leg becomes one search leg, from the first segment's departure to the last
        // segment's arrival, so a leg A→B→C is searched as A to C.
        for (TransitLeg transitLeg : transitLegs) {
            TransitTravelSegment firstSegment = transitLeg.getFirstSegment();
            TransitTravelSegment lastSegment = transitLeg.getLastSegment();

            // The airport code is the primary form text and the place name the secondary; nearby
            // airports are included.
            final FlightSearchAirportParams depParams = new FlightSearchAirportParams.Builder()
                    .setAirportCode(firstSegment.departureAirportCode)
                    .setDisplayName(firstSegment.departurePlace.getName())
                    .setSearchFormPrimary(firstSegment.departureAirportCode)
                    .setSearchFormSecondary(firstSegment.departurePlace.getName())
                    .setIncludeNearbyAirports(true)
                    .build();
            final FlightSearchAirportParams arrParams = new FlightSearchAirportParams.Builder()
                    .setAirportCode(lastSegment.arrivalAirportCode)
                    .setDisplayName(lastSegment.arrivalPlace.getName())
                    .setSearchFormPrimary(lastSegment.arrivalAirportCode)
                    .setSearchFormSecondary(lastSegment.arrivalPlace.getName())
                    .setIncludeNearbyAirports(true)
                    .build();

            // The leg date is the first segment's departure instant converted to a local date,
            // searched with EXACT date flexibility.
            LocalDate date = ZonedDateTimes.ofMillis(transitLeg.getFirstSegment().getDepartureTimestamp()).toLocalDate();
            flightLegs.add(new StreamingFlightSearchRequestLeg(depParams, arrParams, date, DatePickerFlexibleDateOption.EXACT));
        }
        final StreamingFlightSearchRequest flightReq = new StreamingFlightSearchRequest(ptcParams, cabinClass, flightLegs, SearchPageType.FRONT_DOOR);
        // The flight request is persisted before createBaseIntent builds the results intent from
        // it.
        AbsFlightSearchParamsDelegate.persistFlightRequest(KAYAK.getApp(), flightReq);

        final Intent intent = StreamingSearchResultsIntents.createBaseIntent(KAYAK.getApp(), flightReq);
        intent.putExtra(KEY_LAUNCHED_FROM_SAVED_ITEMS_GROUP, true);
        return intent;
    }

    /**
     * Only the path of this URI is used, by getPtcParamsFromShareUri.
     */
    private static Uri getUriFromSharingPath(String sharingPath) {
        return Uri.parse(String.format("http://www.travelsearch.example%s", sharingPath));
    }

    /**
     * Search events for car rentals. Return the first search intent of the event or empty if none available.
     */
    public static Observable<Intent> forCarRentalEvents(List<EventDetails> events) {
        // sorted buffers every car rental before firstElement picks the one with the smallest
        // search timestamp; an empty list or one with no car rentals gives an empty Observable and
        // no intent.
        return Observable.fromIterable(events)
                .filter(event -> EventType.CAR_RENTAL.equals(event.getType()))
                .sorted(TripSearchIntents::compareBySearchTimestamp)
                .cast(CarRentalDetails.class)
                .firstElement()
                .toObservable()
                .map(carRental -> createSearchIntent(carRental));
    }

    /**
     * Search events for flights. Return the first search intent of the event or empty if
     * none available.
     */
    public static Observable<Intent> forFlightEvents(List<EventDetails> events, Map<Integer, StreamingPollResponse> searchResultsResponse) {
        // Same pipeline for flights; the poll response map, which may be null, is passed through
        // to the intent builder.
        return Observable.fromIterable(events)
                .filter(event -> EventType.FLIGHT.equals(event.getType()))
                .sorted(TripSearchIntents::compareBySearchTimestamp)
                .cast(TransitDetails.class)
                .firstElement()
                .toObservable()
                .map(transitDetails -> createSearchIntent(transitDetails, searchResultsResponse));
    }

    /**
     * Search events for hotels. Return the first search intent of the event or empty if none available.
     */
    public static Observable<Intent> forHotelEvents(List<EventDetails> events) {
        // Same pipeline for hotels; the earliest-searched hotel event alone is turned into an
        // intent.
        return Observable.fromIterable(events)
                .filter(event -> EventType.HOTEL.equals(event.getType()))
                .sorted(TripSearchIntents::compareBySearchTimestamp)
                .cast(HotelDetails.class)
                .firstElement()
                .toObservable()
                .map(hotelDetails -> createSearchIntent(hotelDetails));
    }

    /** Compares event details by search timestamp, oldest first. */
    private static int sortEventsBySearchTimestamp(EventDetails eventDetails1, EventDetails eventDetails2) {
        final Long searchTime1 = eventDetails1.getSearchTimestamp();
        final Long searchTime2 = eventDetails2.getSearchTimestamp();
        // Ascending order by comparing the boxed Long values: a timestamp of 1000 sorts before
        // 2000.
        return searchTime1.compareTo(searchTime2);
    }

    /**
     * Used as the comparator in all three stream methods; it delegates to the private comparison.
     */
    public static int compareBySearchTimestamp(EventDetails e1, EventDetails e2) {
        return sortEventsBySearchTimestamp(e1, e2);
    }
}
