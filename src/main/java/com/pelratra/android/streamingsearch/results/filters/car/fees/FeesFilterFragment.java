/*
 * Shows four car-rental fee filters (young driver, senior driver, one-way and after-hours) as
 * checkbox rows, reading and writing the CarFilterData held by the hosting activity, which must
 * implement CarFiltersHost. When the activity is created, and again on each onFilterDataChanged
 * call, it captures a snapshot of each fee filter the first time that filter is enabled, then
 * redraws the rows. Those snapshots survive recreation through the saved-instance Bundle. A click
 * toggles both the row and the model filter, marks the change as user-made and notifies the host.
 * Reset clears all fees the same way and also records a tracking event.
 */
package com.pelratra.android.streamingsearch.results.filters.car.fees;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.streamingsearch.model.car.CarFilterData;
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.CategoryFilterLayout;
import com.pelratra.android.streamingsearch.results.filters.FilterSpacingUtils;
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost;

public class FeesFilterFragment extends BaseFilterFragment implements CategoryFilterLayout.CategoryFilterLayoutListener {

    /**
     * Bundle keys for the four snapshots; the class-name prefix keeps them apart from other keys
     * the base classes may put into the same Bundle.
     */
    private static final String KEY_YOUNG_DRIVER_FEE = "FeesFilterFragment.KEY_YOUNG_DRIVER_FEE";
    private static final String KEY_SENIOR_DRIVER_FEE = "FeesFilterFragment.KEY_SENIOR_DRIVER_FEE";
    private static final String KEY_ONE_WAY_FEE = "FeesFilterFragment.KEY_ONE_WAY_FEE";
    private static final String KEY_AFTER_HOURS_FEE = "FeesFilterFragment.KEY_AFTER_HOURS_FEE";

    /**
     * Fragment-scoped ViewModel assigned in onActivityCreated; onResume and resetFilter
     * dereference it, so they rely on that call having run first.
     */
    private CarFilterViewModel trackingModel;

    /**
     * Bound in onCreateView; updateUi touches all four, so it can only run once the view has been
     * inflated.
     */
    private CategoryFilterLayout youngDriverFeeLayout;
    private CategoryFilterLayout seniorDriverFeeLayout;
    private CategoryFilterLayout oneWayFeeLayout;
    private CategoryFilterLayout afterHoursFeeLayout;

    /**
     * Snapshots of each fee filter, null until that filter is first seen enabled; they are
     * restored in onCreate and written back in onSaveInstanceState.
     */
    private CategoryFilter initialYoungDriverFee;
    private CategoryFilter initialSeniorDriverFee;
    private CategoryFilter initialOneWayFee;
    private CategoryFilter initialAfterHoursFee;

    /**
     * Casts the current activity; this throws ClassCastException if the activity does not
     * implement CarFiltersHost, and getActivity() is null while the fragment is detached.
     */
    private CarFiltersHost getFilterHost() {
        return (CarFiltersHost) getActivity();
    }

    private void updateInitialFilterValues() {
        CarFilterData filterData = getFilterHost().getFilterData();
        // With no data yet the snapshots stay null, and a later onFilterDataChanged call can still
        // fill them.
        if (filterData == null) {
            return;
        }

        // The null check means only the first enabled state is kept, and a value restored in
        // onCreate is never overwritten. deepCopy() is stored rather than the live filter that
        // clicks toggle.
        if (initialYoungDriverFee == null && CategoryFilter.isEnabled(filterData.getYoungDriverFee())) {
            initialYoungDriverFee = filterData.getYoungDriverFee().deepCopy();
        }
        if (initialSeniorDriverFee == null && CategoryFilter.isEnabled(filterData.getSeniorDriverFee())) {
            initialSeniorDriverFee = filterData.getSeniorDriverFee().deepCopy();
        }
        if (initialOneWayFee == null && CategoryFilter.isEnabled(filterData.getOneWayFee())) {
            initialOneWayFee = filterData.getOneWayFee().deepCopy();
        }
        if (initialAfterHoursFee == null && CategoryFilter.isEnabled(filterData.getAfterHoursFee())) {
            initialAfterHoursFee = filterData.getAfterHoursFee().deepCopy();
        }
    }

    private void updateTitle() {
        getFilterHost().setFilterTitle(R.string.filters_fees_title);
    }

