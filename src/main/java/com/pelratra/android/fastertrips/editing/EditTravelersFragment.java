/*
 * Lists the current event's travelers as choices through a TravelerChoiceAdapter bound to this
 * dialog, with a different title resource for hotel events; EditSingleTravelerFragment comes back
 * here when cancelled while travelers exist.
 */
package com.pelratra.android.fastertrips.editing;

import android.widget.BaseAdapter;

import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.adapters.TravelerChoiceAdapter;

public class EditTravelersFragment extends AbstractChoiceListDialogFragment {
    
    @Override
    protected BaseAdapter createAdapter(AbstractChoiceListDialogFragment frag) {
        return new TravelerChoiceAdapter(activity, frag);
    }
    
    @Override
    protected void setDialogTitle() {
        if (TripsContext.getEvent().isHotel()) {
            setDialogTitle(2131429690);
        }
        else {
            setDialogTitle(2131429688);
        }
    }

}
