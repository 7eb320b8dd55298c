/*
 * Edits a car rental event in a dialog. It fills the form from the rental in TripsContext, or from
 * default times when there is none, and turns the form back into request parameters sent with the
 * edit type "car". Each read goes through event's null check: pickup and dropoff times come from
 * the rental when it exists, otherwise from the base class's new-event defaults.
 * initializeDialogMembers must run before prefillDialogFields and getEditParams, because both read
 * the EditText fields it binds.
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
import com.r9.trips.jsonv2.beans.events.CarRentalDetails;

import java.util.Hashtable;

public class EditCarRentalFragment extends EventDetailsEditingDialogFragment<CarRentalDetails> {

  private EditText agencyNameText;
  private EditText pickupAddressText;
  private EditText dropoffAddressText;
  private EditText carTypeText;
  private EditText carDetailsText;

  @Override
  protected long getEventStartTimestamp() {
    // A null event means a new rental, so the pickup time falls back to the base class's default
    // start timestamp.
    return event != null ? event.getPickupTimestamp() : getNewEventStartTimestamp();
  }

  @Override
  protected long getEventEndTimestamp() {
    // Same fallback for the end: the dropoff timestamp for an existing rental, the base default
    // end for a new one.
    return event != null ? event.getDropoffTimestamp() : getNewEventEndTimestamp();
  }

  @Override
  protected int getRootViewLayoutId() {
    return 2130903435;
  }

  @Override
  protected void initializeEvent() {
    // Whatever TripsContext holds must be a CarRentalDetails, or the cast throws
    // ClassCastException. A null stays null, and every null check in this class then treats the
    // dialog as creating a new rental.
    event = (CarRentalDetails) TripsContext.getEvent();
  }

  @Override
  protected Hashtable<String,String> getEditParams() {
    RequestParameterHashtable params = new RequestParameterHashtable();
    params.put("confirmationNumber", confirmationNumberText);
    params.put("agencyName", agencyNameText);
    params.put("pickupAddress", pickupAddressText);
    params.put("dropoffAddress", dropoffAddressText);
    // Pickup and dropoff are each sent as three parameters: the base class's date field plus the
    // hour and minute read from that side's clock widget.
    params.put("pickupDate", startTimestamp);
    params.put("pickupHour", startTimeClock.getHours());
    params.put("pickupMinute", startTimeClock.getMinutes());
    params.put("dropoffDate", endTimestamp);
    params.put("dropoffHour", endTimeClock.getHours());
    params.put("dropoffMinute", endTimeClock.getMinutes());
    params.put("carType", carTypeText);
    params.put("carDetails", carDetailsText);
    addTripOrEventId(params);
    return params;
  }

  @Override
  protected String getEditType() {
    return "car";
  }

  @Override
  protected void initializeDialogMembers() {
    // The base members are bound first. The date rows, date texts and clocks assigned below are
    // base-class fields that this subclass points at the views in its own layout.
    super.initializeDialogMembers();

    agencyNameText = (EditText) findViewById(R.id.editcarrental_agencyname);
    pickupAddressText = (EditText) findViewById(R.id.editcarrental_pickupaddress);
    dropoffAddressText = (EditText) findViewById(R.id.editcarrental_dropoffaddress);
    startDateRow = (LinearLayout) findViewById(R.id.editcarrental_pickupdaterow);
    startDateText = (TextView) findViewById(R.id.editcarrental_pickupdate);
    startTimeClock = (AlarmClock) findViewById(R.id.editcarrental_pickuptime);
    endDateRow = (LinearLayout) findViewById(R.id.editcarrental_dropoffdaterow);
    endDateText = (TextView) findViewById(R.id.editcarrental_dropoffdate);
    endTimeClock = (AlarmClock) findViewById(R.id.editcarrental_dropofftime);
    carTypeText = (EditText) findViewById(R.id.editcarrental_cartype);
    carDetailsText = (EditText) findViewById(R.id.editcarrental_cardetails);

    MyTripsFonts.applyTypeface(agencyNameText, pickupAddressText, dropoffAddressText, carTypeText, carDetailsText, startDateText, endDateText);
  }

  @Override
  protected void prefillDialogFields() {
    super.prefillDialogFields();

    // set date fields
    populateStartDateTime();
    // Both date/time pairs are populated whether or not the event is new, since
    // getEventStartTimestamp and getEventEndTimestamp already supply defaults for a null event.
    populateEndDateTime();
    // For a new rental the text fields keep their layout defaults; only an existing rental copies
    // its values in.
    if ( event != null ) {
      agencyNameText.setText(event.getAgencyName());
      // The pickup place has to be non-null here, because its raw address is read without a check.
      pickupAddressText.setText(event.getPickupPlace().getRawAddress());
      dropoffAddressText.setText(dropoffAddressText());
      carTypeText.setText(event.getCarType());
      carDetailsText.setText(event.getCarDetails());
    }
  }

  /**
   * When the rental has no dropoff place stored, the pickup address is shown instead, as for a
   * return to the same place.
   */
  private String dropoffAddressText() {
    return event.getDropoffPlace() != null ? event.getDropoffPlace().getRawAddress() : event.getPickupPlace().getRawAddress();
  }

}
