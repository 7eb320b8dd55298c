/*
 * A custom view for editing one flight event. It inflates its layout, finds its fields and wires
 * them to pickers and search screens. Typing a flight number, while the airline text ends in a
 * bracketed code, runs an OAG lookup whose results feed the flight-number dropdown. Picking a
 * suggestion fills the airports, dates and times and pushes the timestamps to the TimestampHost.
 * setEvent or createEvent loads a model into the fields, fillMutable writes the edits back, and
 * validate rejects missing values. setTimeHost and setTimeChangeListener must be called before the
 * user types a flight number or picks a time, because those paths use both objects without a null
 * check.
 */
package com.pelratra.android.trips.events.editing.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import app.rx.SchedulerProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.appbase.vestigo.VestigoIntent;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.SimpleOptional;
import com.pelratra.android.core.decorations.RxViewClicks;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.dateselector.calendar.model.CalendarDayType;
import com.pelratra.android.flighttracker.api.FlightTrackerRepository;
import com.pelratra.android.smarty.CurrentLocationConfig;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyVertical;
import com.pelratra.android.smarty.model.SmartyResultAirline;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.tracking.calendar.TrackingPageType;
import com.pelratra.android.trips.common.TripsException;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.model.responses.OagLookupResponse;
import com.pelratra.android.trips.models.base.TripsResponse;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.models.flightTracker.OagResult;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripTimeFormatter;

import java.time.LocalDate;
import java.time.ZoneOffset;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.koin.java.KoinJavaComponent;

public class TripsFlightEventEditDetails extends BaseEventEditLayout {

    /**
     * Lazy groups with find() split the first "name (code)" pair. "Air Foo (AF)" gives group 1
     * "Air Foo" and group 2 "AF". "A (B) (C)" gives "A" and "B". Text without a space followed by
     * a bracket does not match at all.
     */
    private static final Pattern AIRLINE_NAME_CODE_PATTERN = Pattern.compile("(.*?) \\((.*?)\\)");

    /**
     * Lets the owning screen receive the timestamps of a chosen flight suggestion, and supplies
     * the departure timestamp used as the date of each OAG lookup.
     */
    interface TimestampHost {
        void setDepartureTimestamp(long timestamp);

        void setArrivalTimestamp(long timestamp);

        long getDepartureTimestamp();
    }

    /**
     * The autocomplete field whose text drives the OAG lookup and whose dropdown is filled by
     * oagFlightListAdapter.
     */
    private AutoCompleteTextView flightNumber;

    private FlightSuggestionAdapter oagFlightListAdapter;

    private TripsEventLabelTextView departureDate;

    private TripsEventLabelTextView arrivalDate;

    private TripsEventLabelTextView departureTime;

    private TripsEventLabelTextView arrivalTime;

    private TripsEventLabelTextView departureAirport;

    private TripsEventLabelTextView arrivalAirport;

    private EditText airlineName;

    private TextInputLayout confirmationNumber;

    private TextInputLayout flightNotes;

    /**
     * Read inside the lookup stream and written when a suggestion is picked, so it must be set
     * before the user types or picks.
     */
    private TimestampHost timeHost;

    /**
     * Told about each time chosen in the time pickers before the label is updated. It must be set
     * before a picker is confirmed.
     */
    private BaseEventEditLayout.TimeChangeListener timeChangeListener;

