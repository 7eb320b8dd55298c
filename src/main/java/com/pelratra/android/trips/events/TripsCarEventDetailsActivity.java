/*
 * Supplies CarRentalEventDetailsFragment as the event details fragment, creating it from extras
 * and finding it later by tag, and forwards location selections to it.
 */
package com.pelratra.android.trips.events;

import android.os.Bundle;

import com.pelratra.android.feedback.FeedbackActivityCategory;

/**
 * Activity for viewing/editing car rental event details.
 */
public class TripsCarEventDetailsActivity extends BaseTripEventDetailsActivity {

    /**
     * Assumes the fragment is already added under the tag, because findFragmentByTag returns null
     * otherwise.
     */
    public void onLocationSelected(boolean startLocation) {
        getEventDetailsFragment().onLocationSelected(startLocation);
    }

    @Override
    public CarRentalEventDetailsFragment getEventDetailsFragment() {
        // The cast requires the fragment under this literal tag to be a
        // CarRentalEventDetailsFragment.
        return (CarRentalEventDetailsFragment) getSupportFragmentManager().findFragmentByTag("BaseEventDetailsFragment.TAG");
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.OTHER;
    }

    @Override
    protected BaseEventDetailsFragment getNewEventDetailsFragment(Bundle extras) {
        return CarRentalEventDetailsFragment.newInstance(extras);
    }
}
