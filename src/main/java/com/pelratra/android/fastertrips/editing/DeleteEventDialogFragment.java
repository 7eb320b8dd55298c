/*
 * Confirms deletion of the event held in TripsContext and sends the delete request. The base
 * onCreateView checks shouldAbort first, so the title and members, which both read
 * TripsContext.getBehavioralSubevent(), are built only when a subevent exists. Flight, train and
 * bus events also show a warning and a list of their segments through a type-specific adapter.
 * Commit sends only the trip event id to an EventDeletingController, and the base callbacks
 * dismiss on success or re-enable the button on failure.
 */
package com.pelratra.android.fastertrips.editing;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.adapters.FlightSegmentDeleteAdapter;
import com.pelratra.android.fastertrips.adapters.TransitSegmentDeleteAdapter;
import com.pelratra.android.fastertrips.controllernew.EventDeletingController;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.r9.trips.jsonv2.common.ApiV2EventType;

import java.util.Hashtable;

/** 
 * Lets the User delete an event.
 * 
 */
public class DeleteEventDialogFragment extends AbstractDialogFragment {
	
	@Override
	protected int getRootViewLayoutId() {
		return R.layout.delete_event_dialog;
	}
	
	@Override
	protected boolean shouldAbort() {
		// With no subevent, the dialog dismisses itself right after inflation, and none of the
		// later setup steps run.
		return TripsContext.hasSubevent() == false;
	}
	
	@Override
	protected void setDialogTitle() {
		int titleTextResourceId = TripsContext.getBehavioralSubevent().getDeleteDialogTitleTextId();
		setDialogTitle(titleTextResourceId);
	}
	
	@Override
	protected void initializeDialogMembers() {
		super.initializeDialogMembers();

		TextView deleteConfirmationText = (TextView) findViewById(R.id.delete_confirmation_text);
		MyTripsFonts.applyTypeface(deleteConfirmationText);

		ApiV2EventType eventType = TripsContext.getBehavioralSubevent().getType();
		if (eventType.isFlight() || eventType.isTrain() || eventType.isBus()) {
			TextView warningText = (TextView) findViewById(R.id.segment_warning_text);
			warningText.setVisibility(View.VISIBLE);
			
			// Flights get FlightSegmentDeleteAdapter, while trains and buses share
			// TransitSegmentDeleteAdapter. The activity field is already set here because onAttach
			// runs before onCreateView.
			showSegmentList(eventType.isFlight() ? new FlightSegmentDeleteAdapter(activity, this) : new TransitSegmentDeleteAdapter(activity, this));
		}
	}

	private void showSegmentList(ListAdapter segmentAdapter) {
		View segmentSeparator = findViewById(R.id.segment_separator);
		segmentSeparator.setVisibility(View.VISIBLE);
		ListView segmentList = (ListView) findViewById(R.id.segment_list);
		segmentList.setVisibility(View.VISIBLE);
		segmentList.setAdapter(segmentAdapter);
	}
	
	@Override
	protected void createCommitButtonListener() {
		commitButton.setText(R.string.delete);
		commitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the button before the request so it cannot be pressed again until
				// handlerMessageFailure shows it.
				disableCommitButton();
				
				HandlerMessage eventDeletingParams = new HandlerMessage(activity.getHandler(), 2131558451);
				eventDeletingParams.setCallback(DeleteEventDialogFragment.this);
				EventDeletingController eventDeletingController = new EventDeletingController(eventDeletingParams, getEditParams());
				eventDeletingController.start();
			}
		});
	}
	
	private Hashtable<String, String> getEditParams() {
		RequestParameterHashtable tripEventParams = new RequestParameterHashtable();
		tripEventParams.put("tripEventId", TripsContext.getTripEventId());

		return tripEventParams;		
	}
}
