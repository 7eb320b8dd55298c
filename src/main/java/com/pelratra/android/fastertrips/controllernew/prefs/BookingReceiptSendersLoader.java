/*
 * Reads the booking-receipt-senders preferences from the same cache file the controller uses and
 * parses them with the same Responses parser. It then stores the result in the shared settings
 * context. Unlike the controller, it reports through a plain Android Handler with an empty
 * message.
 */
package com.pelratra.android.fastertrips.controllernew.prefs;

import android.os.Handler;

import com.pelratra.android.fastertrips.context.TripsSettingsContext;
import com.pelratra.android.fastertrips.controllernew.BaseTripsLoader;
import com.pelratra.android.fastertrips.controllernew.Responses;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.responses.prefs.BookingReceiptSendersResponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class BookingReceiptSendersLoader extends BaseTripsLoader<BookingReceiptSendersResponse> {

	private Handler handler;

	public BookingReceiptSendersLoader(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected String getFilename() {
		return CachedResponseFilenames.bookingReceiptSenders();
	}

	@Override
	protected BookingReceiptSendersResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
		return Responses.parseBookingReceiptSendersResponse(buffer);
	}

	@Override
	protected void handleSuccessfulResponse(BookingReceiptSendersResponse response) {
		TripsSettingsContext.readBookingReceiptSendersResponse(response);
		// The what code tells the handler which load finished; each of the four prefs loaders here
		// sends its own distinct code.
		handler.sendEmptyMessage(2131558467);
	}
}
