/*
 * Drives a form for setting up a flight price alert in one of four page types: lowest fares, top
 * cities, exact dates round trip or exact dates one way. All form state lives in fields that
 * onCreate fills, either from the saved Bundle or from PriceAlertDefaults. onCreateView binds the
 * views, and onActivityCreated wires the click handlers and then calls updateUi. Each row opens a
 * dialog or a picker activity, and the result comes back through a listener callback or
 * onActivityResult, which writes the field and refreshes only the rows that depend on it. The add
 * button builds a PriceAlertCreationRequest shaped for the current page type and passes it to
 * PriceAlertsService.addAlert.
 */
package com.pelratra.android.pricealerts.params;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.decorations.RxViewClicks;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.BundleUtils;
import com.pelratra.android.dateselector.DatePickerResultIntents;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.LocalDateUtilsKt;
import com.pelratra.android.dateselector.flights.FlightDateSelectorParameters;
import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass;
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest;
import com.pelratra.android.pricealerts.model.PriceAlertFrequency;
import com.pelratra.android.pricealerts.model.PriceAlertRegion;
import com.pelratra.android.pricealerts.model.PriceAlertTimeFrame;
import com.pelratra.android.pricealerts.params.watchlist.NonstopOnlyDialog;
import com.pelratra.android.pricealerts.params.watchlist.PageType;
import com.pelratra.android.pricealerts.params.watchlist.PageTypeDialog;
import com.pelratra.android.pricealerts.params.watchlist.TimeframeDialog;
import com.pelratra.android.pricealerts.params.watchlist.TopCitiesDialog;
import com.pelratra.android.pricealerts.params.watchlist.TravelersCabinDialog;
import com.pelratra.android.pricealerts.PriceAlertMessage;
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils;
import com.pelratra.android.pricealerts.service.PriceAlertsService;
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker;
import com.pelratra.android.smarty.CurrentLocationConfig;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.SmartyVertical;
import com.pelratra.android.smarty.model.SmartyDefaults;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.params.FlightTripType;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;
import com.pelratra.android.appbase.vestigo.VestigoIntent;
import com.pelratra.android.tracking.calendar.TrackingPageType;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.concurrent.TimeUnit;

import org.koin.java.KoinJavaComponent;

/**
 * Implements the five dialog listener interfaces so that each dialog opened with this fragment as
 * its target can report the user's choice back.
 */
