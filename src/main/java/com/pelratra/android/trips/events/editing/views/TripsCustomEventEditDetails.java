/*
 * Edit form for a custom trip event that moves data between a CustomEventDetails and a set of text
 * inputs and label fields inflated from one layout. setEventDetails (existing event) or
 * createEvent (new event) fills the fields from the model's start and end timestamps, fillMutable
 * copies the free-text inputs back, and validate checks the required ones. Picked times and time
 * zones go to timeChangeListener and are then shown. Date clicks open a calendar picker under a
 * request code, and the chosen date comes back through setStartDate(LocalDate),
 * setEndDate(LocalDate) or setEndDateAndTime. The inherited startDateTime and endDateTime must be
 * set by setStartTime and setEndTime before the time or date fields are clicked.
 */
package com.pelratra.android.trips.events.editing.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.dateselector.calendar.model.CalendarDayType;
import com.pelratra.android.tracking.calendar.TrackingPageType;
import com.pelratra.android.trips.common.TripsException;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.events.editing.timezone.TimeZoneAdapter;
import com.pelratra.android.trips.events.editing.timezone.TimeZoneListItem;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripTimeFormatter;
import com.pelratra.android.trips.util.TripUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

public class TripsCustomEventEditDetails extends BaseEventEditLayout {

    private TextInputLayout eventName;
    private TextInputLayout eventLocation;
    private TextInputLayout eventPhone;
    private TextInputLayout eventNotes;
    private TripsEventLabelTextView timezone;
    private TripsEventLabelTextView startDate;
    private TripsEventLabelTextView startTime;
    private TripsEventLabelTextView endDate;
    private TripsEventLabelTextView endTime;
    private TextInputLayout websiteUrl;
    private TextInputLayout confirmationNumber;
    /**
     * Set to true only by isRestaurant and never cleared; validate uses it to pick the restaurant
     * wording for a missing name.
     */
    private boolean isRestaurant;
    /**
     * Receives picked times and the chosen time zone id; the click lambdas call it without a null
     * check, so setTimeChangeListener must run before the user interacts.
     */
    private TimeChangeListener timeChangeListener;

    /**
     * Built once in initViews and shared by every initTimezonePopupList call; the popup is
     * dismissed in onDetachedFromWindow.
     */
    private TimeZoneAdapter timezoneListAdapter;
    private ListPopupWindow timezonePopup;

    public TripsCustomEventEditDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    private void findViews() {
        eventName = findViewById(R.id.trips_custom_event_edit_name);
        eventLocation = findViewById(R.id.trips_custom_event_edit_location);
        eventPhone = findViewById(R.id.trips_custom_event_edit_phone);
        eventNotes = findViewById(R.id.trips_custom_event_edit_notes);
        timezone = findViewById(R.id.trips_custom_event_edit_timezone);
        startDate = findViewById(R.id.trips_custom_event_start_date);
        startTime = findViewById(R.id.trips_custom_event_start_time);
        endDate = findViewById(R.id.trips_custom_event_edit_end_date);
        endTime = findViewById(R.id.trips_custom_event_end_time);
        websiteUrl = findViewById(R.id.trips_custom_event_edit_url);
        confirmationNumber = findViewById(R.id.trips_custom_event_edit_confirmation);
    }

    private void inflateView(Context context) {
        // Children must be looked up before initViews, because initViews attaches listeners to
        // startTime and endTime.
        LinearLayout.inflate(context, R.layout.trips_custom_event_details_edit, this);
        findViews();
        initViews();
    }

    /**
     * Skipped in layout preview mode. A list pick shows the zone's short name, reports its id and
     * closes the popup, and a click on the label toggles the popup. Each call replaces both
     * listeners, so repeating it from setEventTimezone and onRestoreInstanceState is harmless.
     */
    private void initTimezonePopupList(TripsEventLabelTextView timeZoneView, ListPopupWindow popupTimezoneList) {
        if (!isInEditMode()) {
            popupTimezoneList.setOnItemClickListener((adapterView, view, i, l) -> {
                TimeZoneListItem item = timezoneListAdapter.getItem(i);
                timeZoneView.setText(item.getShortDisplayName(getContext()));
                timeChangeListener.setStartTimeZone(item.getTimeZoneId());
                popupTimezoneList.dismiss();
            });
            timeZoneView.setOnClickListener(view -> {
                if (popupTimezoneList.isShowing()) {
                    popupTimezoneList.dismiss();
                } else {
                    popupTimezoneList.setAnchorView(timeZoneView);
                    popupTimezoneList.show();
                }
            });
        }
    }

