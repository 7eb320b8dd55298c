/*
 * Loads the flight-status-alert preferences from the cache file named by the same helper the
 * controller uses, and parses them with the same Responses method. It pushes the result into the
 * shared settings context and then notifies the Handler passed to the constructor.
 */
package com.pelratra.android.fastertrips.controllernew.prefs;

import android.os.Handler;

import com.pelratra.android.fastertrips.context.TripsSettingsContext;
import com.pelratra.android.fastertrips.controllernew.BaseTripsLoader;
import com.pelratra.android.fastertrips.controllernew.Responses;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.responses.prefs.FlightStatusAlertsResponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class FlightStatusAlertsLoader extends BaseTripsLoader<FlightStatusAlertsResponse> {

	private Handler handler;

	public FlightStatusAlertsLoader(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected String getFilename() {
		return CachedResponseFilenames.flightStatusAlerts();
	}

	@Override
	protected FlightStatusAlertsResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
		return Responses.parseFlightStatusAlertsResponse(buffer);
	}

	@Override
	protected void handleSuccessfulResponse(FlightStatusAlertsResponse response) {
		TripsSettingsContext.readFlightStatusAlertsResponse(response);
		// The empty message carries only this what code, so the receiving handler must switch on
		// it to tell this load apart from the other prefs loads.
		handler.sendEmptyMessage(2131558470);
	}
}
