/*
 * Base for requests that change a trip and get back both summaries and details. Cache file names
 * are keyed by the encoded id that TripsContext holds at the moment of the call. On success the
 * details file is copied to the trips-home file, both managers and the context are updated, a
 * focus event is chosen, and the trip is sent as the handler payload.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.pelratra.android.common.io.FileIO;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.context.TripDetailsManager;
import com.pelratra.android.fastertrips.context.TripSummariesManager;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.responses.TripSummariesAndDetailsResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Hashtable;

import org.codehaus.jackson.JsonParseException;

public abstract class TripModificationController extends BaseTripsController<TripSummariesAndDetailsResponse> {
    public TripModificationController(HandlerMessage message, Hashtable<String, String> params) {
        super(message, params);
    }

    @Override
    protected String getRealFilename() {
        // The id is read from TripsContext on each call, so the file name follows whichever trip
        // the context holds when the base class asks.
        return CachedResponseFilenames.tripDetails(TripsContext.getEncodedTripId());
    }

    @Override
    protected String getTmpFilename() {
        return CachedResponseFilenames.tripDetailsTmp(TripsContext.getEncodedTripId());
    }

    @Override
    protected TripSummariesAndDetailsResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
        return Responses.parseTripSummariesAndDetailsResponse(buffer);
    }

    @Override
    protected void handleSuccessfulResponse() {
        // The copy runs first and is overridable; TripCreatingController copies in the opposite
        // direction.
        copyResponseFile();

        TripSummariesManager.getInstance().setSummaries(response);
        TripDetailsManager.getInstance().setTrip(response);

        TripsContext.setTrip(response.getTrip());
        // If the response names a focus event, it becomes the context event, with a missing leg
        // number treated as 0. For example, event 12 with no leg number gives setEvent(12, 0).
        // Without a focus event, the current event is refreshed instead.
        Integer focusTripEventId = response.getTrip().getFocusTripEventId();
        if ( focusTripEventId != null ) {
            Integer focusLegnum = response.getTrip().getFocusLegnum();
            int focusLegnumValue = focusLegnum != null ? focusLegnum : 0;
            TripsContext.setEvent(focusTripEventId, focusLegnumValue);
        } else {
            TripsContext.refreshEvent();
        }

        message.setPayload(response.getTrip());
        message.send();
    }

    protected void copyResponseFile() {
        String from = getRealFilename();
        String to = CachedResponseFilenames.tripsHome();
        FileIO.copy(from, to);
    }
}
