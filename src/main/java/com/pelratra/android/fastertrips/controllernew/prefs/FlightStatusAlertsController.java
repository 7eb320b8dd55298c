/*
 * Fetches the flight-status-alert preferences by supplying the shared trips controller with a real
 * and a temporary cache file name, the request URL and the parser. Once a response has been parsed
 * into the inherited response field, it is copied into the shared settings context and the
 * HandlerMessage given to the constructor is sent.
 */
package com.pelratra.android.fastertrips.controllernew.prefs;

import com.pelratra.android.common.Constants;
import com.pelratra.android.fastertrips.context.TripsSettingsContext;
import com.pelratra.android.fastertrips.controllernew.BaseTripsController;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.controllernew.Responses;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.responses.prefs.FlightStatusAlertsResponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class FlightStatusAlertsController extends BaseTripsController<FlightStatusAlertsResponse> {

	public FlightStatusAlertsController(HandlerMessage message) {
		super(message, null);
	}

	@Override
	protected String getRealFilename() {
		return CachedResponseFilenames.flightStatusAlerts();
	}

	@Override
	protected String getTmpFilename() {
		return CachedResponseFilenames.flightStatusAlertsTmp();
	}
	
	@Override
	protected String getUrlPath() {
		// Same base URL constant as the other prefs controllers, with the flightStatusAlerts path
		// appended.
		return Constants.KAYAK_URL + "/trips/json/v2/preferences/flightStatusAlerts";
	}

	@Override
	protected FlightStatusAlertsResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
		return Responses.parseFlightStatusAlertsResponse(buffer);
	}

	@Override
	protected void handleSuccessfulResponse() {
		// The context must be updated first: the message is sent only after the settings hold the
		// new alert data.
		TripsSettingsContext.readFlightStatusAlertsResponse(response);
		message.send();
	}

}
