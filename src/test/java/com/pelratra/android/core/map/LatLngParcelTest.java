/*
 * Writes a LatLng to a Parcel and reads it back through the creator that LatLngParcelables hands
 * out, checking that both coordinates come back exactly.
 */
package com.pelratra.android.core.map;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.pelratra.android.core.util.LatLngParcelables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs under a plain Application, since nothing here needs the app's own setup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LatLngParcelTest {

    @Test
    public void latLngSurvivesAParcelThroughTheSharedCreator() {
        LatLng zurich = new LatLng(47.3769, 8.5417);
        Parcel parcel = Parcel.obtain();
        try {
            zurich.writeToParcel(parcel, 0);
            // Rewinds to the start; without it the creator would read from past the written data.
            parcel.setDataPosition(0);
            LatLng read = LatLngParcelables.getLatLngCreator().createFromParcel(parcel);
            // A delta of 0.0 asks for the same double bit for bit after the round trip.
            assertEquals(47.3769, read.getLatitude(), 0.0);
            assertEquals(8.5417, read.getLongitude(), 0.0);
        } finally {
            // Recycled in finally, so the Parcel goes back to the pool even when an assertion
            // fails.
            parcel.recycle();
        }
    }
}
