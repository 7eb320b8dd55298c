/*
 * Lists price alert kinds, pairing each with the message id used when confirming an alert's
 * removal and a text label; both values are fixed when each constant is built.
 */
package com.pelratra.android.tracking;

import com.pelratra.android.pricealerts.PriceAlertMessage;

public enum PriceAlertType {

    FLIGHT(PriceAlertMessage.REMOVE_FLIGHT_CONFIRMATION_DIALOG.getMessage(), "flight"),
    HOTEL(PriceAlertMessage.REMOVE_HOTEL_CONFIRMATION_DIALOG.getMessage(), "hotel"),
    CAR(PriceAlertMessage.REMOVE_CAR_CONFIRMATION_DIALOG.getMessage(), "car"),
    /**
     * Hacker-fare alerts reuse the plain flight removal message and differ only by their
     * flight/hacker-fare label.
     */
    FLIGHT_HACKER_FARE(PriceAlertMessage.REMOVE_FLIGHT_CONFIRMATION_DIALOG.getMessage(), "flight/hacker-fare"),
    TRAIN(PriceAlertMessage.REMOVE_TRAIN_CONFIRMATION_DIALOG.getMessage(), "train");

    private final int confirmDeleteMessageId;
    private final String label;

    PriceAlertType(final int confirmDeleteMessageId, final String label) {
        this.confirmDeleteMessageId = confirmDeleteMessageId;
        this.label = label;
    }

    public int getConfirmDeleteMessageId() {
        return confirmDeleteMessageId;
    }

    public String getLabel() {
        return label;
    }
}
