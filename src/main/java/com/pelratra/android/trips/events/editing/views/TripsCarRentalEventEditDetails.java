/*
 * Drives a car rental edit form: it inflates its layout, fills the fields from a CarRentalDetails
 * either for an existing event (setEvent) or a new one (createEvent), copies the text fields back
 * with fillMutable and checks the required ones with validate. Dates, times and time zones are not
 * typed; tapping their labels opens a calendar picker, a TimePickerDialog or a time zone popup
 * list. Time and zone picks are reported to the TimeChangeListener, and picked times are kept in
 * the base layout's startDateTime and endDateTime. Calendar results come back through setStartDate
 * and setEndDate. setTimeChangeListener must be called before the user picks a time or zone,
 * because those callbacks use the listener directly.
 */
package com.pelratra.android.trips.events.editing.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.dateselector.calendar.model.CalendarDayType;
import com.pelratra.android.trips.common.TripsException;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.events.editing.timezone.TimeZoneAdapter;
import com.pelratra.android.trips.events.editing.timezone.TimeZoneListItem;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripTimeFormatter;
import com.pelratra.android.trips.util.TripUtils;
import com.pelratra.android.tracking.calendar.TrackingPageType;

import java.time.LocalDate;
import java.time.ZoneOffset;

/**
 * Pickup maps to the event's start and dropoff to its end in every listener call and picker
 * request code below.
 */
public class TripsCarRentalEventEditDetails extends BaseEventEditLayout {

    /**
     * Stays null until setTimeChangeListener is called; the time dialogs and zone popups call it
     * without a null check.
     */
    private BaseEventEditLayout.TimeChangeListener timeChangeListener;

    private TextInputLayout agencyName;
    private TextInputLayout pickupLocation;
    private TripsEventLabelTextView pickupDate;
    private TripsEventLabelTextView pickupTime;
    private TripsEventLabelTextView pickupTimezone;
    private TextInputLayout pickupPhone;
    private TextInputLayout dropoffLocation;
    private TripsEventLabelTextView dropoffDate;
    private TripsEventLabelTextView dropoffTime;
    private TripsEventLabelTextView dropoffTimezone;
    private TextInputLayout dropoffPhone;
    private TextInputLayout carType;
    private TextInputLayout carDetails;
    private TextInputLayout carNotes;
    private TextInputLayout confirmationNumber;
    /**
     * Both popups are built in inflateView, but they react to taps only after
     * initTimezonePopupList has wired them.
     */
    private ListPopupWindow pickupTimezonePopup;
    private ListPopupWindow dropoffTimezonePopup;
    /**
     * One adapter serves both popups, so pickup and dropoff offer the same list of zones.
     */
    private TimeZoneAdapter timezoneListAdapter;

    /**
     * Inflating in the constructor means every view field is set before any public setter can run.
     */
    public TripsCarRentalEventEditDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    /**
     * The watcher is attached here, once, so the agency name error updates on each edit from the
     * start.
     */
    private void findViews() {
        agencyName = (TextInputLayout) findViewById(R.id.trips_car_event_edit_agency_agency_name);
        agencyName.getEditText().addTextChangedListener(agencyNameValidator);

        pickupLocation = (TextInputLayout) findViewById(R.id.trips_car_event_edit_agency_pickup_place);
        pickupDate = (TripsEventLabelTextView) findViewById(R.id.trips_car_event_edit_agency_pickup_date);
        pickupTime = (TripsEventLabelTextView) findViewById(R.id.trips_car_event_edit_agency_pickup_time);
        pickupTimezone = (TripsEventLabelTextView) findViewById(R.id.trips_car_event_edit_agency_pickup_timezone);
        pickupPhone = (TextInputLayout) findViewById(R.id.trips_car_event_edit_agency_pickup_phone);
        dropoffLocation = (TextInputLayout) findViewById(R.id.trips_car_event_edit_agency_dropoff_place);
        dropoffDate = (TripsEventLabelTextView) findViewById(R.id.trips_car_event_edit_agency_dropoff_date);
        dropoffTime = (TripsEventLabelTextView) findViewById(R.id.trips_car_event_edit_agency_dropoff_time);
        dropoffTimezone = (TripsEventLabelTextView) findViewById(R.id.trips_car_event_edit_agency_dropoff_timezone);
        dropoffPhone = (TextInputLayout) findViewById(R.id.trips_car_event_edit_agency_dropoff_phone);
        carType = (TextInputLayout) findViewById(R.id.trips_car_event_edit_car_type);
        carDetails = (TextInputLayout) findViewById(R.id.trips_car_event_edit_car_details);
        carNotes = (TextInputLayout) findViewById(R.id.trips_car_event_edit_car_notes);
        confirmationNumber = (TextInputLayout) findViewById(R.id.trips_car_event_edit_confirmation_number);
    }

