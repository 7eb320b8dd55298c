/*
 * Drives an editing form for a transit trip event (train, bus or ferry) built from an inflated
 * layout: carrier line and number, departure and arrival station, date, time and time zone, notes
 * and confirmation number. setTransitEvent or createTransitEvent fills the form. Time and time
 * zone choices go to a TimeChangeListener the host must set first. Date pickers are launched with
 * start and end request codes, and picked dates come back through setStartDate and setEndDate. The
 * host calls validate and then fillMutable to copy the text fields into the model. startDateTime
 * and endDateTime are inherited fields that the time setters update and the pickers read.
 */
package com.pelratra.android.trips.events.editing.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.dateselector.calendar.model.CalendarDayType;
import com.pelratra.android.trips.common.TripsException;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.events.editing.timezone.TimeZoneAdapter;
import com.pelratra.android.trips.events.editing.timezone.TimeZoneListItem;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripTimeFormatter;
import com.pelratra.android.trips.util.TripUtils;
import com.pelratra.android.tracking.calendar.TrackingPageType;

import java.time.LocalDate;
import java.time.ZoneOffset;

public class TripsTransitEventEditDetails extends BaseEventEditLayout {

    /**
     * Set by updateFieldHints and read by validate to choose the carrier-required message; it
     * stays null until updateFieldHints runs.
     */
    private EventType eventType;

    private TextInputLayout carrierLine;
    private TextInputLayout carrierNumber;
    private TextInputLayout departureStation;
    private TripsEventLabelTextView departureDate;
    private TripsEventLabelTextView departureTime;
    private TripsEventLabelTextView departureTimezone;
    private TextInputLayout arrivalStation;
    private TripsEventLabelTextView arrivalDate;
    private TripsEventLabelTextView arrivalTime;
    private TripsEventLabelTextView arrivalTimezone;
    private TextInputLayout transitNotes;
    private TextInputLayout confirmationNumber;

    /**
     * One adapter is shared by both time zone popups, so a clicked index maps to the same list
     * item whichever popup shows it.
     */
    private TimeZoneAdapter timezoneListAdapter;
    private ListPopupWindow departureTimezonePopup;
    private ListPopupWindow arrivalTimezonePopup;

    private TimeChangeListener timeChangeListener;

    public TripsTransitEventEditDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void findViews() {
        carrierLine = findViewById(R.id.trips_transit_event_edit_line);
        carrierNumber = findViewById(R.id.trips_transit_event_edit_carrier_number);
        departureStation = findViewById(R.id.trips_transit_event_edit_departure_station);
        departureDate = findViewById(R.id.trips_transit_event_edit_departure_date);
        departureTime = findViewById(R.id.trips_transit_event_edit_departure_time);
        departureTimezone = findViewById(R.id.trips_transit_event_edit_departure_timezone);
        arrivalStation = findViewById(R.id.trips_transit_event_edit_arrival_station);
        arrivalDate = findViewById(R.id.trips_transit_event_edit_arrival_date);
        arrivalTime = findViewById(R.id.trips_transit_event_edit_arrival_time);
        arrivalTimezone = findViewById(R.id.trips_transit_event_edit_arrival_timezone);
        transitNotes = findViewById(R.id.trips_transit_event_edit_notes);
        confirmationNumber = findViewById(R.id.trips_transit_event_edit_confirmation);
    }

    /**
     * The layout must be inflated before findViews, and findViews must run before initViews,
     * because initViews attaches click listeners to the time views it looks up.
     */
    private void init(Context context) {
        inflate(context, R.layout.trips_transit_event_details_edit, this);

        findViews();
        initViews();
    }

    /**
     * Called again from every time zone setter and from onRestoreInstanceState. Each call replaces
     * the popup's item listener and the button's click listener instead of adding more. A picked
     * item updates the button text and reports its zone id as the start or end zone, chosen by
     * isDepartureTimeZone.
     */
    private void initTimezonePopupList(TripsEventLabelTextView button, ListPopupWindow popup, boolean isDepartureTimeZone) {
        // Listeners are not set in the layout editor preview
        if (!isInEditMode()) {
            popup.setOnItemClickListener((adapterView, view, index, id) -> {
                TimeZoneListItem item = timezoneListAdapter.getItem(index);

                button.setText(item.getShortDisplayName(getContext()));

                if (isDepartureTimeZone) {
                    // timeChangeListener must already be set; nothing here checks it for null.
                    timeChangeListener.setStartTimeZone(item.getTimeZoneId());
                } else {
                    timeChangeListener.setEndTimeZone(item.getTimeZoneId());
                }
                popup.dismiss();
            });

            button.setOnClickListener(view -> {
                // A second tap on the button while the popup shows closes it. Otherwise the popup
                // is anchored to the button just before showing.
                if (popup.isShowing()) {
                    popup.dismiss();
                } else {
                    popup.setAnchorView(button);
                    popup.show();
                }
            });
        }
    }

