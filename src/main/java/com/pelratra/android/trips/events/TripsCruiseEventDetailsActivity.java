/*
 * Supplies CruiseEventDetailsFragment as the event details fragment, both when creating a new one
 * from extras and when finding the existing one by tag.
 */
package com.pelratra.android.trips.events;

import android.os.Bundle;

public class TripsCruiseEventDetailsActivity extends BaseTripEventDetailsActivity {
    @Override
    public CruiseEventDetailsFragment getEventDetailsFragment() {
        // Returns null if no fragment was added under this literal tag.
        return (CruiseEventDetailsFragment) getSupportFragmentManager().findFragmentByTag("BaseEventDetailsFragment.TAG");
    }

    @Override
    protected BaseEventDetailsFragment getNewEventDetailsFragment(Bundle extras) {
        return CruiseEventDetailsFragment.newInstance(extras);
    }
}
