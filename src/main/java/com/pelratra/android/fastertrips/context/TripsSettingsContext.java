/*
 * Keeps preference data parsed from settings responses in one lazily created shared instance that
 * is reached only through static methods. Each read method first stores the overview carried by
 * its response, then the lists that belong to that response type. Because of this, reading any of
 * these responses also refreshes the overview. The getters throw IllegalStateException until a
 * response that supplies their value has been read.
 */
package com.pelratra.android.fastertrips.context;

import com.r9.trips.jsonv2.beans.prefs.AlertEmailAddress;
import com.r9.trips.jsonv2.beans.prefs.AlertPhoneNumber;
import com.r9.trips.jsonv2.beans.prefs.BookingReceiptSender;
import com.r9.trips.jsonv2.beans.prefs.NewTripsShare;
import com.r9.trips.jsonv2.beans.prefs.PreferencesOverview;
import com.r9.trips.jsonv2.beans.responses.prefs.BookingReceiptSendersResponse;
import com.r9.trips.jsonv2.beans.responses.prefs.FlightStatusAlertsResponse;
import com.r9.trips.jsonv2.beans.responses.prefs.NewTripsSharesResponse;
import com.r9.trips.jsonv2.beans.responses.prefs.PreferencesOverviewResponse;

import java.util.List;

/**
 * Central location for storing trip settings objects.
 */
public class TripsSettingsContext {

    /**
     * Nothing in this class clears this instance, so stored values last as long as the class stays
     * loaded.
     */
    private static TripsSettingsContext instance;

    private PreferencesOverview overview;
    private List<NewTripsShare> newTripsShares;
    private List<BookingReceiptSender> bookingReceiptSenders;
    private List<AlertEmailAddress> alertEmailAddresses;
    private List<AlertPhoneNumber> alertPhoneNumbers;


    /**
     * Synchronization ensures that concurrent first calls create only one instance. The fields
     * themselves are read and written without locking.
     */
    private static synchronized TripsSettingsContext getInstance() {
        if (instance == null) {
            instance = new TripsSettingsContext();
        }
        return instance;
    }


    public static PreferencesOverview getOverview() {
        return getInstance().getOverviewInternal();
    }


    public static List<BookingReceiptSender> getBookingReceiptSenders() {
        return getInstance().getBookingReceiptSendersInternal();
    }


    public static void readPreferencesOverviewResponse(PreferencesOverviewResponse response) {
        getInstance().setPreferencesOverviewInternal(response.getOverview());
    }


    public static void readBookingReceiptSendersResponse(BookingReceiptSendersResponse response) {
        // The overview is replaced before the senders list, so after this call both values come
        // from the same response.
        readPreferencesOverviewResponse(response);
        getInstance().setBookingReceiptSendersInternal(response.getBookingReceiptSenders());
    }


    public static void readNewTripsSharesResponse(NewTripsSharesResponse response) {
        readPreferencesOverviewResponse(response);
        getInstance().setNewTripsSharesInternal(response.getNewTripsShares());
    }


    public static void readFlightStatusAlertsResponse(FlightStatusAlertsResponse response) {
        readPreferencesOverviewResponse(response);
        // Both getInstance calls return the same instance, so the email and phone lists end up on
        // one object.
        getInstance().setAlertEmailAddressesInternal(response.getAlertEmailAddresses());
        getInstance().setAlertPhoneNumbersInternal(response.getAlertPhoneNumbers());
    }


    private PreferencesOverview getOverviewInternal() {
        // A null overview raises this exception whether no response has been read yet or the last
        // response carried null.
        if (overview == null) {
            throw new IllegalStateException("preferences overview object is null");
        }
        return overview;
    }


    private void setPreferencesOverviewInternal(PreferencesOverview overview) {
        // The field is overwritten unconditionally, even with null, which makes later getOverview
        // calls throw.
        this.overview = overview;
    }


    private List<BookingReceiptSender> getBookingReceiptSendersInternal() {
        // This follows the same rule as the overview: the list must be set and non-null by a
        // booking receipt senders response first.
        if (bookingReceiptSenders == null) {
            throw new IllegalStateException("senders list is null");
        }
        return bookingReceiptSenders;
    }


    private void setBookingReceiptSendersInternal(List<BookingReceiptSender> senders) {
        this.bookingReceiptSenders = senders;
    }


    private void setNewTripsSharesInternal(List<NewTripsShare> shares) {
        this.newTripsShares = shares;
    }


    private void setAlertEmailAddressesInternal(List<AlertEmailAddress> alertEmailAddresses) {
        this.alertEmailAddresses = alertEmailAddresses;
    }


    private void setAlertPhoneNumbersInternal(List<AlertPhoneNumber> alertPhoneNumbers) {
        this.alertPhoneNumbers = alertPhoneNumbers;
    }

}
