/*
 * Loads the next trip from the cache file that NextTripController writes on success and passes it
 * to the callback, without a network request.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.responses.TripDetailsResponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class NextTripLoader extends BaseTripsLoader<TripDetailsResponse> {
	private NextTripCallback callback;

	public NextTripLoader(NextTripCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	protected TripDetailsResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
		return Responses.parseTripDetailsResponse(buffer);
	}

	@Override
	protected String getFilename() {
		return CachedResponseFilenames.nextTrip();
	}

	@Override
	protected void handleSuccessfulResponse(TripDetailsResponse response) {
		if(callback != null) {
			TripDetails trip = response.getTrip();
			callback.succeeded(trip);
		}
	}

}
