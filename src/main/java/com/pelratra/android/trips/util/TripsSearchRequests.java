/*
 * Builds car, flight and stays search requests prefilled from a trip's dates and from stored
 * search locations. Each location lookup runs twice: first against the submitted-request storage
 * with a default from SmartyDefaults as the third argument, then against the live store with that
 * result as the third argument. Trip timestamps become dates, past dates are moved up to today,
 * and an end date equal to the start is pushed one day later. Car and flight requests are made by
 * formatting a deep-link URL on the configured domain and handing it to the matching URI parser,
 * while the stays request is constructed directly.
 */
package com.pelratra.android.trips.util;

import android.content.Context;
import android.net.Uri;

import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.deeplink.CarSearchUriParser;
import com.pelratra.android.deeplink.FlightSearchUriParser;
import com.pelratra.android.frontdoor.UIStaysSearchRequest;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.search.hotels.model.HotelListingSource;
import com.pelratra.android.search.hotels.model.HotelsDatesData;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.smarty.model.SmartyDefaults;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.models.details.TripDetails;

import java.time.LocalDate;

import java.util.ArrayList;
import org.koin.java.KoinJavaComponent;

@SuppressWarnings("PMD.OneDeclarationPerLine")
public class TripsSearchRequests {

    /**
     * Prefixes for the car location id: an airport code "BOS" becomes "aBOS", and a city id gets a
     * "c" in front.
     */
    private static final String CAR_AIRPORT_FORMAT = "a%1$s";
    private static final String CAR_CITY_FORMAT = "c%1$s";
    /**
     * Placeholders are domain, path (starting with "/"), first and second location ids joined by a
     * hyphen, then start and end dates in LocalDate's ISO form.
     */
    private static final String FLIGHT_URL_FORMAT = "https://%1$s%2$s/%3$s-%4$s/%5$s/%6$s";
    /**
     * Same layout as the flight format; getUrl fills it for car searches.
     */
    private static final String HOTEL_CAR_URL_FORMAT = "https://%1$s%2$s/%3$s-%4$s/%5$s/%6$s";


    public static StreamingCarSearchRequest createCarSearchRequest(Context context, TripDetails trip) {
        final long tripStart = trip.getStartTimestamp();
        final long tripEnd = trip.getEndTimestamp();

        // The car pickup fallback is the default destination, not the default origin.
        SmartyResultAirport defaultOrigin = getDefaultDestination(context);

        CarSearchLocationParams submittedParams = CarSearchLocationParams.Builder.buildFrom(defaultOrigin);
        CarSearchLocationParams carsPickupLocation = SearchParamsStorage.getCarPickupLocation(context,
                SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, submittedParams);
        carsPickupLocation = SearchParamsStorage.getCarPickupLocation(context,
                SearchParamsStorage.ParamsStorageType.LIVE_STORE_CARS, carsPickupLocation);
        LocalDate startDate = getDateFromTimestamp(tripStart);
        LocalDate endDate = getDateFromTimestamp(tripEnd);
        // Runs after past dates are moved up, so a trip that is already over gives start and end
        // both today, and the end then becomes tomorrow.
        if (startDate.isEqual(endDate)) {
            endDate = endDate.plusDays(1);
        }

        String locationId = getCarValidLocationId(carsPickupLocation);

        // This value fills the location segment after the hyphen, following the airport or city
        // id.
        final String searchPath = carsPickupLocation.getSearchFormSecondary();

        // Yields domain + "/cars/" + location id + "-" + secondary value + "/" + start + "/" +
        // end.
        String url = getUrl("/cars", searchPath, locationId, startDate, endDate);

        CarSearchUriParser carSearchUriParser = new CarSearchUriParser(Uri.parse(url));
        return carSearchUriParser.buildRequest();
    }

