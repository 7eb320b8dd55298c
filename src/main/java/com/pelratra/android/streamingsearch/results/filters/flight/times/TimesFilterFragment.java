/*
 * Shows the flight departure-time and arrival-time filters, one slider row per leg, inside the
 * host activity's filter screen. The live filter state stays in the host's FlightFilterData, and
 * the fragment reads it through getFilterHost(). Besides that, the fragment keeps deep-copied
 * snapshots of each leg's filters, taken when they first appear, so didFilterChange can tell
 * whether the user moved anything. The snapshots are saved and restored with the instance state.
 * The fragment also acts as the callbacks object for every row. Rows report slider releases
 * through notifyFilterStateChanged, which tags the change as USER-made before telling the host.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.times;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.appbase.ui.component.scrollview.DisablableScrollView;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.search.filters.model.DateRangeFilter;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.FilterSpacingUtils;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterTracker;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.koin.java.KoinJavaComponent;

public class TimesFilterFragment extends BaseFilterFragment implements TimesFilterRowView.TimesFilterCallbacks {

    /**
     * Bundle keys for the two snapshot maps, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String KEY_INITIAL_ARRIVALS = "TimesFilterFragment.KEY_INITIAL_ARRIVALS";
    private static final String KEY_INITIAL_DEPARTURES = "TimesFilterFragment.KEY_INITIAL_DEPARTURES";
    public static final String ARG_REQUEST = "TimesFilterFragment.ARG_REQUEST";

    /**
     * The snapshot maps are keyed by leg index and hold deep copies, so later edits to the live
     * filters do not change them. They stay null until the first visible data with a non-null list
     * arrives.
     */
    private HashMap<Integer, DateRangeFilter> initialArrivals;
    private HashMap<Integer, DateRangeFilter> initialDepartures;
    private FlightFilterTracker trackingModel;
    private StreamingFlightSearchRequest request;
    private DisablableScrollView scrollView;
    private LinearLayout timesContainer;

    /**
     * The request is required. onCreate fails with requireNonNull if this argument is missing.
     */
    public static TimesFilterFragment createFragment(StreamingFlightSearchRequest request) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_REQUEST, request);
        TimesFilterFragment fragment = new TimesFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isFilterVisible() {
        TimesFilterHelper helper = new TimesFilterHelper(getFilterHost());
        return helper.isVisible();
    }

    /**
     * Records a snapshot only for indices not already present. Because of the containsKey check, a
     * later data refresh or a restored instance state keeps the first values rather than
     * overwriting them. For example, if leg 0 is already stored and a refresh brings two arrival
     * filters, only index 1 is added. Nothing is recorded while the whole section is hidden.
     */
    private void updateInitialFilterValues() {
        if (isFilterVisible()) {
            List<DateRangeFilter> arrivals = getFilterData().getArrivals();
            if (arrivals != null) {
                if (initialArrivals == null) {
                    initialArrivals = new HashMap<>();
                }
                for (int i = 0; i < arrivals.size(); i++) {
                    DateRangeFilter filter = arrivals.get(i);
                    if (!initialArrivals.containsKey(i)) {
                        initialArrivals.put(i, DateRangeFilter.deepCopy(filter));
                    }
                }
            }

            List<DateRangeFilter> departures = getFilterData().getDepartures();
            if (departures != null) {
                if (initialDepartures == null) {
                    initialDepartures = new HashMap<>();
                }
                for (int i = 0; i < departures.size(); i++) {
                    DateRangeFilter filter = departures.get(i);
                    if (!initialDepartures.containsKey(i)) {
                        initialDepartures.put(i, DateRangeFilter.deepCopy(filter));
                    }
                }
            }
        }
    }

    private void updateTitle() {
        getFilterHost().setFilterTitle(R.string.filters_times_title);
    }

    /**
     * Rebuilds the list from scratch on each call, so it can safely run again after a data change.
     * For each leg it adds a title when either row shows, then the departure row, an optional
     * divider for one flavor, the arrival row, and a divider between legs. For example, with two
     * legs where both rows show and the flavor check is false, the order is: title, departure,
     * arrival, divider, title, departure, arrival.
     */
    private void updateUi() {
        timesContainer.removeAllViews();
        if (isFilterVisible()) {
            TimesFilterHelper helper = new TimesFilterHelper(getFilterHost());
            int legs = request.getLegs().size();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < legs; i++) {
                boolean departureVisible = helper.isDepartureVisible(i);
                boolean arrivalVisible = helper.isArrivalVisible(i);
                if (departureVisible || arrivalVisible) {
                    // The title is inflated without a parent, so its layout params are whatever
                    // FilterSpacingUtils sets afterwards.
                    TextView title = (TextView) inflater.inflate(R.layout.streamingsearch_flights_filters_times_leg_title, null);
                    String origin = getRequest().getLegs().get(i).getOrigin().getDestinationCode();
                    String destination = getRequest().getLegs().get(i).getDestination().getDestinationCode();
                    title.setText(((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.FLIGHT_LEG_AIRPORTS, origin, destination));
                    timesContainer.addView(title);
                    FilterSpacingUtils.adjustHorizontalMargins(getFilterHost(), title);
                }

                if (departureVisible) {
                    TimesFilterRowView row = new DepartureTimesFilterRow(getContext());
                    row.configure(this, i);
                    timesContainer.addView(row);
                    FilterSpacingUtils.adjustHorizontalMargins(getFilterHost(), row);

                    // This divider is added only for that flavor, and only when both rows of the
                    // same leg are present.
                    if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo() && arrivalVisible) {
                        View divider = inflater.inflate(R.layout.filter_divider, timesContainer, false);
                        timesContainer.addView(divider);
                        FilterSpacingUtils.adjustHorizontalMargins(getFilterHost(), divider);
                    }
                }

                if (arrivalVisible) {
                    TimesFilterRowView row = new ArrivalTimesFilterRow(getContext());
                    row.configure(this, i);
                    timesContainer.addView(row);
                    FilterSpacingUtils.adjustHorizontalMargins(getFilterHost(), row);
                }

                // The check against legs - 1 leaves out a divider after the last leg. Legs with no
                // visible row get no divider either.
                if ((departureVisible || arrivalVisible) && i < legs - 1) {
                    View divider = inflater.inflate(R.layout.filter_divider, timesContainer, false);
                    timesContainer.addView(divider);
                }
            }
        }
    }

    /**
     * Returns true as soon as one leg's current filter differs from its snapshot according to
     * RangeFilter.isChanged. Departures are only checked when no arrival has changed. Reads the
     * snapshot maps filled by updateInitialFilterValues.
     */
    public boolean didFilterChange() {
        TimesFilterHelper t = new TimesFilterHelper(getFilterHost());
        if (t.isVisible()) {
            List<DateRangeFilter> arrivals = getFilterHost().getFilterData().getArrivals();
            List<DateRangeFilter> departures = getFilterHost().getFilterData().getDepartures();

            if (arrivals != null) {
                for (int i = 0; i < arrivals.size(); i++) {
                    DateRangeFilter initialFilter = initialArrivals.get(i);
                    DateRangeFilter currentFilter = arrivals.get(i);
                    if (RangeFilter.isChanged(initialFilter, currentFilter)) {
                        return true;
                    }
                }
            }

            if (departures != null) {
                for (int i = 0; i < departures.size(); i++) {
                    DateRangeFilter initialFilter = initialDepartures.get(i);
                    DateRangeFilter currentFilter = departures.get(i);
                    if (RangeFilter.isChanged(initialFilter, currentFilter)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public List<DateRangeFilter> getArrivals() {
        return getFilterHost().getFilterData().getArrivals();
    }

    @Override
    public List<DateRangeFilter> getDepartures() {
        return getFilterHost().getFilterData().getDepartures();
    }

    public FlightFilterData getFilterData() {
        return getFilterHost().getFilterData();
    }

    public FlightFiltersHost getFilterHost() {
        // Requires the hosting activity to implement FlightFiltersHost, or this cast fails.
        return (FlightFiltersHost) getActivity();
    }

    @Override
    public String getFormattedAdjustedPrice(int price) {
        return getFilterHost().getFormattedPrice(price);
    }

    @Override
    public StreamingFlightSearchRequest getRequest() {
        return request;
    }

    @Override
    public DisablableScrollView getScrollView() {
        return scrollView;
    }

    @Override
    protected boolean isShowResetOption() {
        return new TimesFilterHelper(getFilterHost()).isActive();
    }

    /**
     * Marks the change as USER-made before notifying the host, so the host sees the source when it
     * reacts.
     */
    @Override
    public void notifyFilterStateChanged() {
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }
        getFilterHost().onFilterStateChanged();
    }

    /**
     * Runs after onCreate has restored the snapshots, so updateInitialFilterValues only adds legs
     * that are missing. updateUi needs the views from onCreateView and the request from onCreate.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        trackingModel = new ViewModelProvider(this).get(FlightFilterTracker.class);

        updateTitle();
        updateInitialFilterValues();
        updateUi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request comes only from the arguments and is not saved in the instance state. The
        // snapshot maps are restored here so that they keep their first-seen values after
        // recreation.
        request = Objects.requireNonNull(getArguments().getParcelable(ARG_REQUEST), "FlightSearchStartRequest must not be null");

        if (savedInstanceState != null) {
            initialArrivals = (HashMap<Integer, DateRangeFilter>) savedInstanceState.getSerializable(KEY_INITIAL_ARRIVALS);
            initialDepartures = (HashMap<Integer, DateRangeFilter>) savedInstanceState.getSerializable(KEY_INITIAL_DEPARTURES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.streamingsearch_flights_filters_timesfragment, container, false);

        scrollView = root.findViewById(R.id.scrollView);
        timesContainer = root.findViewById(R.id.timesContainer);

        return root;
    }

    @Override
    public void onFilterDataChanged() {
        updateInitialFilterValues();
        updateUi();
    }

    /**
     * The tracking model is created in onActivityCreated, which runs before onResume. The search
     * id stays null when there are no arguments or the key is absent.
     */
    @Override
    public void onResume() {
        super.onResume();

        trackingModel.setFilter(FilterTracker.FlightsFilterType.TIMES);

        Bundle bundle = getArguments();
        String searchId = null;
        if (bundle != null) {
            searchId = bundle.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID");
        }
        trackingModel.setSearchId(searchId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_INITIAL_ARRIVALS, initialArrivals);
        outState.putSerializable(KEY_INITIAL_DEPARTURES, initialDepartures);
    }

    /**
     * Clears the times through the host data, then rebuilds the rows from the reset values. After
     * that it records the change as USER-made and notifies the host, in the same order as
     * notifyFilterStateChanged. The snapshots are left untouched.
     */
    @Override
    protected void resetFilter() {
        if (getFilterData() != null) {
            resetTimes();
            trackingModel.trackReset();
            updateUi();
            getFilterData().setLastChangeSource(FilterSource.USER);
            getFilterHost().onFilterStateChanged();
        }
    }

    @Override
    public void resetTimes() {
        getFilterHost().getFilterData().resetTimes();
    }

    @Override
    public String getTrackingLabel() {
        return "Times";
    }

}
