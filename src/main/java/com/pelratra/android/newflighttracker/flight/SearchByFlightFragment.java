/*
 * Collects an airline, a flight number and a departure date, and hands them to the hosting
 * FlightTrackerSearchActivity as a SearchByFlightRequest. The airline and the date are chosen in
 * separate activities started for result. Their answers come back through onActivityResult, which
 * updates the fields and redraws through updateUi. The fields start from saved state if there is
 * any, else from an optional request in the arguments, else empty with today's date. When a
 * request arrives on first creation, a search runs straight away, and every search goes through
 * doIfOnline and form validation before the activity is called.
 */
package com.pelratra.android.newflighttracker.flight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.DatePickerResultIntents;
import com.pelratra.android.dateselector.calendar.model.CalendarDayType;
import com.pelratra.android.dateselector.trips.TripsDateSelectorParameters;
import com.pelratra.android.dateselector.trips.TripsDateSelectorViewModel;
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity;
import com.pelratra.android.appbase.vestigo.VestigoIntent;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.SmartyVertical;
import com.pelratra.android.smarty.model.SmartyResultAirline;
import com.pelratra.android.smarty.net.po.PopularFlightDestination;
import com.pelratra.android.tracking.calendar.TrackingPageType;
import com.pelratra.android.trips.dates.FlightTrackerUtils;

