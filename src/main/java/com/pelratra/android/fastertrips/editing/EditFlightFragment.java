/*
 * Shows the flight's segments as a choice list, with the adapter built from the hosting activity
 * and this dialog, and sets a fixed dialog title.
 */
package com.pelratra.android.fastertrips.editing;

import android.widget.BaseAdapter;

import com.pelratra.android.fastertrips.adapters.FlightSegmentChoiceAdapter;

public class EditFlightFragment extends AbstractChoiceListDialogFragment {

  @Override
  protected BaseAdapter createAdapter(AbstractChoiceListDialogFragment dialogFragment) {
    return new FlightSegmentChoiceAdapter(activity, dialogFragment);
  }

  @Override
  protected void setDialogTitle() {
    setDialogTitle(2131429644);
  }

}
