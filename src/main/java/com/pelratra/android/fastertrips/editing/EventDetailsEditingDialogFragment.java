/*
 * Base for dialogs that create or edit a trip event with a confirmation number and a start and end
 * date and time. onCreateView chooses the mode from the createNewEvent argument: a null event
 * means create, otherwise the subclass's initializeEvent loads one. That null check later picks
 * the create commit path and the trip-id parameter. The start and end are held as two millisecond
 * timestamps, shown through date text views and AlarmClocks, and kept across recreation.
 * DateWidget results change them so that start never ends up after end.
 */
package com.pelratra.android.fastertrips.editing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.alarmclock.AlarmClock;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;
import com.pelratra.android.fastertrips.model.ApiV2EventTypeAttributes;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.pelratra.android.fastertrips.util.DateTimeUtils;
import com.pelratra.android.fastertrips.util.InstanceStateManager;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.pelratra.android.widget.DateWidget;
import com.pelratra.android.widget.DateWidgetParams;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.common.ApiV2EventType;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.MutableDateTime;

public abstract class EventDetailsEditingDialogFragment<EVENT extends EventDetails> extends EventEditingDialogFragment {

    protected EditText confirmationNumberText;
    protected TextView startDateText;
    protected TextView endDateText;
    protected AlarmClock startTimeClock;
    protected AlarmClock endTimeClock;
    /**
     * Neither row is assigned here; subclasses must bind startDateRow before setAllListeners runs,
     * since it is used without a null check, while endDateRow may stay null.
     */
    protected LinearLayout startDateRow;
    protected LinearLayout endDateRow;

