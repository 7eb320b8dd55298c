/*
 * Reads a trip's details from its cached file, not the network. It stores the parsed trip in
 * TripDetailsManager and notifies the handler. The file name matches TripDetailsController's real
 * file for the same id, so the loader reads what that controller cached.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.pelratra.android.fastertrips.context.TripDetailsManager;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.responses.TripDetailsResponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class TripDetailsLoader extends BaseTripsLoader<TripDetailsResponse> {
    private String encodedTripId;
    private HandlerMessage message;

    public TripDetailsLoader(String encodedTripId, HandlerMessage message) {
        this.encodedTripId = encodedTripId;
        this.message = message;
    }

    @Override
    protected String getFilename() {
        return CachedResponseFilenames.tripDetails(encodedTripId);
    }

    @Override
    protected TripDetailsResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
        return Responses.parseTripDetailsResponse(buffer);
    }

    @Override
    protected void handleSuccessfulResponse(TripDetailsResponse response) {
        TripDetailsManager manager = TripDetailsManager.getInstance();
        TripDetails tripDetails = response.getTrip();
        // Only the TripDetails object is stored here. Unlike TripDetailsController, this path does
        // not update TripsContext or the stored timestamp.
        manager.setTrip(tripDetails);

        message.send();
    }
}
