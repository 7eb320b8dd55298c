/*
 * Shows the current trip's notes read-only in a dialog, taking the text from TripsContext during
 * prefill and leaving only a Done button.
 */
package com.pelratra.android.fastertrips.editing;

import android.view.View;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.TripsContext;

public class ViewTripNotesDialogFragment extends AbstractDialogFragment {

   private TextView tripNotes;

   @Override
   protected int getRootViewLayoutId() {
      return R.layout.editing_dialog_view_trip_notes;
   }

   @Override
   protected void setDialogTitle() {
      setDialogTitle(R.string.trip_notes);
   }

   @Override
   protected void initializeDialogMembers() {
      super.initializeDialogMembers();

      tripNotes = (TextView) findViewById(R.id.trip_notes);
   }

   @Override
   protected void prefillDialogFields() {
      super.prefillDialogFields();
      // Reads the trip held in TripsContext, so a trip must be selected before this dialog opens.
      tripNotes.setText(TripsContext.getTrip().getNotes());
   }

   @Override
   protected void createCancelButtonListener() {
      // The label is set before the base listener setup runs.
      cancelButton.setText(R.string.done);
      super.createCancelButtonListener();
   }

   @Override
   protected void createCommitButtonListener() {
      // Notes are read-only here; only the cancel button is used, so hide the commit button
      commitButton.setVisibility(View.INVISIBLE);
   }

}