    private void initViews() {
        timezoneListAdapter = new TimeZoneAdapter(getContext());
        timezonePopup = new ListPopupWindow(getContext());
        timezonePopup.setAdapter(timezoneListAdapter);
        timezonePopup.setModal(true);

        // The dialog opens at startDateTime's hour and minute. A pick notifies the listener first,
        // then rebuilds the shown time from TripDateUtils.getTimestamp(hour, minute) through
        // setStartTime.
        startTime.setOnClickListener(button -> new TimePickerDialog(
                getContext(), (timePicker, hour, minute) -> {
            timeChangeListener.setStartTime(hour, minute);
            setStartTime(TripDateUtils.getTimestamp(hour, minute));
        }, startDateTime.getHour(), startDateTime.getMinute(), DateFormat.is24HourFormat(getContext())).show());

        endTime.setOnClickListener(button -> new TimePickerDialog(
                getContext(), (timePicker, hour, minute) -> {
            timeChangeListener.setEndTime(hour, minute);
            setEndTime(TripDateUtils.getTimestamp(hour, minute));
        }, endDateTime.getHour(), endDateTime.getMinute(), DateFormat.is24HourFormat(getContext())).show());
    }

    /**
     * An end timestamp of 0 means no end date: the field text is left as is and the picker opens
     * on today. Otherwise the formatted date is shown and the picker opens on that date. The
     * result returns to the host under REQUEST_END_DATE_PICKER.
     */
    private void setEndDate(long endDate) {
        if (!isInEditMode()) {
            if (endDate != 0) {
                final LocalDate localDate = TripDateUtils.parseLocalDate(endDate);
                final String endDateString = TripDateFormatter.weekdayMonthDayYear(endDate);
                this.endDate.setText(endDateString);
                this.endDate.setOnClickListener(view -> CalendarPickerLauncher.dateCalendarPicker(getContext(), localDate, getContext().getResources().getInteger(R.integer.REQUEST_END_DATE_PICKER), CalendarDayType.TRIP_EVENT_END, TrackingPageType.TRIPS_EDIT_CUSTOM));
            } else {
                this.endDate.setOnClickListener(view -> CalendarPickerLauncher.dateCalendarPicker(getContext(), LocalDate.now(), getContext().getResources().getInteger(R.integer.REQUEST_END_DATE_PICKER), CalendarDayType.TRIP_EVENT_END, TrackingPageType.TRIPS_EDIT_CUSTOM));
            }
        }
    }

    private void setEndTime(long endDate) {
        // Stores the parsed value in the inherited endDateTime, which the end time dialog and
        // onRestoreInstanceState read later.
        endDateTime = TripDateUtils.parseZonedDateTime(endDate);
        String dateDisplay = TripTimeFormatter.getHourDisplay(getContext(), endDateTime.toInstant().toEpochMilli());
        endTime.setText(dateDisplay);
    }

    private void setEventTimezone(TripsEventLabelTextView tripsEventDetailViewEventTimezone, String timeZone) {
        tripsEventDetailViewEventTimezone.setText(timeZone);
        // Wires the popup only after the label is set, so the zone can later be changed from this
        // field.
        initTimezonePopupList(tripsEventDetailViewEventTimezone, timezonePopup);
    }

    /**
     * Unlike setEndDate, there is no check for 0 here; any start timestamp is formatted and used
     * as the picker's initial date.
     */
    private void setStartDate(long startDate) {
        if (!isInEditMode()) {
            final LocalDate localDate = TripDateUtils.parseLocalDate(startDate);
            final String startDateString = TripDateFormatter.weekdayMonthDayYear(startDate);
            this.startDate.setText(startDateString);
            this.startDate.setOnClickListener(button -> CalendarPickerLauncher.dateCalendarPicker(getContext(), localDate, getContext().getResources().getInteger(R.integer.REQUEST_START_DATE_PICKER), CalendarDayType.TRIP_EVENT_START, TrackingPageType.TRIPS_EDIT_CUSTOM));
        }
    }

    private void setStartTime(long startDate) {
        startDateTime = TripDateUtils.parseZonedDateTime(startDate);
        String dateDisplay = TripTimeFormatter.getHourDisplay(getContext(), startDateTime.toInstant().toEpochMilli());
        startTime.setText(dateDisplay);
    }

    /**
     * Used for a new event: the timezone field shows the generic label string rather than a zone
     * name, and the text inputs keep whatever they already hold.
     */
    public void createEvent(CustomEventDetails eventDetails) {
        setStartTime(eventDetails.getStartTimestamp());
        setEndTime(eventDetails.getEndTimestamp());
        setStartDate(eventDetails.getStartTimestamp());
        setEndDate(eventDetails.getEndTimestamp());
        setEventTimezone(timezone, getContext().getString(R.string.TRIPS_TIMEZONE_LABEL));
    }

    /**
     * Writes only the six text inputs; start, end and zone reach the caller through
     * timeChangeListener, not through this method.
     */
    public void fillMutable(CustomEventDetails eventDetails) {
        eventDetails.setHeader(TextViewUtils.getText(eventName));
        eventDetails.getPlace().setRawAddress(TextViewUtils.getText(eventLocation));
        eventDetails.getPlace().setPhoneNumber(TextViewUtils.getText(eventPhone));
        eventDetails.getPlace().setWebsite(TextViewUtils.getText(websiteUrl));
        eventDetails.setNotes(TextViewUtils.getText(eventNotes));
        eventDetails.setConfirmationNumber(TextViewUtils.getText(confirmationNumber));
    }

