/*
 * Android form view for creating or editing a hotel stay in a trip: name, address, phone, website,
 * confirmation number, notes, room, check-in and check-out dates and times, and timezone. The
 * constructor inflates the layout, binds the views, wires the time pickers and timezone popup, and
 * starts a suggestion stream on the name field. Picking a suggestion stores its hotel id in hid
 * and loads address, phone and website in the background. Typing a different name clears hid.
 * Whether hid is set decides if the address stays editable and if the timezone row is shown. Time
 * and timezone choices are passed to the TimeChangeListener, hid and the last name text survive in
 * a saved-state Bundle, and fillMutable copies the text fields into a HotelDetails.
 */
package com.pelratra.android.trips.events.editing.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.decorations.RxViewClicks;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.dateselector.calendar.model.CalendarDayType;
import com.pelratra.android.smarty.SmartyVertical;
import com.pelratra.android.smarty.api.SmartyClient;
import com.pelratra.android.tracking.calendar.TrackingPageType;
import com.pelratra.android.trips.common.TripsException;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.events.editing.EventEditActivity;
import com.pelratra.android.trips.events.editing.HotelInfoRepository;
import com.pelratra.android.trips.events.editing.timezone.TimeZoneAdapter;
import com.pelratra.android.trips.events.editing.timezone.TimeZoneListItem;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripStatsLabels;
import com.pelratra.android.trips.util.TripTimeFormatter;

import java.time.LocalDate;
import java.time.ZoneOffset;

import app.rx.SchedulerProvider;
import org.koin.java.KoinJavaComponent;

/**
 * Layout for editing trip hotel event.
 */
public class TripsHotelEventEditDetails extends BaseEventEditLayout {

    /**
     * Hour the check-in picker opens on while startDateTime is still null; the minutes default to
     * 0.
     */
    private static final int DEFAULT_CHECK_IN_HOUR = 16;
    /**
     * Hour the check-out picker opens on while endDateTime is still null; the minutes default to
     * 0.
     */
    private static final int DEFAULT_CHECK_OUT_HOUR = 11;

    /**
     * Keys of the Bundle built in onSaveInstanceState. The base class state is nested under
     * KEY_SUPER_STATE so it can be unwrapped and handed back to super on restore.
     */
    public static final String KEY_SUPER_STATE = "KEY_SUPER_STATE";
    public static final String KEY_HOTEL_ID = "KEY_HOTEL_ID";
    public static final String KEY_HOTEL_NAME_TEXT = "KEY_HOTEL_NAME_TEXT";

    private AutoCompleteTextView hotelName;
    private TextInputLayout hotelNameInputLayout;
    private TextInputLayout hotelLocation;
    private TextInputLayout hotelPhone;
    private TextInputLayout confirmationNumber;
    private TextInputLayout hotelRoomDescription;
    private TextInputLayout hotelNotes;
    private TextInputLayout hotelUrl;

    private TripsEventLabelTextView checkinDate;
    private TripsEventLabelTextView checkinTime;
    private TripsEventLabelTextView hotelTimezone;
    private TripsEventLabelTextView checkoutDate;
    private TripsEventLabelTextView checkoutTime;

    /**
     * One popup, backed by timezoneListAdapter, serves the timezone field; it is dismissed in
     * onDetachedFromWindow.
     */
    private ListPopupWindow checkinTimezonePopup;

    private TimeZoneAdapter timezoneListAdapter;
    private HotelSuggestionAdapter hotelSmartyAdapter;

    /**
     * Receives start and end times and the start timezone. It is null until setTimeChangeListener
     * is called, and the callbacks below use it directly.
     */
    private TimeChangeListener timeChangeListener;
    /**
     * Last name text seen. New text is compared with it so that only a real change clears hid.
     */
    private String hotelNameText;
    /**
     * Hotel id from a chosen suggestion or from loaded details. Null means a free-typed hotel,
     * which keeps the address editable and the timezone row visible.
     */
    private String hid;


