/*
 * Asks for confirmation before deleting the trip held in TripsContext, and chooses the warning
 * text from the trip's state. Members are looked up before prefillDialogFields runs, so
 * warningText and commitButton are ready when the warning is chosen. Commit passes the encoded
 * trip id both as the only request parameter and to the HandlerMessage, then starts a
 * TripDeletingController. Success dismisses the dialog and failure shows the button again.
 */
package com.pelratra.android.fastertrips.editing;

import android.view.View;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.controllernew.TripDeletingController;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;

import java.util.Hashtable;
import java.util.List;

/** 
 * Lets the User delete a whole trip after asking them nicely.
 * 
 */
public class DeleteTripDialogFragment extends AbstractDialogFragment {
	private TextView warningText;

	@Override
	protected void setDialogTitle() {
		setDialogTitle(R.string.delete_a_trip);
	}

	@Override
	protected int getRootViewLayoutId() {
		return R.layout.delete_trip_dialog;
	}
	
	@Override
	protected void initializeDialogMembers() {
		super.initializeDialogMembers();

		warningText = (TextView) findViewById(R.id.warning_text);
		MyTripsFonts.applyTypeface(warningText);
	}

	@Override
	protected void prefillDialogFields() {
		super.prefillDialogFields();

		TripDetails trip = TripsContext.getTrip();
		List<EventDetails> eventDetailsList = trip.getEventDetails();
		// Upcoming trips with events get a stronger warning; trips with uncanceled Whisky events can't be deleted.
		if (CollectionUtils.isEmpty(eventDetailsList) == false && trip.isUpcoming()) {
			if (trip.containsUncanceledWhiskyEvent()) {
				warningText.setText(R.string.cannot_delete_trips_with_booked_whisky);
				// GONE removes the only way to send the delete request, while the cancel button
				// stays available.
				commitButton.setVisibility(View.GONE);
			} else {
				warningText.setText(R.string.are_you_sure_delete_upcoming);
			}
		} else {
			warningText.setText(R.string.are_you_sure_delete_past);
		}
	}

	private Hashtable<String, String> getEditParams() {
		RequestParameterHashtable editParams = new RequestParameterHashtable();

		editParams.put("encodedTripId", TripsContext.getEncodedTripId());

		return editParams;
	}

	@Override
	protected void createCommitButtonListener() {
		commitButton.setText(R.string.delete);
		commitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				disableCommitButton();
				
				HandlerMessage tripDeletingParams = new HandlerMessage(activity.getHandler(), 2131558442, TripsContext.getEncodedTripId());
				tripDeletingParams.setCallback(DeleteTripDialogFragment.this);
				TripDeletingController tripDeletingController = new TripDeletingController(tripDeletingParams, getEditParams());
				tripDeletingController.start();
			}
		});
	}
}
