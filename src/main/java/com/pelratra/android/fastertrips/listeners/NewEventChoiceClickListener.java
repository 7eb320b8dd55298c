/*
 * Handles a pick in the new-event type list. It looks up the edit dialog class for the chosen
 * event type and builds arguments that mark the dialog as creating a new event of that type. It
 * then closes the choice list and opens the edit dialog.
 */
package com.pelratra.android.fastertrips.listeners;

import android.os.Bundle;
import android.view.View;

import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;
import com.pelratra.android.fastertrips.editing.AbstractChoiceListDialogFragment;
import com.pelratra.android.fastertrips.editing.AbstractDialogFragment;
import com.pelratra.android.fastertrips.model.ApiV2EventTypeAttributes;
import com.r9.trips.jsonv2.common.ApiV2EventType;

public class NewEventChoiceClickListener implements View.OnClickListener {

    private AbstractFragmentActivity activity;
    private AbstractChoiceListDialogFragment fragment;
    private ApiV2EventType type;

    public NewEventChoiceClickListener(AbstractFragmentActivity activity, AbstractChoiceListDialogFragment fragment, ApiV2EventType type) {
        this.activity = activity;
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        Class<? extends AbstractDialogFragment> dialogClass = ApiV2EventTypeAttributes.getEditDialogClass(type);
        Bundle args = new Bundle();
        args.putBoolean("com.pelratra.android.fastertrips.createNewEvent", true);
        // The type travels as the enum constant's name, not its ordinal.
        args.putString("com.pelratra.android.fastertrips.type", type.name());
        // Dismissing first closes the choice list before the edit dialog is launched.
        fragment.dismiss();
        TripsHybridDialogFragment.launchDialog(activity, dialogClass, args);
    }
}
