/*
 * Handles a pick in a traveler list: it stores the chosen index in arguments, closes the list
 * dialog and opens the single-traveler edit dialog with them. The index is passed on unchecked, so
 * its meaning and range are set by whoever builds the list.
 */
package com.pelratra.android.fastertrips.listeners;

import android.os.Bundle;
import android.view.View;

import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;
import com.pelratra.android.fastertrips.editing.AbstractChoiceListDialogFragment;
import com.pelratra.android.fastertrips.editing.EditSingleTravelerFragment;

public class TravelerChoiceClickListener implements View.OnClickListener {

    protected AbstractFragmentActivity activity;
    protected AbstractChoiceListDialogFragment fragment;
    protected int index;

    public TravelerChoiceClickListener(AbstractFragmentActivity activity, AbstractChoiceListDialogFragment fragment, int index) {
        this.activity = activity;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putInt("com.pelratra.android.fastertrips.index", index);
        // Dismissing first closes the list before the edit dialog is launched.
        fragment.dismiss();
        TripsHybridDialogFragment.launchDialog(activity, EditSingleTravelerFragment.class, args);
    }
}
