/*
 * Fetches the overall preferences summary through the shared trips controller, supplying cache
 * file names, the URL and the parser. After parsing, the inherited response field is passed to the
 * shared settings context, and only then is the constructor's HandlerMessage sent.
 */
package com.pelratra.android.fastertrips.controllernew.prefs;

import com.pelratra.android.common.Constants;
import com.pelratra.android.fastertrips.context.TripsSettingsContext;
import com.pelratra.android.fastertrips.controllernew.BaseTripsController;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.controllernew.Responses;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.responses.prefs.PreferencesOverviewResponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class PreferencesOverviewController extends BaseTripsController<PreferencesOverviewResponse> {

	public PreferencesOverviewController(HandlerMessage message) {
		super(message, null);
	}

	@Override
	protected String getRealFilename() {
		return CachedResponseFilenames.preferencesOverview();
	}

	@Override
	protected String getTmpFilename() {
		return CachedResponseFilenames.preferencesOverviewTmp();
	}
	
	@Override
	protected String getUrlPath() {
		// Unlike the other prefs controllers, this one uses the preferences root path with no
		// sub-path after it.
		return Constants.KAYAK_URL + "/trips/json/v2/preferences";
	}

	@Override
	protected PreferencesOverviewResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
		return Responses.parsePreferencesOverviewResponse(buffer);
	}

	@Override
	protected void handleSuccessfulResponse() {
		// The context is filled before the message goes out, so the receiver reads the updated
		// overview.
		TripsSettingsContext.readPreferencesOverviewResponse(response);
		message.send();
	}

}
