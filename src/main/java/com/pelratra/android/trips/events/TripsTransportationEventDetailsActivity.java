/*
 * Supplies TransportationEventDetailFragment as the details fragment, created from extras by
 * newInstance and found later by its literal tag.
 */
package com.pelratra.android.trips.events;

import android.os.Bundle;

/**
 * Activity for viewing/editing event transportation details.
 */
public class TripsTransportationEventDetailsActivity extends BaseTripEventDetailsActivity {

    @Override
    public TransportationEventDetailFragment getEventDetailsFragment() {
        // Returns null when no fragment was added under this tag.
        return (TransportationEventDetailFragment) getSupportFragmentManager().findFragmentByTag("BaseEventDetailsFragment.TAG");
    }

    @Override
    protected BaseEventDetailsFragment getNewEventDetailsFragment(Bundle extras) {
        return TransportationEventDetailFragment.newInstance(extras);
    }

}
