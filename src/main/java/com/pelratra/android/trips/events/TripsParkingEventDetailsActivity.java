/*
 * Supplies ParkingEventDetailFragment as the details fragment for parking events, created from
 * extras and retrieved by the shared tag string.
 */
package com.pelratra.android.trips.events;

import android.os.Bundle;

/**
 * Activity for viewing/editing parking event details.
 */
public class TripsParkingEventDetailsActivity extends BaseTripEventDetailsActivity {

    @Override
    public ParkingEventDetailFragment getEventDetailsFragment() {
        // Returns null when nothing was added under this tag.
        return (ParkingEventDetailFragment) getSupportFragmentManager().findFragmentByTag("BaseEventDetailsFragment.TAG");
    }

    @Override
    protected BaseEventDetailsFragment getNewEventDetailsFragment(Bundle extras) {
        return ParkingEventDetailFragment.newInstance(extras);
    }
}
