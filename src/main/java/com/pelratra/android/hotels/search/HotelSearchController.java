package com.pelratra.android.hotels.search;

import androidx.annotation.Nullable;

import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelSortType;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections;

import g.b.m.b.d0;

/**
 * HotelSearchResultsViewModel calls setFilter, clearFilters and refreshSearch on this. It gets
 * search state separately, through HotelSearchLiveData, so these calls return nothing to the
 * caller.
 */
public interface HotelSearchController {

    void startInstasearch(StaysSearchRequest request, String instasearchId);

    void startSearchTransferringFilters(StaysSearchRequest request, StaysFilterSelections filterSelections);

    void startSearch(StaysSearchRequest request, StaysFilterSelections filterSelections);

    void repoll();

    void refreshSearch();

    void nop();

    void stopActivities();

    void idleIfNotPerformingInstasearch();

    void postponeExpiration();

    void setSort(final HotelSortType sort);

    void setFilter(final HotelFilterData filter);

    void clearFilters();

    void resetYourFilters();

    void toggleYourFilter(String filterId);

    /**
     * Three stopWatchingHotel overloads take a search id, a retry count, or only the hotel id.
     * Each returns a SearchWatchResult, as the watch calls below do.
     */
    d0<SearchWatchResult> stopWatchingHotel(String hotelId, final String searchId);

    d0<SearchWatchResult> stopWatchingHotel(String hotelId, int tries);

    d0<SearchWatchResult> stopWatchingHotel(String hotelId);

    d0<SearchWatchResult> stopWatchingSearch();

    d0<SearchWatchResult> watchHotel(String hotelId, String searchId, String optionalLocationLabel);

    d0<SearchWatchResult> watchHotel(String hotelId);

    d0<SearchWatchResult> watchSearch();

    void updateApprovalState(String cartItemId, @Nullable TripApprovalDetails approvalDetails);

}
