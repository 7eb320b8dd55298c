/*
 * Fills a trip event's details screen from one TripEventDetails. bindViews must run first, because
 * it looks up the fields that every later method uses, and only container and refreshLayout are
 * checked for null there. showEventDetails gives the event to the receipt and details layouts,
 * picks the booking-detail form by event type, and hides or pads views by type. It then rebuilds
 * the traveler rows through addTravelers, which reads seats from getSeatNumbers. Lifecycle calls
 * and state saving are passed straight to the details layout.
 */
package com.pelratra.android.trips.events;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.R;
import com.pelratra.android.trips.boardingpass.BoardingPassSyncManager;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.Traveler;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.views.TripsBookingDetailView;
import com.pelratra.android.trips.views.TripsBookingReceiptView;
import com.pelratra.android.trips.views.TripsCarDetailsLayout;
import com.pelratra.android.trips.views.TripsFlightDetailsLayout;
import com.pelratra.android.trips.views.TripsTransitDetailsLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the id type given to the details layout through setEventDetails in showEventDetails.
 */
class EventDetailsViewManager<T> {

    private final Context context;
    /**
     * Stays null if the root view has no refresh layout, yet stopRefreshing and
     * setOnRefreshListener use it unchecked, so they need a root view that has one.
     */
    protected SwipeRefreshLayout refreshLayout;
    private View container;
    private TripsBookingDetailView bookingDetailLayout;
    private TripsBookingReceiptView bookingReceiptLayout;
    private LinearLayout travelersContainer;

    /**
     * Typed by the layout found in bindViews; the car, flight and transit methods below cast it to
     * the matching subclass.
     */
    private BaseEventDetailsView<T> eventDetailsLayout;

    EventDetailsViewManager(Context context) {
        this.context = context;
    }

    /**
     * Here eventDetails is the wrapping TripEventDetails, which carries the chosen leg and segment
     * indexes, and tripEventDetails is the inner EventDetails. The container is cleared first so a
     * repeated showEventDetails does not duplicate rows. Each traveler gets a fresh TravelerView
     * numbered from 1.
     */
    private void addTravelers(TripEventDetails eventDetails, EventDetails tripEventDetails) {
        EventType eventType = tripEventDetails.getType();
        List<String> seatNumbers = getSeatNumbers(eventDetails, tripEventDetails);
        travelersContainer.removeAllViews();
        for (int i = 0; i < tripEventDetails.getTravelers().size(); ++i) {
            Traveler traveler = tripEventDetails.getTravelers().get(i);
            // The seat for position i is chosen from the list by TripEventUtils; the list is empty
            // for types other than flight and train.
            traveler.setSeatNumber(TripEventUtils.getCorrespondingSeatNumber(seatNumbers, i));
            TravelerView travelerView = new TravelerView(context);
            String departureAirportCode = "";
            String arrivalAirportCode = "";
            // Only flights get boarding passes and airport codes; every other type is shown with
            // empty departure and arrival codes.
            if (eventType.isFlight()) {
                TransitDetails transitDetails = (TransitDetails) tripEventDetails;
                // Uses the leg and segment indexes from TripEventDetails; a flight's EventDetails
                // is expected to be TransitDetails whose segments are TransitTravelSegment.
                TransitTravelSegment transitTravelSegment = (TransitTravelSegment) transitDetails.getLegs().get(eventDetails.getLegNumber())
                        .getSegments().get(eventDetails.getSegmentNumber());
                traveler.setTravelerBoardingPass(BoardingPassSyncManager.getBoardingPasses(eventDetails.getLegNumber(),
                        eventDetails.getSegmentNumber(), transitDetails));
                travelerView.setTraveler(traveler, eventType, i + 1, transitTravelSegment.departureAirportCode,
                        transitTravelSegment.arrivalAirportCode);
            } else {
                travelerView.setTraveler(traveler, eventType, i + 1, departureAirportCode, arrivalAirportCode);
            }
            travelersContainer.addView(travelerView);
        }
        travelersContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Returns an empty list unless the event is a flight or train and both indexes fall inside
     * their lists. For example, leg 2 with two legs gives an empty list, and so does segment 1
     * when that leg has one segment. The transit details come from eventDetails.getEventDetails(),
     * not from the second parameter.
     */
    private List<String> getSeatNumbers(TripEventDetails eventDetails, EventDetails tripEventDetails) {
        List<String> seatNumbers = new ArrayList<>();
        if (tripEventDetails.getType().isFlight() || tripEventDetails.getType().isTrain()) {
            int legNumber = eventDetails.getLegNumber();
            int segmentNumber = eventDetails.getSegmentNumber();
            TransitDetails transitDetails = (TransitDetails) eventDetails.getEventDetails();
            if (legNumber < transitDetails.getLegs().size()) {
                TransitLeg leg = transitDetails.getLegs().get(legNumber);
                if (segmentNumber < leg.getSegments().size()) {
                    TransitTravelSegment segment = (TransitTravelSegment) leg.getSegments().get(segmentNumber);
                    seatNumbers = TripEventUtils.getSeatNumbers(segment);
                }
            }
        }
        return seatNumbers;
    }

    void bindViews(View rootView) {
        // This id comes from the Material library's R, which is imported at the top; the other ids
        // come from the app's R.
        container = rootView.findViewById(R.id.container);
        bookingDetailLayout = rootView.findViewById(com.pelratra.android.checkfelix.R.id.trips_event_booking_detail_container);
        bookingReceiptLayout = rootView.findViewById(com.pelratra.android.checkfelix.R.id.bookingReceiptLayout);
        travelersContainer = rootView.findViewById(com.pelratra.android.checkfelix.R.id.travelersContainer);
        eventDetailsLayout = rootView.findViewById(com.pelratra.android.checkfelix.R.id.event_details_layout);
        refreshLayout = rootView.findViewById(com.pelratra.android.checkfelix.R.id.refreshLayout);
        // Tints the refresh spinner with the brand primary color.
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(
                    ContextCompat.getColor(context, com.pelratra.android.checkfelix.R.color.brand_primary));
        }
    }

