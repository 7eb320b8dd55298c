/*
 * Base view model for one hotel filter section: it mirrors the shared hotel search state into the
 * active filter, works out whether the section is shown, and sends filter edits to the search
 * controller. Data flows from search into filterData, which also refreshes activeFilterCount, and
 * from filterData into visibilityLiveData through the subclass's isVisible. Both edit helpers work
 * on a deep copy of the current filter and hand that copy to setFilter, so they never mutate the
 * held LiveData value. Subclasses supply the visibility check, the reset-visibility check and the
 * reset logic.
 */
package com.pelratra.android.hotels.filter.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.callback.Func1;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelSearchData;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.hotels.search.HotelSearchController;
import com.pelratra.android.hotels.config.HotelSearchLiveData;
import com.pelratra.android.preferences.currency.PriceFormatter;

import org.koin.java.KoinJavaComponent;

public abstract class HotelFilterViewModel extends AndroidViewModel {

    /**
     * Resolved from Koin when the instance is built; used only to report expand, collapse and
     * reset events.
     */
    private final FilterTracker vestigoFilterChangesTracker = KoinJavaComponent.get(FilterTracker.class);

    protected final LiveData<HotelSearchData> search = KoinJavaComponent.get(HotelSearchLiveData.class);
    protected final HotelSearchController hotelSearchController = KoinJavaComponent.get(HotelSearchController.class);

    /**
     * Active filter of the latest search state, or null when there is no state or no active
     * filter. As a MediatorLiveData it follows search only while it, or a LiveData built on it,
     * has an active observer.
     */
    protected final MediatorLiveData<HotelFilterData> filterData = new MediatorLiveData<>();
    protected final MediatorLiveData<Boolean> visibilityLiveData = new MediatorLiveData<>();

    /**
     * Cached from the active filter and set back to 0 whenever the search state or its filter is
     * null; it changes only inside onSearchUpdated.
     */
    private int activeFilterCount;

    protected HotelFilterViewModel(Application application) {
        super(application);
        // Chains search to filterData and filterData to visibilityLiveData, so each new search
        // state sets filterData, which then recomputes visibility.
        filterData.addSource(search, this::onSearchUpdated);
        visibilityLiveData.addSource(filterData, this::onVisibilityDataUpdated);
        activeFilterCount = 0;
    }

    private void onSearchUpdated(HotelSearchData state) {
        HotelFilterData activeFilter = state == null ? null : state.getActiveFilter();
        filterData.setValue(activeFilter);
        activeFilterCount = activeFilter == null ? 0 : activeFilter.getActiveFiltersCount();
    }

    private void onVisibilityDataUpdated(HotelFilterData filterData) {
        // A null filter yields false, so isVisible is never called with null.
        visibilityLiveData.setValue(filterData != null && isVisible(filterData));
    }

    private void trackResetCollapse(FilterTracker.HotelsFilterType filterType, FilterTracker.ExpandCollapseAction action) {
        // The search id is null before any search state exists, and the tracker is still called in
        // that case.
        HotelSearchData hotelSearchState2 = this.search.getValue();
        String searchId = hotelSearchState2 == null ? null : hotelSearchState2.getSearchId();
        vestigoFilterChangesTracker.trackHotelsExpandCollapseReset(searchId, filterType, action);
    }

    public final int getActiveFilterCount() {
        return activeFilterCount;
    }

    protected String getFormattedPrice(int price) {
        HotelSearchData activeSearchState = this.search.getValue();
        String currencyCode = activeSearchState == null ? null : activeSearchState.getCurrencyCode();

        // With no search state or no currency code there is nothing to format against, so callers
        // get null.
        if (currencyCode == null) {
            return null;
        }

        PriceFormatter priceFormatter = KoinJavaComponent.get(PriceFormatter.class);
        return priceFormatter.formatPriceRoundedHalfUp(price, currencyCode);
    }

    public final LiveData<HotelSearchData> getHotelSearchLiveData() {
        return search;
    }

    public final StaysSearchRequestLocation getStaysSearchLocation() {
        HotelSearchData hotelSearchState2 = this.search.getValue();
        StaysSearchRequest staysSearchRequest = hotelSearchState2 != null ? hotelSearchState2.getRequest() : null;
        return staysSearchRequest != null ? staysSearchRequest.getLocation() : null;
    }

    public final LiveData<Boolean> getVisibilityLiveData() {
        return visibilityLiveData;
    }

    protected abstract boolean isIndividualResetVisible(HotelFilterData filterData);

    public final boolean isIndividualResetVisible() {
        HotelFilterData filterData1 = this.filterData.getValue();
        // Returns false while no filter is loaded, so the subclass check only ever sees non-null
        // data.
        return filterData1 != null && isIndividualResetVisible(filterData1);
    }

    protected abstract boolean isVisible(HotelFilterData filterData);

    protected abstract void resetIndividualFilter(HotelFilterData filterData);

    public final void resetIndividualFilter() {
        // Goes through updateFilter, so the reset is applied to a copy and does nothing while no
        // filter is loaded.
        updateFilter(this::resetIndividualFilter);
    }

    protected void trackFilterCollapse(FilterTracker.HotelsFilterType filterType) {
        trackResetCollapse(filterType, FilterTracker.ExpandCollapseAction.COLLAPSE);
    }

    protected void trackFilterReset(FilterTracker.HotelsFilterType filterType) {
        trackResetCollapse(filterType, FilterTracker.ExpandCollapseAction.RESET);
    }

    // Applies the change to a copy of the current filter and pushes the copy to the controller.
    protected void updateFilter(Action1<HotelFilterData> filterAction) {
        HotelFilterData currentFilterData = filterData.getValue();

        if (currentFilterData != null) {
            // The deep copy keeps the current filterData value unchanged while the action edits
            // it; working on the held object would change it before the controller receives the
            // new filter.
            HotelFilterData filterDataCopy = currentFilterData.deepCopy();
            filterAction.call(filterDataCopy);
            hotelSearchController.setFilter(filterDataCopy);
        }
    }

    // Like updateFilter, but only pushes the copy when the action reports a change.
    protected void updateFilterWithCheck(Func1<HotelFilterData, Boolean> filterAction) {
        HotelFilterData currentFilterData = filterData.getValue();

        if (currentFilterData != null) {
            HotelFilterData filterDataCopy = currentFilterData.deepCopy();
            Boolean shouldChangeFilter = filterAction.call(filterDataCopy);
            // A null result counts as false, so nothing is pushed.
            if (shouldChangeFilter != null && shouldChangeFilter) {
                hotelSearchController.setFilter(filterDataCopy);
            }
        }
    }
}
