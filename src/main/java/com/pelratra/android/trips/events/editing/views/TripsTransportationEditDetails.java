/*
 * Shows and collects the fields of a transportation event: locations, phone, notes, confirmation
 * number, start date and time, start and end time zones, and either a taxi/limo provider or a
 * driving/walking choice. The parent view calls createEvent for a new event or setEventDetails for
 * an existing one to fill the labels, and later calls fillMutable to copy the text fields back
 * into the same details object. Start time and time zone picks are not copied by fillMutable; they
 * leave right away through the TimeChangeListener, so setTimeChangeListener must run before the
 * user can tap those labels. Both time zone popups share one adapter. startDateTime, inherited
 * from the base layout, holds the shown start time that seeds the time picker, and a picked start
 * date comes back in through setStartDate(LocalDate).
 */
package com.pelratra.android.trips.events.editing.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.time.TimeZoneFormats;
import com.pelratra.android.core.time.ZonedDateTimes;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.dateselector.calendar.model.CalendarDayType;
import com.pelratra.android.trips.common.TripsException;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.events.editing.timezone.TimeZoneAdapter;
import com.pelratra.android.trips.events.editing.timezone.TimeZoneListItem;
import com.pelratra.android.trips.models.details.events.DirectionsDetails;
import com.pelratra.android.trips.models.details.events.TaxiLimoDetails;
import com.pelratra.android.trips.models.details.events.TransportationDetails;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripTimeFormatter;
import com.pelratra.android.trips.util.TripUtils;

import com.pelratra.android.tracking.calendar.TrackingPageType;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.TextStyle;

import java.util.TimeZone;

public class TripsTransportationEditDetails extends BaseEventEditLayout {

    private TextInputLayout startLocation;
    private TextInputLayout endLocation;
    private TextInputLayout confirmationNumber;
    private TextInputLayout serviceProvider;

    private TripsEventLabelTextView startDate;
    private TripsEventLabelTextView startTime;
    private RadioButton drivingCheckBox;
    private RadioButton walkingCheckBox;
    private TextInputLayout eventPhone;
    private TextInputLayout eventNotes;

    private TripsEventLabelTextView startTimezone;
    private TripsEventLabelTextView endTimezone;
    /**
     * Modal lists of time zones that initViews builds around the same adapter; they only react to
     * clicks once initTimezonePopupList has run for them.
     */
    private ListPopupWindow startTimezonePopup;
    private ListPopupWindow endTimezonePopup;

    private TimeZoneAdapter timezoneListAdapter;

    /**
     * Receives start time and zone picks; the handlers call it without a null check, so it must be
     * set before the user taps the time or zone labels.
     */
    private TimeChangeListener timeChangeListener;

    public TripsTransportationEditDetails(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateView(context);
    }

    private void findViews() {
        startLocation = (TextInputLayout) findViewById(R.id.trips_transportation_event_edit_start_location);
        endLocation = (TextInputLayout) findViewById(R.id.trips_transportation_event_edit_end_location);
        eventPhone = (TextInputLayout) findViewById(R.id.trips_transportation_event_edit_phone);
        eventNotes = (TextInputLayout) findViewById(R.id.trips_transportation_event_edit_notes);

        startTimezone = (TripsEventLabelTextView) findViewById(R.id.trips_transportation_event_edit_start_timezone);
        endTimezone = (TripsEventLabelTextView) findViewById(R.id.trips_transportation_event_edit_end_timezone);

        startDate = (TripsEventLabelTextView) findViewById(R.id.trips_transportation_event_start_date);
        startTime = (TripsEventLabelTextView) findViewById(R.id.trips_transportation_event_start_time);

        confirmationNumber = (TextInputLayout) findViewById(R.id.trips_transportation_event_edit_confirmation);
        serviceProvider = (TextInputLayout) findViewById(R.id.trips_transportation_event_edit_service_provider);
        drivingCheckBox = (RadioButton) findViewById(R.id.trips_transportation_event_edit_driving_check);
        walkingCheckBox = (RadioButton) findViewById(R.id.trips_transportation_event_edit_walking_check);
    }

