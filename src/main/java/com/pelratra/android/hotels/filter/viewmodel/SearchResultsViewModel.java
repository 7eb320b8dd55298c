/*
 * Exposes the shared hotel search state and its visible result count, forwards clear, refresh and
 * expiry calls to the search controller, and chooses how to react to a search error. It captures
 * the request and active filter present at construction, and when the view model is cleared it
 * compares them with the final state to report filter changes. Poll progress is a plain value that
 * callers set and read back.
 */
package com.pelratra.android.hotels.filter.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelSearchData;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.streamingsearch.model.ErrorInfo;
import com.pelratra.android.streamingsearch.service.StreamingSearchProgress;
import com.pelratra.android.streamingsearch.service.FatalErrorType;
import com.pelratra.android.tracking.analytics2.HotelFilterChangeListener;
import com.pelratra.android.hotels.config.HotelSearchLiveData;
import com.pelratra.android.hotels.search.HotelSearchController;

import org.koin.java.KoinJavaComponent;

public class SearchResultsViewModel extends AndroidViewModel {

    private final LiveData<HotelSearchData> search = KoinJavaComponent.get(HotelSearchLiveData.class);
    private final HotelSearchController hotelSearchController = KoinJavaComponent.get(HotelSearchController.class);
    /**
     * Set once the offline dialog has been requested and never reset, so that dialog is offered at
     * most once per view model.
     */
    private boolean offlineDialogAlreadyShown = false;
    private final MediatorLiveData<Integer> resultCount = new MediatorLiveData<>();
    private StreamingSearchProgress pollProgress;
    /**
     * Snapshot taken in the constructor; it is null if search had no value then, and in that case
     * filter-change tracking never fires.
     */
    private final StaysSearchRequest initialRequest;
    private final HotelFilterData initialFilterData;

    public SearchResultsViewModel(Application application) {
        super(application);
        resultCount.addSource(search, this::onResultCountUpdated);
        pollProgress = null;

        HotelSearchData hotelSearchState2 = this.search.getValue();
        this.initialRequest = hotelSearchState2 == null ? null : hotelSearchState2.getRequest();
        this.initialFilterData = hotelSearchState2 != null ? hotelSearchState2.getActiveFilter() : null;
    }

    private void onResultCountUpdated(HotelSearchData state) {
        if (state == null) {
            // A missing state counts as zero results rather than leaving the value unset.
            resultCount.setValue(0);
        } else {
            resultCount.setValue(state.getVisibleResultsCount());
        }
    }

    // Tracks filter changes only when the search request is unchanged since this view model was created.
    private void trackFilterChanges() {
        HotelSearchData hotelSearchState2 = this.search.getValue();
        StaysSearchRequest finalRequest = hotelSearchState2 == null ? null : hotelSearchState2.getRequest();
        HotelFilterData finalFilterData = hotelSearchState2 == null ? null : hotelSearchState2.getActiveFilter();

        // All conditions must hold: a final request exists and equals the initial one, both
        // filters exist, and the final filter differs from the initial one. If a different request
        // was run in the meantime, nothing is reported.
        boolean changedHotelCriteria = (finalRequest != null &&
                EqualityUtils.eq(finalRequest, initialRequest) &&
                initialFilterData != null &&
                finalFilterData != null &&
                finalFilterData.isStateChangedFrom(initialFilterData));
        if (changedHotelCriteria) {
            KoinJavaComponent.<HotelFilterChangeListener>get(HotelFilterChangeListener.class).trackHotelsFilterChanges(initialFilterData, finalFilterData);
        }
    }

    public void clearFilters() {
        hotelSearchController.clearFilters();
    }

    public StreamingSearchProgress getPollProgress() {
        return pollProgress;
    }

    public LiveData<Integer> getResultCount() {
        return resultCount;
    }

    public LiveData<HotelSearchData> getSearch() {
        return search;
    }

    @Override
    protected void onCleared() {
        // Tracking runs before the superclass cleanup and uses the search state as it is when the
        // view model is cleared.
        trackFilterChanges();
        super.onCleared();
    }

    public void postponeExpiration() {
        hotelSearchController.postponeExpiration();
    }

    public void refreshSearch() {
        hotelSearchController.repoll();
    }

    public void selectCorrectErrorAction(@Nullable ErrorInfo errorInfo, FatalErrorType errorType,
                                         Action0 onSearchStartError, Action0 onOfflineDialog, Action0 onRetry) {
        // Checks run in order: a search-start error wins even when the device is offline; next
        // comes offline, by error type or by device state; anything else retries.
        if (errorInfo != null && errorInfo.getErrorDetails() != null && errorInfo.getErrorDetails().isSearchStartError()) {
            onSearchStartError.call();
        } else if (errorType == FatalErrorType.OFFLINE || NetworkUtils.deviceIsOffline(getApplication())) {
            // After the first time, offline errors trigger nothing at all, neither the dialog nor
            // a retry.
            if (!offlineDialogAlreadyShown) {
                onOfflineDialog.call();
                offlineDialogAlreadyShown = true;
            }
        } else {
            onRetry.call();
        }
    }

    public void setPollProgress(StreamingSearchProgress pollProgress) {
        this.pollProgress = pollProgress;
    }
}
