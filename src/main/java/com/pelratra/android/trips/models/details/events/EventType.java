/*
 * Classifies trip events by kind. Each constant has an upper-case JSON name for Gson and four
 * strings: a tracking label and three action names for map, call and taxi interactions. Most is*
 * methods test a single constant, while isCustomEvent and isTransitEvent each test a group of
 * constants.
 */
package com.pelratra.android.trips.models.details.events;

import com.google.gson.annotations.SerializedName;

public enum EventType {
    @SerializedName("FLIGHT")
    FLIGHT("flight", "map-open-airline", "call-airline", "show-driver-airline"),
    @SerializedName("TRAIN")
    TRAIN("train", "map-open-train", "call-train", "show-driver-train"),
    @SerializedName("BUS")
    BUS("bus", "map-open-bus", "call-bus", "show-driver-bus"),
    @SerializedName("HOTEL")
    HOTEL("hotel", "map-open-hotel", "call-hotel", "show-driver-hotel"),
    @SerializedName("CAR_RENTAL")
    CAR_RENTAL("car", "map-open-car", "call-car", "show-driver-car"),
    @SerializedName("PARKING")
    PARKING("parking", "map-open-parking", "call-parking", "show-driver-parking"),
    @SerializedName("FERRY")
    FERRY("ferry", "map-open-ferry", "call-ferry", "show-driver-ferry"),
    @SerializedName("CRUISE")
    CRUISE("cruise", "map-open-cruise", "call-cruise", "show-driver-cruise"),
    @SerializedName("TAXI_LIMO")
    TAXI_LIMO("taxi", "map-open-taxi", "call-taxi", "show-driver-taxi"),
    @SerializedName("DIRECTIONS")
    DIRECTIONS("directions", "map-open-directions", "call-directions", "show-driver-directions"),
    @SerializedName("CUSTOM_EVENT")
    CUSTOM_EVENT("custom", "map-open-custom", "call-custom", "show-driver-custom"),
    @SerializedName("CONCERT")
    CONCERT("concert", "map-open-concert", "call-concert", "show-driver-concert"),
    @SerializedName("MEETING")
    MEETING("meeting", "map-open-meeting", "call-meeting", "show-driver-meeting"),
    @SerializedName("RESTAURANT")
    RESTAURANT("restaurant", "map-open-restaurant", "call-restaurant", "show-driver-restaurant"),
    /**
     * Gson writes this constant as "SPORTINT_EVENT". On reading it accepts either that name or
     * "SPORTING_EVENT", so changing the value changes what is written but not what is read.
     */
    @SerializedName(value = "SPORTINT_EVENT", alternate = {"SPORTING_EVENT"})
    SPORTING_EVENT("sport", "map-open-sport", "call-sport", "show-driver-sport"),
    @SerializedName("TOUR")
    TOUR("tour", "map-open-tour", "call-tour", "show-driver-tour"),
    @SerializedName("SAVED_GROUP")
    SAVED_GROUP("saved-group", "map-open-saved-group", "call-saved-group", "show-driver-saved-group"),
    @SerializedName("CART_GROUP")
    CART_GROUP("cart-group", "map-open-cart-group", "call-cart-group", "show-driver-cart-group");

    /**
     * Short label for the kind, which the action strings usually embed: TOUR gives
     * "map-open-tour". FLIGHT differs, with label "flight" but actions built on "airline", such as
     * "call-airline".
     */
    private final String trackingLabel;
    private final String onMapOpenedAction;
    private final String onCallPressedAction;
    /**
     * Action name for the taxi interaction; every value here starts with "show-driver-".
     */
    private final String onTaxiOpenedAction;

    /**
     * The arguments are, in order, label, map action, call action and taxi action; the getters
     * return them unchanged.
     */
    EventType(String trackingLabel, String onMapOpenedAction, String onCallPressedAction, String onTaxiOpenedAction) {
        this.trackingLabel = trackingLabel;
        this.onMapOpenedAction = onMapOpenedAction;
        this.onCallPressedAction = onCallPressedAction;
        this.onTaxiOpenedAction = onTaxiOpenedAction;
    }

    public String getCallPressedAction() {
        return onCallPressedAction;
    }

    public String getMapOpenedAction() {
        return onMapOpenedAction;
    }

    public String getTaxiOpenedAction() {
        return onTaxiOpenedAction;
    }

    public String getTrackingLabel() {
        return trackingLabel;
    }

    public boolean isBus() {
        return this == BUS;
    }

    public boolean isCarRental() {
        return this == CAR_RENTAL;
    }

    public boolean isCartGroup() {
        return this == CART_GROUP;
    }

    public boolean isConcert() {
        return this == CONCERT;
    }

    public boolean isCruise() {
        return this == CRUISE;
    }

    /**
     * True for seven constants. PARKING is one of them, so a parking event passes both this check
     * and isParking. HOTEL, CAR_RENTAL, CRUISE, TAXI_LIMO, DIRECTIONS, SAVED_GROUP and CART_GROUP
     * belong to neither this group nor the transit group.
     */
    public boolean isCustomEvent() {
        return this == CUSTOM_EVENT || this == PARKING || this == CONCERT || this == SPORTING_EVENT || this == TOUR ||
                this == MEETING || this == RESTAURANT;
    }

    public boolean isDirections() {
        return this == DIRECTIONS;
    }

    public boolean isFerry() {
        return this == FERRY;
    }

    public boolean isFlight() {
        return this == FLIGHT;
    }

    public boolean isHotel() {
        return this == HOTEL;
    }

    public boolean isMeeting() {
        return this == MEETING;
    }

    public boolean isParking() {
        return this == PARKING;
    }

    public boolean isRestaurant() {
        return this == RESTAURANT;
    }

    public boolean isSavedGroup() {
        return this == SAVED_GROUP;
    }

    public boolean isSportingEvent() {
        return this == SPORTING_EVENT;
    }

    public boolean isTaxiLimo() {
        return this == TAXI_LIMO;
    }

    public boolean isTour() {
        return this == TOUR;
    }

    public boolean isTrain() {
        return this == TRAIN;
    }

    /**
     * Four constants; CRUISE and TAXI_LIMO are not included, and no constant is in both this group
     * and the isCustomEvent group.
     */
    public boolean isTransitEvent() {
        return this == FLIGHT || this == TRAIN || this == BUS || this == FERRY;
    }
}