    private void initViews() {
        timezoneListAdapter = new TimeZoneAdapter(getContext());
        departureTimezonePopup = new ListPopupWindow(getContext());
        departureTimezonePopup.setAdapter(timezoneListAdapter);
        departureTimezonePopup.setModal(true);

        arrivalTimezonePopup = new ListPopupWindow(getContext());
        arrivalTimezonePopup.setAdapter(timezoneListAdapter);
        arrivalTimezonePopup.setModal(true);

        // The picker opens at the hour and minute of the current startDateTime, so a departure
        // time must already be set. After a pick the listener is told first, then the display and
        // startDateTime are rebuilt from the picked hour and minute.
        departureTime.setOnClickListener(v -> new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> {
            timeChangeListener.setStartTime(hourOfDay, minute);
            setDepartureTime(TripDateUtils.getTimestamp(hourOfDay, minute));
        }, startDateTime.getHour(), startDateTime.getMinute(), DateFormat.is24HourFormat(getContext())).show());

        // Mirrors the departure picker, but works on endDateTime and reports through setEndTime.
        arrivalTime.setOnClickListener(v -> new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> {
            timeChangeListener.setEndTime(hourOfDay, minute);
            setArrivalTime(TripDateUtils.getTimestamp(hourOfDay, minute));
        }, endDateTime.getHour(), endDateTime.getMinute(), DateFormat.is24HourFormat(getContext())).show());
    }

    /**
     * Nothing happens in edit mode, not even the text. The click listener captures the LocalDate
     * parsed here, so the picker opens on this date until the next call or a state restore
     * replaces the listener.
     */
    private void setArrivalDate(long timestamp) {
        // Listeners are not set in the layout editor preview
        if (!isInEditMode()) {
            String dateString = TripDateFormatter.weekdayMonthDayYear(timestamp);
            LocalDate ld = TripDateUtils.parseLocalDate(timestamp);
            arrivalDate.setText(dateString);
            arrivalDate.setLabel(getContext().getString(R.string.TRIPS_FLIGHT_EVENT_ARRIVAL_LABEL));
            // REQUEST_END_DATE_PICKER with TRIP_EVENT_END sets this launch apart from the
            // departure one, which uses the start code and type.
            arrivalDate.setOnClickListener(v -> CalendarPickerLauncher.dateCalendarPicker(getContext(),
                    ld,
                    getContext().getResources().getInteger(R.integer.REQUEST_END_DATE_PICKER),
                    CalendarDayType.TRIP_EVENT_END,
                    TrackingPageType.TRIPS_EDIT_TRANSIT));
        }
    }

    /**
     * Unlike the date setters, this runs in edit mode too. It replaces endDateTime, which the
     * arrival time picker and the restored arrival date listener later read.
     */
    private void setArrivalTime(long timestamp) {
        endDateTime = TripDateUtils.parseZonedDateTime(timestamp);
        arrivalTime.setText(TripTimeFormatter.getHourDisplay(getContext(), endDateTime.toInstant().toEpochMilli()));
    }

    private void setArrivalTimezone(TripsEventLabelTextView textView, String timeZoneString) {
        textView.setText(timeZoneString);
        initTimezonePopupList(textView, arrivalTimezonePopup, false);
    }

    private void setDepartureDate(long timestamp) {
        // Listeners are not set in the layout editor preview
        if (!isInEditMode()) {
            String dateString = TripDateFormatter.weekdayMonthDayYear(timestamp);
            LocalDate ld = TripDateUtils.parseLocalDate(timestamp);
            departureDate.setText(dateString);
            departureDate.setLabel(getContext().getString(R.string.TRIPS_FLIGHT_EVENT_DEPARTURE_LABEL));
            departureDate.setOnClickListener(v -> CalendarPickerLauncher.dateCalendarPicker(getContext(),
                    ld,
                    getContext().getResources().getInteger(R.integer.REQUEST_START_DATE_PICKER),
                    CalendarDayType.TRIP_EVENT_START,
                    TrackingPageType.TRIPS_EDIT_TRANSIT));
        }
    }

    /**
     * Replaces startDateTime, which the departure time picker and the restored departure date
     * listener read as their starting values.
     */
    private void setDepartureTime(long timestamp) {
        startDateTime = TripDateUtils.parseZonedDateTime(timestamp);
        departureTime.setText(TripTimeFormatter.getHourDisplay(getContext(), startDateTime.toInstant().toEpochMilli()));
    }

    private void setDepartureTimezone(TripsEventLabelTextView textView, String timeZoneString) {
        textView.setText(timeZoneString);
        initTimezonePopupList(textView, departureTimezonePopup, true);
    }

    /**
     * Starts a new event from the defaults of TransitTravelSegment.EMPTY. Both zone buttons show
     * the generic time zone label, because no zone is known yet.
     */
    public void createTransitEvent(TripEventDetails details) {
        TransitTravelSegment segment = TransitTravelSegment.EMPTY(details);
        setDepartureDate(segment.getDepartureTimestamp());
        setArrivalDate(segment.getArrivalTimestamp());

        // The time setters must run here, because the time pickers read startDateTime and
        // endDateTime when opened.
        setDepartureTime(segment.getDepartureTimestamp());
        setArrivalTime(segment.getArrivalTimestamp());

        setDepartureTimezone(departureTimezone, getContext().getString(R.string.TRIPS_TIMEZONE_LABEL));
        setArrivalTimezone(arrivalTimezone, getContext().getString(R.string.TRIPS_TIMEZONE_LABEL));
    }

    public String getCarrierLine() {
        return TextViewUtils.getText(carrierLine);
    }

    public String getCarrierNumber() {
        return TextViewUtils.getText(carrierNumber);
    }

    public String getConfirmationNumber() {
        return TextViewUtils.getText(confirmationNumber);
    }

    /**
     * Copies only the text fields into the given objects. Times and zones are reported through
     * TimeChangeListener as the user picks them, not here.
     */
    public void fillMutable(TransitDetails transitDetails, TransitTravelSegment segment) {
        segment.setMarketingCarrierName(getCarrierLine());
        segment.setMarketingCarrierNumber(getCarrierNumber());

        // Set station
        segment.getDeparturePlace().setRawAddress(TextViewUtils.getText(departureStation));
        segment.getArrivalPlace().setRawAddress(TextViewUtils.getText(arrivalStation));

        transitDetails.setConfirmationNumber(TextViewUtils.getText(confirmationNumber));
        transitDetails.setNotes(TextViewUtils.getText(transitNotes));
    }

    /**
     * Closes both popups so neither stays open after this view leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        departureTimezonePopup.dismiss();
        arrivalTimezonePopup.dismiss();
    }

    /**
     * Click listeners are lambdas and are not part of saved state, so they are attached again
     * here. The date listeners read startDateTime and endDateTime when clicked, not a date
     * captured when they were set.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);

        initTimezonePopupList(departureTimezone, departureTimezonePopup, true);
        initTimezonePopupList(arrivalTimezone, arrivalTimezonePopup, false);

        // Listeners are not set in the layout editor preview
        if (!isInEditMode()) {
            departureDate.setOnClickListener(v -> CalendarPickerLauncher.dateCalendarPicker(getContext(),
                    startDateTime.toLocalDate(),
                    getContext().getResources().getInteger(R.integer.REQUEST_START_DATE_PICKER),
                    CalendarDayType.TRIP_EVENT_START,
                    TrackingPageType.TRIPS_EDIT_TRANSIT));
            arrivalDate.setOnClickListener(v -> CalendarPickerLauncher.dateCalendarPicker(getContext(),
                    endDateTime.toLocalDate(),
                    getContext().getResources().getInteger(R.integer.REQUEST_END_DATE_PICKER),
                    CalendarDayType.TRIP_EVENT_END,
                    TrackingPageType.TRIPS_EDIT_TRANSIT));
        }
    }

    /**
     * Turns the picked date into epoch milliseconds at UTC midnight before formatting. For
     * example, epoch day 1 becomes 86,400,000. Only the arrival date text and picker change;
     * endDateTime is left as it was.
     */
    public void setEndDate(LocalDate date) {
        setArrivalDate(date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    public void setStartDate(LocalDate date) {
        setDepartureDate(date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    public void setTimeChangeListener(TimeChangeListener listener) {
        this.timeChangeListener = listener;
    }

    /**
     * Calls updateFieldHints first, so eventType is set before validate can run. The text fields,
     * dates and times are then filled from the segment and details.
     */
    public void setTransitEvent(TransitDetails transitDetails, TransitTravelSegment segment) {
        updateFieldHints(transitDetails);

        TextViewUtils.setText(carrierLine, segment.getMarketingCarrierName());
        TextViewUtils.setText(carrierNumber, segment.getMarketingCarrierNumber());
        TextViewUtils.setText(confirmationNumber, transitDetails.getConfirmationNumber());
        TextViewUtils.setText(transitNotes, transitDetails.getNotes());

        // Set station
        TextViewUtils.setText(departureStation, segment.getDeparturePlace().getName());
        TextViewUtils.setText(arrivalStation, segment.getArrivalPlace().getName());

        // Set date
        setDepartureDate(segment.getDepartureTimestamp());
        setArrivalDate(segment.getArrivalTimestamp());

        // Set time
        setDepartureTime(segment.getDepartureTimestamp());
        setArrivalTime(segment.getArrivalTimestamp());

        // Set time zones
        String startTimeZoneId = segment.getDeparturePlace().getTimeZoneIdForDisplay();
        String endTimeZoneId = segment.getArrivalPlace().getTimeZoneIdForDisplay();
        setDepartureTimezone(departureTimezone, TripTimeFormatter.getFormattedString(startTimeZoneId, segment.getDepartureTimestamp(), getContext()));
        setArrivalTimezone(arrivalTimezone, TripTimeFormatter.getFormattedString(endTimeZoneId, segment.getArrivalTimestamp(), getContext()));

        // When isWhisky() is true, the carrier fields and the date and time pickers are disabled.
        // Stations, time zones, notes and confirmation number stay editable. Nothing here enables
        // them again, so the disabled state holds for the life of this view.
        if (transitDetails.isWhisky()) {
            carrierLine.setEnabled(false);
            carrierNumber.setEnabled(false);
            departureDate.setEnabled(false);
            arrivalDate.setEnabled(false);
            departureTime.setEnabled(false);
            arrivalTime.setEnabled(false);
        }
    }

    /**
     * Ferry replaces all four hints, with port wording for the stations. Bus changes only the two
     * carrier hints. Any other type keeps the layout's hints.
     */
    public void updateFieldHints(TransitDetails details) {
        eventType = details.getType();
        if (eventType.isFerry()) {
            carrierLine.setHint(getContext().getString(R.string.TRIPS_FERRY_EVENT_EDIT_LINE));
            carrierNumber.setHint(getContext().getString(R.string.TRIPS_FERRY_EVENT_EDIT_FERRY_NUMBER));
            departureStation.setHint(getContext().getString(R.string.TRIPS_EVENT_DEPARTING_PORT_LABEL));
            arrivalStation.setHint(getContext().getString(R.string.TRIPS_EVENT_ARRIVING_PORT_LABEL));
        } else if (eventType.isBus()) {
            carrierLine.setHint(getContext().getString(R.string.TRIPS_BUS_EVENT_EDIT_LINE));
            carrierNumber.setHint(getContext().getString(R.string.TRIPS_BUS_EVENT_EDIT_BUS_NUMBER));
        }
    }

    /**
     * Checks run in a fixed order and the first failure throws with its message, so only one error
     * is reported at a time. An empty carrier line is rejected only for train, bus, ferry or an
     * unset type; a null eventType gets the train message.
     */
    public void validate() throws TripsException {
        if (TextUtils.isEmpty(getCarrierLine())) {
            if (eventType == null || eventType.isTrain()) {
                throw new TripsException(getContext().getString(R.string.TRIPS_TRAIN_EVENT_CARRIER_REQUIRED));
            } else if (eventType.isBus()) {
                throw new TripsException(getContext().getString(R.string.TRIPS_BUS_EVENT_BUS_LINE_REQUIRED));
            } else if (eventType.isFerry()) {
                throw new TripsException(getContext().getString(R.string.TRIPS_FERRY_EVENT_FERRY_LINE_REQUIRED));
            }
        }

        // The date views are filled only outside edit mode, and an empty departure date text means
        // no date was set.
        if (TextUtils.isEmpty(departureDate.getText())) {
            throw new TripsException(getContext().getString(R.string.TRIPS_EVENT_DEPARTURE_DATE_REQUIRED));
        }

        if (TextUtils.isEmpty(TextViewUtils.getText(departureStation))) {
            throw new TripsException(getContext().getString(R.string.TRIPS_TRAIN_EVENT_TRAIN_DEPARTURE_STATION_REQUIRED));
        }

        if (TextUtils.isEmpty(TextViewUtils.getText(arrivalStation))) {
            throw new TripsException(getContext().getString(R.string.TRIPS_TRAIN_EVENT_TRAIN_ARRIVAL_STATION_REQUIRED));
        }

        // The time views are read through TripUtils.getText rather than TextViewUtils, because
        // they are label text views, not TextInputLayouts. An empty result gets the time-format
        // message.
        if (TextUtils.isEmpty(TripUtils.getText(departureTime))) {
            throw new TripsException(getContext().getString(R.string.TRIPS_TIME_FORMAT_NOT_VALID));
        }

        if (TextUtils.isEmpty(TripUtils.getText(arrivalTime))) {
            throw new TripsException(getContext().getString(R.string.TRIPS_TIME_FORMAT_NOT_VALID));
        }
    }
}
