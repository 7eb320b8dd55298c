/*
 * Shows a form for searching flights by route (origin and destination airports, an optional
 * airline, a day and a time window) and hands the finished request to the hosting
 * FlightTrackerSearchActivity. Each row opens a picker activity or dialog, and the result comes
 * back through onActivityResult or onTimeframeSelected. Those callbacks write plain fields and
 * then call updateUi, which redraws every view from those fields. onCreate fills the fields from
 * saved state, from an argument request, or with defaults, in that order of preference.
 * onSaveInstanceState writes the same fields back under matching keys. A fragment built with an
 * argument request runs the search on its own once the activity exists.
 */
package com.pelratra.android.newflighttracker.route;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.appbase.vestigo.VestigoIntent;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.DatePickerResultIntents;
import com.pelratra.android.dateselector.calendar.model.CalendarDayType;
import com.pelratra.android.dateselector.trips.TripsDateSelectorParameters;
import com.pelratra.android.dateselector.trips.TripsDateSelectorViewModel;
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity;
import com.pelratra.android.smarty.CurrentLocationConfig;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.SmartyVertical;
import com.pelratra.android.smarty.model.SmartyResultAirline;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.tracking.calendar.TrackingPageType;
import com.pelratra.android.trips.dates.FlightTrackerUtils;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.koin.java.KoinJavaComponent;

public class SearchByRouteFragment extends BaseFragment implements ChooseTimeframeDialog.OnTimeframeSelectedListener {

    /**
     * Public key under which callers put a parcelable SearchByRouteRequest into the fragment
     * arguments; onCreate reads it only on first creation.
     */
    public static final String ARG_REQUEST = "SearchByRouteFragment.ARG_REQUEST";
    /**
     * Bundle keys for the eight form fields; onCreate and onSaveInstanceState must use the same
     * key for each field so a recreated fragment restores its form.
     */
    private static final String KEY_ORIGIN_CODE = "SearchByRouteFragment.KEY_ORIGIN_CODE";
    private static final String KEY_ORIGIN_TEXT = "SearchByRouteFragment.KEY_ORIGIN_TEXT";
    private static final String KEY_DESTINATION_CODE = "SearchByRouteFragment.KEY_DESTINATION_CODE";
    private static final String KEY_DESTINATION_TEXT = "SearchByRouteFragment.KEY_DESTINATION_TEXT";
    private static final String KEY_AIRLINE_CODE = "SearchByRouteFragment.KEY_AIRLINE_CODE";
    private static final String KEY_AIRLINE_TEXT = "SearchByRouteFragment.KEY_AIRLINE_TEXT";
    private static final String KEY_DATE = "SearchByRouteFragment.KEY_DATE";
    private static final String KEY_TIMEFRAME = "SearchByRouteFragment.KEY_TIMEFRAME";

    /**
     * Set only in onCreate when there is no saved state, so on a fresh instance made after
     * recreation it stays null and onActivityCreated does not search a second time.
     */
    private transient SearchByRouteRequest argRequest = null;

    /**
     * Each airport or airline has a code, which is what the search sends and what validation
     * checks, and a display text shown in the view; they are set and cleared together.
     */
    @Nullable
    private String originCode;
    @Nullable
    private String originText;
    @Nullable
    private String destinationCode;
    @Nullable
    private String destinationText;
    @Nullable
    private String airlineCode;
    @Nullable
    private String airlineText;
    /**
     * Must be non-null before updateUi runs, because getDateText formats it directly.
     */
    private LocalDate date;
    private Timeframe timeframe;

    private TextView originTextView;
    private TextView destinationTextView;
    private View clearAirlineButton;
    private TextView airlineTextView;
    private TextView dateTextView;
    private TextView timeframeTextView;

    /**
     * Assumes the fragment is hosted by FlightTrackerSearchActivity; any other host makes this
     * cast throw ClassCastException.
     */
    private FlightTrackerSearchActivity castActivity() {
        return (FlightTrackerSearchActivity) getActivity();
    }

    /**
     * Removes the optional airline filter; updateUi then hides the clear button because
     * airlineCode is null.
     */
    private void clearAirline() {
        airlineCode = null;
        airlineText = null;
        updateUi();
    }

