/*
 * Fetches the full trip summary list with no parameters and caches it under the trips-home files.
 * The parsed list goes to TripSummariesManager before the handler is notified.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.context.TripSummariesManager;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.responses.TripSummariesResponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class TripSummariesController extends BaseTripsController<TripSummariesResponse> {
    public TripSummariesController(HandlerMessage message) {
        super(message, null);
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
        return Constants.KAYAK_URL + "/trips/json/v2";
    }

    @Override
    protected TripSummariesResponse parseResponse(BufferedReader buffer) throws JsonParseException, IOException {
        return Responses.parseTripSummariesResponse(buffer);
    }

    @Override
    protected void handleSuccessfulResponse() {
        TripSummariesManager.getInstance().setSummaries(response);
        message.send();
    }

    /**
     * A parse failure is logged and then reported through sendError(), so the waiting handler gets
     * an answer even when the body is unreadable.
     */
    @Override
    protected void handleParsingException(Exception e) {
        Utilities.print(e);
        message.sendError();
    }
}
