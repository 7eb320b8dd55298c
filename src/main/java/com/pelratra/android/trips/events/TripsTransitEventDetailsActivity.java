/*
 * Supplies TransitEventDetailFragment as the details fragment for transit events and reports OTHER
 * as the feedback category.
 */
package com.pelratra.android.trips.events;

import android.os.Bundle;

import com.pelratra.android.feedback.FeedbackActivityCategory;

/**
 * Activity for viewing/editing event transit details.
 */
public class TripsTransitEventDetailsActivity extends BaseTripEventDetailsActivity {

    @Override
    public TransitEventDetailFragment getEventDetailsFragment() {
        // The cast requires the fragment under this tag to be a TransitEventDetailFragment, and
        // the result is null when no fragment is there.
        return (TransitEventDetailFragment) getSupportFragmentManager().findFragmentByTag("BaseEventDetailsFragment.TAG");
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.OTHER;
    }

    @Override
    protected BaseEventDetailsFragment getNewEventDetailsFragment(Bundle extras) {
        return TransitEventDetailFragment.newInstance(extras);
    }
}
