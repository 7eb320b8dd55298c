/*
 * Fetches the user's next trip and caches it under the next-trip file names, reporting to a
 * NextTripCallback instead of a handler message.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.pelratra.android.common.Constants;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.responses.TripDetailsResponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class NextTripController extends BaseTripsController<TripDetailsResponse> {
	
	private NextTripCallback callback;
	
	public NextTripController(NextTripCallback callback) {
		// With no handler message, the base class skips its failure callbacks, and the request is
		// started with null parameters.
		super(null, null);
		this.callback = callback;
	}

	@Override
	protected String getUrlPath() {
		return Constants.KAYAK_URL + "/trips/json/v2/next";
	}

	@Override
	protected TripDetailsResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
		return Responses.parseTripDetailsResponse(buffer);
	}

	@Override
	protected String getRealFilename() {
		return CachedResponseFilenames.nextTrip();
	}

	@Override
	protected String getTmpFilename() {
		return CachedResponseFilenames.nextTripTmp();
	}

	@Override
	protected void handleSuccessfulResponse() {
		if(callback != null) {
			TripDetails trip = response.getTrip();
			callback.succeeded(trip);
		}
	}

	/**
	 * Overridden so the error goes to the callback instead of being shown. Other statuses and
	 * parsing exceptions still use the base handlers, which do not reach the callback.
	 */
	@Override
	protected void handleErrorResponse() {
		if(callback != null) {
			String error = response.getErrorMessage();
			callback.failed(error);
		}
	}

}