    /**
     * findViews must run after inflate, because findViewById only finds the children that inflate
     * has just added to this layout.
     */
    private void inflateView(Context context) {
        LinearLayout.inflate(context, R.layout.trips_car_event_details_edit, this);
        findViews();

        timezoneListAdapter = new TimeZoneAdapter(getContext());

        pickupTimezonePopup = new ListPopupWindow(getContext());
        pickupTimezonePopup.setAdapter(timezoneListAdapter);
        pickupTimezonePopup.setModal(true);
        dropoffTimezonePopup = new ListPopupWindow(getContext());
        dropoffTimezonePopup.setAdapter(timezoneListAdapter);
        dropoffTimezonePopup.setModal(true);

        // The dialog's start hour and minute are read from startDateTime when the label is tapped,
        // so it opens at the last time set by setEvent, createEvent or an earlier pick.
        pickupTime.setOnClickListener(v -> new TimePickerDialog(getContext(),
                (view, hourOfDay, minute) -> {
                    // The listener is told first, then setPickupTime rebuilds startDateTime and
                    // the label from the picked hour and minute.
                    timeChangeListener.setStartTime(hourOfDay, minute);
                    setPickupTime(TripDateUtils.getTimestamp(hourOfDay, minute));
                }, startDateTime.getHour(), startDateTime.getMinute(),
                DateFormat.is24HourFormat(getContext())).show());

        // Mirrors the pickup dialog, using endDateTime for the start values and setEndTime for the
        // report.
        dropoffTime.setOnClickListener(v -> new TimePickerDialog(getContext(),
                (view, hourOfDay, minute) -> {
                    timeChangeListener.setEndTime(hourOfDay, minute);
                    setDropoffTime(TripDateUtils.getTimestamp(hourOfDay, minute));
                }, endDateTime.getHour(), endDateTime.getMinute(),
                DateFormat.is24HourFormat(getContext())).show());
    }