    public static StreamingFlightSearchRequest createFlightSearchRequest(Context context, TripDetails trip) {
        final long tripStart = trip.getStartTimestamp();
        final long tripEnd = trip.getEndTimestamp();

        // Origin and destination each go through the same two-store lookup, starting from
        // different defaults.
        SmartyResultAirport defaultOrigin = getDefaultOrigin(context);

        FlightSearchAirportParams submittedParams = FlightSearchAirportParams.Builder.buildFrom(defaultOrigin);
        FlightSearchAirportParams flightSearchAirportParamsOrigin = SearchParamsStorage
                .getFlightOrigin(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, submittedParams);
        flightSearchAirportParamsOrigin = SearchParamsStorage.getFlightOrigin(context,
                SearchParamsStorage.ParamsStorageType.LIVE_STORE_FLIGHTS, flightSearchAirportParamsOrigin);

        SmartyResultAirport defaultDestination = getDefaultDestination(context);

        submittedParams = FlightSearchAirportParams.Builder.buildFrom(defaultDestination);
        FlightSearchAirportParams flightSearchAirportParamsDest = SearchParamsStorage
                .getFlightDestination(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, submittedParams);
        flightSearchAirportParamsDest = SearchParamsStorage.getFlightDestination(context,
                SearchParamsStorage.ParamsStorageType.LIVE_STORE_FLIGHTS, flightSearchAirportParamsDest);

        LocalDate startDate = getDateFromTimestamp(tripStart);
        LocalDate endDate = getDateFromTimestamp(tripEnd);
        if (endDate.isEqual(startDate)) {
            endDate = endDate.plusDays(1);
        }

        // Both location segments come from getDestinationCode, called on the origin params as well
        // as the destination params.
        String url = String.format(FLIGHT_URL_FORMAT, ((AppConfig) KoinJavaComponent.get(AppConfig.class)).getDomain(), "/flights",
                flightSearchAirportParamsOrigin.getDestinationCode(),
                flightSearchAirportParamsDest.getDestinationCode(),
                startDate.toString(),
                endDate.toString());

        FlightSearchUriParser flightSearchUriParser = new FlightSearchUriParser(Uri.parse(url));
        return flightSearchUriParser.buildRequest();
    }

    public static StaysSearchRequest createStaysSearchRequest(Context context, TripDetails trip) {
        final long tripStart = trip.getStartTimestamp();
        final long tripEnd = trip.getEndTimestamp();

        ExtendedAppConfig extendedConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);
        // The feature flag is passed into the default location so the stays location is built with
        // or without place-id support.
        boolean staysPlaceIdEnabled = extendedConfig.Feature_Stays_Place_ID();

        SmartyResultAirport defaultDestination = getDefaultDestination(context);

        StaysSearchRequestLocation submittedParams = new StaysSearchRequestLocation(defaultDestination, true, staysPlaceIdEnabled);
        StaysSearchRequestLocation staysSearchRequestLocation = SearchParamsStorage.getStaysSearchLocation(context, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, submittedParams);
        staysSearchRequestLocation = SearchParamsStorage.getStaysSearchLocation(context, SearchParamsStorage.ParamsStorageType.LIVE_STORE_HOTELS, staysSearchRequestLocation);

        LocalDate startDate = getDateFromTimestamp(tripStart);
        LocalDate endDate = getDateFromTimestamp(tripEnd);
        if (endDate.isEqual(startDate)) {
            endDate = endDate.plusDays(1);
        }

        // The request uses the object that ensureConsistentState returns, not the one constructed
        // before it.
        HotelsDatesData hotelsDatesData = new HotelsDatesData(startDate, endDate).ensureConsistentState();
        HotelsPTCData hotelsPTCData = new HotelsPTCData(1, 1, 0, new ArrayList<>());
        return new UIStaysSearchRequest(hotelsDatesData, staysSearchRequestLocation, hotelsPTCData, null, null, HotelListingSource.USER, SearchPageType.FRONT_DOOR);
    }

    private static String getCarValidLocationId(CarSearchLocationParams carsPickupLocation) {
        if (!StringUtils.isEmpty(carsPickupLocation.getAirportCode())) {
            // A non-empty airport code wins; otherwise the city id is used with the "c" prefix.
            return String.format(CAR_AIRPORT_FORMAT, carsPickupLocation.getAirportCode());
        } else {
            return String.format(CAR_CITY_FORMAT, carsPickupLocation.getCityId());
        }
    }

    /**
     * Used for both start and end timestamps despite the parameter name; a date before today
     * becomes today, while today or later is kept.
     */
    private static LocalDate getDateFromTimestamp(long tripStart) {
        LocalDate date = TripDateUtils.parseLocalDate(tripStart);

        if (!date.isBefore(LocalDate.now())) {
            return date;
        }
        return LocalDate.now();
    }

    private static SmartyResultAirport getDefaultDestination(Context context) {
        return SmartyDefaults.defaultDestination(context);
    }

    private static SmartyResultAirport getDefaultOrigin(Context context) {
        return SmartyDefaults.defaultOrigin(context);
    }

    /**
     * Argument order matches the format placeholders: path, then the two location ids, then the
     * two dates.
     */
    private static String getUrl(String path, String firstLoactionId, String secondLocationId, LocalDate startDate, LocalDate endDate) {
        return String.format(HOTEL_CAR_URL_FORMAT, ((AppConfig) KoinJavaComponent.get(AppConfig.class)).getDomain(), path, firstLoactionId,
                secondLocationId,
                startDate.toString(),
                endDate.toString());
    }

}
