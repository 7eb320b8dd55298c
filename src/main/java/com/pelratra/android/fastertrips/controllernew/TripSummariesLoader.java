/*
 * Loads the trip summary list from the cached trips-home file, puts it in TripSummariesManager,
 * and notifies the handler. That same file is the real file for the summaries, deleting and
 * creating controllers.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.pelratra.android.fastertrips.context.TripSummariesManager;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.responses.TripSummariesResponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class TripSummariesLoader extends BaseTripsLoader<TripSummariesResponse> {
    private HandlerMessage message;

    public TripSummariesLoader(HandlerMessage message) {
        this.message = message;
    }

    @Override
    protected String getFilename() {
        // No id is involved, because there is a single summaries file rather than one file per
        // trip.
        return CachedResponseFilenames.tripsHome();
    }

    @Override
    protected TripSummariesResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
        return Responses.parseTripSummariesResponse(buffer);
    }

    @Override
    protected void handleSuccessfulResponse(TripSummariesResponse response) {
        TripSummariesManager manager = TripSummariesManager.getInstance();
        manager.setSummaries(response);

        message.send();
    }
}
