/*
 * Edits one train or bus segment, or collects the fields for a new segment or event.
 * initializeEvent takes the event from TripsContext and, if a segment argument is given, finds its
 * leg and segment position inside that event. The timestamp getters, prefillDialogFields and
 * shouldCreateNewEvent all branch on whether that segment exists. getEditParams sends carrier,
 * number, stations, seats, both date-times and the leg and segment positions under an edit type
 * chosen by train or bus. Cancelling returns to the segment list for an existing event, or to the
 * new-event dialog otherwise.
 */
package com.pelratra.android.fastertrips.editing;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.alarmclock.AlarmClock;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralTransitEvent;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.r9.trips.jsonv2.beans.events.TransitDetails;
import com.r9.trips.jsonv2.beans.events.TransitLeg;
import com.r9.trips.jsonv2.beans.events.TransitTravelSegment;
import com.r9.trips.jsonv2.common.ApiV2EventType;

import java.util.Hashtable;


/**
 * Edit dialog for one train or bus segment. With a
 * "com.pelratra.android.fastertrips.transitTravelSegment" argument it edits that segment; without one
 * it creates a new segment or event.
 */
public class EditTransitSegmentFragment extends EventDetailsEditingDialogFragment<TransitDetails> {

    protected EditText carrierText;
    protected EditText arrivalStationText;
    /**
     * The segment being edited, or null when creating; the timestamp getters, prefill and
     * shouldCreateNewEvent depend on it.
     */
    protected TransitTravelSegment segment;
    /**
     * Position of the segment in event.getLegs() and within that leg's segment list; both stay -1
     * when no segment argument is given.
     */
    private int legnum = -1;
    private int segnum = -1;
    protected TextView segmentNumberLabel;
    protected EditText segmentNumberText;
    protected EditText departureStationText;
    protected EditText seatNumbersText;

    @Override
    protected int getRootViewLayoutId() {
        return 2130903467;
    }

    @Override
    protected void initializeEvent() {
        event = (TransitDetails) TripsContext.getEvent();
        // The event is set first because findLegnumAndSegnum walks its legs.
        if (getArguments() != null) {
        	segment = (TransitTravelSegment) getArguments().getSerializable("com.pelratra.android.fastertrips.transitTravelSegment");
            findLegnumAndSegnum();
        }
    }

    private void findLegnumAndSegnum() {
        // No segment argument means a new segment, leaving legnum and segnum at -1.
        if (segment == null) {
        	return;
        }
        for (int legnum = 0; legnum < event.getLegs().size(); legnum++) {
            TransitLeg leg = event.getLegs().get(legnum);
            // Only even positions of each leg's segment list are checked and cast to
            // TransitTravelSegment, so segnum is always even; a match at the third checked
            // position of leg 1 gives legnum 1 and segnum 4.
            for (int segnum = 0; segnum < leg.getSegments().size(); segnum += 2) {
                TransitTravelSegment seg = (TransitTravelSegment) leg.getSegments().get(segnum);
                if (seg.equals(segment)) {
                    this.legnum = legnum;
                    this.segnum = segnum;
                    return;
                }
            }
        }
        // A segment argument that matches nothing in the event's legs is treated as an error, not
        // as a new segment.
        throw new IllegalStateException("Can't find existing segment");
    }

    @Override
    protected long getEventStartTimestamp() {
        // An existing segment opens on its departure time, a new one on the default start.
        return segment != null ? segment.getDepartureTimestamp() : getNewEventStartTimestamp();
    }

    @Override
    protected long getEventEndTimestamp() {
        return segment != null ? segment.getArrivalTimestamp() : getNewEventEndTimestamp();
    }

    @Override
    protected long getNewEventStartTimestamp() {
        long dateTimeMillis;
        // When adding to a transit subevent, the default comes from getNoonUtc applied to the
        // arrival time of the leg's last segment, so the new segment is placed relative to where
        // the leg currently ends.
        if (TripsContext.hasSubevent() && TripsContext.getBehavioralSubevent() instanceof BehavioralTransitEvent) {
            TransitLeg transitLeg = TripsContext.getTransitLeg();
            long lastSegmentEndTimestamp = transitLeg.getLastSegment().getArrivalTimestamp();
            dateTimeMillis = getNoonUtc(lastSegmentEndTimestamp);
        } else {
            dateTimeMillis = super.getNewEventStartTimestamp();
        }
        return dateTimeMillis;
    }

    @Override
    protected long getNewEventEndTimestamp() {
        // A new segment starts with arrival equal to departure, so both pickers open on the same
        // default.
        return getNewEventStartTimestamp();
    }