    /**
     * Order matters: the layout must be inflated before findViews can look up its children, and
     * initViews uses the startTime view that findViews assigns.
     */
    private void inflateView(Context context) {
        inflate(context, R.layout.trips_transportation_event_details_edit, this);
        findViews();
        initViews();
    }

    private void initTimezonePopupList(final TripsEventLabelTextView timezoneView,
                                       final ListPopupWindow timezonePopup,
                                       final boolean isStartTimeZone) {
        // Skipped in the layout editor preview, where isInEditMode is true, so no handlers are
        // attached there.
        if (!isInEditMode()) {
            timezonePopup.setOnItemClickListener((parent, view, position, id) -> {
                TimeZoneListItem tz = timezoneListAdapter.getItem(position);
                // The label gets the short display name while the listener gets the zone id, so
                // the label text is never parsed back into a zone here.
                timezoneView.getEditText().setText(tz.getShortDisplayName(getContext()));
                if (isStartTimeZone) {
                    timeChangeListener.setStartTimeZone(tz.getTimeZoneId());
                } else {
                    timeChangeListener.setEndTimeZone(tz.getTimeZoneId());
                }
                timezonePopup.dismiss();
            });

            timezoneView.setOnClickListener((dropdownView) -> {
                if (timezonePopup.isShowing()) {
                    timezonePopup.dismiss();
                } else {
                    // The popup is anchored to the tapped label each time it opens, and tapping
                    // the label again while it is open closes it.
                    timezonePopup.setAnchorView(timezoneView);
                    timezonePopup.show();
                }
            });
        }
    }

    private void initViews() {
        timezoneListAdapter = new TimeZoneAdapter(getContext());

        startTimezonePopup = new ListPopupWindow(getContext());
        startTimezonePopup.setAdapter(timezoneListAdapter);
        startTimezonePopup.setModal(true);

        endTimezonePopup = new ListPopupWindow(getContext());
        endTimezonePopup.setAdapter(timezoneListAdapter);
        endTimezonePopup.setModal(true);

        startTime.setOnClickListener((v) -> {
            // The dialog opens at the hour and minute of startDateTime, so createEvent or
            // setEventDetails must have set that field first. On confirm the listener updates the
            // stored timestamp first, and then the label and startDateTime are rebuilt from the
            // picked hour and minute.
            new TimePickerDialog(getContext(),
                    (view, hourOfDay, minute) -> {
                        timeChangeListener.setStartTime(hourOfDay, minute);
                        setStartTime(TripDateUtils.getTimestamp(hourOfDay, minute));
                    },
                    startDateTime.getHour(),
                    this.startDateTime.getMinute(),
                    DateFormat.is24HourFormat(getContext())
            ).show();
        });
    }

    /**
     * Also attaches the end popup handlers to the label; a second call replaces the earlier
     * listeners rather than adding more.
     */
    private void setEndTimezone(final TripsEventLabelTextView timezone, String timezoneDisplayName) {
        timezone.setText(timezoneDisplayName);
        initTimezonePopupList(timezone, endTimezonePopup, false);
    }

    private void setStartDate(long startDateTimestamp) {
        if (!isInEditMode()) {
            String displayText = TripDateFormatter.weekdayMonthDayYear(startDateTimestamp);
            final LocalDate ld = TripDateUtils.parseLocalDate(startDateTimestamp);
            startDate.setText(displayText);
            // The handler captures the date at the moment this runs, so a later date change only
            // reaches the picker once this method runs again, as setStartDate(LocalDate) does.
            startDate.setOnClickListener((v) -> {
                startDateCalendarPicker(ld);
            });
        }
    }

    private void setStartTime(long startTimestamp) {
        // Updates the shared startDateTime that the time picker and the restored date click
        // handler read.
        startDateTime = TripDateUtils.parseZonedDateTime(startTimestamp);
        String startTimeDisplay = TripTimeFormatter.getHourDisplay(getContext(), startDateTime.toInstant().toEpochMilli());
        startTime.setText(startTimeDisplay);
    }

