/*
 * Binds each kind of trip event to string resource ids for its name, its edit, delete and move
 * actions, the label of one traveler and the label of their loyalty or membership number, plus the
 * activity class that creates an event of that kind. Callers read the labels through the getters
 * and build the creation screen's intent with getNewEventIntent, the one method here that can
 * throw. Several kinds share one editor class: TRAIN, BUS and FERRY use the transit editor,
 * TAXI_LIMO and DIRECTIONS use the transportation editor, and CUSTOM_EVENT, CONCERT, MEETING,
 * RESTAURANT, SPORTING_EVENT and TOUR use the custom event editor.
 */
package com.pelratra.android.trips.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.events.editing.TripsCarEventEditActivity;
import com.pelratra.android.trips.events.editing.TripsCruiseEventEditActivity;
import com.pelratra.android.trips.events.editing.TripsCustomEventEditActivity;
import com.pelratra.android.trips.events.editing.TripsFlightEventEditActivity;
import com.pelratra.android.trips.events.editing.TripsHotelEventEditActivity;
import com.pelratra.android.trips.events.editing.TripsTransitEventEditActivity;
import com.pelratra.android.trips.events.editing.TripsTransportationEditActivity;

/**
 * The texts and the editing screen of each kind of trip event. Constants carry the names of
 * EventType's constants, so callers map an event with TripEventType.valueOf(type.name()).
 * Travelers are numbered through the traveler label's format argument.
 */