    /**
     * All setup happens here. The context is later cast to BaseDrawerActivity for autocomplete and
     * to EventEditActivity for isEditingEvent, so it must be both.
     */
    public TripsHotelEventEditDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    /**
     * Stores hid first, then loads the hotel info on the io scheduler and applies it on the main
     * thread. Errors are only logged, and hid stays set even when the load fails.
     */
    private void fetchHotelDetails(String hid) {
        this.hid = hid;
        HotelInfoRepository hotelInfoRepository = new HotelInfoRepository();
        SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
        hotelInfoRepository.getHotelInfo(hid)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe(hotelInfo -> {
                    // Overwrites whatever the user had typed in these three fields.
                    TextViewUtils.setText(hotelLocation, hotelInfo.getAddress());
                    TextViewUtils.setText(hotelPhone, hotelInfo.getPhone());
                    TextViewUtils.setText(hotelUrl, hotelInfo.getHotelUrl());

                    // hid is now set, so the address becomes read-only, and for a new event the
                    // timezone row is hidden.
                    updatedAddressEditable();
                    updateTimezoneVisibility();
                }, Rx3Utils.rx3LogExceptions());
    }

    /**
     * Must run after inflate and before initViews, which uses these fields.
     */
    private void findViews() {
        hotelName = (AutoCompleteTextView) findViewById(R.id.trips_hotel_event_edit_name_edit);
        hotelNameInputLayout = (TextInputLayout) findViewById(R.id.trips_hotel_event_edit_name);
        hotelLocation = (TextInputLayout) findViewById(R.id.trips_hotel_event_edit_location);
        checkinDate = (TripsEventLabelTextView) findViewById(R.id.trips_hotel_event_checkin_date);
        checkinTime = (TripsEventLabelTextView) findViewById(R.id.trips_hotel_event_checkin_time);
        hotelTimezone = (TripsEventLabelTextView) findViewById(R.id.trips_hotel_event_edit_timezone);
        hotelPhone = (TextInputLayout) findViewById(R.id.trips_hotel_event_edit_phone);
        checkoutDate = (TripsEventLabelTextView) findViewById(R.id.trips_hotel_event_checkout_date);
        checkoutTime = (TripsEventLabelTextView) findViewById(R.id.trips_hotel_event_checkout_time);
        hotelRoomDescription = (TextInputLayout) findViewById(R.id.trips_hotel_event_edit_room_description);
        hotelNotes = (TextInputLayout) findViewById(R.id.trips_hotel_event_edit_notes);
        hotelUrl = (TextInputLayout) findViewById(R.id.trips_hotel_event_edit_url);
        confirmationNumber = (TextInputLayout) findViewById(R.id.trips_hotel_event_edit_confirmation);
    }

    /**
     * The order matters: initViews creates hotelSmartyAdapter, and the subscriber in
     * initHotelAutocomplete refers to it.
     */
    private void inflateView(Context context) {
        inflate(context, R.layout.trips_hotel_event_details_edit, this);
        findViews();
        initViews();
        initHotelAutocomplete();
    }

    /**
     * skip(1) drops the emission of the field's current text. Each later text is compared with
     * hotelNameText, and only non-empty text is sent to SmartyClient on io. switchMapSingle drops
     * the pending request when newer text arrives, so the adapter only gets suggestions for the
     * latest text. The subscription is registered with the activity.
     */
    private void initHotelAutocomplete() {
        SmartyClient smartyClient = new SmartyClient(SmartyVertical.HOTEL_NAMES_AND_BRANDS);
        BaseDrawerActivity currentActivity = (BaseDrawerActivity) getContext();
        SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);

