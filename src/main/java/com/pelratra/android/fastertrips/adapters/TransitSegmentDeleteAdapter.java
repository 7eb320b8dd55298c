package com.pelratra.android.fastertrips.adapters;

import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;

/**
 * The segments of the train or bus event about to be deleted, shown in the delete dialog so the
 * user sees every segment that goes with it. The rows only inform: none can be selected.
 */
public class TransitSegmentDeleteAdapter extends TransitSegmentListAdapter {

    public TransitSegmentDeleteAdapter(AbstractFragmentActivity activity, TripsHybridDialogFragment fragment) {
        super(activity, fragment);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
