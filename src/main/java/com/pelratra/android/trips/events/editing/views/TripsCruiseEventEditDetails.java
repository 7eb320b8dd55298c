/*
 * Shows and edits a cruise event's carrier, ship, ports, confirmation number, notes, and departure
 * and arrival date, time and time zone, on top of BaseEventEditLayout. setCruiseEvent fills every
 * field from a CruiseEventDetails. fillMutable copies the free-text fields back, and validate
 * checks the date and time labels. Time picks and zone picks are passed to the TimeChangeListener,
 * and date taps open a calendar picker. The time pickers start from startDateTime and endDateTime,
 * which this class inherits from the base layout and fills in setDepartureTime and setArrivalTime.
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
import com.pelratra.android.trips.events.editing.timezone.TimeZoneAdapter;
import com.pelratra.android.trips.events.editing.timezone.TimeZoneListItem;
import com.pelratra.android.trips.models.details.events.CruiseEventDetails;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripTimeFormatter;

import java.time.LocalDate;
import java.time.ZoneOffset;

public class TripsCruiseEventEditDetails extends BaseEventEditLayout {

    private TextInputLayout cruiseCarrier;
    private TextInputLayout confirmationNumber;
    private TextInputLayout cruiseNotes;
    private TextInputLayout shipName;
    private TextInputLayout departurePort;
    private TripsEventLabelTextView departureTime;
    private TripsEventLabelTextView departureDate;
    private TextInputLayout arrivalPort;
    private TripsEventLabelTextView arrivalDate;
    private TripsEventLabelTextView arrivalTime;

    private TripsEventLabelTextView departureTimezone;
    private TripsEventLabelTextView arrivalTimezone;

    /**
     * One adapter backs both popups, so departure and arrival offer the same zone list and a click
     * position maps to the same item in either popup.
     */
    private TimeZoneAdapter timezoneListAdapter;

    /**
     * Created once in initViews. Their row-click and anchor-tap listeners are attached later by
     * initTimezonePopupList, and both popups are dismissed when the view leaves its window.
     */
    private ListPopupWindow departureTimezonePopup;
    private ListPopupWindow arrivalTimezonePopup;

    /**
     * Receives each time and zone choice. It is dereferenced inside the picker and popup
     * callbacks, so setTimeChangeListener must run before the user picks anything.
     */
    private TimeChangeListener timeChangeListener;


    public TripsCruiseEventEditDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Order matters: inflation must come before findViews, and findViews before initViews, because
     * each later step uses the views found by id.
     */
    private void init(Context context) {
        LinearLayout.inflate(context, R.layout.trips_cruise_event_details_edit, this);
        findViews();
        initViews();
    }

    private void findViews() {
        cruiseCarrier = findViewById(R.id.trips_cruise_event_edit_carrier);
        shipName = findViewById(R.id.trips_cruise_event_edit_ship_name);
        departurePort = findViewById(R.id.trips_cruise_event_edit_departure_port);
        departureDate = findViewById(R.id.trips_cruise_event_edit_departure_date);
        departureTime = findViewById(R.id.trips_cruise_event_edit_departure_time);
        departureTimezone = findViewById(R.id.trips_cruise_event_edit_departure_timezone);

        arrivalPort = findViewById(R.id.trips_cruise_event_edit_arrival_port);
        arrivalDate = findViewById(R.id.trips_cruise_event_edit_arrival_date);
        arrivalTime = findViewById(R.id.trips_cruise_event_edit_arrival_time);
        arrivalTimezone = findViewById(R.id.trips_cruise_event_edit_arrival_timezone);

        cruiseNotes = findViewById(R.id.trips_cruise_event_edit_notes);
        confirmationNumber = findViewById(R.id.trips_cruise_event_edit_confirmation);
    }

    private void initViews() {
        timezoneListAdapter = new TimeZoneAdapter(getContext());

        departureTimezonePopup = new ListPopupWindow(getContext());
        departureTimezonePopup.setAdapter(timezoneListAdapter);
        departureTimezonePopup.setModal(true);

        arrivalTimezonePopup = new ListPopupWindow(getContext());
        arrivalTimezonePopup.setAdapter(timezoneListAdapter);
        arrivalTimezonePopup.setModal(true);

        // The dialog opens at the hour and minute held in startDateTime, so that value must be set
        // before the first tap. The chosen time goes to the listener first, then setDepartureTime
        // rebuilds startDateTime and the label.
        departureTime.setOnClickListener(v -> {
            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> {
                timeChangeListener.setStartTime(hourOfDay, minute);
                setDepartureTime(TripDateUtils.getTimestamp(hourOfDay, minute));
            },
                    startDateTime.getHour(), startDateTime.getMinute(),
                    DateFormat.is24HourFormat(getContext()));
            timePickerDialog.show();
        });

        // Mirrors the departure picker, reading endDateTime for its starting value and reporting
        // through setEndTime.
        arrivalTime.setOnClickListener(v -> {
            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> {
                timeChangeListener.setEndTime(hourOfDay, minute);
                setArrivalTime(TripDateUtils.getTimestamp(hourOfDay, minute));
            },
                    endDateTime.getHour(), endDateTime.getMinute(),
                    DateFormat.is24HourFormat(getContext()));
            timePickerDialog.show();
        });
    }

    /**
     * Wires one zone label to its popup. A row click shows the item's short name, passes the zone
     * id to the listener as the start or end zone according to isStartDate, and closes the popup.
     * A label tap toggles the popup anchored under that label. It runs on each setCruiseEvent and
     * restore, and each setter call replaces the earlier listener rather than adding another.
     */
    private void initTimezonePopupList(TripsEventLabelTextView timeZone, ListPopupWindow timezonePopup, boolean isStartDate) {
        if (isInEditMode()) return;

        timezonePopup.setOnItemClickListener((parent, view, position, id) -> {
            TimeZoneListItem timeZoneListItem = timezoneListAdapter.getItem(position);
            timeZone.setText(timeZoneListItem.getShortDisplayName(getContext()));

            if (isStartDate) {
                timeChangeListener.setStartTimeZone(timeZoneListItem.getTimeZoneId());
            } else {
                timeChangeListener.setEndTimeZone(timeZoneListItem.getTimeZoneId());
            }

            timezonePopup.dismiss();
        });

        timeZone.setOnClickListener(v -> {
            if (timezonePopup.isShowing()) {
                timezonePopup.dismiss();
            } else {
                timezonePopup.setAnchorView(timeZone);
                timezonePopup.show();
            }
        });
    }

    /**
     * Receives the display text built by TripTimeFormatter.getFormattedString in setCruiseEvent,
     * not a bare id, then makes the label open the departure popup.
     */
    private void setDepartureTimezone(TripsEventLabelTextView departureTimezone, String departureTimeZoneId) {
        departureTimezone.setText(departureTimeZoneId);
        initTimezonePopupList(departureTimezone, departureTimezonePopup, true);
    }

    private void setArrivalTimezone(TripsEventLabelTextView arrivalTimezone, String arrivalTimeZoneId) {
        arrivalTimezone.setText(arrivalTimeZoneId);
        initTimezonePopupList(arrivalTimezone, arrivalTimezonePopup, false);
    }

    /**
     * The LocalDate is captured when this runs. A later tap therefore opens the start-date picker
     * on this date, even if startDateTime has changed since.
     */
    private void setDepartureDate(long departureTime) {
        if (isInEditMode()) return;
        String formattedDate = TripDateFormatter.weekdayMonthDayYear(departureTime);
        LocalDate localDate = TripDateUtils.parseLocalDate(departureTime);
        departureDate.setText(formattedDate);
        departureDate.setLabel(getContext().getString(R.string.TRIPS_FLIGHT_EVENT_DEPARTURE_LABEL));
        departureDate.setOnClickListener(v -> {
            startDateCalendarPicker(localDate);
        });
    }

    private void setArrivalDate(long arrivalTime) {
        if (isInEditMode()) return;
        String formattedDate = TripDateFormatter.weekdayMonthDayYear(arrivalTime);
        LocalDate localDate = TripDateUtils.parseLocalDate(arrivalTime);
        arrivalDate.setText(formattedDate);
        arrivalDate.setLabel(getContext().getString(R.string.TRIPS_FLIGHT_EVENT_ARRIVAL_LABEL));
        arrivalDate.setOnClickListener(v -> {
            endDateCalendarPicker(localDate);
        });
    }

    /**
     * Parses the timestamp into startDateTime, which the departure picker reads for its initial
     * hour and minute, then formats that instant's epoch millis as the label.
     */
    private void setDepartureTime(long departureTimestamp) {
        startDateTime = TripDateUtils.parseZonedDateTime(departureTimestamp);
        departureTime.setText(TripTimeFormatter.getHourDisplay(getContext(), startDateTime.toInstant().toEpochMilli()));
    }

    private void setArrivalTime(long arrivalTimestamp) {
        endDateTime = TripDateUtils.parseZonedDateTime(arrivalTimestamp);
        arrivalTime.setText(TripTimeFormatter.getHourDisplay(getContext(), endDateTime.toInstant().toEpochMilli()));
    }

    /**
     * Converts the picked date to its midnight in UTC as epoch millis, always a whole multiple of
     * 86,400,000; for example, epoch day 1 gives 86,400,000. Only the arrival date label and its
     * tap target change here. endDateTime, and so the arrival time picker's start value, is left
     * as it was.
     */
    public void setEndDate(LocalDate localDate) {
        setArrivalDate(localDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    public void setStartDate(LocalDate localDate) {
        setDepartureDate(localDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    /**
     * Start and end pickers differ only in their request-id resource and their CalendarDayType,
     * which is how a start pick and an end pick can be told apart.
     */
    private void startDateCalendarPicker(LocalDate startDate) {
        int id = getContext().getResources().getInteger(R.integer.REQUEST_START_DATE_PICKER);
        CalendarPickerLauncher.dateCalendarPicker(getContext(), startDate, id, CalendarDayType.TRIP_EVENT_START, TrackingPageType.TRIPS_EDIT_CRUISE);
    }

    private void endDateCalendarPicker(LocalDate endDate) {
        int id = getContext().getResources().getInteger(R.integer.REQUEST_END_DATE_PICKER);
        CalendarPickerLauncher.dateCalendarPicker(getContext(), endDate, id, CalendarDayType.TRIP_EVENT_END, TrackingPageType.TRIPS_EDIT_CRUISE);
    }

    public void createEvent(CruiseEventDetails cruiseEventDetails) {
        throw new UnsupportedOperationException("Cannot create Cruise Event");
    }

    /**
     * Text fields come first, then dates, times and zones. The setDepartureTime and setArrivalTime
     * calls are what fill startDateTime and endDateTime for the time pickers and the restored date
     * listeners. Each zone label shows its zone id formatted at that leg's timestamp, and setting
     * it also attaches the popup listeners.
     */
    public void setCruiseEvent(CruiseEventDetails cruiseEventDetails) {
        TextViewUtils.setText(cruiseCarrier, cruiseEventDetails.getCruiseLine());
        TextViewUtils.setText(shipName, cruiseEventDetails.getShipName());
        TextViewUtils.setText(confirmationNumber, cruiseEventDetails.getConfirmationNumber());
        TextViewUtils.setText(cruiseNotes, cruiseEventDetails.getNotes());

        TextViewUtils.setText(departurePort, cruiseEventDetails.getDeparturePort());
        TextViewUtils.setText(arrivalPort, cruiseEventDetails.getArrivalPort());

        setDepartureDate(cruiseEventDetails.getDepartureTimestamp());
        setArrivalDate(cruiseEventDetails.getArrivalTimestamp());
        setDepartureTime(cruiseEventDetails.getDepartureTimestamp());
        setArrivalTime(cruiseEventDetails.getArrivalTimestamp());

        String departureTimeZoneId = cruiseEventDetails.getDepartureTimeZoneId();
        String arrivalTimeZoneId = cruiseEventDetails.getArrivalTimeZoneId();

        setDepartureTimezone(departureTimezone, TripTimeFormatter.getFormattedString(departureTimeZoneId, cruiseEventDetails.getDepartureTimestamp(), getContext()));
        setArrivalTimezone(arrivalTimezone, TripTimeFormatter.getFormattedString(arrivalTimeZoneId, cruiseEventDetails.getArrivalTimestamp(), getContext()));
    }

    public String getConfirmationNumber() {
        return TextViewUtils.getText(confirmationNumber);
    }

    /**
     * Closes both zone popups whenever this view leaves its window, whether or not they are
     * showing.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        departureTimezonePopup.dismiss();
        arrivalTimezonePopup.dismiss();
    }

    /**
     * Rewires the zone popups and date taps after a restore, when setCruiseEvent may not have run
     * on this instance. Unlike setDepartureDate, these listeners read startDateTime and
     * endDateTime at tap time instead of a date fixed earlier.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        initTimezonePopupList(departureTimezone, departureTimezonePopup, true);
        initTimezonePopupList(arrivalTimezone, arrivalTimezonePopup, false);
        if (!isInEditMode()) {
            departureDate.setOnClickListener(v -> startDateCalendarPicker(startDateTime.toLocalDate()));
            arrivalDate.setOnClickListener(v -> endDateCalendarPicker(endDateTime.toLocalDate()));
        }
    }

    /**
     * Writes back only the six free-text fields. Dates, times and zones do not pass through here;
     * they reach the caller through the TimeChangeListener.
     */
    public void fillMutable(CruiseEventDetails cruiseEventDetails) {
        cruiseEventDetails.setCruiseLine(TextViewUtils.getText(cruiseCarrier));
        cruiseEventDetails.setShipName(TextViewUtils.getText(shipName));
        cruiseEventDetails.setDeparturePort(TextViewUtils.getText(departurePort));
        cruiseEventDetails.setArrivalPort(TextViewUtils.getText(arrivalPort));
        cruiseEventDetails.setConfirmationNumber(TextViewUtils.getText(confirmationNumber));
        cruiseEventDetails.setNotes(TextViewUtils.getText(cruiseNotes));

    }

    public void setTimeChangeListener(TimeChangeListener listener) {
        this.timeChangeListener = listener;
    }

    /**
     * Checks label text, not the model, and throws on the first gap found. An empty departure date
     * fails with the date-required message, and an empty departure or arrival time fails with the
     * time-format message. The arrival date label is not checked.
     */
    public void validate() throws TripsException {
        if (TextUtils.isEmpty(departureDate.getText())) {
            throw new TripsException(getContext().getString(R.string.TRIPS_EVENT_DEPARTURE_DATE_REQUIRED));
        }

        if (TextUtils.isEmpty(departureTime.getText())) {
            throw new TripsException(getContext().getString(R.string.TRIPS_TIME_FORMAT_NOT_VALID));
        }

        if (TextUtils.isEmpty(arrivalTime.getText())) {
            throw new TripsException(getContext().getString(R.string.TRIPS_TIME_FORMAT_NOT_VALID));
        }
    }
}