import org.koin.java.KoinJavaComponent;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public class SearchByFlightFragment extends BaseFragment {

    public static final String ARG_REQUEST = "SearchByFlightFragment.ARG_REQUEST";
    private static final String KEY_AIRLINE_TEXT = "SearchByFlightFragment.KEY_AIRLINE_TEXT";
    private static final String KEY_AIRLINE_CODE = "SearchByFlightFragment.KEY_AIRLINE_CODE";
    private static final String KEY_DEPARTURE_DATE = "SearchByFlightFragment.KEY_DEPARTURE_DATE";
    /**
     * Sets the upper end of the date selector's range: today plus this many days (see
     * launchDatePicker).
     */
    private static final int FLIGHT_TRACKER_MAX_DAYS_SEARCH_IN_ADVANCE = 3;

    /**
     * Read from the arguments only on first creation; it pre-fills the flight number and triggers
     * the automatic search in onActivityCreated.
     */
    private transient SearchByFlightRequest argRequest = null;
    /**
     * Form state is kept outside the views so onSaveInstanceState can keep it across recreation;
     * airlineCode goes into the search, while airlineText is only shown.
     */
    private String airlineText;
    private String airlineCode;
    private LocalDate departureDate;
    private TextView airlineTextView;
    private TextView flightNumberTextView;
    private TextView dateTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read only when there is no saved state. After recreation argRequest stays
        // null, so there is no second automatic search and the flight number is not overwritten.
        if (savedInstanceState == null && getArguments() != null) {
            argRequest = (SearchByFlightRequest) getArguments().getParcelable(ARG_REQUEST);
        }

        // Saved state wins over the arguments, so choices the user made after the first search
        // survive recreation.
        if (savedInstanceState != null) {
            airlineCode = savedInstanceState.getString(KEY_AIRLINE_CODE);
            airlineText = savedInstanceState.getString(KEY_AIRLINE_TEXT);
            departureDate = (LocalDate) savedInstanceState.getSerializable(KEY_DEPARTURE_DATE);
        } else if (argRequest != null) {
            airlineCode = argRequest.getAirlineCode();
            airlineText = argRequest.getAirlineCode();
            departureDate = argRequest.getDepartureDate();
        } else {
            // With neither state nor arguments the form starts with no airline and today's date,
            // and validation stops any search until an airline is chosen.
            airlineCode = null;
            airlineText = null;
            departureDate = LocalDate.now();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flighttracker_searchbyflight_fragment, container, false);
        airlineTextView = (TextView) view.findViewById(R.id.airlineText);
        flightNumberTextView = (TextView) view.findViewById(R.id.flightNumberText);
        dateTextView = (TextView) view.findViewById(R.id.dateText);

        // The whole row and its text view open the same picker, so a tap anywhere on the row
        // works.
        view.findViewById(R.id.airlineRow).setOnClickListener(v -> launchAirlineSmarty());
        airlineTextView.setOnClickListener(v -> launchAirlineSmarty());

        view.findViewById(R.id.dateRow).setOnClickListener(v -> launchDatePicker());
        dateTextView.setOnClickListener(v -> launchDatePicker());

        view.findViewById(R.id.findButton).setOnClickListener(v -> kickOffSearch());

        // The flight number lives only in its TextView, so it is seeded from the request here,
        // once, on first creation.
        if (savedInstanceState == null && argRequest != null) {
            flightNumberTextView.setText(argRequest.getFlightNumber());
        }

        // Draws the airline and the date from the fields, so it must run after the views above are
        // assigned.
        updateUi();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The automatic search runs here rather than in onCreate because kickOffSearch reads the
        // flight number from the view and calls into the activity.
        if (savedInstanceState == null && argRequest != null) {
            // Kick off a search using the data from the argument bundle
            kickOffSearch();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the three fields are written here; the flight number text is not saved by this
        // method.
        outState.putString(KEY_AIRLINE_TEXT, airlineText);
        outState.putString(KEY_AIRLINE_CODE, airlineCode);
        outState.putSerializable(KEY_DEPARTURE_DATE, departureDate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes come from integer resources, so these must match the codes passed to
        // startActivityForResult in the launch methods.
        if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_AIRLINE)) {
            // A cancelled or empty result leaves the fields unchanged, but updateUi still runs
            // below.
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (SmartyResultIntents.hasSmartyItem(data)) {
                    SmartyResultAirline smartyResult = (SmartyResultAirline) SmartyResultIntents.getSmartyItem(data);
                    airlineCode = smartyResult.getAirlineCode();
                    // The shown text combines the airline name and its code; only the code goes
                    // into the search request.
                    airlineText = i18NUtils.getString(R.string.NAME_AND_PARENTHETICAL_CODE, smartyResult.getAirlineName(), airlineCode);
                } else if (SmartyResultIntents.hasPopularFlightDestinationItem(data)) {
                    PopularFlightDestination smartyResult = SmartyResultIntents.getPopularFlightDestinationItem(data);
                    airlineCode = smartyResult.getDestinationAirport();
                    airlineText = i18NUtils.getString(R.string.NAME_AND_PARENTHETICAL_CODE, smartyResult.getCityName(), airlineCode);
                }
            }
        } else if (requestCode == getIntResource(R.integer.REQUEST_DATE_PICKER)) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The selector returns a single date, which replaces the departure date;
                // launchDatePicker sets the range it offers.
                departureDate = DatePickerResultIntents.getSingleDate(data);
            }
        }
        // Redraws for every request code, including unrelated codes and cancelled results.
        updateUi();
    }

    private void kickOffSearch() {
        // Validation, tracking, hiding the keyboard and the hand-off to the activity all run
        // inside the doIfOnline callback.
        doIfOnline(() -> {
            if (validateSearchForm()) {
                FlightTrackerTracking.onSearchByFlight();
                TextViewUtils.hideSoftKeyboard(getView());
                // The request is built from the fields as they are at tap time, with the flight
                // number read again from the view.
                SearchByFlightRequest request = new SearchByFlightRequest(airlineCode, getFlightNumber(), departureDate);
                castActivity().performFlightSearch(request);
            }
        });
    }

    private String getFlightNumber() {
        // A null result is what validateSearchForm treats as a missing flight number.
        return StringUtils.trimToNull(flightNumberTextView.getText().toString());
    }

    /**
     * Checks run in the order airline, flight number, date, and only the first failure is
     * reported. For example, with no airline and no number, only the airline message appears.
     */
    private boolean validateSearchForm() {
        if (airlineCode == null) {
            showValidationError(R.string.FLIGHT_TRACKER_ERROR_NO_AIRLINE);
            return false;
        } else if (getFlightNumber() == null) {
            showValidationError(R.string.FLIGHT_TRACKER_ERROR_NO_FLIGHT_NUMBER);
            return false;
        } else if (!FlightTrackerUtils.isWithinValidDateRange(departureDate)) {
            showValidationError(R.string.FLIGHT_TRACKER_ERROR_INVALID_DATE);
            return false;
        }
        return true;
    }

    private void showValidationError(int messageId) {
        // The error dialog is queued through addPendingAction instead of being shown directly.
        addPendingAction(() ->
                new AlertDialog.Builder(getActivity())
                        .setMessage(messageId)
                        .setPositiveButton(R.string.OK, null)
                        .show());
    }

    private void launchAirlineSmarty() {
        Intent i = new SmartyIntentBuilder(getActivity())
                .setSmartyKind(SmartyVertical.AIRLINES)
                .setVestigoDataBundle(((VestigoIntent) KoinJavaComponent.get(VestigoIntent.class)).fromFlightTrackerSearchByFlight())
                .build();
        startActivityForResult(i, getIntResource(R.integer.REQUEST_SMARTY_AIRLINE));
    }

    private void launchDatePicker() {
        // Today's date as epoch milliseconds at UTC midnight, passed as the selector's first
        // parameter.
        final long now = LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();

        // The selectable range runs from yesterday to three days ahead; if today is day 10 of a
        // month, that is days 9 to 13.
        LocalDate minDate = LocalDate.now().minusDays(1);
        LocalDate maxDate = LocalDate.now().plusDays(FLIGHT_TRACKER_MAX_DAYS_SEARCH_IN_ADVANCE);

        TripsDateSelectorParameters parameters = new TripsDateSelectorParameters(
                now, minDate, maxDate, CalendarDayType.FLIGHTS);
        TripsDateSelectorViewModel viewModel = new TripsDateSelectorViewModel(parameters, TrackingPageType.FLIGHT_TRACKER_BY_FLIGHT);

        Intent intent = DateSelectorActivity.getActivityIntent(getActivity(), viewModel);
        startActivityForResult(intent, getIntResource(R.integer.REQUEST_DATE_PICKER));
    }

    private void updateUi() {
        airlineTextView.setText(airlineText);
        // The pattern comes from the WEEKDAY_MONTH_DAY string resource; departureDate must be
        // non-null here or format fails.
        final String formattedDate = DateTimeFormatter.ofPattern(getString(R.string.WEEKDAY_MONTH_DAY)).format(departureDate);
        dateTextView.setText(formattedDate);
    }

    private FlightTrackerSearchActivity castActivity() {
        // This cast requires the fragment to be hosted by FlightTrackerSearchActivity; any other
        // host makes kickOffSearch throw ClassCastException.
        return (FlightTrackerSearchActivity) getActivity();
    }
}