    /**
     * Acts only when the type is a restaurant, switching the name hint and the validation message;
     * a non-restaurant call changes nothing.
     */
    public void isRestaurant(CustomEventDetails eventDetails) {
        if (eventDetails.getType().isRestaurant()) {
            isRestaurant = true;
            eventName.setHint(getContext().getString(R.string.TRIPS_RESTAURANT_EVENT_EDIT_NAME));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps the modal popup from staying on screen after this view leaves the window.
        timezonePopup.dismiss();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // Click lambdas are not part of saved state, so the popup and date listeners are attached
        // again here.
        initTimezonePopupList(timezone, timezonePopup);
        // After restore, an end date field with no text gets the "ends" label as its hint.
        if (TextUtils.isEmpty(endDate.getText())) {
            endDate.setLabel(getContext().getString(R.string.TRIPS_CUSTOM_EVENT_EDIT_ENDS_LABEL));
        }
        if (!isInEditMode()) {
            // Unlike setStartDate, these read the current startDateTime and endDateTime, so they
            // must already be non-null.
            startDate.setOnClickListener(view -> CalendarPickerLauncher.dateCalendarPicker(getContext(), startDateTime.toLocalDate(), getContext().getResources().getInteger(R.integer.REQUEST_START_DATE_PICKER), CalendarDayType.TRIP_EVENT_START, TrackingPageType.TRIPS_EDIT_CUSTOM));
            endDate.setOnClickListener(view -> CalendarPickerLauncher.dateCalendarPicker(getContext(), endDateTime.toLocalDate(), getContext().getResources().getInteger(R.integer.REQUEST_END_DATE_PICKER), CalendarDayType.TRIP_EVENT_END, TrackingPageType.TRIPS_EDIT_CUSTOM));
        }
    }

    public void setEndDateAndTime(LocalDateTime endTime) {
        // The LocalDateTime is read as UTC, matching how setStartDate(LocalDate) and
        // setEndDate(LocalDate) build millis. A result of exactly 0 is treated by setEndDate as no
        // end date.
        long endTimeMillis = endTime.toInstant(ZoneOffset.UTC).toEpochMilli();
        setEndDate(endTimeMillis);
        setEndTime(endTimeMillis);
    }

    public void setEventDetails(CustomEventDetails customEventDetails) {
        // The zone id is formatted together with the start timestamp, so the label is rendered for
        // that instant rather than for the current time.
        String timeZoneId = customEventDetails.getPlace().getTimeZoneIdForDisplay();
        TextViewUtils.setText(eventName, customEventDetails.getHeader());
        TextViewUtils.setText(eventLocation, customEventDetails.getPlace().getRawAddress());
        TextViewUtils.setText(eventPhone, customEventDetails.getPlace().getPhoneNumber());
        TextViewUtils.setText(eventNotes, customEventDetails.getNotes());
        TextViewUtils.setText(confirmationNumber, customEventDetails.getConfirmationNumber());
        TextViewUtils.setText(websiteUrl, customEventDetails.getPlace().getWebsite());
        setStartDate(customEventDetails.getStartTimestamp());
        setStartTime(customEventDetails.getStartTimestamp());
        setEventTimezone(timezone, TripTimeFormatter.getFormattedString(timeZoneId, customEventDetails.getStartTimestamp(),
                getContext()));
        setEndDate(customEventDetails.getEndTimestamp());
        setEndTime(customEventDetails.getEndTimestamp());
        // For this kind of event the dates are locked, but the time and time zone fields stay
        // usable.
        if (customEventDetails.isWhisky()) {
            startDate.setEnabled(false);
            endDate.setEnabled(false);
        }
    }

    public void setTimeChangeListener(TimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    /**
     * Checks run in order (name, start time, end time), and the first failure throws with a
     * user-facing message. Only emptiness is checked, not whether the end comes after the start.
     */
    public void validate() throws TripsException {
        if (TextUtils.isEmpty(TextViewUtils.getText(eventName))) {
            if (isRestaurant) {
                throw new TripsException(getContext().getString(R.string.TRIPS_RESTAURANT_EVENT_NAME_REQUIRED));
            } else {
                throw new TripsException(getContext().getString(R.string.TRIPS_CUSTOM_EVENT_NAME_REQUIRED));
            }
        }
        if (TextUtils.isEmpty(TripUtils.getText(startTime))) {
            throw new TripsException(getContext().getString(R.string.TRIPS_TIME_FORMAT_NOT_VALID));
        }
        if (TextUtils.isEmpty(TripUtils.getText(endTime))) {
            throw new TripsException(getContext().getString(R.string.TRIPS_TIME_FORMAT_NOT_VALID));
        }
    }

    public void setStartDate(LocalDate date) {
        // The date is taken at midnight UTC, so it round-trips through the UTC-based parsing in
        // setStartDate(long).
        long millis = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        setStartDate(millis);
    }

    public void setEndDate(LocalDate date) {
        long millis = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        setEndDate(millis);
    }
}
