package com.pelratra.android.fastertrips.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;
import com.pelratra.android.fastertrips.listeners.TransitSegmentChoiceClickListener;
import com.r9.trips.jsonv2.beans.events.TransitTravelSegment;

/**
 * The segments of the current train or bus event to choose one for editing, followed by a row
 * that adds a new segment (the edit dialog opens with no segment).
 */
public class TransitSegmentChoiceAdapter extends TransitSegmentListAdapter {

    public TransitSegmentChoiceAdapter(AbstractFragmentActivity activity, TripsHybridDialogFragment fragment) {
        super(activity, fragment);
    }

    /** Whether the last row adds a new segment. */
    protected boolean showAddRow() {
        return true;
    }

    @Override
    public int getCount() {
        return segments.size() + (showAddRow() ? 1 : 0);
    }

    /** Null for the add row. */
    @Override
    public TransitTravelSegment getItem(int position) {
        return position < segments.size() ? segments.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        convertView.setOnClickListener(createClickListener(getItem(position)));
        return convertView;
    }

    protected View.OnClickListener createClickListener(TransitTravelSegment segment) {
        return new TransitSegmentChoiceClickListener(activity, fragment, segment);
    }
}
