/*
 * Edits a directions event between two addresses with a single start date and time and a driving
 * or walking choice. The form is filled from the event in TripsContext or from defaults for a new
 * one, and it is sent back as request parameters under the edit type "directions". Only the start
 * date and time are bound and populated here.
 */
package com.pelratra.android.fastertrips.editing;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.alarmclock.AlarmClock;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.r9.trips.jsonv2.beans.events.DirectionsDetails;

import java.util.Hashtable;

public class EditDirectionsFragment extends EventDetailsEditingDialogFragment<DirectionsDetails> {

  private EditText startAddressText;
  private EditText endAddressText;
  private RadioButton drivingType;
  private RadioButton walkingType;

  @Override
  protected long getEventStartTimestamp() {
    // A null event means new directions, so the base default start timestamp is used.
    return event != null ? event.getStartTimestamp() : getNewEventStartTimestamp();
  }

  @Override
  protected long getEventEndTimestamp() {
    // Always throws if reached. prefillDialogFields here populates only the start date and time
    // and binds no end date or clock views.
    throw new IllegalStateException();
  }

  @Override
  protected int getRootViewLayoutId() {
    return 2130903444;
  }

  @Override
  protected void initializeEvent() {
    event = (DirectionsDetails) TripsContext.getEvent();
  }

  @Override
  protected Hashtable<String,String> getEditParams() {
    RequestParameterHashtable params = new RequestParameterHashtable();
    params.put("startAddress", startAddressText);
    params.put("endAddress", endAddressText);
    params.put("startDate", startTimestamp);
    params.put("startHour", startTimeClock.getHours());
    params.put("startMinute", startTimeClock.getMinutes());
    // Only the walking button's state is sent; driving is its false value.
    params.put("isWalking", walkingType.isChecked());
    addTripOrEventId(params);
    return params;
  }

  @Override
  protected String getEditType() {
    return "directions";
  }

  @Override
  protected void initializeDialogMembers() {
    super.initializeDialogMembers();

    startAddressText = (EditText) findViewById(R.id.editdirections_startaddress_text);
    endAddressText = (EditText) findViewById(R.id.editdirections_endaddress_text);
    startDateRow = (LinearLayout) findViewById(R.id.editdirections_datestartdate_row);
    startDateText = (TextView) findViewById(R.id.editdirections_datestartdate_text);
    startTimeClock = (AlarmClock) findViewById(R.id.editdirections_timestarttime_text);
    drivingType = (RadioButton) findViewById(R.id.editdirections_drivingbutton);
    walkingType = (RadioButton) findViewById(R.id.editdirections_walkingbutton);

    MyTripsFonts.applyTypeface(startAddressText, endAddressText, startDateText, drivingType, walkingType);
  }

  @Override
  protected void prefillDialogFields() {
    super.prefillDialogFields();

    populateStartDateTime();
    // New directions default to driving.
    if ( event == null ) {
      drivingType.setChecked(true);
    } else {
      // For an existing event both start and end places must be non-null, since their addresses
      // are read without checks.
      startAddressText.setText(event.getStartPlace().getRawAddress());
      endAddressText.setText(event.getEndPlace().getRawAddress());
      if ( event.isDriving() ) {
        drivingType.setChecked(true);
      } else {
        walkingType.setChecked(true);
      }
    }
  }

}