        currentActivity.addSubscription(RxViewClicks.textChanges(hotelName)
                .skip(1)
                .map(s -> {
                    final String newText = s.toString();
                    // A changed name means the user is no longer on the selected hotel, so hid is
                    // cleared and the address and timezone state are worked out again.
                    if (!newText.equals(hotelNameText)) {
                        hid = null;
                        updatedAddressEditable();
                        updateTimezoneVisibility();
                    }
                    hotelNameText = newText;
                    return s.toString();
                })
                .subscribeOn(schedulerProvider.main())
                .filter(TripStatsLabels::hasText)
                .observeOn(schedulerProvider.io())
                .switchMapSingle(searchText -> smartyClient.startRequest(searchText, ""))
                .observeOn(schedulerProvider.main())
                .subscribe(hotelSmartyAdapter::setSmartyList,
                        (throwable) -> {
                            // An error ends the stream, so a new subscription is built to keep
                            // suggestions working. Its own skip(1) drops the re-emitted current
                            // text.
                            initHotelAutocomplete();

                            Rx3Utils.rx3LogExceptions().accept(throwable);
                        }));
    }

    /**
     * Choosing a row writes the zone's short name into the field, reports the zone id as the start
     * timezone, and closes the popup. Tapping the field toggles the popup anchored to it. Each
     * call replaces the previous listeners rather than adding to them.
     */
    private void initTimezonePopupList(final TripsEventLabelTextView eventTimezoneText, final ListPopupWindow timezonePopup) {
        // Skipped in the layout editor preview
        if (!isInEditMode()) {
            timezonePopup.setOnItemClickListener((parent, view, position, id) -> {
                TimeZoneListItem tzl = timezoneListAdapter.getItem(position);
                eventTimezoneText.getEditText().setText(tzl.getShortDisplayName(getContext()));
                timeChangeListener.setStartTimeZone(tzl.getTimeZoneId());
                timezonePopup.dismiss();
            });
            eventTimezoneText.setOnClickListener(view -> {
                if (timezonePopup.isShowing()) {
                    timezonePopup.dismiss();
                } else {
                    timezonePopup.setAnchorView(eventTimezoneText);
                    timezonePopup.show();
                }
            });
        }
    }

    private void initViews() {
        // Created before initHotelAutocomplete subscribes, because its subscriber uses this
        // adapter.
        hotelSmartyAdapter = new HotelSuggestionAdapter(getContext());
        hotelName.setThreshold(2); // Don't complete until 2 characters are entered
        // The hint label follows the Feature_Stay_Renaming flag, the same flag validate uses for
        // its error message.
        hotelNameInputLayout.setHint(getContext().getString(((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Stay_Renaming()
                ? R.string.TRIPS_EDITING_PROPERTY_NAME_LABEL
                : R.string.TRIPS_EDITING_HOTEL_NAME_LABEL));
        // Selecting a suggestion sets hid and loads that hotel's details.
        hotelName.setOnItemClickListener((parent, view, position, id) -> fetchHotelDetails(hotelSmartyAdapter.getItem(position).getHotelId()));
        hotelName.setAdapter(hotelSmartyAdapter);

        // Timezone pop-up init
        timezoneListAdapter = new TimeZoneAdapter(getContext());
        checkinTimezonePopup = new ListPopupWindow(getContext());
        checkinTimezonePopup.setAdapter(timezoneListAdapter);
        checkinTimezonePopup.setModal(true);

        checkinTime.setLabel(getContext().getString(R.string.TRIPS_HOTEL_EVENT_TIME));
        checkoutTime.setLabel(getContext().getString(R.string.TRIPS_HOTEL_EVENT_TIME));

        // Set time-picker dialog
        checkinTime.setOnClickListener(v -> {
            // Opens on the current check-in time if one is set, otherwise on 16:00; 24-hour mode
            // follows the device setting.
            final int startHourOfDay = startDateTime == null ? DEFAULT_CHECK_IN_HOUR : startDateTime.getHour();
            final int startMinute = startDateTime == null ? 0 : startDateTime.getMinute();
            final TimePickerDialog startTimePicker = new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> {
                // The listener is told first, then startDateTime and the display are rebuilt from
                // a timestamp made from the picked hour and minute.
                timeChangeListener.setStartTime(hourOfDay, minute);
                setCheckinTime(TripDateUtils.getTimestamp(hourOfDay, minute));
            }, startHourOfDay, startMinute, DateFormat.is24HourFormat(getContext()));
            startTimePicker.show();
        });

        // Set time-picker dialog
        checkoutTime.setOnClickListener(v -> {
            // Same as check-in, but it falls back to 11:00 and updates endDateTime.
            final int endHourOfDay = endDateTime == null ? DEFAULT_CHECK_OUT_HOUR : endDateTime.getHour();
            final int endMinute = endDateTime == null ? 0 : endDateTime.getMinute();
            final TimePickerDialog endTimePicker = new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> {
                timeChangeListener.setEndTime(hourOfDay, minute);
                setCheckoutTime(TripDateUtils.getTimestamp(hourOfDay, minute));
            }, endHourOfDay, endMinute, DateFormat.is24HourFormat(getContext()));
            endTimePicker.show();
        });
    }

    /**
     * Assumes the hosting context is an EventEditActivity.
     */
    private boolean isEditingEvent() {
        return ((EventEditActivity) getContext()).isEditingEvent();
    }

    /**
     * The date to open the calendar on is captured when the listener is bound, so the picker opens
     * on the date shown. It uses the REQUEST_START_DATE_PICKER request code.
     */
    private void setCheckinDate(long startTimeStamp) {
        // Skipped in the layout editor preview
        if (!isInEditMode()) {
            final LocalDate start = TripDateUtils.parseLocalDate(startTimeStamp);
            final String displayDate = TripDateFormatter.weekdayMonthDayYear(startTimeStamp);
            checkinDate.setText(displayDate);
            checkinDate.setOnClickListener(v ->
                    CalendarPickerLauncher.dateCalendarPicker(getContext(), start,
                            getContext().getResources().getInteger(R.integer.REQUEST_START_DATE_PICKER),
                            CalendarDayType.TRIP_HOTEL_EVENT_START, TrackingPageType.TRIPS_EDIT_HOTEL));
        }
    }

    /**
     * Replaces startDateTime, so the next time the check-in picker opens it starts from this time.
     */
    private void setCheckinTime(long timestamp) {
        startDateTime = TripDateUtils.parseZonedDateTime(timestamp);
        checkinTime.setText(TripTimeFormatter.getHourDisplay(getContext(), startDateTime.toInstant().toEpochMilli()));
    }

    /**
     * Mirrors setCheckinDate for check-out, with the REQUEST_END_DATE_PICKER request code and the
     * end day type.
     */
    private void setCheckoutDate(long endTimeStamp) {
        // Skipped in the layout editor preview
        if (!isInEditMode()) {
            final String endDisplayDate = TripDateFormatter.weekdayMonthDayYear(endTimeStamp);
            final LocalDate end = TripDateUtils.parseLocalDate(endTimeStamp);
            checkoutDate.setText(endDisplayDate);
            checkoutDate.setOnClickListener(v ->
                    CalendarPickerLauncher.dateCalendarPicker(getContext(), end,
                            getContext().getResources().getInteger(R.integer.REQUEST_END_DATE_PICKER),
                            CalendarDayType.TRIP_HOTEL_EVENT_END, TrackingPageType.TRIPS_EDIT_HOTEL));
        }
    }

    private void setCheckoutTime(long timestamp) {
        endDateTime = TripDateUtils.parseZonedDateTime(timestamp);
        checkoutTime.setText(TripTimeFormatter.getHourDisplay(getContext(), endDateTime.toInstant().toEpochMilli()));
    }

    /**
     * Sets the label and binds the shared popup to the field again.
     */
    private void setHotelTimezone(TripsEventLabelTextView eventTimezoneText, String timezoneText) {
        eventTimezoneText.setText(timezoneText);
        initTimezonePopupList(eventTimezoneText, checkinTimezonePopup);
    }

    /**
     * The row is shown for a free-typed hotel or when editing an existing event. Only for a new
     * event with a chosen hotel is it hidden, and the first adapter entry is then sent to the
     * listener as the start zone.
     */
    private void updateTimezoneVisibility() {
        boolean showTimezone = hid == null || isEditingEvent();
        if (showTimezone) {
            hotelTimezone.setVisibility(VISIBLE);
        } else {
            hotelTimezone.setVisibility(GONE);
            final TimeZoneListItem timezoneListItem = timezoneListAdapter.getItem(0);
            hotelTimezone.getEditText().setText(timezoneListItem.getShortDisplayName(getContext()));
            timeChangeListener.setStartTimeZone(timezoneListItem.getTimeZoneId());
        }
    }

    private void updatedAddressEditable() {
        // The address can be edited only while no hotel id is set.
        hotelLocation.getEditText().setEnabled(hid == null);
    }

    /**
     * Initializes the date and timezone fields for a new event.
     */
    public void createEvent(HotelDetails details) {
        // Initialize dates
        setCheckinDate(details.getCheckinTimestamp());
        // For a new event only the dates are set. The times stay unset, so the pickers open on the
        // default hours, and the timezone field shows a generic label until a zone is picked.
        setCheckoutDate(details.getCheckoutTimestamp());
        setHotelTimezone(hotelTimezone, getContext().getString(R.string.TRIPS_TIMEZONE_LABEL));
    }

    /**
     * Disables entry fields if the event is a Whisky booking.
     */
    public void disableFieldsIfWhisky(boolean isWhisky) {
        // A false flag changes nothing, so fields are never re-enabled here. The notes field is
        // not among those disabled.
        if (isWhisky) {
            hotelName.setEnabled(false);
            hotelLocation.getEditText().setEnabled(false);
            checkinDate.setEnabled(false);
            checkinTime.setEnabled(false);
            checkoutDate.setEnabled(false);
            checkoutTime.setEnabled(false);
            hotelRoomDescription.setEnabled(false);
            confirmationNumber.setEnabled(false);
            hotelTimezone.setEnabled(false);
            hotelPhone.setEnabled(false);
            hotelUrl.setEnabled(false);
        }
    }

    /**
     * Fills the mutable event with the information input by the user.
     */
    public void fillMutable(HotelDetails hotel) {
        // hid may be null for a free-typed hotel. Dates, times and timezone are not written here;
        // they reach the caller through the TimeChangeListener.
        hotel.setHid(hid);
        hotel.getPlace().setName(hotelName.getText().toString());
        hotel.getPlace().setRawAddress(TextViewUtils.getText(hotelLocation));
        hotel.getPlace().setPhoneNumber(TextViewUtils.getText(hotelPhone));
        hotel.getPlace().setWebsite(TextViewUtils.getText(hotelUrl));
        hotel.setConfirmationNumber(TextViewUtils.getText(confirmationNumber));
        hotel.setNotes(TextViewUtils.getText(hotelNotes));
        hotel.setRoomDescription(TextViewUtils.getText(hotelRoomDescription));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Closes the popup so it does not stay open after the view leaves its window.
        checkinTimezonePopup.dismiss();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle from onSaveInstanceState carries hid and the name text. Any other
        // Parcelable goes to super unchanged.
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            hid = bundle.getString(KEY_HOTEL_ID);
            hotelNameText = bundle.getString(KEY_HOTEL_NAME_TEXT);
            state = bundle.getParcelable(KEY_SUPER_STATE);
        }
        super.onRestoreInstanceState(state);
        // Listeners are not part of saved state, so the timezone popup is wired again.
        initTimezonePopupList(hotelTimezone, checkinTimezonePopup);
        // Skipped in the layout editor preview
        if (!isInEditMode()) {
            // Click listeners are not part of saved state, so the date pickers are re-attached.
            // They read startDateTime and endDateTime when clicked, not when attached. With no
            // time set, those are null and the picker opens on today.
            checkinDate.setOnClickListener(v ->
                    CalendarPickerLauncher.dateCalendarPicker(getContext(), startDateTime == null ? LocalDate.now() : startDateTime.toLocalDate(),
                            getContext().getResources().getInteger(R.integer.REQUEST_START_DATE_PICKER),
                            CalendarDayType.TRIP_HOTEL_EVENT_START, TrackingPageType.TRIPS_EDIT_HOTEL));
            checkoutDate.setOnClickListener(v ->
                    CalendarPickerLauncher.dateCalendarPicker(getContext(), endDateTime == null ? LocalDate.now() : endDateTime.toLocalDate(),
                            getContext().getResources().getInteger(R.integer.REQUEST_END_DATE_PICKER),
                            CalendarDayType.TRIP_HOTEL_EVENT_END, TrackingPageType.TRIPS_EDIT_HOTEL));
        }
        // Works out address editability and timezone visibility again from the restored hid.
        updatedAddressEditable();
        updateTimezoneVisibility();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the base state together with hid and the last name text.
        final Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());
        bundle.putString(KEY_HOTEL_ID, hid);
        bundle.putString(KEY_HOTEL_NAME_TEXT, hotelNameText);

        return bundle;
    }

    public void setEndDate(LocalDate endDate) {
        // Converts the date to midnight UTC in epoch milliseconds, the timestamp form
        // setCheckoutDate formats.
        setCheckoutDate(endDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    /**
     * Set the item's details in the fields.
     */
    public void setEventDetails(HotelDetails details) {
        // Fills the form from an existing event. Times are applied only if the user set them,
        // otherwise the pickers keep their default hours.
        hid = details.getHid();

        // hotelNameText is set before setText so that the text change it causes matches it and
        // does not clear hid.
        hotelNameText = details.getPlace().getName();
        hotelName.setText(hotelNameText);
        TextViewUtils.setText(hotelPhone, details.getPlace().getPhoneNumber());
        TextViewUtils.setText(hotelUrl, details.getPlace().getWebsite());
        TextViewUtils.setText(hotelLocation, details.getPlace().getRawAddress());
        TextViewUtils.setText(hotelNotes, details.getNotes());
        TextViewUtils.setText(confirmationNumber, details.getConfirmationNumber());
        TextViewUtils.setText(hotelRoomDescription, details.getRoomDescription());

        setCheckinDate(details.getCheckinTimestamp());
        if (details.isCheckinTimestampSetByUser()) {
            setCheckinTime(details.getCheckinTimestamp());
        }

        String timezoneId = details.getPlace().getTimeZoneIdForDisplay();
        // The zone label is formatted for the check-in instant.
        String displayTimezone = TripTimeFormatter.getFormattedString(timezoneId, details.getCheckinTimestamp(), getContext());
        setHotelTimezone(hotelTimezone, displayTimezone);

        setCheckoutDate(details.getCheckoutTimestamp());
        if (details.isCheckoutTimestampSetByUser()) {
            setCheckoutTime(details.getCheckoutTimestamp());
        }

        // Runs before the address and timezone state are worked out again from the loaded hid.
        disableFieldsIfWhisky(details.isWhisky());
        updatedAddressEditable();
        updateTimezoneVisibility();
    }

    public void setStartDate(LocalDate startDate) {
        // Converts the date to midnight UTC in epoch milliseconds, as setEndDate does.
        setCheckinDate(startDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    public void setTimeChangeListener(BaseEventEditLayout.TimeChangeListener timeChangeListener) {
        // Must be set before the user picks a time or timezone, and before
        // updateTimezoneVisibility hides the row for a new event.
        this.timeChangeListener = timeChangeListener;
    }

    /**
     * Check that the item is valid before commit.
     */
    public void validate() throws TripsException {
        // Hotel name is required
        if (TextUtils.isEmpty(hotelName.getText())) {
            // Only the name is checked. The error message follows the Feature_Stay_Renaming flag,
            // matching the hint chosen in initViews.
            throw new TripsException(getContext().getString(((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Stay_Renaming() ? R.string.TRIPS_STAY_EVENT_NAME_REQUIRED : R.string.TRIPS_HOTEL_EVENT_NAME_REQUIRED));
        }
    }
}