    @Override
    protected Hashtable<String, String> getEditParams() {
        RequestParameterHashtable params = new RequestParameterHashtable();
        params.put("confirmationNumber", confirmationNumberText);
        params.put("carrierName", carrierText);
        params.put("segmentNumber", segmentNumberText);
        params.put("departureStation", departureStationText);
        params.put("arrivalStation", arrivalStationText);
        // Each date goes as a timestamp, with hours and minutes sent separately from the matching
        // clock.
        params.put("departureDate", startTimestamp);
        params.put("departureHour", startTimeClock.getHours());
        params.put("departureMinute", startTimeClock.getMinutes());
        params.put("arrivalDate", endTimestamp);
        params.put("arrivalHour", endTimeClock.getHours());
        params.put("arrivalMinute", endTimeClock.getMinutes());
        params.put("seatNumbers", seatNumbersText);
        addTripOrEventId(params);
        // Both are -1 when creating; for an edit they give the segment's position as found by
        // findLegnumAndSegnum.
        params.put("legnum", legnum);
        params.put("segnum", segnum);
        return params;
    }

    @Override
    protected String getEditType() {
        String editType;
        // Uses getType, so a type argument wins over the context event's type; any type other than
        // train or bus throws.
        if (getType().isTrain()) {
            editType = "/trainSegment";
        } else if (getType().isBus()) {
            editType = "/busSegment";
        } else {
            throw new IllegalStateException();
        }
        return editType;
    }

    @Override
    protected void initializeDialogMembers() {
        super.initializeDialogMembers();

        segmentNumberLabel = (TextView) findViewById(R.id.segment_number_label);
        carrierText = (EditText) findViewById(R.id.metadata_transitsegment_edit_carrier_name);
        segmentNumberText = (EditText) findViewById(R.id.metadata_transitsegment_edit_segment_number);
        departureStationText = (EditText) findViewById(R.id.metadata_transitsegment_edit_departure_station);
        arrivalStationText = (EditText) findViewById(R.id.metadata_transitsegment_edit_arrival_station);
        seatNumbersText = (EditText) findViewById(R.id.edit_seat_numbers);
        startDateRow = (LinearLayout) findViewById(R.id.metadata_row_start_date);
        startDateText = (TextView) findViewById(R.id.metadata_item_start_date);
        startTimeClock = (AlarmClock) findViewById(R.id.metadata_item_start_clock);
        endDateRow = (LinearLayout) findViewById(R.id.metadata_row_end_date);
        endDateText = (TextView) findViewById(R.id.metadata_item_end_date);
        endTimeClock = (AlarmClock) findViewById(R.id.metadata_item_end_clock);

        MyTripsFonts.applyTypeface(segmentNumberLabel, carrierText, segmentNumberText, departureStationText, arrivalStationText, seatNumbersText, startDateText, endDateText);
    }

    @Override
    protected void prefillDialogFields() {
        super.prefillDialogFields();

        populateStartDateTime();
        populateEndDateTime();

        // For a type that is neither train nor bus the label keeps the text from the layout.
        if (getType().isTrain()) {
            segmentNumberLabel.setText(2131429738);
        } else if (getType().isBus()) {
            segmentNumberLabel.setText(2131429739);
        }

        if (segment == null) {
            segment = null;
        } else {
            // Only an existing segment's carrier, number, stations and seats are copied; the dates
            // were filled just above in both cases.
            carrierText.setText(segment.getMarketingCarrierName());
            segmentNumberText.setText(segment.getMarketingCarrierNumber());
            departureStationText.setText(segment.getDeparturePlace().getName());
            arrivalStationText.setText(segment.getArrivalPlace().getName());
            seatNumbersText.setText(segment.getSeatNumbers());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        showAppropriatePreviousDialog();
    }

    private void showAppropriatePreviousDialog() {
        // An existing event returns to its segment list, otherwise the flow goes back to the
        // new-event dialog.
        Class dialogToShow = event != null ? EditTransitFragment.class : NewEventDialogFragment.class;
        TripsHybridDialogFragment.launchDialog(activity, dialogToShow);
    }

    @Override
    protected boolean shouldCreateNewEvent() {
        // True with no context event or no segment, so adding a segment to an existing event also
        // takes the create path.
        return event == null || segment == null;
    }

    @Override
    protected void createCancelButtonListener() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                showAppropriatePreviousDialog();
            }
        });
    }

    private ApiV2EventType getType() {
    	ApiV2EventType type;
    	// Without arguments or a type key this falls back to the context event's type; valueOf
    	// throws IllegalArgumentException for an unknown name.
    	if (getArguments() == null) {
    		type = null;
    	} else {
    		String key = getArguments().getString("com.pelratra.android.fastertrips.type");
    		type = key != null ? ApiV2EventType.valueOf(key) : null;
    	}
        return type != null ? type : TripsContext.getEvent().getType();
    }

}
