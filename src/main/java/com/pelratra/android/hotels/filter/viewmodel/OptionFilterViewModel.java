/*
 * Specializes the filter view model for sections made of selectable options: it turns the
 * subclass's option list into FilterOption rows and offers toggle, select-all and select-none
 * edits. optionsLiveData is rebuilt whenever the search state or the visibility changes, and it
 * holds an empty list while the section is hidden or no filter is loaded. Every edit goes through
 * updateFilterWithCheck, so it works on a copy that is pushed only when the edit reports a change.
 * Both visibility and reset visibility come from the FilterSummary the subclass builds for the
 * filter.
 */
package com.pelratra.android.hotels.filter.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.search.filters.model.FilterSummary;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelSearchData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class OptionFilterViewModel extends HotelFilterViewModel {

    @Nullable
    private SelectAllNoneOptions buttonsViewModel;

    /**
     * Rows for the current filter; the whole list is replaced on each update.
     */
    private final MediatorLiveData<List<FilterOption>> optionsLiveData = new MediatorLiveData<>();

    protected OptionFilterViewModel(Application application) {
        super(application);

        buttonsViewModel = null;

        // Listens to both sources so the list is rebuilt when the options change and when the
        // section is shown or hidden.
        optionsLiveData.addSource(search, this::onOptionsLiveDataUpdated);
        optionsLiveData.addSource(visibilityLiveData, this::onOptionsLiveDataUpdated);
    }

    private void onOptionsLiveDataUpdated(HotelSearchData state) {
        // Reads the filter directly from the new state instead of from filterData, so the result
        // does not depend on whether filterData has already received this update; visibility is
        // taken as last computed.
        HotelFilterData filterData = state != null ? state.getActiveFilter() : null;
        onOptionsLiveDataUpdated(visibilityLiveData.getValue(), filterData);
    }

    private void onOptionsLiveDataUpdated(Boolean visible) {
        HotelFilterData filterData = this.filterData.getValue();
        onOptionsLiveDataUpdated(visible, filterData);
    }

    private void onOptionsLiveDataUpdated(Boolean visible, HotelFilterData filterData) {
        // A visibility value that has not been computed yet (null) is treated as hidden.
        if (filterData != null && visible != null && visible) {
            List<FilterOption> filterOptions = new ArrayList<>();
            List<? extends OptionFilter> options = extractOptionsFromFilterData(filterData);

            for (int i = 0; i < options.size(); i++) {
                OptionFilter optionFilter = options.get(i);
                Integer priceNumber = optionFilter.getPrice();
                // The price stays null when the option has no price or when no currency code is
                // known.
                String priceText = priceNumber == null ? null : getFormattedPrice(priceNumber);
                // The id is captured by this row's select action, which toggles the option with
                // this value in a fresh copy of the filter.
                String id = optionFilter.getValue();
                filterOptions.add(new FilterOption(
                        optionFilter.isEnabled(),
                        optionFilter.isSelected(),
                        optionFilter.getLabel(),
                        priceText,
                        id,
                        () -> toggleFilter(id)
                ));
            }
            optionsLiveData.setValue(filterOptions);
        } else {
            optionsLiveData.setValue(Collections.emptyList());
        }
    }

    private void selectAll() {
        setAllTo(true);
    }

    private void selectNone() {
        setAllTo(false);
    }

    private void setAllTo(final boolean selected) {
        this.updateFilterWithCheck(filterData -> {
            List<? extends OptionFilter> options = extractOptionsFromFilterData(filterData);
            boolean shouldChangeFilter = false;
            for (OptionFilter optionFilter : options) {
                // shouldChangeFilter becomes true as soon as one option exists, so the copy is
                // pushed for any non-empty list, even if every option already had the target
                // state, and skipped for an empty list.
                optionFilter.setAllOrNone(selected);
                shouldChangeFilter = true;
            }
            return shouldChangeFilter;
        });
    }

    private void toggleFilter(final String value) {
        this.updateFilterWithCheck(filterData -> {
            List<? extends OptionFilter> options = extractOptionsFromFilterData(filterData);
            for (OptionFilter optionFilter : options) {
                // Matches by value; only the first match is toggled, and that triggers the push.
                // If nothing matches, the method returns false and the filter is left as it is.
                if (value.equals(optionFilter.getValue())) {
                    optionFilter.toggle();
                    return true;
                }
            }
            return false;
        });
    }

    protected abstract List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData filterData);

    @StringRes
    protected abstract int getAllButtonResId();

    protected abstract FilterSummary getFilterListHelper(HotelFilterData filterData);

    public final SelectAllNoneOptions getButtonsViewModel() {
        // Built once, on the first request, from the subclass's string resources; later calls
        // return the same instance.
        if (buttonsViewModel == null) {
            buttonsViewModel = new SelectAllNoneOptions(
                    getApplication().getString(getAllButtonResId()),
                    getApplication().getString(getNoneButtonResId()),
                    this::selectAll, this::selectNone);
        }
        return buttonsViewModel;
    }

    public final LiveData<List<FilterOption>> getOptionsLiveData() {
        return optionsLiveData;
    }

    @StringRes
    protected abstract int getNoneButtonResId();

    public abstract int getTitleResId();

    @Override
    protected final boolean isIndividualResetVisible(HotelFilterData filterData) {
        // Reset is shown when the summary reports the filter as active.
        return getFilterListHelper(filterData).isActive();
    }

    @Override
    protected final boolean isVisible(HotelFilterData filterData) {
        return getFilterListHelper(filterData).isVisible();
    }

    @Override
    protected abstract void resetIndividualFilter(HotelFilterData filterData);
}
