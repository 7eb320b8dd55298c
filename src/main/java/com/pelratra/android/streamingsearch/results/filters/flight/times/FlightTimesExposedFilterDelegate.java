/*
 * Backs the exposed departure-times panel and answers the row callbacks through the hosting
 * activity, which must implement FlightFiltersHost. While the filter is visible, it stores a deep
 * copy of each leg's departure range as a baseline, keeps the baselines across saved state, and
 * compares the live ranges to them to detect a change. User edits flow through
 * notifyFilterStateChanged, which tags the data, notifies the host, refreshes the options menu and
 * updates the reset button.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.times;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import androidx.core.widget.NestedScrollView;
import com.pelratra.android.search.filters.model.DateRangeFilter;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersNavigator;

import java.util.HashMap;
import java.util.List;

public class FlightTimesExposedFilterDelegate implements TimesFilterRowView.TimesFilterCallbacks {

    private static final String KEY_INITIAL_DEPARTURES = "TimesExposedFilterDelegate.KEY_INITIAL_DEPARTURES";

    private FragmentActivity activity;
    private FlightFiltersNavigator flightFiltersNavigationFragment;
    private FlightTimesExposedFilterLayout flightTimesExposedFilterLayout;
    /**
     * Baseline departure ranges keyed by leg index, used by didFilterChange.
     */
    private HashMap<Integer, DateRangeFilter> initialDepartures;

    public FlightTimesExposedFilterDelegate(FragmentActivity activity, FlightFiltersNavigator flightFiltersNavigationFragment, FlightTimesExposedFilterLayout flightTimesExposedFilterLayout) {
        this.activity = activity;
        this.flightFiltersNavigationFragment = flightFiltersNavigationFragment;
        this.flightTimesExposedFilterLayout = flightTimesExposedFilterLayout;
    }

    private boolean isFilterVisible() {
        TimesFilterHelper timesFilterHelper = new TimesFilterHelper(getFilterHost());
        return timesFilterHelper.isVisible();
    }

    /**
     * Returns true at the first leg whose range differs from its baseline. It returns false when
     * the filter is hidden or there are no departures. An index with no stored baseline passes
     * null to RangeFilter.isChanged.
     */
    public boolean didFilterChange() {
        if (isFilterVisible()) {
            List<DateRangeFilter> departures = getFilterHost().getFilterData().getDepartures();
            if (departures != null) {
                for (int i = 0; i < departures.size(); i++) {
                    DateRangeFilter departure = departures.get(i);
                    if (RangeFilter.isChanged(initialDepartures.get(i), departure)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public List<DateRangeFilter> getArrivals() {
        return getFilterData().getArrivals();
    }

    @Override
    public List<DateRangeFilter> getDepartures() {
        return getFilterData().getDepartures();
    }

    public FlightFilterData getFilterData() {
        return getFilterHost().getFilterData();
    }

    /**
     * The activity is cast on every call, so it must implement FlightFiltersHost or this throws
     * ClassCastException.
     */
    public FlightFiltersHost getFilterHost() {
        return (FlightFiltersHost) activity;
    }

    @Override
    public String getFormattedAdjustedPrice(int adjustedPrice) {
        return getFilterHost().getFormattedPrice(adjustedPrice);
    }

    @Override
    public StreamingFlightSearchRequest getRequest() {
        return getFilterHost().getRequest();
    }

    @Override
    public NestedScrollView getScrollView() {
        return flightFiltersNavigationFragment.getScrollView();
    }

    @Override
    public void notifyFilterStateChanged() {
        // The change source is set to USER before the host is notified, so the host sees the
        // change as user-made.
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }
        getFilterHost().onFilterStateChanged();
        activity.invalidateOptionsMenu();
        if (getFilterHost().getFilterData() != null) {
            TimesFilterHelper timesFilterHelper = new TimesFilterHelper(getFilterHost());
            flightTimesExposedFilterLayout.updateResetButton(timesFilterHelper.isActive(), () -> flightFiltersNavigationFragment.resetTimesFilterState());
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // A fresh instance starts with an empty baseline; a restored one reuses the saved map, so
        // baselines survive recreation.
        initialDepartures = savedInstanceState == null ? new HashMap<>(): (HashMap<Integer, DateRangeFilter>) savedInstanceState.getSerializable(KEY_INITIAL_DEPARTURES);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_INITIAL_DEPARTURES, initialDepartures);
    }

    @Override
    public void resetTimes() {
        getFilterData().resetTimes();
    }

    public void updateInitialFilterValues() {
        if (isFilterVisible()) {
            List<DateRangeFilter> departures = getFilterHost().getFilterData().getDepartures();
            if (departures != null) {
                // Only missing indices are filled, so repeated calls keep the earliest snapshot.
                // Deep copies keep later edits to the live filters out of the baseline. With legs
                // 0 and 1 stored and a third leg appearing, only index 2 is added.
                if (initialDepartures == null) {
                    initialDepartures = new HashMap<>();
                }
                for (int i = 0; i < departures.size(); i++) {
                    DateRangeFilter departure = departures.get(i);
                    if (!initialDepartures.containsKey(i)) {
                        initialDepartures.put(i, DateRangeFilter.deepCopy(departure));
                    }
                }
            }
        }
    }

    /**
     * Nothing is redrawn while the filter is hidden. When visible, rows are built for each leg of
     * the request, and the navigator supplies the more and reset actions.
     */
    public void updateUi() {
        if (isFilterVisible()) {
            flightTimesExposedFilterLayout.updateUi(
                    getFilterHost().getRequest().getLegs().size(),
                    new TimesFilterHelper(getFilterHost()),
                    this,
                    () -> flightFiltersNavigationFragment.openTimesFilterFragment(),
                    () -> flightFiltersNavigationFragment.resetTimesFilterState()
            );
        }
    }

    public String getTrackingLabel() {
        return "exposed-times";
    }
}
