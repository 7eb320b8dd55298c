package com.pelratra.android.trips.util;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.ParkingEventDetails;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.TransportationDetails;

/**
 * Titles of the upcoming-event previews on the trips list: one for each end of an event (departure
 * or arrival, check-in or checkout, pick-up or drop-off). A name the event lacks is replaced by
 * the nearest one it has, and an event with no name at all gets an empty name.
 */
public final class TripEventTitles {

    private TripEventTitles() {
    }

    /**
     * @param departure true for the segment's departure, false for its arrival
     */
    public static String getTransitEventTitle(Context context, TransitTravelSegment segment, boolean departure) {
        if (departure) {
            return context.getString(R.string.TRIPS_PREVIEW_DEPARTURE_TITLE,
                    firstWithText(segment.getDepartureAirportCode(), placeName(segment.getDeparturePlace())));
        }
        return context.getString(R.string.TRIPS_PREVIEW_ARRIVAL_TITLE,
                firstWithText(segment.getArrivalAirportCode(), placeName(segment.getArrivalPlace())));
    }

    /**
     * @param checkIn true for the check-in, false for the checkout
     */
    public static String getHotelEventTitle(Context context, HotelDetails hotelDetails, boolean checkIn) {
        String hotelName = placeName(hotelDetails.getPlace());
        return context.getString(checkIn ? R.string.TRIPS_PREVIEW_HOTEL_CHECKIN_TITLE : R.string.TRIPS_PREVIEW_HOTEL_CHECKOUT_TITLE,
                firstWithText(hotelName));
    }

    /**
     * @param pickup true for the pick-up, false for the drop-off; the agency names the car, else
     *               the place where that end happens
     */
    public static String getCarEventTitle(Context context, CarRentalDetails carRentalDetails, boolean pickup) {
        Place place = pickup ? carRentalDetails.getPickupPlace() : carRentalDetails.getDropoffPlace();
        return context.getString(pickup ? R.string.TRIPS_PREVIEW_CAR_PICKUP_TITLE : R.string.TRIPS_PREVIEW_CAR_DROPOFF_TITLE,
                firstWithText(carRentalDetails.getAgencyName(), placeName(place)));
    }

    /**
     * @param start true for the event's start, whose title is the event's own header; the end
     *              says that the event ends
     */
    public static String getCustomEventTitle(Context context, CustomEventDetails customEventDetails, boolean start) {
        String header = firstWithText(customEventDetails.getHeader(), placeName(customEventDetails.getPlace()));
        return start ? header : context.getString(R.string.TRIPS_PREVIEW_CUSTOM_END_TITLE, header);
    }

    /**
     * @param dropoff true for leaving the car at the lot (the start of a parking event), false for
     *                picking it up again
     */
    public static String getParkingEventTitle(Context context, ParkingEventDetails parkingEventDetails, boolean dropoff) {
        return context.getString(dropoff ? R.string.TRIPS_PREVIEW_PARKING_DROPOFF_TITLE : R.string.TRIPS_PREVIEW_PARKING_PICKUP_TITLE,
                firstWithText(parkingEventDetails.getHeader(), placeName(parkingEventDetails.getPlace())));
    }

    /**
     * A ride is named by where it goes; a ride without a known destination has the plain title.
     */
    public static String getTransportationEventTitle(Context context, TransportationDetails transportationDetails) {
        String destination = placeName(transportationDetails.getEndPlace());
        if (TripStatsLabels.hasText(destination)) {
            return context.getString(R.string.TRIPS_PREVIEW_RIDE_TO_TITLE, destination);
        }
        return context.getString(R.string.TRIPS_PREVIEW_RIDE_TITLE);
    }

    private static String placeName(Place place) {
        if (place == null) {
            return null;
        }
        return firstWithText(place.getName(), place.getCity());
    }

    private static String firstWithText(String... candidates) {
        for (String candidate : candidates) {
            if (TripStatsLabels.hasText(candidate)) {
                return candidate;
            }
        }
        return "";
    }
}