    private void setStartTimezone(final TripsEventLabelTextView timezone, String timezoneDisplayName) {
        timezone.setText(timezoneDisplayName);
        initTimezonePopupList(timezone, startTimezonePopup, true);
    }

    private void setSubTransportationEvent(TransportationDetails transportationDetails) {
        // Only directions show the walking/driving radio group; every other type is treated as
        // taxi/limo and shows the provider field instead, so a type of neither kind fails on the
        // cast.
        if (transportationDetails.getType().isDirections()) {
            DirectionsDetails directionsDetails = (DirectionsDetails) transportationDetails;
            RadioGroup walkingDrivingRadioGroup = (RadioGroup) findViewById(R.id.trips_transportation_event_edit_directions_type_group);
            walkingDrivingRadioGroup.setVisibility(VISIBLE);
            if (directionsDetails.isDriving()) {
                drivingCheckBox.setChecked(true);
            } else {
                walkingCheckBox.setChecked(true);
            }
        } else {
            TaxiLimoDetails taxiLimoDetails = (TaxiLimoDetails) transportationDetails;
            TextInputLayout serviceProviderLayout = (TextInputLayout) findViewById(R.id.trips_transportation_event_edit_service_provider);
            TextViewUtils.setText(serviceProviderLayout, taxiLimoDetails.getProvider());
            serviceProviderLayout.setVisibility(VISIBLE);
        }
    }

    private void startDateCalendarPicker(LocalDate startDate) {
        // TripsTransportationEditView.setStartDate forwards a picked date back into
        // setStartDate(LocalDate) here.
        int requestId = getContext().getResources().getInteger(R.integer.REQUEST_START_DATE_PICKER);
        CalendarPickerLauncher.dateCalendarPicker(getContext(), startDate, requestId, CalendarDayType.TRIP_CAR_EVENT_START, TrackingPageType.TRIPS_EDIT_TRANSPORTATION);
    }

    /**
     * Prepares the form for a new event. Only the start date, start time, zone labels and
     * type-specific section are set; the text fields keep their layout defaults.
     */
    public void createEvent(TransportationDetails mutableDetails) {
        setStartTime(mutableDetails.getStartTimestamp());
        setStartDate(mutableDetails.getStartTimestamp());

        // Both zone labels start with the full-style name of the zone that ZonedDateTimes.ofMillis
        // gives the start timestamp, and no zone id is sent to the listener here.
        ZonedDateTime hotelInstant = ZonedDateTimes.ofMillis(mutableDetails.getStartTimestamp());
        String timeZoneName = TimeZoneFormats.ofTimeZoneStyle(TextStyle.FULL).format(hotelInstant);
        setStartTimezone(startTimezone, timeZoneName);
        setEndTimezone(endTimezone, timeZoneName);

        setSubTransportationEvent(mutableDetails);
    }

