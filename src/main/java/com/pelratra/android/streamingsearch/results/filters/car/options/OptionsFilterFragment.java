/*
 * Car options screen built on OptionFilterFragment, with features as the option list. Labels,
 * title, price formatting and visibility all come from the CarFiltersHost activity. Every state
 * change is marked as user-made before the host is notified. Reset clears the features, records a
 * tracking event, redraws through updateUi and notifies the host. The tracking ViewModel is
 * created in onActivityCreated and given its filter type and search id on each resume.
 */
package com.pelratra.android.streamingsearch.results.filters.car.options;

import android.os.Bundle;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.results.filters.OptionFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost;

import java.util.List;

public class OptionsFilterFragment extends OptionFilterFragment {

    private CarFilterViewModel trackingModel;

    private CarFiltersHost getFilterHost() {
        return (CarFiltersHost) getActivity();
    }

    @Override
    public String getTrackingLabel() {
        return "Options";
    }

    @Override
    protected void setAllLabel(Button allBtn) {
        allBtn.setText(R.string.FILTERS_ALL_BUTTON_OPTIONS);
    }

    @Override
    protected void setNoneLabel(Button noneBtn) {
        noneBtn.setText(R.string.FILTERS_NONE_BUTTON_OPTIONS);
    }

    @Override
    protected List<OptionFilter> getFilterOptions() {
        return getFilterHost().getFilterData().getFeatures();
    }

    @Override
    protected String getFormattedPrice(int price) {
        return getFilterHost().getFormattedPrice(price);
    }

    @Override
    protected boolean isFilterVisible() {
        // Null data yields false through the short-circuit; otherwise the filter shows only if at
        // least one feature is enabled.
        return getFilterHost().getFilterData() != null && OptionFilter.isAnyEnabled(getFilterHost().getFilterData()
                .getFeatures());
    }

    @Override
    protected boolean isShowResetOption() {
        // A new helper is built per call because OptionsFilterHelper captures the data when it is
        // constructed.
        return new OptionsFilterHelper(getFilterHost()).isActive();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onResume and resetFilter dereference this field, so it must be assigned here first.
        trackingModel = new ViewModelProvider(this).get(CarFilterViewModel.class);
    }

    @Override
    protected void onFilterStateChanged() {
        // Setting the source before notifying lets the host read USER as the last change source.
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
        }
        getFilterHost().onFilterStateChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The search id is null when there are no arguments or the key is absent.
        trackingModel.setFilter(FilterTracker.CarsFilterType.OPTIONS);
        Bundle arguments = getArguments();
        String searchId = arguments == null ? null :
                arguments.getString("StreamingFilterHost.ARGUMENT_SEARCH_ID");
        trackingModel.setSearchId(searchId);
    }

    @Override
    protected void resetFilter() {
        // Without filter data, reset does nothing: no tracking event and no host notification.
        if (getFilterHost().getFilterData() != null) {
            getFilterHost().getFilterData().resetFeatures();
            getFilterHost().getFilterData().setLastChangeSource(FilterSource.USER);
            trackingModel.trackReset();
            updateUi();
            getFilterHost().onFilterStateChanged();
        }
    }

    @Override
    protected void setTitle() {
        getFilterHost().setFilterTitle(R.string.CARS_FILTER_OPTIONS);
    }

}
