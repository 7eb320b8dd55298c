package com.pelratra.android.hotels.search;

import androidx.annotation.Nullable;

import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelSortType;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections;

import io.reactivex.rxjava3.core.Single;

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
    Single<SearchWatchResult> stopWatchingHotel(String hotelId, final String searchId);

    Single<SearchWatchResult> stopWatchingHotel(String hotelId, int tries);

    Single<SearchWatchResult> stopWatchingHotel(String hotelId);

    Single<SearchWatchResult> stopWatchingSearch();

    Single<SearchWatchResult> watchHotel(String hotelId, String searchId, String optionalLocationLabel);

    Single<SearchWatchResult> watchHotel(String hotelId);

    Single<SearchWatchResult> watchSearch();

    void updateApprovalState(String cartItemId, @Nullable TripApprovalDetails approvalDetails);

}