public enum TripEventType {
    /**
     * FLIGHT, HOTEL, CAR_RENTAL and CRUISE take their edit label from the TRIPS_MENU_OPTION_EDIT_
     * strings, while every other kind has its own TRIPS_EVENT_TYPE_..._EDIT string.
     */
    FLIGHT(R.string.TRIPS_EVENT_TYPE_FLIGHT, R.string.TRIPS_MENU_OPTION_EDIT_FLIGHT, R.string.TRIPS_EVENT_TYPE_FLIGHT_DELETE, R.string.TRIPS_EVENT_TYPE_FLIGHT_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_PASSENGER, R.string.TRIPS_EVENT_FREQUENT_FLYER_NUMBER, TripsFlightEventEditActivity.class),
    /**
     * TRAIN, BUS and FERRY pass the same editor class, so the intent's target alone does not tell
     * these three kinds apart.
     */
    TRAIN(R.string.TRIPS_EVENT_TYPE_TRAIN, R.string.TRIPS_EVENT_TYPE_TRAIN_EDIT, R.string.TRIPS_EVENT_TYPE_TRAIN_DELETE, R.string.TRIPS_EVENT_TYPE_TRAIN_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_PASSENGER, R.string.TRIPS_EVENT_LOYALTY_NUMBER, TripsTransitEventEditActivity.class),
    BUS(R.string.TRIPS_EVENT_TYPE_BUS, R.string.TRIPS_EVENT_TYPE_BUS_EDIT, R.string.TRIPS_EVENT_TYPE_BUS_DELETE, R.string.TRIPS_EVENT_TYPE_BUS_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_PASSENGER, R.string.TRIPS_EVENT_LOYALTY_NUMBER, TripsTransitEventEditActivity.class),
    /**
     * HOTEL is the only kind with the hotel-specific loyalty label, and it labels its traveler as
     * a guest.
     */
    HOTEL(R.string.TRIPS_EVENT_TYPE_HOTEL, R.string.TRIPS_MENU_OPTION_EDIT_HOTEL, R.string.TRIPS_EVENT_TYPE_HOTEL_DELETE, R.string.TRIPS_EVENT_TYPE_HOTEL_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_GUEST, R.string.TRIPS_EVENT_HOTEL_LOYALTY_NUMBER, TripsHotelEventEditActivity.class),
    /**
     * CAR_RENTAL and PARKING are the two kinds whose traveler is labeled as a driver.
     */
    CAR_RENTAL(R.string.TRIPS_EVENT_TYPE_CAR_RENTAL, R.string.TRIPS_MENU_OPTION_EDIT_CAR, R.string.TRIPS_EVENT_TYPE_CAR_RENTAL_DELETE, R.string.TRIPS_EVENT_TYPE_CAR_RENTAL_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_DRIVER, R.string.TRIPS_EVENT_RENTAL_LOYALTY_NUMBER, TripsCarEventEditActivity.class),
    /**
     * PARKING has every label but a null editor, so its labels can be shown while
     * getNewEventIntent throws for it.
     */
    PARKING(R.string.TRIPS_EVENT_TYPE_PARKING, R.string.TRIPS_EVENT_TYPE_PARKING_EDIT, R.string.TRIPS_EVENT_TYPE_PARKING_DELETE, R.string.TRIPS_EVENT_TYPE_PARKING_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_DRIVER, R.string.TRIPS_EVENT_LOYALTY_NUMBER, null),
    FERRY(R.string.TRIPS_EVENT_TYPE_FERRY, R.string.TRIPS_EVENT_TYPE_FERRY_EDIT, R.string.TRIPS_EVENT_TYPE_FERRY_DELETE, R.string.TRIPS_EVENT_TYPE_FERRY_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_PASSENGER, R.string.TRIPS_EVENT_LOYALTY_NUMBER, TripsTransitEventEditActivity.class),
    CRUISE(R.string.TRIPS_EVENT_TYPE_CRUISE, R.string.TRIPS_MENU_OPTION_EDIT_CRUISE, R.string.TRIPS_EVENT_TYPE_CRUISE_DELETE, R.string.TRIPS_EVENT_TYPE_CRUISE_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_GUEST, R.string.TRIPS_EVENT_LOYALTY_NUMBER, TripsCruiseEventEditActivity.class),
    /**
     * TAXI_LIMO and DIRECTIONS share the transportation editor but differ in traveler label,
     * passenger against traveler.
     */
    TAXI_LIMO(R.string.TRIPS_EVENT_TYPE_TAXI_LIMO, R.string.TRIPS_EVENT_TYPE_TAXI_LIMO_EDIT, R.string.TRIPS_EVENT_TYPE_TAXI_LIMO_DELETE, R.string.TRIPS_EVENT_TYPE_TAXI_LIMO_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_PASSENGER, R.string.TRIPS_EVENT_LOYALTY_NUMBER, TripsTransportationEditActivity.class),
    DIRECTIONS(R.string.TRIPS_EVENT_TYPE_DIRECTIONS, R.string.TRIPS_EVENT_TYPE_DIRECTIONS_EDIT, R.string.TRIPS_EVENT_TYPE_DIRECTIONS_DELETE, R.string.TRIPS_EVENT_TYPE_DIRECTIONS_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_TRAVELER, R.string.TRIPS_EVENT_LOYALTY_NUMBER, TripsTransportationEditActivity.class),
    /**
     * CUSTOM_EVENT and the five constants after it share the custom event editor and the
     * membership number label; among them only MEETING labels its traveler as an attendee.
     */
    CUSTOM_EVENT(R.string.TRIPS_EVENT_TYPE_CUSTOM_EVENT, R.string.TRIPS_EVENT_TYPE_CUSTOM_EVENT_EDIT, R.string.TRIPS_EVENT_TYPE_CUSTOM_EVENT_DELETE, R.string.TRIPS_EVENT_TYPE_CUSTOM_EVENT_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_GUEST, R.string.TRIPS_EVENT_MEMBERSHIP_NUMBER, TripsCustomEventEditActivity.class),
    CONCERT(R.string.TRIPS_EVENT_TYPE_CONCERT, R.string.TRIPS_EVENT_TYPE_CONCERT_EDIT, R.string.TRIPS_EVENT_TYPE_CONCERT_DELETE, R.string.TRIPS_EVENT_TYPE_CONCERT_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_GUEST, R.string.TRIPS_EVENT_MEMBERSHIP_NUMBER, TripsCustomEventEditActivity.class),
    MEETING(R.string.TRIPS_EVENT_TYPE_MEETING, R.string.TRIPS_EVENT_TYPE_MEETING_EDIT, R.string.TRIPS_EVENT_TYPE_MEETING_DELETE, R.string.TRIPS_EVENT_TYPE_MEETING_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_ATTENDEE, R.string.TRIPS_EVENT_MEMBERSHIP_NUMBER, TripsCustomEventEditActivity.class),
    RESTAURANT(R.string.TRIPS_EVENT_TYPE_RESTAURANT, R.string.TRIPS_EVENT_TYPE_RESTAURANT_EDIT, R.string.TRIPS_EVENT_TYPE_RESTAURANT_DELETE, R.string.TRIPS_EVENT_TYPE_RESTAURANT_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_GUEST, R.string.TRIPS_EVENT_MEMBERSHIP_NUMBER, TripsCustomEventEditActivity.class),
    SPORTING_EVENT(R.string.TRIPS_EVENT_TYPE_SPORTING_EVENT, R.string.TRIPS_EVENT_TYPE_SPORTING_EVENT_EDIT, R.string.TRIPS_EVENT_TYPE_SPORTING_EVENT_DELETE, R.string.TRIPS_EVENT_TYPE_SPORTING_EVENT_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_GUEST, R.string.TRIPS_EVENT_MEMBERSHIP_NUMBER, TripsCustomEventEditActivity.class),
    TOUR(R.string.TRIPS_EVENT_TYPE_TOUR, R.string.TRIPS_EVENT_TYPE_TOUR_EDIT, R.string.TRIPS_EVENT_TYPE_TOUR_DELETE, R.string.TRIPS_EVENT_TYPE_TOUR_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_GUEST, R.string.TRIPS_EVENT_MEMBERSHIP_NUMBER, TripsCustomEventEditActivity.class),
    /**
     * SAVED_GROUP and CART_GROUP have the same traveler and loyalty labels and, like PARKING, a
     * null editor.
     */
    SAVED_GROUP(R.string.TRIPS_EVENT_TYPE_SAVED_GROUP, R.string.TRIPS_EVENT_TYPE_SAVED_GROUP_EDIT, R.string.TRIPS_EVENT_TYPE_SAVED_GROUP_DELETE, R.string.TRIPS_EVENT_TYPE_SAVED_GROUP_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_TRAVELER, R.string.TRIPS_EVENT_LOYALTY_NUMBER, null),
    CART_GROUP(R.string.TRIPS_EVENT_TYPE_CART_GROUP, R.string.TRIPS_EVENT_TYPE_CART_GROUP_EDIT, R.string.TRIPS_EVENT_TYPE_CART_GROUP_DELETE, R.string.TRIPS_EVENT_TYPE_CART_GROUP_MOVE,
            R.string.TRIPS_EVENT_TRAVELER_TRAVELER, R.string.TRIPS_EVENT_LOYALTY_NUMBER, null);

