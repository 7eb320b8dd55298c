/*
 * Fetches one trip's details from a URL that ends in its encoded id, with no POST parameters. The
 * response is cached in per-trip real and temporary files. On success it records a timestamp,
 * stores the trip in TripDetailsManager and TripsContext, refreshes the current event, and then
 * notifies the handler.
 */
package com.pelratra.android.fastertrips.controllernew;

import android.app.Activity;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.PersistentStorage;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.context.TripDetailsManager;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.responses.TripDetailsResponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class TripDetailsController extends BaseTripsController<TripDetailsResponse> {
    protected String encodedTripId;

    public TripDetailsController(HandlerMessage message, String encodedTripId) {
        // A null parameter table means this request carries no form fields.
        super(message, null);

        this.encodedTripId = encodedTripId;
    }

    @Override
    protected String getRealFilename() {
        return CachedResponseFilenames.tripDetails(encodedTripId);
    }

    @Override
    protected String getTmpFilename() {
        return CachedResponseFilenames.tripDetailsTmp(encodedTripId);
    }

    @Override
    protected String getUrlPath() {
        // The id is appended unescaped, so it must already be safe as a URL path segment.
        return Constants.KAYAK_URL + "/trips/json/v2/" + encodedTripId;
    }

    @Override
    protected TripDetailsResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
        return Responses.parseTripDetailsResponse(buffer);
    }

    @Override
    protected void handleSuccessfulResponse() {
        addTimestampToPersistentStorage();
        // The trip is placed in the context before the event refresh, which runs against whatever
        // trip the context then holds.
        setContextTrip();
        setContextEvent();

        message.send();
    }

    protected void addTimestampToPersistentStorage() {
        Activity context = Utilities.getCurrentActivity();
        PersistentStorage.setTripTimestamp(context, response);
    }

    protected void setContextTrip() {
        TripDetailsManager.getInstance().setTrip(response);
        TripsContext.setTrip(response.getTrip());
    }

    protected void setContextEvent() {
        // A details fetch is expected to carry no focus event. A non-null id throws
        // IllegalStateException, so message.send() is never reached.
        Integer focusTripEventId = response.getTrip().getFocusTripEventId();
        if ( focusTripEventId != null ) {
            throw new IllegalStateException("somehow there was a focusTripEventId in the response: " + focusTripEventId);
        }

        try {
            // A TripsContextException is swallowed so the handler is still notified when the event
            // cannot be refreshed.
            TripsContext.refreshEvent();
        } catch ( TripsContext.TripsContextException e ) {
            // ignored
        }
    }
}
