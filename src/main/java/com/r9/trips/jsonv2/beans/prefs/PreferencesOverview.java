/*
 * Summarizes preference state: counts of receipt senders and new-trip shares, a linked email
 * address, and two on/off settings for booking confirmations and flight status alerts. It has no
 * logic. Every field is private and has a plain getter and setter, and FieldName lists one
 * constant for each field.
 */
package com.r9.trips.jsonv2.beans.prefs;

import java.io.Serializable;

public class PreferencesOverview implements Serializable {

    /**
     * Five constants, one per field, named as the fields in upper snake case.
     */
    public enum FieldName {
        NUM_RECEIPT_SENDERS,
        LINKED_EMAIL_ADDRESS,
        NUM_NEW_TRIPS_SHARES,
        BOOKING_CONFIRMATIONS_ENABLED,
        FLIGHT_STATUS_ALERTS_ENABLED,
    }

    /**
     * The counts are plain ints with no range check: they start at 0, and a setter stores whatever
     * value it is given.
     */
    private int numReceiptSenders;
    /**
     * Null until an address is set.
     */
    private String linkedEmailAddress;
    private int numNewTripsShares;
    /**
     * Both switches default to false until set.
     */
    private boolean bookingConfirmationsEnabled;
    private boolean flightStatusAlertsEnabled;

    public int getNumReceiptSenders() {
        return numReceiptSenders;
    }

    public void setNumReceiptSenders(int numReceiptSenders) {
        this.numReceiptSenders = numReceiptSenders;
    }

    public String getLinkedEmailAddress() {
        return linkedEmailAddress;
    }

    public void setLinkedEmailAddress(String linkedEmailAddress) {
        this.linkedEmailAddress = linkedEmailAddress;
    }

    public int getNumNewTripsShares() {
        return numNewTripsShares;
    }

    public void setNumNewTripsShares(int numNewTripsShares) {
        this.numNewTripsShares = numNewTripsShares;
    }

    public boolean isBookingConfirmationsEnabled() {
        return bookingConfirmationsEnabled;
    }

    public void setBookingConfirmationsEnabled(boolean bookingConfirmationsEnabled) {
        this.bookingConfirmationsEnabled = bookingConfirmationsEnabled;
    }

    public boolean isFlightStatusAlertsEnabled() {
        return flightStatusAlertsEnabled;
    }

    public void setFlightStatusAlertsEnabled(boolean flightStatusAlertsEnabled) {
        this.flightStatusAlertsEnabled = flightStatusAlertsEnabled;
    }
}
