/*
 * Shows the event-type choices for a new event as a choice-list dialog, built by
 * NewEventChoiceAdapter from the activity and this fragment.
 */
package com.pelratra.android.fastertrips.editing;

import android.widget.BaseAdapter;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.adapters.NewEventChoiceAdapter;

public class NewEventDialogFragment extends AbstractChoiceListDialogFragment {

    @Override
    protected BaseAdapter createAdapter(AbstractChoiceListDialogFragment fragment) {
        return new NewEventChoiceAdapter(activity, fragment);
    }

    @Override
    protected void setDialogTitle() {
        setDialogTitle(R.string.dialog_title_choose_event_type_new);
    }

}