    /**
     * With data, each row is bound to its filter with this fragment as click listener; without
     * data, all four rows are hidden.
     */
    private void updateUi() {
        CarFilterData filterData = getFilterHost().getFilterData();
        if (filterData != null) {
            youngDriverFeeLayout.configure(filterData.getYoungDriverFee(), this);
            seniorDriverFeeLayout.configure(filterData.getSeniorDriverFee(), this);
            oneWayFeeLayout.configure(filterData.getOneWayFee(), this);
            afterHoursFeeLayout.configure(filterData.getAfterHoursFee(), this);
        }
        else {
            youngDriverFeeLayout.setVisibility(View.GONE);
            seniorDriverFeeLayout.setVisibility(View.GONE);
            oneWayFeeLayout.setVisibility(View.GONE);
            afterHoursFeeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTrackingLabel() {
        return "Known fees";
    }

    @Override
    public String getFormattedAdjustedPrice(int rawPrice) {
        return getFilterHost().getFormattedPrice(rawPrice);
    }

    @Override
    protected boolean isShowResetOption() {
        // A fresh helper is built on each call, so the answer reflects the host's current filter
        // data.
        return new FeesFilterHelper(getFilterHost()).isActive();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run at this point in the lifecycle, so updateUi can use the row
        // views.
        trackingModel = new ViewModelProvider(this).get(CarFilterViewModel.class);
        updateTitle();
        updateInitialFilterValues();
        updateUi();
    }

    @Override
    public void onCategoryFilterLayoutClick(CategoryFilterLayout layout, CategoryFilter filter) {
        // The view checkbox and the model filter are flipped separately to keep them in step: an
        // unchecked row over an inactive filter becomes checked over an active one.
        layout.toggleCheckbox();
        filter.toggle();

        // The source is marked only when data exists, but the host is notified either way.
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }
        getFilterHost().onFilterStateChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation there is no Bundle, and the snapshots are left for
        // updateInitialFilterValues to fill from live data.
        if (savedInstanceState == null) {
            return;
        }

        // getParcelable yields null for an absent key, so a snapshot saved as null comes back null
        // and can be captured again later.
        initialYoungDriverFee = savedInstanceState.getParcelable(KEY_YOUNG_DRIVER_FEE);
        initialSeniorDriverFee = savedInstanceState.getParcelable(KEY_SENIOR_DRIVER_FEE);
        initialOneWayFee = savedInstanceState.getParcelable(KEY_ONE_WAY_FEE);
        initialAfterHoursFee = savedInstanceState.getParcelable(KEY_AFTER_HOURS_FEE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.streamingsearch_cars_filters_feesfragment, container, false);
        youngDriverFeeLayout = (CategoryFilterLayout) view.findViewById(R.id.youngDriverFee);
        seniorDriverFeeLayout = (CategoryFilterLayout) view.findViewById(R.id.seniorDriverFee);
        oneWayFeeLayout = (CategoryFilterLayout) view.findViewById(R.id.oneWayFee);
        afterHoursFeeLayout = (CategoryFilterLayout) view.findViewById(R.id.afterHoursFee);
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), youngDriverFeeLayout);
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), seniorDriverFeeLayout);
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), oneWayFeeLayout);
        FilterSpacingUtils.adjustHorizontalPadding(getFilterHost(), afterHoursFeeLayout);
        return view;
    }

    @Override
    public void onFilterDataChanged() {
        updateInitialFilterValues();
        updateUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking context is set on every resume. The search id is null when there are no
        // arguments or the key is absent.
        trackingModel.setFilter(FilterTracker.CarsFilterType.KNOWN_FEES);
        Bundle arguments = getArguments();
        String searchId = arguments == null ? null :
                arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID");
        trackingModel.setSearchId(searchId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_YOUNG_DRIVER_FEE, initialYoungDriverFee);
        outState.putParcelable(KEY_SENIOR_DRIVER_FEE, initialSeniorDriverFee);
        outState.putParcelable(KEY_ONE_WAY_FEE, initialOneWayFee);
        outState.putParcelable(KEY_AFTER_HOURS_FEE, initialAfterHoursFee);
    }

    @Override
    protected void resetFilter() {
        // Without filter data nothing happens, so no tracking event is sent and the host is not
        // notified. With data, the order is clear, mark as user-made, track, redraw, then notify
        // the host.
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().resetFees();
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
            trackingModel.trackReset();
            updateUi();
            getFilterHost().onFilterStateChanged();
        }
    }

}
