/*
 * Reuses the inherited trip-editing dialog to create a new trip: it replaces the title, prefills
 * default dates, builds creation parameters from the inherited fields and starts a
 * TripCreatingController on commit. Success dismisses the dialog and failure restores the commit
 * button, through the callbacks in AbstractDialogFragment.
 */
package com.pelratra.android.fastertrips.editing;

import android.view.View;

import com.pelratra.android.R;
import com.pelratra.android.common.util.TimeUtils;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.controllernew.TripCreatingController;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;

import java.util.Hashtable;

public class CreateTripFragment extends EditTripFragment {

	@Override
	protected void setDialogTitle() {
		setDialogTitle(R.string.create_a_trip);
	}

	@Override
	protected void performPrefilling() {
		destinationText.setHint(R.string.enter_a_destination);
		
		// The default range starts at the current time, passed through TimeUtils.toUtc, and ends
		// at TimeUtils.addDays(1, start). Both timestamps are kept in fields because getEditParams
		// sends them rather than the displayed text.
		startTimestamp = TimeUtils.toUtc(System.currentTimeMillis());
		startDateText.setText(DateFormatter.weekdayMonthDayYear(startTimestamp));

		endTimestamp = TimeUtils.addDays(1, startTimestamp);
		endDateText.setText(DateFormatter.weekdayMonthDayYear(endTimestamp));
	}
	
	@Override
	public Hashtable<String, String> getEditParams() {
		RequestParameterHashtable editParams = new RequestParameterHashtable();

		editParams.put("destination", destinationText);
		editParams.put("name", tripNameText);
		editParams.put("startDate", startTimestamp);
		editParams.put("endDate", endTimestamp);
		editParams.put("notes", notesText);
		editParams.put("destinationId", destinationId);
		
		return editParams;
	}
	
	@Override
	protected void createCommitButtonListener() {
		commitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				disableCommitButton();

				HandlerMessage tripCreatingParams = new HandlerMessage(activity.getHandler(), 2131558430);
				tripCreatingParams.setCallback(CreateTripFragment.this);
				TripCreatingController tripCreatingController = new TripCreatingController(tripCreatingParams, getEditParams());
				tripCreatingController.start();
			}
		});	
	}
}
