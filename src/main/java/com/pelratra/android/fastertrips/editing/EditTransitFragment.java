/*
 * Lists the segments of a train or bus event as choices through a TransitSegmentChoiceAdapter
 * bound to this dialog, with the title taken from the current behavioral subevent in TripsContext.
 */
package com.pelratra.android.fastertrips.editing;

import android.widget.BaseAdapter;

import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.adapters.TransitSegmentChoiceAdapter;

public class EditTransitFragment extends AbstractChoiceListDialogFragment {

    @Override
    protected BaseAdapter createAdapter(AbstractChoiceListDialogFragment frag) {
        return new TransitSegmentChoiceAdapter(activity, frag);
    }

    @Override
    protected void setDialogTitle() {
        int titleId = TripsContext.getBehavioralSubevent().getEditDialogTitleTextId();
        setDialogTitle(titleId);
    }

}