    /**
     * The start and end zone ids are set only through the listener; the timezone labels hold display
     * names. The phone number is stored on the start place. Any type that is not taxi/limo is cast
     * to DirectionsDetails.
     */
    public void fillMutable(TransportationDetails mutableDetails) {
        // Start timestamp and zone ids are not written here because the listener callbacks already
        // stored them.
        mutableDetails.getStartPlace().setRawAddress(TextViewUtils.getText(startLocation));
        mutableDetails.getEndPlace().setRawAddress(TextViewUtils.getText(endLocation));
        mutableDetails.getStartPlace().setPhoneNumber(TextViewUtils.getText(eventPhone));
        mutableDetails.setNotes(TextViewUtils.getText(eventNotes));
        mutableDetails.setConfirmationNumber(TextViewUtils.getText(confirmationNumber));

        if (mutableDetails.getType().isTaxiLimo()) {
            TaxiLimoDetails taxiLimoDetails = (TaxiLimoDetails) mutableDetails;
            taxiLimoDetails.setProvider(TextViewUtils.getText(serviceProvider));
        } else {
            DirectionsDetails directionsDetails = (DirectionsDetails) mutableDetails;
            // An unchecked driving button stores false, which getEventParams in the edit view
            // sends as walking.
            directionsDetails.setDriving(drivingCheckBox.isChecked());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissing here keeps a shown popup from staying open after its anchor label has left
        // the window.
        startTimezonePopup.dismiss();
        endTimezonePopup.dismiss();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // The parent restores its details without calling setEventDetails or createEvent, so the
        // popup and date handlers are reattached here. This date handler reads startDateTime at
        // tap time instead of a captured date.
        initTimezonePopupList(startTimezone, startTimezonePopup, true);
        initTimezonePopupList(endTimezone, endTimezonePopup, false);
        if (!isInEditMode()) {
            startDate.setOnClickListener((v) -> startDateCalendarPicker(startDateTime.toLocalDate()));
        }
    }

    public void setEventDetails(TransportationDetails transportationDetails) {
        String startTimezoneId = transportationDetails.getStartPlace().getTimeZoneIdForDisplay();
        String endTimezoneId = transportationDetails.getEndPlace().getTimeZoneIdForDisplay();

        TextViewUtils.setText(eventPhone, transportationDetails.getStartPlace().getPhoneNumber());
        TextViewUtils.setText(startLocation, transportationDetails.getStartPlace().getRawAddress());
        TextViewUtils.setText(endLocation, transportationDetails.getEndPlace().getRawAddress());
        TextViewUtils.setText(eventNotes, transportationDetails.getNotes());
        TextViewUtils.setText(confirmationNumber, transportationDetails.getConfirmationNumber());

        setStartDate(transportationDetails.getStartTimestamp());
        setStartTime(transportationDetails.getStartTimestamp());

        // TimeZone.getDisplayName() gives the long standard-time name in the default locale, so an
        // id of America/New_York shows Eastern Standard Time even in summer. A null id falls back
        // to the device's default zone, and an unknown id yields GMT.
        String startTimezoneDisplayName = startTimezoneId != null ?
                TimeZone.getTimeZone(startTimezoneId).getDisplayName() : TimeZone.getDefault()
                .getDisplayName();
        String endTimezoneDisplayName = endTimezoneId != null ?
                TimeZone.getTimeZone(endTimezoneId).getDisplayName() : TimeZone.getDefault()
                .getDisplayName();
        setStartTimezone(startTimezone, startTimezoneDisplayName);
        setEndTimezone(endTimezone, endTimezoneDisplayName);
        setSubTransportationEvent(transportationDetails);
    }

    public void setTimeChangeListener(TimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    /**
     * Checks run in the order start time, start location, end location, and the first empty one is
     * thrown as a TripsException with a localized message, so only one error is reported at a
     * time.
     */
    public void validate() throws TripsException {
        if (TextUtils.isEmpty(TripUtils.getText(startTime))) {
            throw new TripsException(getContext().getString(R.string.TRIPS_TIME_FORMAT_NOT_VALID));
        }
        if (TextUtils.isEmpty(TextViewUtils.getText(startLocation))) {
            throw new TripsException(getContext().getString(R.string.TRIPS_TRANSPORTATION_EDIT_START_LOCATION_REQUIRED));
        }
        if (TextUtils.isEmpty(TextViewUtils.getText(endLocation))) {
            throw new TripsException(getContext().getString(R.string.TRIPS_TRANSPORTATION_EDIT_END_LOCATION_REQUIRED));
        }
    }

    /**
     * Converts the date to midnight UTC epoch millis before formatting, so epoch day 10 becomes
     * 864,000,000 ms. It only refreshes the label and click handler; the caller changes the stored
     * timestamp.
     */
    public void setStartDate(LocalDate startDate) {
        long timestamp = startDate.atStartOfDay(ZoneOffset.UTC)
                .toInstant().toEpochMilli();
        setStartDate(timestamp);
    }
}
