/*
 * Holds the launch sequence shared with its flight subclass: onClick calls getDialogClass and
 * getArgs, dismisses the choice dialog, then opens the chosen dialog class with those arguments on
 * the stored activity. Subclasses change what opens by overriding the two hooks, which read the
 * protected segment field.
 */
package com.pelratra.android.fastertrips.listeners;

import android.os.Bundle;
import android.view.View;

import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;
import com.pelratra.android.fastertrips.editing.AbstractDialogFragment;
import com.pelratra.android.fastertrips.editing.EditTransitSegmentFragment;
import com.r9.trips.jsonv2.beans.events.TransitTravelSegment;

/**
 * The listener that launches the edit fragment from the choice-of-event-type fragment,
 * passing along the segment, if there is one.
 */
public class TransitSegmentChoiceClickListener implements View.OnClickListener {

    protected AbstractFragmentActivity activity;
    protected TripsHybridDialogFragment fragment;
    protected TransitTravelSegment segment;

    public TransitSegmentChoiceClickListener(AbstractFragmentActivity activity, TripsHybridDialogFragment fragment, TransitTravelSegment segment) {
        this.activity = activity;
        this.fragment = fragment;
        this.segment = segment;
    }

    @Override
    public void onClick(View view) {
        // Both hooks are called before dismiss, so overrides run while the choice dialog is still
        // showing.
        Class<? extends AbstractDialogFragment> dialogClass = getDialogClass();
        Bundle args = getArgs();
        fragment.dismiss();
        TripsHybridDialogFragment.launchDialog(activity, dialogClass, args);
    }

    protected Class<? extends AbstractDialogFragment> getDialogClass() {
        return EditTransitSegmentFragment.class;
    }

    protected Bundle getArgs() {
        Bundle args;
        // With no segment, the edit dialog is launched with null arguments rather than an empty
        // Bundle.
        if (segment == null) {
            args = null;
        } else {
            args = new Bundle();
            args.putSerializable("com.pelratra.android.fastertrips.transitTravelSegment", segment);
        }
        return args;
    }
}
