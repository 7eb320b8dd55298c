/*
 * Loads the preferences overview from the same cache file the overview controller names and parses
 * it with the same Responses method. It hands the result to the shared settings context and then
 * signals completion to the supplied Handler with an empty message.
 */
package com.pelratra.android.fastertrips.controllernew.prefs;

import android.os.Handler;

import com.pelratra.android.fastertrips.context.TripsSettingsContext;
import com.pelratra.android.fastertrips.controllernew.BaseTripsLoader;
import com.pelratra.android.fastertrips.controllernew.Responses;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.responses.prefs.PreferencesOverviewResponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class PreferencesOverviewLoader extends BaseTripsLoader<PreferencesOverviewResponse> {

	private Handler handler;

	public PreferencesOverviewLoader(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected String getFilename() {
		return CachedResponseFilenames.preferencesOverview();
	}

	@Override
	protected PreferencesOverviewResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
		return Responses.parsePreferencesOverviewResponse(buffer);
	}

	@Override
	protected void handleSuccessfulResponse(PreferencesOverviewResponse response) {
		TripsSettingsContext.readPreferencesOverviewResponse(response);
		// The handler receives only this what code with no payload; the data itself is read from
		// the settings context.
		handler.sendEmptyMessage(2131558453);
	}
}