    /**
     * Null while creating a new event; shouldCreateNewEvent and addTripOrEventId branch on this.
     */
    protected EVENT event;
    /**
     * Epoch milliseconds; set by the populate and update methods and saved in onSaveInstanceState.
     */
    protected long startTimestamp;
    protected long endTimestamp;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The event is settled before super.onCreateView, so anything the base runs while building
        // the view already sees the final mode.
        if (createNewEventArg()) {
            event = null;
        }
        else {
            initializeEvent();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract void initializeEvent();

    @Override
    protected void setDialogTitle() {
        int titleId;

        if (createNewEventArg()) {
            ApiV2EventType apiType = typeArg();
            // In create mode the title comes from the requested event type; in edit mode it comes
            // from the current behavioural subevent in TripsContext.
            titleId = ApiV2EventTypeAttributes.getAddDialogTitleTextId(apiType);
        }
        else {
            titleId = TripsContext.getBehavioralSubevent().getEditDialogTitleTextId();
        }

        setDialogTitle(titleId);
    }

    protected boolean createNewEventArg() {
        // Missing arguments count as edit mode.
        return (getArguments() != null && getArguments().getBoolean("com.pelratra.android.fastertrips.createNewEvent"));
    }

    protected ApiV2EventType typeArg() {
        // Only reached when createNewEventArg is true, so the arguments are non-null; valueOf
        // throws IllegalArgumentException for an unknown name and NullPointerException for a
        // missing one.
        String arg = getArguments().getString("com.pelratra.android.fastertrips.type");
        return ApiV2EventType.valueOf(arg);
    }


    @Override
    protected void initializeDialogMembers() {
        super.initializeDialogMembers();
        confirmationNumberText = (EditText)findViewById(R.id.dialog_edittext_confirmationnumber);

        MyTripsFonts.applyTypeface(confirmationNumberText);
    }

    @Override
    protected void prefillDialogFields() {
        super.prefillDialogFields();
        // The confirmation field may be absent from a layout, in which case findViewById gave null
        // and it is skipped.
        if (event != null && confirmationNumberText != null) {
            confirmationNumberText.setText(event.getConfirmationNumber());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);

        InstanceStateManager state = new InstanceStateManager(out);
        // Timestamps are saved always, clocks only when the layout has them, matching the null
        // checks in reconstructSavedState.
        state.save("startTimestamp", startTimestamp);
        state.save("endTimestamp", endTimestamp);
        if (startTimeClock != null) {
            state.save("startTimeClock", startTimeClock);
        }
        if (endTimeClock != null) {
            state.save("endTimeClock", endTimeClock);
        }
    }

    @Override
    protected void reconstructSavedState(Bundle in) {
        InstanceStateManager state = new InstanceStateManager(in);
        // Restoring through the populate methods refreshes the date text and resets the clocks
        // from the timestamps; restoring the clocks afterwards then puts back any time the user
        // had changed.
        populateStartDateTime(state.getLong("startTimestamp"));
        populateEndDateTime(state.getLong("endTimestamp"));
        if (startTimeClock != null) {
            state.restore("startTimeClock", startTimeClock);
        }
        if (endTimeClock != null) {
            state.restore("endTimeClock", endTimeClock);
        }
    }

    protected abstract long getEventStartTimestamp();

    protected abstract long getEventEndTimestamp();

    protected void populateStartDateTime() {
        populateStartDateTime(getEventStartTimestamp());
    }

    /**
     * Also used directly by reconstructSavedState, which gives it the saved timestamp instead of
     * the event's.
     */
    protected void populateStartDateTime(long timestamp) {
        startTimestamp = timestamp;

        if (startDateText != null) {
            startDateText.setText(DateFormatter.weekdayMonthDayYear(Long.valueOf(timestamp)));
        }
        if (startTimeClock != null) {
            // A timestamp reading 14:30 after parsing gives hour 14 and minute 30. The clock is
            // put into 24-hour mode before setClock gets the 0–23 hour, then switched by
            // makeAppropriateHourMode.
            DateTime dt = DateTimeUtils.parseImmutable(timestamp);
            int startHour = dt.getHourOfDay();
            int startMinute = dt.getMinuteOfHour();

            startTimeClock.makeTwentyFourHourMode();
            startTimeClock.setClock(startHour, startMinute);
            startTimeClock.makeAppropriateHourMode();
        }
    }

    protected void populateEndDateTime() {
        populateEndDateTime(getEventEndTimestamp());
    }

    /**
     * Mirror of populateStartDateTime for the end timestamp, end date text and end clock.
     */
    protected void populateEndDateTime(long timestamp) {
        endTimestamp = timestamp;

        if (endDateText != null) {
            endDateText.setText(DateFormatter.weekdayMonthDayYear(Long.valueOf(timestamp)));
        }

        if (endTimeClock != null) {
            DateTime dt = DateTimeUtils.parseImmutable(timestamp);
            int endHour = dt.getHourOfDay();
            int endMinute = dt.getMinuteOfHour();

            endTimeClock.makeTwentyFourHourMode();
            endTimeClock.setClock(endHour, endMinute);
            endTimeClock.makeAppropriateHourMode();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        showNewEventChoiceDialogIfAppropriate();
    }

    private void showNewEventChoiceDialogIfAppropriate() {
        if (createNewEventArg()) {
            TripsHybridDialogFragment.launchDialog(activity, NewEventDialogFragment.class);
        }
    }

    @Override
    protected void setAllListeners(boolean isToNullify) {
        super.setAllListeners(isToNullify);
        if (isToNullify) {
            startDateRow.setOnClickListener(null);
            if (endDateRow != null) {
                endDateRow.setOnClickListener(null);
            }
        }
        else {
            createStartDateRowListener();
            if (endDateRow != null) {
                createEndDateRowListener();
            }
        }
    }

    @Override
    protected boolean shouldCreateNewEvent() {
        // A null event sends the commit button down the create-new-event path in
        // EventEditingDialogFragment.
        return event == null;
    }

    @Override
    protected void createCancelButtonListener() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the chooser is launched, so the two are not shown
                // together.
                EventDetailsEditingDialogFragment.this.dismiss();
                showNewEventChoiceDialogIfAppropriate();
            }
        });
    }

    protected void createStartDateRowListener() {
        startDateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int headerId = R.string.dialog_header_select_start_date;
                // The current start is preselected and no dates are dimmed; the request code
                // routes the result back to the start branch of handleDateWidgetResult.
                long[] sel_Dates = { startTimestamp };
                long[] dim_Dates = null;
                int result_id = DateWidget.RETURN_TO_RESULT1;
                DateWidgetParams params = new DateWidgetParams(headerId, dim_Dates, sel_Dates, 0);

                DateWidget.Open(EventDetailsEditingDialogFragment.this, result_id, params);
            }
        });
    }

    protected void createEndDateRowListener() {
        endDateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int headerId = R.string.dialog_header_select_end_date;
                // Like the start row, but it preselects the end and returns RETURN_TO_RESULT2 so
                // the result updates the end.
                long[] sel_Dates = { endTimestamp };
                long[] dim_Dates = null;
                int result_id = DateWidget.RETURN_TO_RESULT2;
                DateWidgetParams params = new DateWidgetParams(headerId, dim_Dates, sel_Dates, 1);

                DateWidget.Open(EventDetailsEditingDialogFragment.this, result_id, params);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and unrelated request codes are ignored.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == DateWidget.RETURN_TO_RESULT1 || requestCode == DateWidget.RETURN_TO_RESULT2)) {
            handleDateWidgetResult(requestCode, data);
        }
    }

    protected void handleDateWidgetResult(int requestCode, Intent data) {
        // A null result from getDateWidgetParams leaves both dates unchanged.
        DateWidgetParams params = getDateWidgetParams(data);
        if (params != null) {
            // Only the first selected date is used.
            long timestamp = params.arrDatesSelected[0];

            // With start 100 and end 200, picking start 300 gives start 300; end 200 is then
            // earlier, so end also becomes 300. Picking end 50 instead moves start down to 50.
            if (requestCode == DateWidget.RETURN_TO_RESULT1) {  // startdate row selected
                updateStartDate(timestamp);

                // if new start date is later than existing end date, then adjust the end date
                if (endTimestamp < startTimestamp) {
                    updateEndDate(timestamp);
                }
            }
            else {  // end date row selected
                updateEndDate(timestamp);

                // if new end date is earlier than existing start date, then adjust the start date
                if (startTimestamp > endTimestamp) {
                    updateStartDate(timestamp);
                }
            }
        }
    }

    /**
     * Unlike populateStartDateTime, this changes only the timestamp and its date text; the clock
     * keeps its time.
     */
    protected void updateStartDate(long timestamp) {
        startTimestamp = timestamp;
        if (startDateText != null) {
            String text = DateFormatter.weekdayMonthDayYear(timestamp);
            startDateText.setText(text);
        }
    }

    protected void updateEndDate(long timestamp) {
        endTimestamp = timestamp;
        if (endDateText != null) {
            String text = DateFormatter.weekdayMonthDayYear(timestamp);
            endDateText.setText(text);
        }
    }

    /**
     * 12:00:00.000 UTC on the UTC day of the given instant.
     */
    protected static long getNoonUtc(long timestamp) {
        // For example, an instant at 23:30 UTC moves back to 12:00 that UTC day, and one at 00:30
        // UTC moves forward to 12:00.
        MutableDateTime dt = new MutableDateTime(timestamp, DateTimeZone.UTC);
        dt.setHourOfDay(12);
        dt.setMinuteOfHour(0);
        dt.setSecondOfMinute(0);
        dt.setMillisOfSecond(0);
        return dt.getMillis();
    }

    protected MutableDateTime getTripStart() {
        long tripStart = TripsContext.getTrip().getStartTimestamp();
        // Only hour and minute are reset, so seconds and milliseconds carry over from the trip's
        // stored start.
        MutableDateTime dt = new MutableDateTime(tripStart, DateTimeZone.UTC);
        dt.setHourOfDay(12);
        dt.setMinuteOfHour(0);
        return dt;
    }

    protected MutableDateTime getTripEnd() {
        Long tripEnd = TripsContext.getTrip().getEndTimestamp();
        MutableDateTime dt;
        // The trip end is a nullable Long, unlike the trip start.
        if (tripEnd != null) {
            dt = new MutableDateTime(tripEnd.longValue(), DateTimeZone.UTC);
        }
        else {
            // no trip end time available -- default to trip start + 1 day
            dt = getTripStart();
            dt.addDays(1);
        }
        dt.setHourOfDay(12);
        dt.setMinuteOfHour(0);
        return dt;
    }

    protected MutableDateTime getToday() {
        // The current time in UTC moved to noon; seconds and milliseconds keep their current
        // values.
        MutableDateTime dt = new MutableDateTime(DateTimeZone.UTC);
        dt.setHourOfDay(12);
        dt.setMinuteOfHour(0);
        return dt;
    }

    protected MutableDateTime getTomorrow() {
        MutableDateTime dt = getToday();
        dt.addDays(1);
        return dt;
    }

    protected long getNewEventStartTimestamp() {
        MutableDateTime tripStart = getTripStart();
        MutableDateTime today = getToday();
        // Returns the later of trip start and today, so when the trip started in the past a new
        // event starts today.
        return tripStart.isBefore(today) ? today.getMillis() : tripStart.getMillis();
    }

    protected long getNewEventEndTimestamp() {
        MutableDateTime tripEnd = getTripEnd();
        MutableDateTime tomorrow = getTomorrow();
        // Returns the later of trip end and tomorrow, so the default end is never before the next
        // UTC day's noon.
        return tripEnd.isBefore(tomorrow) ? tomorrow.getMillis() : tripEnd.getMillis();
    }

    protected void addTripOrEventId(RequestParameterHashtable params) {
        // Editing sends the existing event's id and the current leg number; creating sends only
        // the encoded trip id the new event belongs to.
        if (event != null) {
            // we're editing an event -- specify the ID of the existing event being edited
            params.put("tripEventId", event.getTripEventId());
            params.put("legnum", TripsContext.getLegnum());
        }
        else {
            // we're creating a new event so specify the trip ID to which it should be added
            params.put("encodedTripId", TripsContext.getEncodedTripId());
        }
    }

}
