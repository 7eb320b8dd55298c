/*
 * Adds a list of booking receipt senders to the preferences overview response. Through the
 * implicit super() call, a new instance starts with success set to true. FieldName holds one
 * constant, named after the added field.
 */
package com.r9.trips.jsonv2.beans.responses.prefs;

import com.r9.trips.jsonv2.beans.prefs.BookingReceiptSender;

import java.util.List;

public class BookingReceiptSendersResponse extends PreferencesOverviewResponse {

	private List<BookingReceiptSender> bookingReceiptSenders;

	public List<BookingReceiptSender> getBookingReceiptSenders() {
		return bookingReceiptSenders;
	}

	public void setBookingReceiptSenders(List<BookingReceiptSender> bookingReceiptSenders) {
		this.bookingReceiptSenders = bookingReceiptSenders;
	}


	public static enum FieldName {
		BOOKING_RECEIPT_SENDERS
	}

}
