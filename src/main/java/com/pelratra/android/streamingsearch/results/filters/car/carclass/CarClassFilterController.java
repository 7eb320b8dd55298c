/*
 * Drives the exposed car-class panel on behalf of an activity, which must implement CarFiltersHost
 * because it is cast to that type. updateUi passes the host's car-class options, active state,
 * price formatter and callbacks into the layout. Row toggles come back through
 * onFilterStateChanged, which refreshes the reset button, marks the change as made by the user and
 * notifies the host. The "more" and reset actions are handed to the navigation fragment.
 */
package com.pelratra.android.streamingsearch.results.filters.car.carclass;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersNavigationFragment;
import com.pelratra.android.streamingsearch.results.filters.BaseOptionFilterDelegate;

import java.util.List;

public class CarClassFilterController extends BaseOptionFilterDelegate {

    private CarFiltersNavigationFragment navigationFragment;
    private CarClassExposedFilterLayout carClassExposedFilterLayout;

    public CarClassFilterController(
            FragmentActivity activity,
            CarFiltersNavigationFragment navigationFragment,
            CarClassExposedFilterLayout carClassExposedFilterLayout) {
        super(activity);
        this.navigationFragment = navigationFragment;
        this.carClassExposedFilterLayout = carClassExposedFilterLayout;
    }

    private CarFiltersHost getFilterHost() {
        // The cast throws ClassCastException if the activity does not implement CarFiltersHost.
        return (CarFiltersHost) activity;
    }

    private String getFormattedPrice(int price) {
        return getFilterHost().getFormattedPrice(price);
    }

    private void onMoreClicked() {
        navigationFragment.openCarClassFilterFragment();
    }

    @Override
    protected List<OptionFilter> getFilterOptions() {
        return getFilterHost().getFilterData().getCarClass();
    }

    @Override
    protected boolean isFilterVisible() {
        // updateUi checks this before calling getFilterOptions, which does not guard against null
        // filter data by itself.
        return getFilterHost().getFilterData() != null && OptionFilter.isAnyEnabled(getFilterHost().getFilterData().getCarClass());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFilterStateChanged() {
        if (isFilterVisible()) {
            // A new CarClassFilterState is built here, so isActive reflects the toggle that was
            // just made.
            CarClassFilterState filterState = new CarClassFilterState(getFilterHost());
            carClassExposedFilterLayout.updateResetButton(filterState.isActive(), () -> navigationFragment.resetCarClassFilterState());
        }
        if (getFilterHost().getFilterData() != null) {
            // The USER source is stamped before the host is notified, so the host sees the change
            // as user-made.
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }
        // Invalidating the options menu makes the activity rebuild its menu for the new filter
        // state.
        activity.invalidateOptionsMenu();
        getFilterHost().onFilterStateChanged();
    }

    public void updateUi() {
        if (isFilterVisible()) {
            CarClassFilterState filterState = new CarClassFilterState(getFilterHost());
            carClassExposedFilterLayout.updateUi(
                    getFilterOptions(),
                    filterState.isActive(),
                    this::getFormattedPrice,
                    this::onFilterStateChanged,
                    this::onMoreClicked,
                    () -> navigationFragment.resetCarClassFilterState());
        }
    }
}