    /**
     * The date pattern comes from a string resource, so its layout follows the app's localized
     * format.
     */
    private String getDateText() {
        return DateTimeFormatter.ofPattern(getString(R.string.WEEKDAY_MONTH_DAY)).format(date);
    }

    /**
     * ANYTIME is skipped because its getSubtitle throws UnsupportedOperationException; other
     * windows get the label with the time range added, for example MORNING shows the morning label
     * followed by its 08:00 to 10:59 range.
     */
    private String getTimeframeText() {
        String timeframeLabel = getString(timeframe.getLabelId());
        if (timeframe != Timeframe.ANYTIME) {
            String detail = timeframe.getSubtitle(getActivity());
            timeframeLabel = i18NUtils.getString(R.string.NAME_AND_PARENTHETICAL_CODE, timeframeLabel, detail);
        }
        return timeframeLabel;
    }

    /**
     * Validation and the request are built inside the doIfOnline callback, so both use the field
     * values present when the callback runs; the airline code may be null, which leaves the search
     * unfiltered by airline.
     */
    private void kickOffSearch() {
        doIfOnline(() -> {
            if (validateSearchForm()) {
                FlightTrackerTracking.onSearchByRoute();

                SearchByRouteRequest request = new SearchByRouteRequest(originCode, destinationCode, airlineCode, date, timeframe);
                castActivity().performRouteSearch(request);
            }
        });
    }

    /**
     * Result arrives in onActivityResult under REQUEST_SMARTY_AIRLINE and is cast to
     * SmartyResultAirline there.
     */
    private void launchAirlineSmarty() {
        startActivityForResult(new SmartyIntentBuilder(getActivity())
                .setSmartyKind(SmartyVertical.AIRLINES)
                .setVestigoDataBundle(((VestigoIntent) KoinJavaComponent.get(VestigoIntent.class)).fromFlightTrackerSearchByRouteAirlines())
                .build(), getIntResource(R.integer.REQUEST_SMARTY_AIRLINE));
    }

    /**
     * The calendar opens on the start of today in UTC as epoch milliseconds, and the selectable
     * range runs from yesterday to three days ahead, five days in all.
     */
    private void launchDatePicker() {
        long today = LocalDate.now()
                .atStartOfDay(ZoneOffset.UTC)
                .toInstant()
                .toEpochMilli();
        LocalDate minDate = LocalDate.now()
                .minusDays(1);
        LocalDate maxDate = LocalDate.now()
                .plusDays(3);

        TripsDateSelectorParameters param = new TripsDateSelectorParameters(today, minDate, maxDate, CalendarDayType.FLIGHTS);
        TripsDateSelectorViewModel request = new TripsDateSelectorViewModel(param, TrackingPageType.FLIGHT_TRACKER_BY_ROUTE);
        startActivityForResult(DateSelectorActivity.getActivityIntent(getActivity(), request), getIntResource(R.integer.REQUEST_DATE_PICKER));
    }

    /**
     * Destination and origin pickers differ only in hint, Vestigo bundle and request code; the
     * request code is what onActivityResult uses to decide which field the chosen airport fills.
     */
    private void launchDestinationSmarty() {
        startActivityForResult(new SmartyIntentBuilder(getActivity())
                .setSmartyKind(SmartyVertical.FLIGHT)
                .setSmartyHint(R.string.FLIGHT_TRACKER_SMARTY_ARRIVAL_AIRPORT_HINT)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setVestigoDataBundle(((VestigoIntent) KoinJavaComponent.get(VestigoIntent.class)).fromFlightTrackerSearchByRouteDestination())
                .build(), getIntResource(R.integer.REQUEST_SMARTY_DESTINATION));
    }

    private void launchOriginSmarty() {
        startActivityForResult(new SmartyIntentBuilder(getActivity())
                .setSmartyKind(SmartyVertical.FLIGHT)
                .setSmartyHint(R.string.FLIGHT_TRACKER_SMARTY_DEPARTURE_AIRPORT_HINT)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setVestigoDataBundle(((VestigoIntent) KoinJavaComponent.get(VestigoIntent.class)).fromFlightTrackerSearchByRouteOrigin())
                .build(), getIntResource(R.integer.REQUEST_SMARTY_SOURCE));
    }