    /**
     * Each label field holds an R.string resource id, not a text; the caller resolves it against
     * its own Context.
     */
    private final int label;
    private final int editLabel;
    private final int deleteLabel;
    private final int moveEventLabel;
    private final int travelerLabel;
    private final int loyaltyNumberLabel;
    /**
     * Null for kinds with no creation screen; getNewEventIntent checks it before building an
     * Intent.
     */
    private final Class<?> editActivity;

    /**
     * Every constant passes these arguments by position, and the six labels are all plain ints, so
     * swapping two of them in a constant would swap the texts with no compile error.
     */
    TripEventType(int label, int editLabel, int deleteLabel, int moveEventLabel, int travelerLabel,
                  int loyaltyNumberLabel, Class<?> editActivity) {
        this.label = label;
        this.editLabel = editLabel;
        this.deleteLabel = deleteLabel;
        this.moveEventLabel = moveEventLabel;
        this.travelerLabel = travelerLabel;
        this.loyaltyNumberLabel = loyaltyNumberLabel;
        this.editActivity = editActivity;
    }

    public int getLabel() {
        return label;
    }

    public int getEditLabel() {
        return editLabel;
    }

    public int getDeleteLabel() {
        return deleteLabel;
    }

    public int getMoveEventLabel() {
        return moveEventLabel;
    }

    public int getTravelerLabel() {
        return travelerLabel;
    }

    public int getLoyaltyNumberLabel() {
        return loyaltyNumberLabel;
    }

    /**
     * @return an intent for the screen that creates an event of this kind, carrying the extras
     * @throws UnsupportedOperationException for kinds that cannot be added by hand (parking, saved
     *                                       and cart groups)
     */
    public Intent getNewEventIntent(Context context, Bundle extras) {
        // A null editor fails here with the constant's name in the message, for example "No editor
        // for PARKING events".
        if (editActivity == null) {
            throw new UnsupportedOperationException("No editor for " + name() + " events");
        }
        // putExtras copies the bundle's entries into the new Intent and returns that same Intent,
        // so it can be returned directly.
        return new Intent(context, editActivity).putExtras(extras);
    }
}
