/*
 * Deletes the current trip on the server. On success it removes the trip's cached details file and
 * stored timestamp, clears TripsContext, and installs the summary list returned by the server
 * before notifying the handler. The response is cached under the trips-home file names, the same
 * files the summaries controller uses.
 */
package com.pelratra.android.fastertrips.controllernew;

import android.content.Context;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.io.FileIO;
import com.pelratra.android.fastertrips.PersistentStorage;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.context.TripSummariesManager;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.responses.TripSummariesResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Hashtable;

import org.codehaus.jackson.JsonParseException;

public class TripDeletingController extends BaseTripsController<TripSummariesResponse> {
    public TripDeletingController(HandlerMessage message, Hashtable<String, String> params) {
        super(message, params);
    }

    @Override
    protected String getRealFilename() {
        return CachedResponseFilenames.tripsHome();
    }

    @Override
    protected String getTmpFilename() {
        return CachedResponseFilenames.tripsHomeTmp();
    }

    @Override
    protected String getUrlPath() {
        return Constants.KAYAK_URL + "/trips/json/v2/delete/trip";
    }

    @Override
    protected TripSummariesResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
        return Responses.parseTripSummariesResponse(buffer);
    }

    @Override
    protected void handleSuccessfulResponse() {
        // The encoded id is read from TripsContext before clear() runs further down. Moving
        // clear() above this line would look up the file name after the context was emptied.
        String filename = CachedResponseFilenames.tripDetails(TripsContext.getEncodedTripId());
        FileIO.delete(filename);

        Context context = Utilities.getCurrentActivity();
        // The timestamp is keyed by the same details file name that was just deleted, so both
        // entries for the trip go together.
        PersistentStorage.clearTripTimestamp(context, filename);

        TripsContext.clear();

        // The delete endpoint returns the remaining summaries, which replace the manager's list
        // without a separate fetch.
        TripSummariesManager.getInstance().setSummaries(response);
        message.send();
    }
}