    /**
     * The current timeframe is passed in so the dialog can mark it; the choice returns through
     * onTimeframeSelected.
     */
    private void launchTimeframeDialog() {
        addPendingAction(() -> ChooseTimeframeDialog.showDialog(this, timeframe));
    }

    /**
     * Both this error dialog and the timeframe dialog are shown through addPendingAction rather
     * than being built and shown directly.
     */
    private void showValidationError(@StringRes int errorId) {
        addPendingAction(() -> new AlertDialog.Builder(getActivity())
                .setMessage(errorId)
                .setPositiveButton(R.string.OK, null)
                .show());
    }

    /**
     * Redraws every view from the fields, so any change to a field needs this call to become
     * visible; it needs the views from onCreateView and non-null date and timeframe.
     */
    private void updateUi() {
        originTextView.setText(originText);
        destinationTextView.setText(destinationText);
        airlineTextView.setText(airlineText);
        clearAirlineButton.setVisibility(airlineCode != null ? View.VISIBLE : View.GONE);
        dateTextView.setText(getDateText());
        timeframeTextView.setText(getTimeframeText());
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error dialog is
     * shown; for example, with no origin the destination is not checked.
     */
    private boolean validateSearchForm() {
        if (originCode == null) {
            showValidationError(R.string.FLIGHT_VALIDATION_MISSING_ORIGIN_AIRPORT);
            return false;
        }
        if (destinationCode == null) {
            showValidationError(R.string.FLIGHT_VALIDATION_MISSING_DESTINATION_AIRPORT);
            return false;
        }
        // Equal codes are rejected because a route with the same origin and destination cannot be
        // searched.
        if (originCode.equals(destinationCode)) {
            showValidationError(R.string.FLIGHT_VALIDATION_SAME_LOCATIONS);
            return false;
        }
        if (!FlightTrackerUtils.isWithinValidDateRange(date)) {
            showValidationError(R.string.FLIGHT_TRACKER_ERROR_INVALID_DATE);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Opened with a prefilled request: search right away on first creation
        if (savedInstanceState == null && argRequest != null) {
            kickOffSearch();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code picks which field the result fills; a cancelled result or one with no
        // item leaves the earlier value unchanged.
        if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_SOURCE)) {
            if (resultCode == Activity.RESULT_OK && data != null && SmartyResultIntents.hasSmartyItem(data)) {
                // The cast assumes the flight picker returns an airport item; the display text
                // joins the localized city name with the code.
                SmartyResultAirport airport = (SmartyResultAirport) SmartyResultIntents.getSmartyItem(data);
                originCode = airport.getAirportCode();
                originText = i18NUtils.getString(R.string.NAME_AND_PARENTHETICAL_CODE, airport.getLocalizedCityName(), originCode);
            }
        } else if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_DESTINATION)) {
            if (resultCode == Activity.RESULT_OK && data != null && SmartyResultIntents.hasSmartyItem(data)) {
                SmartyResultAirport airport = (SmartyResultAirport) SmartyResultIntents.getSmartyItem(data);
                destinationCode = airport.getAirportCode();
                destinationText = i18NUtils.getString(R.string.NAME_AND_PARENTHETICAL_CODE, airport.getLocalizedCityName(), destinationCode);
            }
        } else if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_AIRLINE)) {
            if (resultCode == Activity.RESULT_OK && data != null && SmartyResultIntents.hasSmartyItem(data)) {
                SmartyResultAirline airline = (SmartyResultAirline) SmartyResultIntents.getSmartyItem(data);
                airlineCode = airline.getAirlineCode();
                airlineText = i18NUtils.getString(R.string.NAME_AND_PARENTHETICAL_CODE, airline.getAirlineName(), airlineCode);
            }
        } else if (requestCode == getIntResource(R.integer.REQUEST_DATE_PICKER)) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                date = DatePickerResultIntents.getSingleDate(data);
            }
        }

        // Runs for every request code and result, even an unrelated or cancelled one, which only
        // redraws the unchanged fields.
        updateUi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read only on first creation; after recreation the saved form takes over,
        // so edits the user made are not replaced by the original request.
        if (savedInstanceState == null && getArguments() != null) {
            argRequest = getArguments().getParcelable(ARG_REQUEST);
        }

        if (savedInstanceState != null) {
            originCode = savedInstanceState.getString(KEY_ORIGIN_CODE);
            originText = savedInstanceState.getString(KEY_ORIGIN_TEXT);
            destinationCode = savedInstanceState.getString(KEY_DESTINATION_CODE);
            destinationText = savedInstanceState.getString(KEY_DESTINATION_TEXT);
            airlineCode = savedInstanceState.getString(KEY_AIRLINE_CODE);
            airlineText = savedInstanceState.getString(KEY_AIRLINE_TEXT);
            date = (LocalDate) savedInstanceState.getSerializable(KEY_DATE);
            timeframe = (Timeframe) savedInstanceState.getSerializable(KEY_TIMEFRAME);
        } else if (argRequest != null) {
            originCode = argRequest.getOriginAirportCode();
            // With no city name available from the request, the display text falls back to the
            // bare airport or airline code.
            originText = argRequest.getOriginAirportCode();
            destinationCode = argRequest.getDestinationAirportCode();
            destinationText = argRequest.getDestinationAirportCode();
            airlineCode = argRequest.getAirlineCode();
            airlineText = argRequest.getAirlineCode();
            date = argRequest.getDepartureDate();
            timeframe = argRequest.getTimeframe();
        } else {
            originCode = null;
            originText = null;
            destinationCode = null;
            destinationText = null;
            airlineCode = null;
            airlineText = null;
            // Defaults are today and ANYTIME, which keeps date and timeframe non-null for updateUi
            // and getTimeframeText.
            date = LocalDate.now();
            timeframe = Timeframe.ANYTIME;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be assigned before updateUi runs at the end, because it writes to all of
        // them.
        View view = inflater.inflate(R.layout.flighttracker_searchbyroute_fragment, container, false);

        clearAirlineButton = view.findViewById(R.id.clearAirline);
        originTextView = view.findViewById(R.id.originText);
        destinationTextView = view.findViewById(R.id.destinationText);
        airlineTextView = view.findViewById(R.id.airlineText);
        dateTextView = view.findViewById(R.id.dateText);
        timeframeTextView = view.findViewById(R.id.timeframeText);

        // Both the whole row and its text view open the same picker, so a tap on either part
        // works.
        view.findViewById(R.id.originRow).setOnClickListener((v) -> launchOriginSmarty());
        originTextView.setOnClickListener((v) -> launchOriginSmarty());
        view.findViewById(R.id.destinationRow).setOnClickListener((v) -> launchDestinationSmarty());
        destinationTextView.setOnClickListener((v) -> launchDestinationSmarty());
        view.findViewById(R.id.airlineRow).setOnClickListener((v) -> launchAirlineSmarty());
        airlineTextView.setOnClickListener((v) -> launchAirlineSmarty());
        clearAirlineButton.setOnClickListener((v) -> clearAirline());
        view.findViewById(R.id.dateRow).setOnClickListener((v) -> launchDatePicker());
        dateTextView.setOnClickListener((v) -> launchDatePicker());
        view.findViewById(R.id.timeframeRow).setOnClickListener((v) -> launchTimeframeDialog());
        timeframeTextView.setOnClickListener((v) -> launchTimeframeDialog());
        view.findViewById(R.id.findButton).setOnClickListener((v) -> kickOffSearch());

        updateUi();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A null code or text is saved as null and comes back as null from getString, so empty
        // fields stay empty after recreation.
        outState.putString(KEY_ORIGIN_CODE, originCode);
        outState.putString(KEY_ORIGIN_TEXT, originText);
        outState.putString(KEY_DESTINATION_CODE, destinationCode);
        outState.putString(KEY_DESTINATION_TEXT, destinationText);
        outState.putString(KEY_AIRLINE_CODE, airlineCode);
        outState.putString(KEY_AIRLINE_TEXT, airlineText);
        outState.putSerializable(KEY_DATE, date);
        outState.putSerializable(KEY_TIMEFRAME, timeframe);
    }

    @Override
    public void onTimeframeSelected(Timeframe selectedTimeframe) {
        // Called by ChooseTimeframeDialog when the user picks a window; the new value is shown at
        // once through updateUi.
        this.timeframe = selectedTimeframe;
        updateUi();
    }
}
