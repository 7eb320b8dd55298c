/*
 * Binds the exposed car price filter widget to the hosting activity, which must implement
 * CarFiltersHost because every host call casts the activity. updateUi reads the host's price
 * filter and the stored price option, then hands the layout callbacks for slider release, option
 * change and reset. A slider release writes the chosen indices into the host's price filter, marks
 * the change as user-made, refreshes the reset button and notifies the host. A price mode change
 * is tracked, saved as a preference and triggers a new search. A snapshot of the first enabled
 * price state survives activity recreation and lets didPricesChange compare against it.
 */
package com.pelratra.android.streamingsearch.results.filters.car.price;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.CarsPriceOption;
import com.pelratra.android.preferences.PreferencesClient;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersNavigationFragment;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost;
import com.pelratra.android.streamingsearch.service.car.CarSearchState;
import com.pelratra.android.tracking.analytics2.CarSearchResultsTracker;

import org.koin.java.KoinJavaComponent;

public class CarPriceExposedFilterDelegate {

    private static final String KEY_INITIAL_PRICES = "CarPriceExposedFilterDelegate.KEY_INITIAL_PRICES";
    private FragmentActivity activity;
    /**
     * Resolved from Koin when the delegate is constructed, not on each use.
     */
    private final FilterTracker vestigoFilterChangesTracker = KoinJavaComponent.get(FilterTracker.class);
    /**
     * Snapshot of the price filter as first seen enabled, or as restored from saved state; null
     * until one of those happens.
     */
    private RangeFilter initialPrices;
    private CarPriceExposedFilterLayout carPriceExposedFilterLayout;
    private CarFiltersNavigationFragment navigationFragment;

    public CarPriceExposedFilterDelegate(
            FragmentActivity activity,
            CarFiltersNavigationFragment navigationFragment,

            CarPriceExposedFilterLayout carPriceExposedFilterLayout) {
        this.activity = activity;
        this.navigationFragment = navigationFragment;
        this.carPriceExposedFilterLayout = carPriceExposedFilterLayout;
    }

    /**
     * Throws ClassCastException if the activity does not implement CarFiltersHost.
     */
    private CarFiltersHost getFilterHost() {
        return (CarFiltersHost) activity;
    }

    /**
     * The data-dependent steps are skipped when filter data is null, but the options menu is still
     * invalidated and the host is still notified.
     */
    private void onFilterStateChanged() {
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);

            CarPriceFilter carPriceFilter = new CarPriceFilter(getFilterHost());
            // A new CarPriceFilter is built on each change so the reset button reflects the values
            // just written.
            carPriceExposedFilterLayout.updateResetButton(carPriceFilter.isActive(), () -> navigationFragment.resetPriceFilterState());
        }

        activity.invalidateOptionsMenu();
        getFilterHost().onFilterStateChanged();
    }

    /**
     * The values are slider indices clamped by the layout, not prices, and arrive maximum first;
     * nothing is written or notified when filter data is null.
     */
    private void onPriceMaxMinUpdated(Integer maximumValue, Integer minimumValue) {
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().getPrices().setSelectedMaximum(maximumValue);
            getFilterHost().getFilterData().getPrices().setSelectedMinimum(minimumValue);
            onFilterStateChanged();
        }
    }

    private void onPriceOptionSelected(CarsPriceOption priceOption) {
        CarSearchState carSearchState = getFilterHost().getSearchState();
        // searchId stays null when there is no search state or no poll response yet, and is
        // tracked as null.
        String searchId = carSearchState == null ? null : carSearchState.getPollResponse() == null ? null : carSearchState.getPollResponse().getSearchId();

        // Only DAILY_TAXES maps to the per-day mode; every other option is tracked as total plus
        // taxes.
        FilterTracker.CarsPriceMode priceMode = FilterTracker.CarsPriceMode.TOTAL_PLUS_TAXES;
        if (priceOption.equals(CarsPriceOption.DAILY_TAXES)) {
            priceMode = FilterTracker.CarsPriceMode.PER_DAY_PLUS_TAXES;
        }

        vestigoFilterChangesTracker.trackCarsPriceModeChange(searchId, priceMode);
        // The preference is saved before updateSearch, so the new search uses the new price
        // option.
        PreferencesClient.getInstance().setCarsPriceOption(priceOption);
        CarSearchResultsTracker.onPriceOptionChange(priceOption);
        getFilterHost().updateSearch();
    }

    public boolean didPricesChange() {
        // isVisible is checked first, so the other checks run only when filter data exists.
        return new CarPriceFilter(getFilterHost()).isVisible() && RangeFilter.isEnabled(getPrices()) && RangeFilter.isChanged(initialPrices, getPrices());
    }

    public PriceRangeFilter getPrices() {
        // Assumes filter data is present; callers outside a null check get a NullPointerException.
        return getFilterHost().getFilterData().getPrices();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Call this before updateInitialFilterValues; that method fills only a null field, so a
        // restored snapshot is kept rather than replaced.
        if (savedInstanceState != null) {
            initialPrices = savedInstanceState.getParcelable(KEY_INITIAL_PRICES);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_INITIAL_PRICES, initialPrices);
    }

    public void updateInitialFilterValues() {
        if (getFilterHost().getFilterData() != null) {
            // Only the first enabled state is captured; the deep copy keeps later slider edits on
            // the live filter from changing the snapshot.
            if (initialPrices == null && RangeFilter.isEnabled(getPrices())) {
                initialPrices = getPrices().deepCopy();
            }
        }
    }

    public void updateUi() {
        if (getFilterHost().getFilterData() != null) {
            // The spinner's starting selection comes from the stored setting, not from the filter
            // data.
            CarsPriceOption currentPriceOption = AppSettings.getCarsPriceOption();

            CarPriceFilter carPriceFilter = new CarPriceFilter(getFilterHost());
            carPriceExposedFilterLayout.updateUi(getPrices(),
                    getFilterHost().getCurrencyCode(),
                    carPriceFilter.isActive(),
                    (v1, v2) -> onPriceMaxMinUpdated(v1, v2),
                    currentPriceOption,
                    this::onPriceOptionSelected,
                    () -> navigationFragment.resetPriceFilterState());
        }
    }
}
