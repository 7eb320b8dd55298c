/*
 * Reads the new-trips-shares preferences from the cache file the controller also names and parses
 * them with the same Responses method. It stores the result in the shared settings context and
 * then posts an empty message to the Handler given at construction.
 */
package com.pelratra.android.fastertrips.controllernew.prefs;

import android.os.Handler;

import com.pelratra.android.fastertrips.context.TripsSettingsContext;
import com.pelratra.android.fastertrips.controllernew.BaseTripsLoader;
import com.pelratra.android.fastertrips.controllernew.Responses;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.responses.prefs.NewTripsSharesResponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class NewTripsSharesLoader extends BaseTripsLoader<NewTripsSharesResponse> {

	private Handler handler;

	public NewTripsSharesLoader(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected String getFilename() {
		return CachedResponseFilenames.newTripsShares();
	}

	@Override
	protected NewTripsSharesResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
		return Responses.parseNewTripsSharesResponse(buffer);
	}

	@Override
	protected void handleSuccessfulResponse(NewTripsSharesResponse response) {
		TripsSettingsContext.readNewTripsSharesResponse(response);
		// The code differs from the other prefs loaders' codes so the handler can tell which
		// result arrived.
		handler.sendEmptyMessage(2131558468);
	}
}
