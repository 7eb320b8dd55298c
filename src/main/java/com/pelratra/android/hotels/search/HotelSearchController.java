/*
 * Declares the operations a hotel search controller offers. Void commands cover starting, polling,
 * refreshing, stopping and idling a search, changing sort and filters, and updating approval
 * state. The watch and stop-watch calls return a Single of HotelSearchWatchResult.
 * HotelSearchResultsViewModel uses setFilter, clearFilters and refreshSearch.
 */
package com.pelratra.android.hotels.search;

import androidx.annotation.Nullable;

import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelSortType;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections;

import io.reactivex.rxjava3.core.Single;

public interface HotelSearchController {

    /**
     * Unlike the other start calls, this one takes an instasearch id instead of filter selections.
     */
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
     * Each returns a HotelSearchWatchResult, as the watch calls below do.
     */
    Single<HotelSearchWatchResult> stopWatchingHotel(String hotelId, final String searchId);

    Single<HotelSearchWatchResult> stopWatchingHotel(String hotelId, int tries);

    Single<HotelSearchWatchResult> stopWatchingHotel(String hotelId);

    Single<HotelSearchWatchResult> stopWatchingSearch();

    /**
     * This overload mirrors the hotel-id-and-search-id stopWatchingHotel overload and adds a
     * location label argument.
     */
    Single<HotelSearchWatchResult> watchHotel(String hotelId, String searchId, String optionalLocationLabel);

    Single<HotelSearchWatchResult> watchHotel(String hotelId);

    Single<HotelSearchWatchResult> watchSearch();

    void updateApprovalState(String cartItemId, @Nullable TripApprovalDetails approvalDetails);

}
