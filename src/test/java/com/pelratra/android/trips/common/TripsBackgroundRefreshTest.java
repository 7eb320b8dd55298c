/*
 * Checks that a "tripUpdated" push makes the app fetch that trip from the backend and store it on
 * the device. The test opens the front door, signs in, looks up the trip's id from the refreshed
 * summaries, feeds the push to the listener service, and then polls the device store until the
 * trip appears.
 */
package com.pelratra.android.trips.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.push.gcm.PushListenerService;
import com.pelratra.android.trips.database.room.repository.TripDetailsRoomRepository;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.summaries.TripSummariesRepository;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job #63: a silent "trip updated" push makes the app refresh that trip in the background (TripEditJob, then the
 * trips refresh) and keep the server's version of it on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class TripsBackgroundRefreshTest {

    @Test
    public void tripUpdatedPushRefreshesTheTripOnTheDevice() throws InterruptedException {
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        SignedIn.asTheSampleTraveller();
        Context app = RuntimeEnvironment.getApplication();
        // If no summary is named "Weekend in Zurich", this stays null and the payload carries
        // "null" as the trip id.
        String tripId = null;
        // The summaries are fetched on the io scheduler, and blockingGet holds the test until the
        // list arrives.
        for (TripSummary summary : TripSummariesRepository.newInstance(app).refreshTripsSummaries()
                .subscribeOn(Schedulers.io()).blockingGet()) {
            if (summary.getTripName().equals("Weekend in Zurich")) tripId = summary.getEncodedTripId();
        }

        // The payload is a JSON string inside the "payload" data key, with mtime set to the
        // current time in milliseconds.
        Robolectric.setupService(PushListenerService.class).onMessageReceived(new RemoteMessage.Builder("app")
                .addData("payload", "{\"type\":\"tripUpdated\",\"tripId\":\"" + tripId + "\",\"mtype\":\"edit\",\"mtime\":"
                        + System.currentTimeMillis() + "}").build());
        // The lambda below needs an effectively final copy, because tripId is reassigned inside
        // the loop.
        String updated = tripId;
        AppOnThisMachine.waitRunningJobs(() -> stored(updated) != null);
        TripDetailsResponse trip = stored(tripId);
        assertEquals("Weekend in Zurich", trip.getTrip().getTripName());
        // The request log must show a POST for this trip's id, so the stored trip came from the
        // backend.
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /trips/json/v3/" + tripId));
    }

    /** The trip as the device keeps it (Room answers off the main thread only), or null. */
    private static TripDetailsResponse stored(String tripId) {
        TripDetailsRoomRepository db = new TripDetailsRoomRepository(RuntimeEnvironment.getApplication());
        // The result is wrapped in an Optional because an RxJava Single cannot emit null, and a
        // missing trip must come back as null.
        return Single.fromCallable(() -> Optional.ofNullable(db.getTrip(tripId))).subscribeOn(Schedulers.io()).blockingGet()
                .orElse(null);
    }
}
