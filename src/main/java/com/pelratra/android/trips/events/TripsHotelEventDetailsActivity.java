/*
 * Supplies HotelEventDetailsFragment as the details fragment and forwards OpenTable responses and
 * activity results to it.
 */
package com.pelratra.android.trips.events;

import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.opentable.OpenTableListener;
import com.pelratra.android.opentable.OpenTableResponse;

public class TripsHotelEventDetailsActivity extends BaseTripEventDetailsActivity implements OpenTableListener {

    @Override
    public HotelEventDetailsFragment getEventDetailsFragment() {
        return (HotelEventDetailsFragment) getSupportFragmentManager().findFragmentByTag("BaseEventDetailsFragment.TAG");
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.OTHER;
    }

    @Override
    protected BaseEventDetailsFragment getNewEventDetailsFragment(Bundle extras) {
        return HotelEventDetailsFragment.newInstance(extras);
    }

    @Override
    public void onOpenTableResponse(OpenTableResponse response) {
        // Assumes the fragment is present under the tag, because findFragmentByTag returns null
        // otherwise.
        getEventDetailsFragment().onOpenTableResponse(response);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handed on through addPendingAction rather than at once, with the same
        // request code, result code and data.
        addPendingAction(() -> getEventDetailsFragment().onActivityResult(requestCode, resultCode, data));
    }
}