    void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Returns false for any layout that is not the car layout, without asking about selection.
     */
    boolean isCarPickUpLocationSelected() {
        return eventDetailsLayout instanceof TripsCarDetailsLayout && (((TripsCarDetailsLayout) eventDetailsLayout).isPickUpLocationSelected());
    }

    /**
     * Needs bindViews to have run. The receipt and details layouts are filled first, and the
     * type-specific booking detail, visibility and traveler steps follow.
     */
    void showEventDetails(TripEventDetails tripEventDetails, T id, View.OnClickListener listener) {
        EventDetails eventDetails = tripEventDetails.getEventDetails();
        List<Traveler> travelers = eventDetails.getTravelers();
        bookingReceiptLayout.setEventDetails(eventDetails, false, listener);
        eventDetailsLayout.setTripEventDetails(tripEventDetails, listener);
        eventDetailsLayout.setEventDetails(id);
        switch (eventDetails.getType()) {
            // Hotels pass their room count along with the booking detail.
            case HOTEL:
                HotelDetails hotelDetails = (HotelDetails) eventDetails;
                bookingDetailLayout.setBookingDetail(eventDetails.getBookingDetail(), hotelDetails.getNumberOfRooms());
                break;
            // All four transit types pass their notes to the details layout before the booking
            // detail is set.
            case FLIGHT:
            case TRAIN:
            case BUS:
            case FERRY:
                TransitDetails transitDetails = (TransitDetails) eventDetails;
                eventDetailsLayout.setNotes(transitDetails.getNotes());
                bookingDetailLayout.setBookingDetail(eventDetails.getBookingDetail());
                break;
            default:
                bookingDetailLayout.setBookingDetail(eventDetails.getBookingDetail());
                break;
        }
        // Flights and trains hide the receipt. Every other type keeps it and gets top padding
        // equal to the tripTimelineHorizontalMargin dimension, with zero on the other three sides.
        if (eventDetails.getType().isFlight() || eventDetails.getType().isTrain()) {
            bookingReceiptLayout.setVisibility(View.GONE);
        } else {
            if (container != null) {
                container
                        .setPadding(0, context.getResources().getDimensionPixelSize(
                                com.pelratra.android.checkfelix.R.dimen.tripTimelineHorizontalMargin),
                                0, 0);
            }
        }
        // Assumes that for ferry and bus events the bound layout is a TripsTransitDetailsLayout;
        // any other layout makes this cast throw ClassCastException.
        if (eventDetails.getType().isFerry() || eventDetails.getType().isBus()) {
            ((TripsTransitDetailsLayout) eventDetailsLayout).setCarrierTypeLabels(eventDetails.getType());
        }
        // Rows are built only when there is at least one traveler and the type is allowed;
        // otherwise the container is hidden.
        if (!travelers.isEmpty() && shouldAddTravelers(eventDetails)) {
            addTravelers(tripEventDetails, eventDetails);
        } else {
            travelersContainer.setVisibility(View.GONE);
        }
    }

    /**
     * True for car rental, flight, hotel, train and cruise only, so bus, ferry and other types
     * show no travelers.
     */
    private boolean shouldAddTravelers(EventDetails eventDetails) {
        EventType type = eventDetails.getType();
        return type.isCarRental() || type.isFlight() || type.isHotel() || type.isTrain() || type.isCruise();
    }


    public BaseEventDetailsView<T> getEventDetailsLayout() {
        return eventDetailsLayout;
    }

    public void onCreate(Bundle savedInstanceState) {
        eventDetailsLayout.onCreate(savedInstanceState);
    }

    public void onDestroy() {
        eventDetailsLayout.onDestroy();
    }

    public void onPause() {
        eventDetailsLayout.onPause();
    }

    public void onResume() {
        eventDetailsLayout.onResume();
    }

    public void restoreSavedInstance(Bundle savedInstanceState) {
        // intentionally empty; the details layout gets its saved state in onCreate
    }

    public void saveInstanceState(Bundle outState) {
        eventDetailsLayout.saveInstanceState(outState);
    }

    /**
     * Throws IllegalStateException with the layout's class name when the bound layout is not the
     * flight layout.
     */
    public void setFlightStatus(FlightTrackerResponse flightStatus) {
        if (eventDetailsLayout instanceof TripsFlightDetailsLayout) {
            ((TripsFlightDetailsLayout) eventDetailsLayout).setFlightStatus(flightStatus);
        } else {
            throw new IllegalStateException(
                    "Flight status cannot be set for " + eventDetailsLayout.getClass().getCanonicalName());
        }
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // Turns the refresh layout on before attaching the listener, so the pull gesture is
        // accepted once the listener is in place.
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

}
