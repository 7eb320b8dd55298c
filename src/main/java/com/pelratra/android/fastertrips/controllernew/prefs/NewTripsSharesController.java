/*
 * Requests the new-trips-shares preferences through the shared trips controller, providing cache
 * file names, the URL and the parser. The parsed result in the inherited response field is written
 * to the shared settings context, and then the constructor's HandlerMessage is sent to the caller.
 */
package com.pelratra.android.fastertrips.controllernew.prefs;

import com.pelratra.android.common.Constants;
import com.pelratra.android.fastertrips.context.TripsSettingsContext;
import com.pelratra.android.fastertrips.controllernew.BaseTripsController;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.controllernew.Responses;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.responses.prefs.NewTripsSharesResponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class NewTripsSharesController extends BaseTripsController<NewTripsSharesResponse> {

	public NewTripsSharesController(HandlerMessage message) {
		super(message, null);
	}

	@Override
	protected String getRealFilename() {
		return CachedResponseFilenames.newTripsShares();
	}

	@Override
	protected String getTmpFilename() {
		return CachedResponseFilenames.newTripsSharesTmp();
	}
	
	@Override
	protected String getUrlPath() {
		// Appends the newTripsShares path to the base URL constant used by every prefs controller
		// here.
		return Constants.KAYAK_URL + "/trips/json/v2/preferences/newTripsShares";
	}

	@Override
	protected NewTripsSharesResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
		return Responses.parseNewTripsSharesResponse(buffer);
	}

	@Override
	protected void handleSuccessfulResponse() {
		// Storing into the settings context before sending means the receiver of the message can
		// read the new share settings straight away.
		TripsSettingsContext.readNewTripsSharesResponse(response);
		message.send();
	}

}