    /**
     * Each call replaces both click listeners, so the repeated calls from setEvent, createEvent
     * and onRestoreInstanceState do not stack handlers.
     */
    private void initTimezonePopupList(final TripsEventLabelTextView textView, ListPopupWindow popupWindow, final boolean
            isPickUp) {

        // In the layout editor preview there are no zones or listener to wire, so it returns
        // early.
        if (isInEditMode()) {
            return;
        }

        // A pick shows the zone's short name, sends its id as the start or end zone according to
        // isPickUp, then closes the list.
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            TimeZoneListItem item = timezoneListAdapter.getItem(position);
            textView.setText(item.getShortDisplayName(getContext()));
            if (isPickUp) {
                timeChangeListener.setStartTimeZone(item.getTimeZoneId());
            } else {
                timeChangeListener.setEndTimeZone(item.getTimeZoneId());
            }
            popupWindow.dismiss();
        });
        // Tapping the label toggles the popup; it is anchored to the label each time just before
        // showing.
        textView.setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.setAnchorView(textView);
                popupWindow.show();
            }
        });
    }

    /**
     * The date is fixed as a LocalDate when this runs, so the picker opens on that date until this
     * method or onRestoreInstanceState sets a new listener.
     */
    private void setDropoffDate(long timestamp) {
        if (isInEditMode()) {
            return;
        }

        // Label text and picker date both come from the same timestamp, so they stay in step.
        String dateFormatted = TripDateFormatter.weekdayMonthDayYear(timestamp);
        LocalDate date = TripDateUtils.parseLocalDate(timestamp);

        dropoffDate.setText(dateFormatted);
        dropoffDate.setOnClickListener(
                v -> CalendarPickerLauncher.dateCalendarPicker(getContext(), date,
                        getContext().getResources()
                                .getInteger(R.integer.REQUEST_END_DATE_PICKER),
                        CalendarDayType.TRIP_CAR_EVENT_END, TrackingPageType.TRIPS_EDIT_CAR));
    }

    /**
     * Unlike the date setters, this runs in the editor preview too; it replaces endDateTime, so
     * the next dropoff dialog opens at this time.
     */
    private void setDropoffTime(long timestamp) {
        endDateTime = TripDateUtils.parseZonedDateTime(timestamp);
        dropoffTime.setText(TripTimeFormatter.getHourDisplay(getContext(), endDateTime.toInstant()
                .toEpochMilli()));
    }

    /**
     * Sets the shown zone text and wires the popup that can change it.
     */
    private void setDropoffTimezone(TripsEventLabelTextView textView, String timezoneString) {
        textView.setText(timezoneString);
        initTimezonePopupList(textView, dropoffTimezonePopup, false);
    }

    private void setPickupDate(long timestamp) {
        if (isInEditMode()) {
            return;
        }

        String dateFormatted = TripDateFormatter.weekdayMonthDayYear(timestamp);
        LocalDate date = TripDateUtils.parseLocalDate(timestamp);

        pickupDate.setText(dateFormatted);
        pickupDate.setOnClickListener(
                v -> CalendarPickerLauncher.dateCalendarPicker(getContext(), date,
                        getContext().getResources()
                                .getInteger(R.integer.REQUEST_START_DATE_PICKER),
                        CalendarDayType.TRIP_CAR_EVENT_START,
                        TrackingPageType.TRIPS_EDIT_CAR));
    }

    private void setPickupTime(long timestamp) {
        startDateTime = TripDateUtils.parseZonedDateTime(timestamp);
        pickupTime.setText(TripTimeFormatter.getHourDisplay(getContext(),
                startDateTime.toInstant()
                        .toEpochMilli()));
    }

    /**
     * Same as setDropoffTimezone but for the pickup label, popup and start zone.
     */
    private void setPickupTimezone(TripsEventLabelTextView textView, String timezoneString) {
        textView.setText(timezoneString);
        initTimezonePopupList(textView, pickupTimezonePopup, true);
    }

    // For editing existing event
    public void setEvent(final CarRentalDetails details) {
        // The display zone id of each place feeds the label text built below.
        String originEventTimezone = details.getPickupPlace().getTimeZoneIdForDisplay();
        String destinationEventTimezone = details.getDropoffPlace().getTimeZoneIdForDisplay();

        TextViewUtils.setText(agencyName, details.getAgencyName());
        TextViewUtils.setText(pickupLocation, details.getPickupPlace().getRawAddress());
        TextViewUtils.setText(dropoffLocation, details.getDropoffPlace().getRawAddress());
        TextViewUtils.setText(pickupPhone, details.getPickupPlace().getPhoneNumber());
        TextViewUtils.setText(dropoffPhone, details.getDropoffPlace().getPhoneNumber());
        TextViewUtils.setText(carType, details.getCarType());
        TextViewUtils.setText(carDetails, details.getCarDetails());
        TextViewUtils.setText(carNotes, details.getNotes());
        TextViewUtils.setText(confirmationNumber, details.getConfirmationNumber());

        // Each timestamp sets both a date and a time, so pickup and dropoff each need two calls.
        setPickupDate(details.getPickupTimestamp());
        setPickupTime(details.getPickupTimestamp());
        setDropoffDate(details.getDropoffTimestamp());
        setDropoffTime(details.getDropoffTimestamp());
        // The zone label text is built from the place's zone id together with the event's
        // timestamp.
        setPickupTimezone(pickupTimezone,
                TripTimeFormatter.getFormattedString(originEventTimezone,
                        details.getPickupTimestamp(),
                        getContext()));
        setDropoffTimezone(dropoffTimezone,
                TripTimeFormatter.getFormattedString(destinationEventTimezone,
                        details.getDropoffTimestamp(),
                        getContext()));
        // Runs last, after every field is filled, and only disables.
        disableFieldsIfWhisky(details.isWhisky());
    }

    // For creating brand new event
    public void createEvent(final CarRentalDetails details) {
        // Only dates, times and placeholder zone labels are set; the text fields keep whatever the
        // layout gives them, and nothing is disabled.
        setPickupDate(details.getPickupTimestamp());
        setPickupTime(details.getPickupTimestamp());
        setDropoffDate(details.getDropoffTimestamp());
        setDropoffTime(details.getDropoffTimestamp());
        setPickupTimezone(pickupTimezone, getContext().getString(R.string.TRIPS_TIMEZONE_LABEL));
        setDropoffTimezone(dropoffTimezone, getContext().getString(R.string.TRIPS_TIMEZONE_LABEL));
    }

    /**
     * With false nothing changes, so fields disabled earlier stay disabled. The agency name
     * disables its inner EditText, the others their whole view; carNotes is not in the list, so
     * notes stay editable.
     */
    public void disableFieldsIfWhisky(boolean isWhisky) {
        if (isWhisky) {
            agencyName.getEditText().setEnabled(false);
            pickupLocation.setEnabled(false);
            pickupDate.setEnabled(false);
            pickupTime.setEnabled(false);
            pickupTimezone.setEnabled(false);
            pickupPhone.setEnabled(false);
            dropoffLocation.setEnabled(false);
            dropoffDate.setEnabled(false);
            dropoffTime.setEnabled(false);
            dropoffTimezone.setEnabled(false);
            dropoffPhone.setEnabled(false);
            confirmationNumber.setEnabled(false);
            carType.setEnabled(false);
            carDetails.setEnabled(false);
        }
    }

    /**
     * Only text fields are written, into the given object in place; dates, times and zones reach
     * the caller through the TimeChangeListener instead.
     */
    public void fillMutable(final CarRentalDetails details) {
        details.setAgencyName(TextViewUtils.getText(agencyName));
        details.getPickupPlace().setRawAddress(TextViewUtils.getText(pickupLocation));
        details.getDropoffPlace().setRawAddress(TextViewUtils.getText(dropoffLocation));
        details.getPickupPlace().setPhoneNumber(TextViewUtils.getText(pickupPhone));
        details.getDropoffPlace().setPhoneNumber(TextViewUtils.getText(dropoffPhone));
        details.setConfirmationNumber(TextViewUtils.getText(confirmationNumber));
        details.setCarDetails(TextViewUtils.getText(carDetails));
        details.setCarType(TextViewUtils.getText(carType));
        details.setNotes(TextViewUtils.getText(carNotes));
    }

    /**
     * Fires on every edit: an empty text sets the required-name error, any other text sets an
     * empty error string.
     */
    private TextWatcher agencyNameValidator = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String error = s.toString().isEmpty() ? getContext().getString(R.string
                    .TRIPS_CAR_EVENT_EDIT_AGENCY_NAME_ERROR) : "";
            agencyName.setError(error);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Dismissing both popups keeps a shown list from staying on screen after the form leaves its
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pickupTimezonePopup.dismiss();
        dropoffTimezonePopup.dismiss();
    }

    /**
     * The popups and date labels lose their wiring here, so it is rebuilt after the superclass
     * restore.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        initTimezonePopupList(pickupTimezone, pickupTimezonePopup, true);
        initTimezonePopupList(dropoffTimezone, dropoffTimezonePopup, false);

        // These date listeners read startDateTime and endDateTime at tap time, not a date captured
        // earlier as the setters do.
        if (!isInEditMode()) {
            pickupDate.setOnClickListener(
                    view -> CalendarPickerLauncher.dateCalendarPicker(getContext(), startDateTime.toLocalDate(),
                            getContext().getResources()
                                    .getInteger(R.integer.REQUEST_START_DATE_PICKER),
                            CalendarDayType.TRIP_CAR_EVENT_START,
                            TrackingPageType.TRIPS_EDIT_CAR));
            dropoffDate.setOnClickListener(
                    view -> CalendarPickerLauncher.dateCalendarPicker(getContext(), endDateTime.toLocalDate(),
                            getContext().getResources()
                                    .getInteger(R.integer.REQUEST_END_DATE_PICKER),
                            CalendarDayType.TRIP_CAR_EVENT_END, TrackingPageType.TRIPS_EDIT_CAR));
        }
    }

    /**
     * Must be set before a time or zone can be picked; see the time dialogs and zone popups.
     */
    public void setTimeChangeListener(BaseEventEditLayout.TimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    /**
     * The date becomes midnight UTC in epoch milliseconds; a picked day thus yields a timestamp at
     * 00:00 UTC of that day. Only the pickup date label and its picker change; startDateTime keeps
     * its time.
     */
    public void setStartDate(LocalDate date) {
        setPickupDate(date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    /**
     * Same conversion as setStartDate, applied to the dropoff date label only.
     */
    public void setEndDate(LocalDate date) {
        setDropoffDate(date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
    }


    /**
     * Checks run in order and the first empty field throws; a form with every field empty reports
     * only the agency name. Both time checks share one message.
     */
    public void validate() throws TripsException {
        if (TextUtils.isEmpty(TextViewUtils.getText(agencyName))) {
            throw new TripsException(getContext().getString(R.string.TRIPS_CAR_EVENT_AGENCY_NAME_REQUIRED));
        }
        if (TextUtils.isEmpty(TextViewUtils.getText(pickupLocation))) {
            throw new TripsException(getContext().getString(R.string.TRIPS_CAR_EVENT_PICKUP_LOCATION_REQUIRED));
        }
        // Date and time labels are read through TripUtils, so they count as empty when no setter
        // has filled them.
        if (TextUtils.isEmpty(TripUtils.getText(pickupDate))) {
            throw new TripsException(getContext().getString(R.string.TRIPS_CAR_EVENT_PICKUP_DATE_REQUIRED));
        }
        if (TextUtils.isEmpty(TripUtils.getText(dropoffDate))) {
            throw new TripsException(getContext().getString(R.string.TRIPS_CAR_EVENT_DROPOFF_DATE_REQUIRED));
        }
        if (TextUtils.isEmpty(TripUtils.getText(pickupTime))) {
            throw new TripsException(getContext().getString(R.string.TRIPS_TIME_FORMAT_NOT_VALID));
        }
        if (TextUtils.isEmpty(TripUtils.getText(dropoffTime))) {
            throw new TripsException(getContext().getString(R.string.TRIPS_TIME_FORMAT_NOT_VALID));
        }
    }
}
