/*
 * Edits a generic event whose subtype (custom, concert, meeting, restaurant, sporting event, tour)
 * is chosen in a spinner. The chosen subtype decides the dialog title, whether a second
 * description row appears and what it is labelled, and whether a seats row appears. A pair of
 * radio buttons shows or hides the end date and time, and getEditParams sends the end fields only
 * when the enable button is checked. The spinner's positions are mapped to event types by the
 * nested CustomSubtypes enum. Listeners are attached or detached through setAllListeners, and the
 * prefill code applies the visibility rules directly so it does not depend on those listeners.
 */
package com.pelratra.android.fastertrips.editing;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.alarmclock.AlarmClock;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.model.ApiV2EventTypeAttributes;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.r9.trips.jsonv2.beans.events.CustomEventDetails;
import com.r9.trips.jsonv2.common.ApiV2EventType;

import java.util.Hashtable;

public class EditCustomEventFragment extends EventDetailsEditingDialogFragment<CustomEventDetails> {

  /**
   * Dividers and rows are held separately from their inputs so a whole section, its divider
   * included, can be switched to View.GONE for subtypes or end-date choices that do not use it.
   */
  private View description2Divider;
  private LinearLayout description2Row;
  private TextView description2Label;
  private View endDateDivider;
  private View endTimeDivider;
  private LinearLayout endTimeRow;
  private EditText descriptionText;
  private EditText description2Text;
  private EditText addressText;
  private EditText websiteText;
  private Spinner customSubtypeSpinner;
  private RadioButton enableEndDateButton;
  private RadioButton disableEndDateButton;
  private View seatsDivider;
  private LinearLayout seatsRow;
  private EditText seatsText;

  @Override
  protected long getEventStartTimestamp() {
    return event != null ? event.getStartTimestamp() : getNewEventStartTimestamp();
  }

  @Override
  protected long getEventEndTimestamp() {
    // An existing event with no end time reports its start time as the end. A user who later
    // enables the end date therefore starts from the start time, not from a default.
    return event != null ? (event.getEndTimestamp() != null ? event.getEndTimestamp() : event.getStartTimestamp()) : getNewEventEndTimestamp();
  }

  @Override
  protected int getRootViewLayoutId() {
    return 2130903440;
  }

  @Override
  protected void initializeEvent() {
    event = (CustomEventDetails) TripsContext.getEvent();
  }

  @Override
  protected Hashtable<String,String> getEditParams() {
    RequestParameterHashtable params = new RequestParameterHashtable();
    // The type is derived from the spinner position through CustomSubtypes and throws
    // IllegalStateException if the position is unmapped.
    params.put("type", CustomSubtypes.getSelectedType(customSubtypeSpinner));
    params.put("confirmationNumber", confirmationNumberText);
    params.put("description", descriptionText);
    // description2 and seats are sent whatever the visibility of their rows.
    params.put("description2", description2Text);
    params.put("address", addressText);
    params.put("website", websiteText);
    params.put("startDate",startTimestamp);
    params.put("startHour",startTimeClock.getHours());
    params.put("startMinute",startTimeClock.getMinutes());
    params.put("seats", seatsText);
    // With the end date disabled, the endDate, endHour and endMinute keys are left out of the
    // request entirely.
    if ( enableEndDateButton.isChecked() ) {
      params.put("endDate",endTimestamp);
      params.put("endHour",endTimeClock.getHours());
      params.put("endMinute",endTimeClock.getMinutes());
    }
    addTripOrEventId(params);
    return params;
  }

  @Override
  protected String getEditType() {
    return "custom";
  }