    /**
     * The order matters. Views must exist before findViews, and fields before initViews.
     * initAutoCompleteFlight must come last, because its bound method reference
     * oagFlightListAdapter::setFlightList throws NullPointerException if the adapter has not been
     * created yet.
     */
    public TripsFlightEventEditDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.trips_flight_event_details_edit, this);
        findViews();
        initViews();
        initAutoCompleteFlight();
    }

    private void findViews() {
        airlineName = findViewById(R.id.trips_flight_event_edit_airline_name_edit);
        flightNumber = findViewById(R.id.trips_flight_event_edit_flight_number_edit);
        departureAirport = findViewById(R.id.trips_flight_event_edit_departure_airport);
        departureDate = findViewById(R.id.trips_flight_event_edit_departure_date);
        departureTime = findViewById(R.id.trips_flight_event_edit_departure_time);
        arrivalAirport = findViewById(R.id.trips_flight_event_edit_arrival_airport);
        arrivalDate = findViewById(R.id.trips_flight_event_edit_arrival_date);
        arrivalTime = findViewById(R.id.trips_flight_event_edit_arrival_time);
        flightNotes = findViewById(R.id.trips_flight_event_edit_notes);
        confirmationNumber = findViewById(R.id.trips_flight_event_edit_confirmation);
    }

    /**
     * Returns the bracketed code from the airline text, or empty when the text has no "name
     * (code)" shape. For example, "Air Foo (AF)" gives "AF" and "Air Foo" gives empty. With an
     * empty result, the lookup stream sends no request.
     */
    private SimpleOptional<String> getAirlineCode() {
        final String airlineNameValue = getAirlineName();
        final Matcher matcher = AIRLINE_NAME_CODE_PATTERN.matcher(airlineNameValue);

        if (matcher.find()) {
            return new SimpleOptional<>(matcher.group(2).trim());
        }

        return SimpleOptional.empty();
    }

    /**
     * The context must be a BaseDrawerActivity, or the cast throws ClassCastException. The
     * subscription is handed to that activity's addSubscription.
     */
    private void initAutoCompleteFlight() {
        final BaseDrawerActivity baseDrawerActivity = ((BaseDrawerActivity) getContext());
        final FlightTrackerRepository flightTrackerRepository = FlightTrackerRepository.newInstance(getContext());
        final SchedulerProvider schedulers = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);

        // Each text change is skipped while the flight number is empty or the airline has no code.
        // switchMap drops a lookup still in flight when newer text arrives, so only the latest
        // query can reach the adapter. The request runs on the io scheduler, failed responses are
        // filtered out, and results reach the adapter on the main thread. Under RxJava rules an
        // error is logged and ends the stream.
        baseDrawerActivity.addSubscription(RxViewClicks.textChangeEvents(flightNumber)
                .subscribeOn(schedulers.main())
                .filter(v -> !TextUtils.isEmpty(flightNumber.getText()))
                .map(v -> getAirlineCode())
                .filter(SimpleOptional::isPresent)
                .switchMap(airlineCode -> flightTrackerRepository.getOAGFlights(airlineCode.get(), TextViewUtils.getText(flightNumber), timeHost.getDepartureTimestamp())
                        .subscribeOn(schedulers.io()))
                .filter(TripsResponse::isSuccess)
                .map(OagLookupResponse::getResults)
                .observeOn(schedulers.main())
                .subscribe(oagFlightListAdapter::setFlightList, Rx3Utils.rx3LogExceptions()));
    }

    /**
     * Builds the suggestion adapter and attaches click handlers. The time pickers open at
     * startDateTime and endDateTime, so setEvent or createEvent must have set those before a time
     * field is tapped.
     */
    private void initViews() {
        oagFlightListAdapter = new FlightSuggestionAdapter(getContext());
        // One typed character is enough to show the dropdown.
        flightNumber.setThreshold(1);
        flightNumber.setAdapter(oagFlightListAdapter);
        // A picked suggestion overwrites both airports, both dates and both times, then reports
        // the same departure and arrival timestamps to timeHost.
        flightNumber.setOnItemClickListener((parent, column, position, id) -> {
            final OagResult oagFlight = oagFlightListAdapter.getItem(position);

            departureAirport.setText(oagFlight.getDepartureAirportCode());
            arrivalAirport.setText(oagFlight.getArrivalAirportCode());
            setDepartureDate(oagFlight.getDepartureTimestamp());
            setDepartureTime(oagFlight.getDepartureTimestamp());
            setArrivalDate(oagFlight.getArrivalTimestamp());
            setArrivalTime(oagFlight.getArrivalTimestamp());
            timeHost.setDepartureTimestamp(oagFlight.getDepartureTimestamp());
            timeHost.setArrivalTimestamp(oagFlight.getArrivalTimestamp());
        });
        airlineName.setOnClickListener(v -> startAirlineSmarty());
        departureAirport.setOnClickListener(this::startAirportSmarty);
        arrivalAirport.setOnClickListener(this::startAirportSmarty);
        // The listener is told first, then the label is rebuilt from
        // TripDateUtils.getTimestamp(hour, minute), which also replaces startDateTime through
        // setDepartureTime.
        departureTime.setOnClickListener(view -> new TimePickerDialog(getContext(), (timePicker, hour, minute) -> {
            timeChangeListener.setStartTime(hour, minute);
            setDepartureTime(TripDateUtils.getTimestamp(hour, minute));
        }, startDateTime.getHour(), startDateTime.getMinute(), android.text.format.DateFormat.is24HourFormat(getContext())).show());
        arrivalTime.setOnClickListener(view -> new TimePickerDialog(getContext(), (timePicker, hour, minute) -> {
            timeChangeListener.setEndTime(hour, minute);
            setArrivalTime(TripDateUtils.getTimestamp(hour, minute));
        }, endDateTime.getHour(), endDateTime.getMinute(), android.text.format.DateFormat.is24HourFormat(getContext())).show());
    }

    /**
     * Does nothing in the layout editor's edit mode. Otherwise it shows the formatted date and
     * label and binds a calendar picker. The LocalDate is captured now, so the picker opens at the
     * date last set through this method.
     */
    private void setArrivalDate(long timestamp) {
        if (!isInEditMode()) {
            final String formattedDate = TripDateFormatter.weekdayMonthDayYear(timestamp);
            final LocalDate datePickerLocalDate = TripDateUtils.parseLocalDate(timestamp);
            arrivalDate.setText(formattedDate);
            arrivalDate.setLabel(getContext().getString(R.string.TRIPS_FLIGHT_EVENT_ARRIVAL_LABEL));
            arrivalDate.setOnClickListener(view ->
                    CalendarPickerLauncher.dateCalendarPicker(getContext(), datePickerLocalDate, getContext().getResources().getInteger(R.integer.REQUEST_END_DATE_PICKER), CalendarDayType.TRIP_FLIGHT_EVENT_END, TrackingPageType.TRIPS_EDIT_FLIGHT));
        }
    }

    /**
     * Replaces endDateTime, the inherited value that seeds the arrival time picker and the
     * restored arrival date picker, then shows its hour text.
     */
    private void setArrivalTime(long timestamp) {
        endDateTime = TripDateUtils.parseZonedDateTime(timestamp);
        arrivalTime.setText(TripTimeFormatter.getHourDisplay(getContext(), endDateTime.toInstant().toEpochMilli()));
    }

    /**
     * Works like setArrivalDate but uses the departure label, the start-date request code and the
     * start day type.
     */
    private void setDepartureDate(long timestamp) {
        if (!isInEditMode()) {
            final String formattedDate = TripDateFormatter.weekdayMonthDayYear(timestamp);
            final LocalDate datePickerLocalDate = TripDateUtils.parseLocalDate(timestamp);
            departureDate.setText(formattedDate);
            departureDate.setLabel(getContext().getString(R.string.TRIPS_FLIGHT_EVENT_DEPARTURE_LABEL));
            departureDate.setOnClickListener(view ->
                    CalendarPickerLauncher.dateCalendarPicker(getContext(), datePickerLocalDate, getContext().getResources().getInteger(R.integer.REQUEST_START_DATE_PICKER), CalendarDayType.TRIP_FLIGHT_EVENT_START, TrackingPageType.TRIPS_EDIT_FLIGHT));
        }
    }

    /**
     * Replaces startDateTime, which seeds the departure time picker and the restored departure
     * date picker.
     */
    private void setDepartureTime(long timestamp) {
        startDateTime = TripDateUtils.parseZonedDateTime(timestamp);
        departureTime.setText(TripTimeFormatter.getHourDisplay(getContext(), startDateTime.toInstant().toEpochMilli()));
    }

    /**
     * Opens the airline search for a result. The request code is read from an integer resource
     * through getIntResource, not taken from the resource id itself.
     */
    private void startAirlineSmarty() {
        BaseDrawerActivity activity = (BaseDrawerActivity) getContext();
        activity.startActivityForResult(new SmartyIntentBuilder(activity)
                .setSmartyKind(SmartyVertical.AIRLINES)
                .setVestigoDataBundle(((VestigoIntent) KoinJavaComponent.get(VestigoIntent.class)).fromTripEventAirline())
                .build(), activity.getIntResource(R.integer.REQUEST_SMARTY_AIRLINE));
    }

    /**
     * One handler serves both airport fields. The clicked view's id chooses the request-code
     * resource, which getIntResource then resolves to its integer value. Any other view reaching
     * this method throws IllegalStateException.
     */
    private void startAirportSmarty(View view) {
        final Intent intent = new SmartyIntentBuilder(getContext())
                .setSmartyKind(SmartyVertical.FLIGHT)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setVestigoDataBundle(((VestigoIntent) KoinJavaComponent.get(VestigoIntent.class)).fromTripEventAirport())
                .build();

        int requestCode;
        switch (view.getId()) {
            case R.id.trips_flight_event_edit_departure_airport:
                requestCode = R.integer.REQUEST_SMARTY_SOURCE;
                break;
            case R.id.trips_flight_event_edit_arrival_airport:
                requestCode = R.integer.REQUEST_SMARTY_DESTINATION;
                break;
            default:
                throw new IllegalStateException(view.getId() + " did not match any of the switch cases");
        }
        ((BaseDrawerActivity) getContext()).startActivityForResult(intent, ((BaseDrawerActivity) getContext()).getIntResource(requestCode));
    }

    /**
     * Seeds only the two dates and times from an empty segment built from the event details. The
     * airline, flight number, airports and notes keep whatever they already hold.
     */
    public void createEvent(TripEventDetails tripEventDetails) {
        final TransitTravelSegment transitTravelSegment = TransitTravelSegment.EMPTY(tripEventDetails);
        setDepartureDate(transitTravelSegment.getDepartureTimestamp());
        setArrivalDate(transitTravelSegment.getArrivalTimestamp());
        setDepartureTime(transitTravelSegment.getDepartureTimestamp());
        setArrivalTime(transitTravelSegment.getArrivalTimestamp());
    }

    /**
     * Only ever disables fields and never re-enables them. The notes field stays editable either
     * way.
     */
    public void disableFieldsIfWhisky(boolean isWhisky) {
        if (isWhisky) {
            airlineName.setEnabled(false);
            flightNumber.setEnabled(false);
            departureDate.setEnabled(false);
            arrivalDate.setEnabled(false);
            departureTime.setEnabled(false);
            arrivalTime.setEnabled(false);
            departureAirport.setEnabled(false);
            arrivalAirport.setEnabled(false);
            confirmationNumber.setEnabled(false);
        }
    }

    /**
     * Carrier name and code are written only when the airline text matches the pattern. "Air Foo
     * (AF)" sets "Air Foo" and "AF", while plain "Air Foo" leaves the segment's existing values.
     * Dates and times are not written here.
     */
    public void fillMutable(TransitDetails transitDetails, TransitTravelSegment transitTravelSegment) {
        final String airlineNameValue = getAirlineName();
        final Matcher matcher = AIRLINE_NAME_CODE_PATTERN.matcher(airlineNameValue);

        if (matcher.find()) {
            final String marketingCarrierName = matcher.group(1).trim();
            final String marketingAirlineCode = matcher.group(2).trim();
            transitTravelSegment.setMarketingCarrierName(marketingCarrierName);
            transitTravelSegment.setMarketingAirlineCode(marketingAirlineCode);
        }

        // The flight number, both airport codes, the confirmation number and the notes are copied
        // as raw text with no further checks.
        transitTravelSegment.setMarketingCarrierNumber(TextViewUtils.getText(flightNumber));
        transitTravelSegment.setDepartureAirportCode(departureAirport.getText());
        transitTravelSegment.setArrivalAirportCode(arrivalAirport.getText());
        transitDetails.setConfirmationNumber(TextViewUtils.getText(confirmationNumber));
        transitDetails.setNotes(TextViewUtils.getText(flightNotes));
    }

    public String getAirlineName() {
        return airlineName.getText().toString();
    }

    /**
     * Reads the airport text through the label view's inner EditText, whereas fillMutable and
     * validate use its getText.
     */
    public String getDepartureAirport() {
        return departureAirport.getEditText().getText().toString();
    }

    /**
     * After the base state is restored, both date fields get new picker listeners. These read
     * startDateTime and endDateTime when tapped, instead of a LocalDate captured earlier.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        if (!isInEditMode()) {
            departureDate.setOnClickListener(view -> CalendarPickerLauncher.dateCalendarPicker(
                    getContext(),
                    startDateTime.toLocalDate(),
                    getContext().getResources().getInteger(R.integer.REQUEST_START_DATE_PICKER),
                    CalendarDayType.TRIP_FLIGHT_EVENT_START, TrackingPageType.TRIPS_EDIT_FLIGHT));
            arrivalDate.setOnClickListener(view -> CalendarPickerLauncher.dateCalendarPicker(
                    getContext(),
                    endDateTime.toLocalDate(),
                    getContext().getResources().getInteger(R.integer.REQUEST_END_DATE_PICKER),
                    CalendarDayType.TRIP_FLIGHT_EVENT_END, TrackingPageType.TRIPS_EDIT_FLIGHT));
        }
    }

    /**
     * Shows the localized display name, so getAirlineCode finds a code only if that name has the
     * "name (code)" shape.
     */
    public void setAirline(SmartyResultAirline smartyResultAirline) {
        airlineName.setText(smartyResultAirline.getLocalizedDisplayName());
    }

    public void setArrivalAirport(SmartyResultAirport smartyResultAirport) {
        arrivalAirport.setText(smartyResultAirport.getAirportCode());
    }

    public void setDepartureAirport(SmartyResultAirport smartyResultAirport) {
        departureAirport.setText(smartyResultAirport.getAirportCode());
    }

    /**
     * Turns the day into epoch millis at midnight UTC and changes only the arrival date display.
     * endDateTime, and so the arrival time, stays as it was.
     */
    public void setEndDate(LocalDate endDate) {
        long timestamp = endDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        setArrivalDate(timestamp);
    }

    /**
     * Shows the airline through a localized format of name and code. fillMutable and
     * getAirlineCode can recover the code only if that format yields the "name (code)" shape the
     * pattern expects. Fields are locked last, once everything is filled in.
     */
    public void setEvent(TransitDetails transitDetails, TransitTravelSegment transitTravelSegment) {
        final String marketingCarrierName = transitTravelSegment.getMarketingCarrierName();
        final String marketingAirlineCode = transitTravelSegment.getMarketingAirlineCode();
        airlineName.setText(((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.TRIPS_AIRLINE_NAME_CODE, marketingCarrierName, marketingAirlineCode));
        TextViewUtils.setText(flightNumber, transitTravelSegment.getMarketingCarrierNumber());
        departureAirport.setText(transitTravelSegment.getDepartureAirportCode());
        arrivalAirport.setText(transitTravelSegment.getArrivalAirportCode());
        TextViewUtils.setText(confirmationNumber, transitDetails.getConfirmationNumber());
        TextViewUtils.setText(flightNotes, transitDetails.getNotes());
        setDepartureDate(transitTravelSegment.getDepartureTimestamp());
        setArrivalDate(transitTravelSegment.getArrivalTimestamp());
        setDepartureTime(transitTravelSegment.getDepartureTimestamp());
        setArrivalTime(transitTravelSegment.getArrivalTimestamp());
        disableFieldsIfWhisky(transitDetails.isWhisky());
    }

    /**
     * Updates the departure date display from midnight UTC of the given day, leaving startDateTime
     * unchanged.
     */
    public void setStartDate(LocalDate startDate) {
        long timestamp = startDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        setDepartureDate(timestamp);
        // Setting the flight number to its own text emits a text-change event, so the lookup
        // stream runs again using timeHost's current departure timestamp.
        flightNumber.setText(flightNumber.getText());
        if (flightNumber.getText() != null) {
            // Moves the cursor to the end of the re-set text.
            flightNumber.setSelection(flightNumber.getText().length());
        }
    }

    public void setTimeChangeListener(BaseEventEditLayout.TimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    public void setTimeHost(TimestampHost timeHost) {
        this.timeHost = timeHost;
    }

    /**
     * Checks run in a fixed order and the first empty field throws, so only one message is shown
     * per attempt. Both time checks share the invalid-time-format message.
     */
    public void validate() throws TripsException {
        if (TextUtils.isEmpty(getAirlineName())) {
            throw new TripsException(getContext().getString(R.string.TRIPS_FLIGHT_EVENT_AIRLINE_NAME_REQUIRED));
        }
        if (TextUtils.isEmpty(TextViewUtils.getText(flightNumber))) {
            throw new TripsException(getContext().getString(R.string.TRIPS_FLIGHT_EVENT_FLIGHT_NUMBER_REQUIRED));
        }
        if (TextUtils.isEmpty(departureDate.getText())) {
            throw new TripsException(getContext().getString(R.string.TRIPS_EVENT_DEPARTURE_DATE_REQUIRED));
        }
        if (TextUtils.isEmpty(arrivalDate.getText())) {
            throw new TripsException(getContext().getString(R.string.TRIPS_EVENT_ARRIVAL_DATE_REQUIRED));
        }
        if (TextUtils.isEmpty(departureAirport.getText())) {
            throw new TripsException(getContext().getString(R.string.TRIPS_EVENT_DEPARTURE_AIRPORT_REQUIRED));
        }
        if (TextUtils.isEmpty(arrivalAirport.getText())) {
            throw new TripsException(getContext().getString(R.string.TRIPS_EVENT_ARRIVAL_AIRPORT_REQUIRED));
        }
        if (TextUtils.isEmpty(departureTime.getText())) {
            throw new TripsException(getContext().getString(R.string.TRIPS_TIME_FORMAT_NOT_VALID));
        }
        if (TextUtils.isEmpty(arrivalTime.getText())) {
            throw new TripsException(getContext().getString(R.string.TRIPS_TIME_FORMAT_NOT_VALID));
        }
    }
}
