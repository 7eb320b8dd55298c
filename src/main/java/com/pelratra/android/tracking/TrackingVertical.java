package com.pelratra.android.tracking;

/**
 * The vertical of a tracked item, with the label that tracking events carry for it (the same labels
 * as PriceAlertType).
 */
public enum TrackingVertical {

    FLIGHT("flight"),
    FLIGHT_HACKER_FARE("flight/hacker-fare"),
    HOTEL("hotel"),
    CAR("car");

    private final String label;

    TrackingVertical(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