  @Override
  protected void initializeDialogMembers() {
    super.initializeDialogMembers();

    description2Divider = findViewById(R.id.editcustomevent_description2_divider);
    description2Row = (LinearLayout) findViewById(R.id.editcustomevent_typerow);
    description2Label = (TextView) findViewById(R.id.editcustomevent_typelabel);
    endDateDivider = findViewById(R.id.editcustomevent_dateenddate_divider);
    endTimeDivider = findViewById(R.id.editcustomevent_timeendtime_divider);
    endTimeRow = (LinearLayout) findViewById(R.id.editcustomevent_timeendtime_row);
    descriptionText = (EditText) findViewById(R.id.editcustomevent_description);
    description2Text = (EditText) findViewById(R.id.editcustomevent_description2);
    addressText = (EditText) findViewById(R.id.editcustomevent_address);
    websiteText = (EditText) findViewById(R.id.editcustomevent_website);
    startDateRow = (LinearLayout) findViewById(R.id.editcustomevent_datestartdate_row);
    startDateText = (TextView) findViewById(R.id.editcustomevent_datestartdate_text);
    startTimeClock = (AlarmClock) findViewById(R.id.editcustomevent_timestarttime_text);
    endDateRow = (LinearLayout) findViewById(R.id.editcustomevent_dateenddate_row);
    endDateText = (TextView) findViewById(R.id.editcustomevent_dateenddate_text);
    endTimeClock = (AlarmClock) findViewById(R.id.editcustomevent_timeendtime_text);
    customSubtypeSpinner = (Spinner) findViewById(R.id.editcustomevent_typespinner);
    enableEndDateButton = (RadioButton) findViewById(R.id.editcustomevent_dateenddate_enable);
    disableEndDateButton = (RadioButton) findViewById(R.id.editcustomevent_dateenddate_disable);
    seatsDivider = findViewById(R.id.editcustomevent_seats_divider);
    seatsRow = (LinearLayout) findViewById(R.id.editcustomevent_seats_row);
    seatsText = (EditText) findViewById(R.id.editcustomevent_seats);

    MyTripsFonts.applyTypeface(description2Label,
        descriptionText,description2Text,addressText,websiteText,
        startDateText, endDateText, enableEndDateButton,
        disableEndDateButton, seatsText);
  }

  @Override
  protected void prefillDialogFields() {
    super.prefillDialogFields();

    // Both pairs are populated before any end rows are hidden, so the end values are already in
    // place if the user enables them later.
    populateStartDateTime();
    populateEndDateTime();
    if ( event == null ) {
      prefillDialogFieldsNullEvent();
    } else {
      prefillDialogFieldsExistingEvent();
    }
  }

  private void prefillDialogFieldsNullEvent() {
    // A new event takes its subtype from typeArg(). The end date starts disabled, and
    // hideEndDateTime is called directly because the disable button's listener only hides the rows
    // once setAllListeners(false) has attached it.
    CustomSubtypes.selectAppropriateSubtype(customSubtypeSpinner, typeArg());
    handleChangedType(typeArg());
    disableEndDateButton.setChecked(true);
    hideEndDateTime();
  }

  private void prefillDialogFieldsExistingEvent() {
    // not new
    descriptionText.setText(event.getHeader());
    description2Text.setText(event.getSubheader());
    // The event's place must be non-null here; both its address and website are read from it.
    addressText.setText(event.getPlace().getRawAddress());
    websiteText.setText(event.getPlace().getWebsite());
    if ( event.getEndTimestamp() != null ) {
      enableEndDateButton.setChecked(true);
    } else {
      disableEndDateButton.setChecked(true);
      hideEndDateTime();
    }
    seatsText.setText(event.getSeats());
    // Throws IllegalArgumentException if the stored type is not one of the six the enum maps.
    CustomSubtypes.selectAppropriateSubtype(customSubtypeSpinner, event.getType());
    // Called directly so the title and rows match the stored type without waiting for the
    // spinner's selection listener to fire.
    handleChangedType(event.getType());
  }

  /**
   * Applies the per-type layout rules. The title switches between its add and edit form, the
   * description2 row is shown and relabelled for every type except custom events and tours, and
   * the seats row appears only for concerts and sporting events.
   */
  private void handleChangedType(ApiV2EventType checkedType) {
    updateDialogTitle(checkedType);
    if ( shouldShowDescription2Row(checkedType) ) {
      updateDescription2Label(checkedType);
      showDescription2Row();
    } else {
      hideDescription2Row();
    }
    if ( shouldShowSeatsRow(checkedType) ) {
      showSeatsRow();
    } else {
      hideSeatsRow();
    }
  }

  private void updateDialogTitle(ApiV2EventType checkedType) {
    // createNewEventArg() picks the "add" title text over the "edit" one for the same type.
    setDialogTitle(
        createNewEventArg() ?
            ApiV2EventTypeAttributes.getAddDialogTitleTextId(checkedType) :
            ApiV2EventTypeAttributes.getEditDialogTitleTextId(checkedType));
  }

  /**
   * For example TOUR or CUSTOM_EVENT gives false and hides the row, while MEETING gives true.
   */
  private boolean shouldShowDescription2Row(ApiV2EventType checkedType) {
    return ! checkedType.isCustomEvent() && ! checkedType.isTour();
  }

  /**
   * Concerts and sporting events share one label. A type that matches none of the branches leaves
   * the label text unchanged.
   */
  private void updateDescription2Label(ApiV2EventType checkedType) {
    if ( checkedType.isMeeting() ) {
      description2Label.setText(2131429784);
    } else if ( checkedType.isRestaurant() ) {
      description2Label.setText(2131429785);
    } else if ( checkedType.isConcert() || checkedType.isSportingEvent() ) {
      description2Label.setText(2131429783);
    }
  }

