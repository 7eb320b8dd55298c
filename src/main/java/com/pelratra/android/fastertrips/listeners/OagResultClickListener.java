package com.pelratra.android.fastertrips.listeners;

import android.view.View;

import com.pelratra.android.fastertrips.editing.EditFlightSegmentFragment;
import com.r9.trips.jsonv2.beans.OagResult;

/**
 * A click listener for {@link OagResult} that fills fields in a {@link EditFlightSegmentFragment}
 * with data from that result.
 */
public class OagResultClickListener implements View.OnClickListener {

    protected OagResult result;
    protected EditFlightSegmentFragment fragment;

    public OagResultClickListener(EditFlightSegmentFragment fragment, OagResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    /**
     * Each row keeps its own result. A click copies that result into the fragment's fields and
     * dismisses nothing here.
     */
    @Override
    public void onClick(View view) {
        fragment.populateFieldsWithOagResult(result);
    }

}
