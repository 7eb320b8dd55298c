/*
 * Fetches the booking-receipt-senders preferences over the network by filling in the hooks of the
 * shared trips controller: the cache file names, the request URL and the JSON parser. On success
 * the parsed result, held in the inherited response field, goes into the shared settings context,
 * and then the caller's HandlerMessage is sent.
 */
package com.pelratra.android.fastertrips.controllernew.prefs;

import com.pelratra.android.common.Constants;
import com.pelratra.android.fastertrips.context.TripsSettingsContext;
import com.pelratra.android.fastertrips.controllernew.BaseTripsController;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.controllernew.Responses;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.responses.prefs.BookingReceiptSendersResponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class BookingReceiptSendersController extends BaseTripsController<BookingReceiptSendersResponse> {

	public BookingReceiptSendersController(HandlerMessage message) {
		super(message, null);
	}

	@Override
	protected String getRealFilename() {
		return CachedResponseFilenames.bookingReceiptSenders();
	}

	@Override
	protected String getTmpFilename() {
		return CachedResponseFilenames.bookingReceiptSendersTmp();
	}
	
	@Override
	protected String getUrlPath() {
		// The path is appended to the base URL constant; the matching loader reads the cached copy
		// and never builds a URL.
		return Constants.KAYAK_URL + "/trips/json/v2/preferences/bookingReceiptSenders";
	}

	@Override
	protected BookingReceiptSendersResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
		return Responses.parseBookingReceiptSendersResponse(buffer);
	}

	@Override
	protected void handleSuccessfulResponse() {
		// The settings context is updated before message.send() so whatever the message triggers
		// already sees the new senders.
		TripsSettingsContext.readBookingReceiptSendersResponse(response);
		message.send();
	}

}