  private void showDescription2Row() {
    description2Divider.setVisibility(View.VISIBLE);
    description2Row.setVisibility(View.VISIBLE);
  }

  private void hideDescription2Row() {
    description2Divider.setVisibility(View.GONE);
    description2Row.setVisibility(View.GONE);
  }

  private boolean shouldShowSeatsRow(ApiV2EventType checkedType) {
    return checkedType.isConcert() || checkedType.isSportingEvent();
  }

  private void showSeatsRow() {
    seatsDivider.setVisibility(View.VISIBLE);
    seatsRow.setVisibility(View.VISIBLE);
  }

  private void hideSeatsRow() {
    seatsDivider.setVisibility(View.GONE);
    seatsRow.setVisibility(View.GONE);
  }

  private void showEndDateTime() {
    endDateDivider.setVisibility(View.VISIBLE);
    endDateRow.setVisibility(View.VISIBLE);
    endTimeDivider.setVisibility(View.VISIBLE);
    endTimeRow.setVisibility(View.VISIBLE);
  }

  private void hideEndDateTime() {
    endDateDivider.setVisibility(View.GONE);
    endDateRow.setVisibility(View.GONE);
    endTimeDivider.setVisibility(View.GONE);
    endTimeRow.setVisibility(View.GONE);
  }

  @Override
  protected void setAllListeners(boolean isToNullify) {
    super.setAllListeners(isToNullify);

    if ( isToNullify ) {
      customSubtypeSpinner.setOnItemSelectedListener(null);
      enableEndDateButton.setOnCheckedChangeListener(null);
      disableEndDateButton.setOnCheckedChangeListener(null);
    } else {
      createCustomSubtypeSelectionListener();
      createEnableEndDateListener();
      createDisableEndDateListener();
    }
  }

  private void createCustomSubtypeSelectionListener() {
    customSubtypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The type is re-derived from the spinner position instead of from the callback arguments,
        // so the mapping stays in CustomSubtypes alone.
        ApiV2EventType type = CustomSubtypes.getSelectedType(customSubtypeSpinner);
        handleChangedType(type);
      }
      @Override
      public void onNothingSelected(AdapterView<?> arg0) {/* no op */}
    });
  }

  private void createEnableEndDateListener() {
    enableEndDateButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the button that became checked acts; the unchecked callback does nothing, so one
        // toggle of the pair causes one show or one hide.
        if ( isChecked ) {
          showEndDateTime();
        }
      }
    });
  }

  private void createDisableEndDateListener() {
    disableEndDateButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if ( isChecked ) {
          hideEndDateTime();
        }
      }
    });
  }


  /**
   * Each position must match the order of the spinner's items: position 0 is CUSTOM_EVENT through
   * position 5 TOUR. Reordering either side without the other makes the mapping wrong without any
   * error.
   */
  private enum CustomSubtypes {
    pos0(0, ApiV2EventType.CUSTOM_EVENT),
    pos1(1, ApiV2EventType.CONCERT),
    pos2(2, ApiV2EventType.MEETING),
    pos3(3, ApiV2EventType.RESTAURANT),
    pos4(4, ApiV2EventType.SPORTINT_EVENT),
    pos5(5, ApiV2EventType.TOUR);

    private int position;
    private ApiV2EventType type;

    CustomSubtypes(int position, ApiV2EventType type) {
      this.position = position;
      this.type = type;
    }

    /**
     * Linear scan over the six entries. Position 3 returns RESTAURANT, and a position with no
     * entry, such as AdapterView.INVALID_POSITION (-1) when nothing is selected, throws
     * IllegalStateException.
     */
    private static ApiV2EventType getSelectedType(Spinner subtypesSpinner) {
      int selectedPosition = subtypesSpinner.getSelectedItemPosition();
      for ( CustomSubtypes subtype : CustomSubtypes.values() ) {
        if ( subtype.position == selectedPosition ) {
          return subtype.type;
        }
      }
      throw new IllegalStateException("selected position ["+selectedPosition+"] doesn't match a subtype");
    }

    /**
     * Reverse lookup: MEETING selects position 2. A type that no entry maps makes the loop fall
     * through to the exception.
     */
    private static void selectAppropriateSubtype(Spinner subtypesSpinner, ApiV2EventType typeToSelect) {
      for ( CustomSubtypes subtype : CustomSubtypes.values() ) {
        if ( subtype.type == typeToSelect ) {
          subtypesSpinner.setSelection(subtype.position);
          return;
        }
      }
      throw new IllegalArgumentException("type to select ["+typeToSelect.name()+"] doesn't match a subtype");
    }
  }
}
