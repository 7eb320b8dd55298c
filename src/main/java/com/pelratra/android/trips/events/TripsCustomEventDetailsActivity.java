/*
 * Supplies CustomEventDetailsFragment as the details fragment for custom events, creating it from
 * extras and retrieving it by the shared tag string.
 */
package com.pelratra.android.trips.events;

import android.os.Bundle;

/**
 * Activity for viewing/editing "custom" event type details.
 */
public class TripsCustomEventDetailsActivity extends BaseTripEventDetailsActivity {

    @Override
    public CustomEventDetailsFragment getEventDetailsFragment() {
        // The cast expects the fragment under this tag to be a CustomEventDetailsFragment.
        return (CustomEventDetailsFragment) getSupportFragmentManager().findFragmentByTag("BaseEventDetailsFragment.TAG");
    }

    @Override
    protected BaseEventDetailsFragment getNewEventDetailsFragment(Bundle extras) {
        return CustomEventDetailsFragment.newInstance(extras);
    }
}