public class AddFlightAlertFragment extends BaseFragment implements
        PageTypeDialog.PageTypeListener,
        TopCitiesDialog.TopCitiesListener,
        TimeframeDialog.TimeframeListener,
        NonstopOnlyDialog.NonstopOnlyListener,
        TravelersCabinDialog.TravelersCabinListener {

    /**
     * Saved-state keys. onSaveInstanceState writes each one and onCreate reads each one back, so a
     * key added here needs both a write and a read.
     */
    private static final String KEY_PAGE_TYPE =
            "WatchlistAddFlightAlertFragment.KEY_PAGE_TYPE";

    private static final String KEY_ORIGIN =
            "WatchlistAddFlightAlertFragment.KEY_ORIGIN";
    private static final String KEY_DESTINATION =
            "WatchlistAddFlightAlertFragment.KEY_DESTINATION";
    private static final String KEY_TOP_CITY =
            "WatchlistAddFlightAlertFragment.KEY_TOP_CITY";

    private static final String KEY_DEPART_DATE =
            "WatchlistAddFlightAlertFragment.KEY_DEPART_DATE";
    private static final String KEY_RETURN_DATE =
            "WatchlistAddFlightAlertFragment.KEY_RETURN_DATE";
    private static final String KEY_TIMEFRAME =
            "WatchlistAddFlightAlertFragment.KEY_TIMEFRAME";
    private static final String KEY_NONSTOP_ONLY =
            "WatchlistAddFlightAlertFragment.KEY_NONSTOP_ONLY";

    private static final String KEY_TRAVELERS_COUNT =
            "WatchlistAddFlightAlertFragment.KEY_TRAVELERS_COUNT";
    private static final String KEY_CABIN_CLASS =
            "WatchlistAddFlightAlertFragment.KEY_CABIN_CLASS";

    private static final String KEY_MAXIMUM_PRICE =
            "WatchlistAddFlightAlertFragment.KEY_MAXIMUM_PRICE";

    /**
     * Resolved from Koin when the fragment is constructed. It turns regions, timeframes and cabin
     * classes into display text and turns the price field's text into the request's maximum price
     * value.
     */
    private final PriceAlertsAppUtils priceAlertsAppUtils = (PriceAlertsAppUtils) KoinJavaComponent.get(PriceAlertsAppUtils.class);
    /**
     * Picks which fields the form shows and sends. A fresh fragment starts at LOWEST_FARES, and
     * createAlert throws if this is null or holds any other value.
     */
    private PageType pageType;

    private FlightSearchAirportParams origin;
    private FlightSearchAirportParams destination;
    /**
     * Destination used only in TOP_CITIES mode, in place of the destination airport.
     */
    private PriceAlertRegion topCity;

    /**
     * Exact-date mode uses departDate and returnDate, and the other modes use timeframe. A null
     * returnDate means no return leg was chosen.
     */
    private LocalDate departDate;
    private LocalDate returnDate;
    private PriceAlertTimeFrame timeframe;
    private boolean nonstopOnly;

    /**
     * Traveler counts and cabin class go only into the exact-dates request, which is why their row
     * is hidden in the other modes.
     */
    private PtcParams travelersCount;
    private PriceAlertCabinClass cabinClass;

    private Integer maximumPrice;

    private View pageTypeRow;
    private TextView pageTypeText;

    private View originRow;
    private TextView originText;

    private View destinationRow;
    private TextView destinationText;

    private TextInputLayout datesRow;
    private TextView datesText;

    private View nonstopRow;
    private TextView nonstopText;

    private View travelersCabinRow;
    private TextView travelersCabinText;

    private TextView priceText;
    private TextView addButton;

    /**
     * Clamps a date to the earliest date allowed for the given airport. A date after that earliest
     * day is kept. A date on or before it becomes the earliest day, so if the earliest day is D,
     * both D-3 and D give D. A null date throws a NullPointerException on isAfter.
     */
    public static LocalDate validateDate(LocalDate date, FlightSearchAirportParams airportParams) {
        LocalDate minDate = PriceAlertDefaults.getFlightExactDateAlertEarliestDate(airportParams);
        return (date.isAfter(minDate) ? date : minDate);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each row and its text get the same handler, so tapping either one opens the same picker.
        pageTypeRow.setOnClickListener(v -> openPageType());
        pageTypeText.setOnClickListener(v -> openPageType());
        originRow.setOnClickListener(v -> openOrigin());
        originText.setOnClickListener(v -> openOrigin());
        destinationRow.setOnClickListener(v -> openDestination());
        destinationText.setOnClickListener(v -> openDestination());
        datesRow.setOnClickListener(v -> openDates());
        datesText.setOnClickListener(v -> openDates());
        nonstopRow.setOnClickListener(v -> openNonstop());
        nonstopText.setOnClickListener(v -> openNonstop());
        travelersCabinRow.setOnClickListener(v -> openTravelersCabin());
        travelersCabinText.setOnClickListener(v -> openTravelersCabin());

        addButton.setText(PriceAlertMessage.ADD_ALERT_BUTTON.getMessage());
        // throttleFirst passes the first tap and drops any more taps for the next second, so a
        // quick double tap creates only one alert. Each tap that gets through runs createAlert
        // through doIfOnline, and errors go to rx3LogExceptions.
        addSubscription(RxViewClicks.clicks(addButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(ignored -> doIfOnline(this::createAlert), Rx3Utils.rx3LogExceptions()));

        // Needs every state field set by onCreate and every view bound by onCreateView, because
        // the update methods dereference both without null checks.
        updateUi();
    }

    private void openPageType() {
        PageTypeDialog.showDialog(this, pageType);
    }

    private void openOrigin() {
        // The request code comes from an integer resource, and onActivityResult compares against
        // the same resource to tell an origin result from a destination result.
        startActivityForResult(getSmartyIntent(true), getIntResource(R.integer.REQUEST_SMARTY_SOURCE));
    }

    private void openDestination() {
        // In TOP_CITIES mode the destination is a region picked from a dialog, not an airport
        // picked in Smarty.
        if (pageType == PageType.TOP_CITIES) {
            TopCitiesDialog.showDialog(this, topCity);
        } else {
            startActivityForResult(getSmartyIntent(false), getIntResource(R.integer.REQUEST_SMARTY_DESTINATION));
        }
    }

    /**
     * Builds a flight-airport picker intent that resolves the current location immediately, shows
     * search history and hides multi-city history. The only difference between origin and
     * destination is which Vestigo bundle is attached, each tagged with this class's name.
     */
    private Intent getSmartyIntent(boolean isStartingAirport) {
        final String tag = getClass().getName();
        Bundle vestigoDataBundle;
        if (isStartingAirport) {
            vestigoDataBundle = ((VestigoIntent) KoinJavaComponent.get(VestigoIntent.class)).fromUnknownVerticalOrigin(tag);
        } else {
            vestigoDataBundle = ((VestigoIntent) KoinJavaComponent.get(VestigoIntent.class)).fromUnknownVerticalDestination(tag);
        }
        return new SmartyIntentBuilder(getActivity())
                .setSmartyKind(SmartyVertical.FLIGHT)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setSearchHistoryEnabled(true)
                .setHideMulticityHistory(true)
                .setVestigoDataBundle(vestigoDataBundle)
                .build();
    }

    private void openDates() {
        if (isExactDatesAlertSelected()) {
            // selectedDepartDate actually holds the return date that is handed to the calendar.
            // With no return date it becomes the day after departDate, so a depart day D gives
            // D+1. departDate must be non-null.
            LocalDate selectedDepartDate = (returnDate == null) ? departDate.plusDays(1L) : returnDate;
            startActivityForResult(createDateSelectorIntent(selectedDepartDate, pageType == PageType.EXACT_DATES_ONE_WAY), getIntResource(R.integer.REQUEST_DATE_PICKER));
        } else {
            // Modes without exact dates pick a timeframe instead of calendar dates.
            TimeframeDialog.showDialog(this, timeframe);
        }
    }

    private void openNonstop() {
        NonstopOnlyDialog.showDialog(this, nonstopOnly);
    }

    private void openTravelersCabin() {
        TravelersCabinDialog.showDialog(this, travelersCount, cabinClass);
    }

    /**
     * Refreshes every row. It runs at startup, after a page type change and after a history result
     * replaces most fields at once.
     */
    private void updateUi() {
        updatePageTypeUi();
        updateOriginUi();
        updateDestinationUi();
        updateDatesUi();
        updateNonstopOnlyUi();
        updateTravelersCabinUi();
    }

    private void updatePageTypeUi() {
        // getTabTitleId supplies a string resource id, so the page type's tab title is reused as
        // the row label.
        pageTypeText.setText(pageType.getTabTitleId());
    }

    private void updateOriginUi() {
        originText.setText(origin.getDisplayName());
    }

    private void updateDestinationUi() {
        // Must stay in step with openDestination: TOP_CITIES shows the region and every other mode
        // shows the destination airport.
        if (pageType == PageType.TOP_CITIES) {
            destinationText.setText(priceAlertsAppUtils.toHumanString(topCity));
        } else {
            destinationText.setText(destination.getDisplayName());
        }
    }

    private void updateDatesUi() {
        if (isExactDatesAlertSelected()) {
            // Exact-date mode clears the hint. The timeframe branch sets a "leaving" header hint
            // instead.
            datesRow.setHint(null);

            // The pattern comes from a string resource, so the date format follows the app's
            // localized resources.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(getString(R.string.WEEKDAY_MONTH_DAY));
            String depart = formatter.format(departDate);

            // A range is shown only in round-trip mode with a return date. One-way mode shows only
            // the depart date, even though returnDate keeps its value, so switching back to round
            // trip shows the range again.
            if (returnDate != null && pageType == PageType.EXACT_DATES_ROUND_TRIP) {
                String arrival = formatter.format(returnDate);
                String rangeLabel = getString(R.string.DATE_RANGE, depart, arrival);
                datesText.setText(rangeLabel);
            } else {
                datesText.setText(depart);
            }
        } else {
            datesRow.setHint(getString(R.string.PRICE_ALERTS_FLIGHT_LEAVING_HEADER));

            datesText.setText(priceAlertsAppUtils.toHumanString(timeframe));
        }
    }

    private void updateNonstopOnlyUi() {
        nonstopText.setText(nonstopOnly ? R.string.PRICE_ALERTS_NONSTOP_ONLY : R.string.PRICE_ALERTS_ALL_FLIGHTS);
    }

    private void updateTravelersCabinUi() {
        // The row is visible only in exact-date modes, matching createExactDatesAlert, which is
        // the only request that carries traveler counts and cabin class.
        if (isExactDatesAlertSelected()) {

            // The total is passed twice: once to choose the plural form and once as the number put
            // into that form.
            String numberOfTravelers = getResources().getQuantityString(R.plurals.NUMBER_OF_TRAVELERS, travelersCount.getTotal(), travelersCount.getTotal());
            String cabinClassString = priceAlertsAppUtils.toHumanString(cabinClass);

            travelersCabinText.setText(getString(R.string.COMMA_SEPARATED, numberOfTravelers, cabinClassString));

            travelersCabinRow.setVisibility(View.VISIBLE);
        } else {
            travelersCabinRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTopCitySelected(PriceAlertRegion region) {
        topCity = region;
        updateDestinationUi();
    }

    @Override
    public void onPageTypeSelected(PageType selectedPageType) {
        // A page type change can change the destination text, the date label and hint, and the
        // travelers row's visibility, so every row is refreshed, not just one.
        pageType = selectedPageType;
        updateUi();
    }

    @Override
    public void onTimeframeSelected(PriceAlertTimeFrame selectedTimeframe) {
        // Timeframe appears only on the dates row, so only that row is redrawn.
        timeframe = selectedTimeframe;
        updateDatesUi();
    }

    @Override
    public void onNonstopOnlyChanged(boolean selectedNonstopOnly) {
        nonstopOnly = selectedNonstopOnly;
        updateNonstopOnlyUi();
    }

    @Override
    public void onTravelersCabinChanged(PtcParams ptcParams, PriceAlertCabinClass priceAlertCabinClass) {
        travelersCount = ptcParams;
        // Both values are set before the refresh because the row's text combines them.
        cabinClass = priceAlertCabinClass;
        updateTravelersCabinUi();
    }

    private void createAlert() {
        // EXACT_DATES_ROUND_TRIP and EXACT_DATES_ONE_WAY share one builder, which tells them apart
        // by pageType. A PageType value not listed here reaches the AssertionError, and a null
        // pageType makes the switch throw a NullPointerException.
        switch (pageType) {
            case LOWEST_FARES:
                createLowestFaresAlert();
                break;
            case TOP_CITIES:
                createTopCitiesAlert();
                break;
            case EXACT_DATES_ROUND_TRIP:
            case EXACT_DATES_ONE_WAY:
                createExactDatesAlert();
                break;
            default:
                throw new AssertionError("pageType must be one of the above");
        }
    }

    private void createLowestFaresAlert() {
        // Lowest-fares request: origin and destination airport codes, the nonstop flag, the
        // timeframe and the maximum price parsed from the price text. Frequency is always WEEKLY
        // and the currency comes from AppSettings.
        PriceAlertCreationRequest request = new PriceAlertCreationRequest(
                isUserLoggedIn(),
                PriceAlertFrequency.WEEKLY,
                AppSettings.getCurrencyCode(),
                origin.getAirportCode(),
                destination.getAirportCode(),
                nonstopOnly,
                timeframe,
                priceAlertsAppUtils.generateMaximumPriceValue(priceText.getText().toString()));
        PriceAlertsService.addAlert(getContext(), request);
    }

    private void createExactDatesAlert() {
        // A NumberFormatException raised while building or sending the request is reported to the
        // tracker as a form error and then rethrown, so the caller still sees the failure.
        try {
            // The return date is sent only for round trips and the one-way flag only for one-way,
            // so a returnDate left over from round-trip mode is never sent with a one-way alert.
            PriceAlertCreationRequest request = new PriceAlertCreationRequest(
                    isUserLoggedIn(),
                    PriceAlertFrequency.WEEKLY,
                    AppSettings.getCurrencyCode(),
                    origin.getAirportCode(),
                    destination.getAirportCode(),
                    departDate,
                    pageType == PageType.EXACT_DATES_ROUND_TRIP ? returnDate : null,
                    pageType == PageType.EXACT_DATES_ONE_WAY,
                    nonstopOnly,
                    travelersCount.getAdultsCount(),
                    travelersCount.getStudentsCount(),
                    travelersCount.getSeniorsCount(),
                    travelersCount.getYouthsCount(),
                    travelersCount.getChildrenCount(),
                    travelersCount.getSeatInfantsCount(),
                    travelersCount.getLapInfantsCount(),
                    cabinClass,
                    priceAlertsAppUtils.generateMaximumPriceValue(priceText.getText().toString()));
            PriceAlertsService.addAlert(getContext(), request);
        } catch (NumberFormatException e) {
            ((PriceAlertTracker) KoinJavaComponent.get(PriceAlertTracker.class)).trackCreatePriceAlertFormError();
            throw e;
        }
    }

    private void createTopCitiesAlert() {
        // Top-cities request: it has no destination airport and sends the chosen region with the
        // origin, the nonstop flag and the timeframe.
        PriceAlertCreationRequest request = new PriceAlertCreationRequest(
                isUserLoggedIn(),
                PriceAlertFrequency.WEEKLY,
                AppSettings.getCurrencyCode(),
                origin.getAirportCode(),
                nonstopOnly,
                timeframe,
                topCity,
                priceAlertsAppUtils.generateMaximumPriceValue(priceText.getText().toString()));
        PriceAlertsService.addAlert(getContext(), request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are dropped, so the form keeps its earlier
        // values.
        if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_SOURCE)
                || requestCode == getIntResource(R.integer.REQUEST_SMARTY_DESTINATION)) {
            if (resultCode == Activity.RESULT_OK && (data != null)) {
                handleSmartyResult(requestCode, data);
            }
        } else if (requestCode == getIntResource(R.integer.REQUEST_DATE_PICKER) && resultCode == Activity.RESULT_OK && data != null) {
            handleCalendarResult(data);
        }
    }

    private void handleSmartyResult(int requestCode, Intent data) {
        // The cast requires the returned item to be a SmartyResultAirport. The intent asks Smarty
        // for the FLIGHT kind.
        SmartyResultAirport smartyItem = (SmartyResultAirport) SmartyResultIntents.getSmartyItem(data);
        AccountHistoryFlightSearch lastFlightSearch = SmartyResultIntents.getFlightSearchHistory(data);

        // A directly picked airport takes precedence over a search-history entry in the same
        // result.
        if (smartyItem != null) {
            FlightSearchAirportParams airportParams = FlightSearchAirportParams.Builder.buildFrom(smartyItem);
            if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_SOURCE)) {
                origin = airportParams;
                updateOriginUi();
                // The earliest allowed date depends on the origin, so a new origin re-clamps both
                // dates. For example, a depart date that falls before the new origin's earliest
                // day moves up to that day.
                departDate = validateDate(departDate, origin);
                // one-way selections leave no return date
                returnDate = returnDate == null ? null : validateDate(returnDate, origin);
                updateDatesUi();
            } else {
                // A new destination does not touch the dates, because the clamp uses only the
                // origin.
                destination = airportParams;
                updateDestinationUi();
            }
        } else if (lastFlightSearch != null) {
            origin = lastFlightSearch.getFirstLeg().getOriginAirportParams();
            destination = lastFlightSearch.getFirstLeg().getDestinationAirportParams();
            departDate = validateDate(lastFlightSearch.getFirstLeg().getDepartureDate(), origin);
            returnDate = lastFlightSearch.isRoundTrip() ? validateDate(lastFlightSearch.getLastLeg().getDepartureDate(), origin) : null;
            travelersCount = lastFlightSearch.getOptions().getPtcParams();
            cabinClass = PriceAlertCabinClass.fromFlightCabinClass(lastFlightSearch.getOptions().getCabinClass());
            updateUi();
        }
    }

    private boolean isExactDatesAlertSelected() {
        return pageType == PageType.EXACT_DATES_ROUND_TRIP
                || pageType == PageType.EXACT_DATES_ONE_WAY;
    }

    private void handleCalendarResult(Intent intent) {
        // Both ends are taken as the picker returns them, with no clamp. updateDatesUi handles a
        // null end by showing only the depart date.
        departDate = DatePickerResultIntents.getRangeStart(intent);
        returnDate = DatePickerResultIntents.getRangeEnd(intent);
        updateDatesUi();
    }

    private Intent createDateSelectorIntent(LocalDate calendarReturnDate, boolean isOneWay) {
        Context context = getContext();
        // The airport codes are null-guarded, though onCreate always sets origin and destination.
        String departureAirport = origin != null ? origin.getAirportCode() : null;
        String arrivalAirport = destination != null ? destination.getAirportCode() : null;

        String tripTypeGaKey;
        boolean isOneWaySelected = pageType == PageType.EXACT_DATES_ONE_WAY;
        boolean isRoundTripSelected = pageType == PageType.EXACT_DATES_ROUND_TRIP;
        // Only the two exact-date page types have a trip-type analytics key. Any other type sends
        // null, though openDates calls this only in exact-date mode.
        if (isOneWaySelected) {
            tripTypeGaKey = FlightTripType.ONEWAY.getGoogleAnalyticsKey();
        } else if (isRoundTripSelected) {
            tripTypeGaKey = FlightTripType.ROUNDTRIP.getGoogleAnalyticsKey();
        } else {
            tripTypeGaKey = null;
        }

        String customReturnDateLabel = context.getString(R.string.CALENDAR_RETURN_LABEL);
        // The minimum date comes from the same PriceAlertDefaults call that validateDate uses, so
        // the calendar and the clamp agree on the earliest selectable day.
        FlightDateSelectorParameters flightDateSelectorParameters = new FlightDateSelectorParameters(
                LocalDateUtilsKt.epochMillisFromLocalDate(departDate),
                LocalDateUtilsKt.epochMillisFromLocalDate(calendarReturnDate),
                departureAirport,
                arrivalAirport,
                isOneWay,
                -1,
                true,
                customReturnDateLabel,
                null,
                DatePickerFlexibleDateOption.EXACT,
                DatePickerFlexibleDateOption.EXACT,
                PriceAlertDefaults.getFlightExactDateAlertEarliestDate(origin),
                null,
                tripTypeGaKey);

        // The date selector is tagged with the price-alert flight tracking page type, and its
        // result returns through onActivityResult under REQUEST_DATE_PICKER.
        return DateSelectorActivity.getActivityIntent(context, new FlightDateSelectorViewModel(flightDateSelectorParameters, TrackingPageType.PRICE_ALERT_FLIGHT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.watchlist_addalert_flight_fragment, container, false);

        // Only caches the views. Listeners and text are set later in onActivityCreated, after
        // onCreate has filled the state.
        pageTypeRow = view.findViewById(R.id.pageTypeRow);
        pageTypeText = view.findViewById(R.id.pageTypeText);
        originRow = view.findViewById(R.id.originRow);
        originText = view.findViewById(R.id.originText);
        destinationRow = view.findViewById(R.id.destinationRow);
        destinationText = view.findViewById(R.id.destinationText);
        datesRow = view.findViewById(R.id.datesRow);
        datesText = view.findViewById(R.id.datesText);
        nonstopRow = view.findViewById(R.id.nonstopRow);
        nonstopText = view.findViewById(R.id.nonstopText);
        travelersCabinRow = view.findViewById(R.id.travelersCabinRow);
        travelersCabinText = view.findViewById(R.id.travelersCabinText);
        priceText = view.findViewById(R.id.priceText);
        addButton = view.findViewById(R.id.addButton);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring falls back to defaults only for the top city, the timeframe and the cabin
        // class when their keys are missing. pageType, the airports, the dates and the traveler
        // counts are read as stored.
        if (savedInstanceState != null) {
            pageType = BundleUtils.getEnum(savedInstanceState, KEY_PAGE_TYPE, PageType.class);

            origin = savedInstanceState.getParcelable(KEY_ORIGIN);
            destination = savedInstanceState.getParcelable(KEY_DESTINATION);
            topCity = BundleUtils.getEnum(savedInstanceState, KEY_TOP_CITY, PriceAlertRegion.class);
            if (topCity == null) {
                topCity = PriceAlertRegion.WORLD_CITIES;
            }

            departDate = BundleUtils.getLocalDate(savedInstanceState, KEY_DEPART_DATE);
            returnDate = BundleUtils.getLocalDate(savedInstanceState, KEY_RETURN_DATE);

            timeframe = BundleUtils.getEnum(savedInstanceState, KEY_TIMEFRAME, PriceAlertTimeFrame.class);
            if (timeframe == null) {
                timeframe = PriceAlertTimeFrame.ANYTIME;
            }

            nonstopOnly = savedInstanceState.getBoolean(KEY_NONSTOP_ONLY);

            travelersCount = savedInstanceState.getParcelable(KEY_TRAVELERS_COUNT);
            cabinClass = BundleUtils.getEnum(savedInstanceState, KEY_CABIN_CLASS, PriceAlertCabinClass.class);
            if (cabinClass == null) {
                cabinClass = PriceAlertDefaults.getDefaultCabinClass(getContext());
            }

            // maximumPrice is restored and saved, but the requests read the price from priceText.
            maximumPrice = BundleUtils.getInteger(savedInstanceState, KEY_MAXIMUM_PRICE);
        } else {
            Context context = getContext();
            // A new form always starts in lowest-fares mode, with the world-cities region, the
            // ANYTIME timeframe and nonstop off.
            pageType = PageType.LOWEST_FARES;

            origin = PriceAlertDefaults.getDefaultOrigin(context);
            destination = PriceAlertDefaults.getDefaultDestination(context);
            // TextUtils.isEmpty treats both a null and an empty airport code as missing. In that
            // case the Smarty default destination is used instead.
            if (TextUtils.isEmpty(destination.getAirportCode())) {
                FlightSearchAirportParams defaultAirport = FlightSearchAirportParams.Builder.buildFrom(SmartyDefaults.defaultDestination(context));
                destination = defaultAirport;
            }
            topCity = PriceAlertRegion.WORLD_CITIES;

            // The default dates depend on the origin, so origin must be set first.
            departDate = PriceAlertDefaults.getDefaultDepartDate(context, origin);
            returnDate = PriceAlertDefaults.getDefaultReturnDate(context, origin);
            timeframe = PriceAlertTimeFrame.ANYTIME;
            nonstopOnly = false;

            travelersCount = PriceAlertDefaults.getDefaultTravelersPtcParam(context);
            cabinClass = PriceAlertDefaults.getDefaultCabinClass(context);

            maximumPrice = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes every field that onCreate restores, under the same keys, so a recreated fragment
        // comes back to the same form state.
        super.onSaveInstanceState(outState);
        BundleUtils.putEnum(outState, KEY_PAGE_TYPE, pageType);
        outState.putParcelable(KEY_ORIGIN, origin);
        outState.putParcelable(KEY_DESTINATION, destination);
        BundleUtils.putEnum(outState, KEY_TOP_CITY, topCity);
        BundleUtils.putLocalDate(outState, KEY_DEPART_DATE, departDate);
        BundleUtils.putLocalDate(outState, KEY_RETURN_DATE, returnDate);
        BundleUtils.putEnum(outState, KEY_TIMEFRAME, timeframe);
        outState.putBoolean(KEY_NONSTOP_ONLY, nonstopOnly);
        outState.putParcelable(KEY_TRAVELERS_COUNT, travelersCount);
        BundleUtils.putEnum(outState, KEY_CABIN_CLASS, cabinClass);
        BundleUtils.putInteger(outState, KEY_MAXIMUM_PRICE, maximumPrice);
    }
}
