/*
 * Maps the filter's selected hotel names into removable HotelNameItem rows and keeps a copy of the
 * filter's city ids for scoping name searches. Each filterData emission rebuilds both. Removal and
 * addition go through updateFilterWithCheck, and an addition is skipped when an equal name is
 * already present. Tracking treats this filter as both hotel name and hotel chain.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.names;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.search.filters.model.NameFilter;
import com.pelratra.android.search.filters.model.NamesFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.hotels.filter.viewmodel.HotelFilterViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HotelNameFilterViewModel extends HotelFilterViewModel {
    private final MediatorLiveData<List<HotelNameItem>> namesLiveData = new MediatorLiveData<>();

    /**
     * Starts empty and is replaced with a fresh list on each filterData update rather than being
     * changed in place here.
     */
    private List<String> ctids;

    public HotelNameFilterViewModel(Application application) {
        super(application);

        namesLiveData.addSource(filterData, this::onNamesUpdated);

        this.ctids = Collections.emptyList();
    }

    private void onNamesUpdated(HotelFilterData filterData) {
        // A null filter or null ctids yields an empty list, never null.
        List<String> ctids = new ArrayList<>();
        if (filterData != null && filterData.getCtids() != null) {
            ctids.addAll(filterData.getCtids());
        }
        this.ctids = ctids;

        // Empty or absent names publish an empty list instead of null.
        if (filterData == null || filterData.getNames().getNames().isEmpty()) {
            namesLiveData.setValue(Collections.emptyList());
            return;
        }

        List<HotelNameItem> mappedModels = new ArrayList<>();
        for (final NameFilter entry : filterData.getNames().getNames()) {
            // Each item's remove action captures its own NameFilter entry, so a later tap on
            // remove targets that exact entry.
            mappedModels.add(new HotelNameItem(entry.getLabel(), () -> removeName(entry)));
        }
        namesLiveData.setValue(mappedModels);
    }

    private void removeName(final NameFilter name) {
        updateFilterWithCheck(hotelFilterData -> hotelFilterData.getNames().removeName(name));
    }

    @Override
    protected boolean isIndividualResetVisible(HotelFilterData filterData) {
        return filterData.getNamesHelper().isActive();
    }

    @Override
    protected boolean isVisible(HotelFilterData filterData) {
        return filterData.getNamesHelper().isVisible();
    }

    @Override
    protected void onCleared() {
        // Both the name and the chain types are tracked, on collapse and on reset, because one
        // screen covers both.
        trackFilterCollapse(FilterTracker.HotelsFilterType.HOTEL_NAME);
        trackFilterCollapse(FilterTracker.HotelsFilterType.HOTEL_CHAIN);
        super.onCleared();
    }

    public List<String> getCtids() {
        return ctids;
    }

    @Override
    protected void resetIndividualFilter(@NonNull HotelFilterData filterData) {
        filterData.resetNames();
        trackFilterReset(FilterTracker.HotelsFilterType.HOTEL_NAME);
        trackFilterReset(FilterTracker.HotelsFilterType.HOTEL_CHAIN);
    }

    void addSmartyName(SmartyResultBase smartyItem) {
        updateFilterWithCheck(hotelFilterData -> {
            NamesFilter names = hotelFilterData.getNames();
            NameFilter nameFilter = new NameFilter(smartyItem);
            // The duplicate check relies on NameFilter equality; for a name already present the
            // lambda returns false without adding it.
            if (names.getNames().contains(nameFilter)) {
                return false;
            }

            names.addName(nameFilter);
            return true;
        });
    }

    LiveData<List<HotelNameItem>> getNames2() {
        return namesLiveData;
    }

}
