/*
 * Creates a trip through the edit endpoint and caches the result under the trips-home files. It
 * then copies that file to the new trip's own details file.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.io.FileIO;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.r9.trips.jsonv2.beans.TripDetails;

import java.util.Hashtable;

public class TripCreatingController extends TripModificationController {
    public TripCreatingController(HandlerMessage message, Hashtable<String, String> params) {
        super(message, params);
    }

    @Override
    protected String getUrlPath() {
        return Constants.KAYAK_URL + "/trips/json/v2/edit/trip";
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
    protected void copyResponseFile() {
        // The source is the trips-home file named by getRealFilename. The target is keyed by the
        // encoded id in the parsed response, not the TripsContext id that the parent copy uses.
        String from = getRealFilename();

        TripDetails trip = response.getTrip();
        String encodedTripId = trip.getEncodedTripId();
        String to = CachedResponseFilenames.tripDetails(encodedTripId);

        FileIO.copy(from, to);
    }
}
