/*
 * Binds hotel search results to list rows. The owner first pushes the shared search context
 * through setSearchData. Each later bind hands that same context to HotelListResultViewHolder,
 * together with the row's own result and position taken from the StayResultWithPosition item.
 */
package com.pelratra.android.streamingsearch.results.list.hotel;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelSortType;
import com.pelratra.android.search.hotels.model.SearchLocationCategory;
import com.pelratra.android.search.hotels.model.StayResultWithPosition;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;

import java.util.Objects;

public class HotelResultAdapter extends AbstractItemDelegate<StayResultWithPosition, HotelListResultViewHolder> {

    /**
     * Stays null until setSearchData runs; binding checks it to tell whether any search context
     * has been supplied yet.
     */
    private StaysSearchRequest request = null;
    private boolean starsProhibited = false;
    private String currencyCode = null;
    private String searchId = null;
    private HotelFilterData filterData = null;
    private HotelSortType sort = null;
    private boolean isFirstPhaseComplete;
    private boolean isSearchComplete;
    private SearchLocationCategory locationType = null;

    public HotelResultAdapter() {
        super(R.layout.streamingsearch_results_listitem_hotelresult, StayResultWithPosition.class);
    }

    /**
     * Replaces all stored context in one call. The new values reach only rows bound after the
     * call, so rows already on screen keep their old binding until they are bound again. Only the
     * request is checked for null; every other argument may be null.
     */
    public void setSearchData(@NonNull StaysSearchRequest request, boolean starsProhibited, String currencyCode,
                              String searchId, HotelFilterData filterData, HotelSortType sort, boolean isFirstPhaseComplete,
                              boolean isSearchComplete, SearchLocationCategory locationType) {
        Objects.requireNonNull(request, "request must not be null");
        this.request = request;
        this.starsProhibited = starsProhibited;
        this.currencyCode = currencyCode;
        this.searchId = searchId;
        this.filterData = filterData;
        this.sort = sort;
        this.isFirstPhaseComplete = isFirstPhaseComplete;
        this.isSearchComplete = isSearchComplete;
        this.locationType = locationType;
    }

    @Override
    public HotelListResultViewHolder createViewHolder(View view) {
        return new HotelListResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotelListResultViewHolder viewHolder, StayResultWithPosition item) {
        // Before the first setSearchData call the bind is skipped and the row is left as it was,
        // rather than being bound with a null request.
        if (request != null) {
            viewHolder.bindTo(request, starsProhibited, currencyCode, searchId, filterData, sort, item.getResult(), isFirstPhaseComplete, isSearchComplete, item.getPosition(), locationType);
        }
    }
}
