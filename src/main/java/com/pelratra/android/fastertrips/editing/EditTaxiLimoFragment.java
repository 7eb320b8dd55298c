/*
 * Edits or creates a taxi or limousine event with a provider, start and end addresses, and a start
 * date and time. The event is taken from TripsContext; when it is null the text fields stay blank
 * and the start time comes from getNewEventStartTimestamp. Views are bound in
 * initializeDialogMembers, filled in prefillDialogFields, and read back by getEditParams under
 * edit type "taxi".
 */
package com.pelratra.android.fastertrips.editing;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.alarmclock.AlarmClock;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.r9.trips.jsonv2.beans.events.TaxiLimoDetails;

import java.util.Hashtable;

public class EditTaxiLimoFragment extends EventDetailsEditingDialogFragment<TaxiLimoDetails> {

    private EditText serviceProviderText;
    private EditText startAddressText;
    private EditText endAddressText;


    @Override
    protected long getEventStartTimestamp() {
        // An existing event uses its stored start; a new one falls back to the inherited default.
        return event != null ? event.getStartTimestamp() : getNewEventStartTimestamp();
    }

    @Override
    protected long getEventEndTimestamp() {
        // Only a start time is collected here, so asking for an end time throws
        // IllegalStateException.
        throw new IllegalStateException();
    }

    @Override
    protected int getRootViewLayoutId() {
        return 2130903465;
    }

    @Override
    protected void initializeEvent() {
        // The cast expects the context event to be a TaxiLimoDetails; a null event stays null and
        // marks a new event.
        event = (TaxiLimoDetails) TripsContext.getEvent();
    }

    @Override
    protected Hashtable<String, String> getEditParams() {
        RequestParameterHashtable params = new RequestParameterHashtable();
        params.put("confirmationNumber", confirmationNumberText);
        params.put("provider", serviceProviderText);
        params.put("startAddress", startAddressText);
        params.put("endAddress", endAddressText);
        // The date goes as startTimestamp, while hour and minute are sent as separate values read
        // from the clock.
        params.put("startDate", startTimestamp);
        params.put("startHour", startTimeClock.getHours());
        params.put("startMinute", startTimeClock.getMinutes());
        addTripOrEventId(params);
        return params;
    }

    @Override
    protected String getEditType() {
        return "taxi";
    }

    @Override
    protected void initializeDialogMembers() {
        super.initializeDialogMembers();

        serviceProviderText = (EditText) findViewById(R.id.metadata_edit_taxi_limo_service_provider);
        startAddressText = (EditText) findViewById(R.id.metadata_edit_taxi_limo_start_address);
        endAddressText = (EditText) findViewById(R.id.metadata_edit_taxi_limo_end_address);
        // The start date row, text and clock are inherited fields bound here to this layout;
        // populateStartDateTime in prefillDialogFields uses them afterwards.
        startDateRow = (LinearLayout) findViewById(R.id.metadata_row_start_date);
        startDateText = (TextView) findViewById(R.id.metadata_item_start_date);
        startTimeClock = (AlarmClock) findViewById(R.id.metadata_item_start_clock);

        MyTripsFonts.applyTypeface(serviceProviderText, startAddressText, endAddressText, startDateText);
    }

    @Override
    protected void prefillDialogFields() {
        super.prefillDialogFields();

        // Runs for both new and existing events, unlike the text fields below.
        populateStartDateTime();

        if (event != null) {
            serviceProviderText.setText(event.getProvider());
            // An existing event is expected to have both a start and an end place here, since
            // getRawAddress is called on each.
            startAddressText.setText(event.getStartPlace().getRawAddress());
            endAddressText.setText(event.getEndPlace().getRawAddress());
        }
    }

}
