/*
 * Collects a recipient email address, an optional message and two sharing flags, and sends them as
 * a share request for the trip held in TripsContext. The base dialog inflates
 * add_trip_share_dialog, sets the title and then looks up the four inputs here. On commit, the
 * inputs and the encoded trip id become request parameters for a ShareTripController started with
 * the "add" action.
 */
package com.pelratra.android.fastertrips.editing;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.controllernew.ShareTripController;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;

import java.util.Hashtable;

public class AddTripShareFragment extends AbstractDialogFragment {
	private TextView emailAddressText;
	private TextView messageText;
	private CheckBox canEditCheckbox;
	private CheckBox shareNewTripsCheckbox;
	
	@Override
	protected int getRootViewLayoutId() {
		return R.layout.add_trip_share_dialog;
	}
	
	@Override
	protected void setDialogTitle() {
		setDialogTitle(R.string.share_trip);
	}

	@Override
	protected void initializeDialogMembers() {
		super.initializeDialogMembers();
		
		emailAddressText = (TextView) findViewById(R.id.email_address_text);
		messageText = (TextView) findViewById(R.id.message_text);
		canEditCheckbox = (CheckBox) findViewById(R.id.can_edit_checkbox);
		shareNewTripsCheckbox = (CheckBox) findViewById(R.id.share_new_trips_checkbox);
	}

	/**
	 * Called only from the click handler, so the parameters reflect what is typed or checked at
	 * the moment Share is pressed; each widget is passed to RequestParameterHashtable.put as it
	 * is.
	 */
	protected Hashtable<String, String> getEditParams() {
		RequestParameterHashtable editParams = new RequestParameterHashtable();

		editParams.put("encodedTripId", TripsContext.getEncodedTripId());
		editParams.put("emailAddress", emailAddressText);
		editParams.put("message", messageText);
		editParams.put("editor", canEditCheckbox);
		editParams.put("shareNewTrips", shareNewTripsCheckbox);
		
		return editParams;
	}

	@Override
	protected void createCommitButtonListener() {
		commitButton.setText(getString(R.string.share));
		commitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is swapped for the spinner before the request starts, so it cannot be
				// pressed again; handlerMessageFailure brings it back, and handlerMessageSuccess
				// dismisses the dialog.
				disableCommitButton();
				HandlerMessage tripSharingParams = new HandlerMessage(activity.getHandler(), 2131558437);
				tripSharingParams.setCallback(AddTripShareFragment.this);
				ShareTripController addTripSharingController = new ShareTripController(tripSharingParams, getEditParams(), "add");
				addTripSharingController.start();
			}
		});	
	}
}
