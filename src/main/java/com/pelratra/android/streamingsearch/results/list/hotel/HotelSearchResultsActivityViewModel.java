/*
 * Holds the state behind the hotel search results screen and routes its actions to the shared
 * HotelSearchController. Search state comes from the app-wide HotelSearchLiveData, and from it the
 * view model derives the active filter count, the toolbar header and whether the watch state is
 * known. A request set directly through setRequest takes priority over the shared one when
 * starting, sharing or tracking a search. Price alert changes run on the IO scheduler and report
 * back through watchListEvent. setVisibleResults keeps the set of on-screen results so each smart
 * tag impression is tracked once per appearance.
 */
package com.pelratra.android.streamingsearch.results.list.hotel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.pelratra.android.appbase.tracking.PriceAlertToggleTracker;
import com.pelratra.android.appbase.tracking.StaysSearchTracker;
import com.pelratra.android.common.uicomponents.CubaDisclaimerDialog;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor;
import com.pelratra.android.dialogs.NoInternetDialog;
import com.pelratra.android.hotels.config.HotelSearchLiveData;
import com.pelratra.android.hotels.search.HotelSearchController;
import com.pelratra.android.hotels.search.HotelSearchUrls;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.search.common.model.SearchMessageMarker;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelSearchData;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.WatchState;
import com.pelratra.android.share.ShareHelper;
import com.pelratra.android.share.ShareResultReceiver;
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections;
import com.pelratra.android.streamingsearch.model.ErrorInfo;
import com.pelratra.android.streamingsearch.service.FatalErrorType;
import com.pelratra.android.streamingsearch.service.StreamingSearchProgress;
import com.pelratra.android.tracking.analytics2.HotelSearchResultsTracker;

import app.rx.SchedulerProvider;

import java.util.HashSet;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

import kotlin.Pair;

public class HotelSearchResultsActivityViewModel extends AndroidViewModel {

    private StreamingSearchProgress pollProgress;
    /**
     * Set after the first offline error is handled, so selectCorrectErrorAction runs the offline
     * action at most once in this view model's lifetime; nothing resets it.
     */
    private boolean offlineDialogAlreadyShown;
    /**
     * Carries the outcome of the add and remove price alert calls. It is written with postValue
     * because those callbacks may run off the main thread.
     */
    private final MutableLiveData<WatchEventHolder> watchListEvent;
    /**
     * True only once search state exists and its watch state is no longer UNDETERMINED.
     */
    private final LiveData<Boolean> watchStateLoaded;

    @NonNull
    private final MediatorLiveData<Integer> filterActiveCount = new MediatorLiveData<>();

    @NonNull
    private final HotelSearchController hotelSearchController = KoinJavaComponent.get(HotelSearchController.class);
    @NonNull
    private final LiveData<HotelSearchData> search = KoinJavaComponent.get(HotelSearchLiveData.class);

    private final SchedulerProvider schedulersProvider;

    private final PriceAlertToggleTracker vestigoPriceAlertTracker = KoinJavaComponent.get(PriceAlertToggleTracker.class);
    private final VestigoActivityInfoExtractor vestigoActivityInfoExtractor = KoinJavaComponent.get(VestigoActivityInfoExtractor.class);
    private final StaysSearchTracker vestigoSmartTagsTracker = KoinJavaComponent.get(StaysSearchTracker.class);
    private boolean vestigoViewToBeLogged;
    @Nullable
    private SearchMessageMarker savedStaysResultWithSecretDeal = null;


    @NonNull
    private final MediatorLiveData<SearchHeaderViewModel> toolBarLiveData = new MediatorLiveData<>();

    @Nullable
    private StaysSearchRequest request = null;
    @Nullable
    private StaysFilterSelections preFiltering = null;

    private boolean searchStartRequired = false;
    /**
     * One-shot flag: set by requestCubaDisclaimer and cleared only when the disclaimer is actually
     * queued.
     */
    private boolean cubaDisclaimerRequired = false;
    private Bundle mapViewArguments = null;

    /**
     * Results currently counted as on screen. setVisibleResults updates this set in place, so an
     * impression fires only when a result newly appears.
     */
    private Set<ResultImpressionRecord> visibleResults;

    public HotelSearchResultsActivityViewModel(@NonNull Application application) {
        super(application);
        pollProgress = new StreamingSearchProgress();
        watchStateLoaded = Transformations.map(search, state -> state != null && state.getWatchState() != WatchState.UNDETERMINED);
        watchListEvent = new MutableLiveData<>();
        schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
        vestigoViewToBeLogged = false;
        visibleResults = new HashSet<>();

        // Both mediators follow the same source, so every change to the search state updates both
        // the filter count and the toolbar header; a null state leaves both unchanged.
        filterActiveCount.addSource(search, this::onFilterActiveCountUpdated);
        toolBarLiveData.addSource(search, this::onSearchLocationUpdated);
    }


    private void onFilterActiveCountUpdated(@Nullable HotelSearchData currentState) {
        if (currentState == null) {
            return;
        }
        HotelFilterData filterData = currentState.getActiveFilter();
        filterActiveCount.setValue(filterData == null ? null : filterData.getActiveFiltersCount());
    }

    private void onSearchLocationUpdated(@Nullable HotelSearchData currentState) {
        if (currentState == null) {
            return;
        }

        // The header is rebuilt only when the request has a location; otherwise the last header
        // stays. setRequest also writes the header, so whichever runs last decides it.
        if (currentState.getRequest() != null && currentState.getRequest().getLocation() != null) {
            updateToolBarLiveData(currentState.getRequest());
        }
    }

    private void updateToolBarLiveData(@NonNull StaysSearchRequest request) {
        toolBarLiveData.setValue(HotelSearchSummariesKt.createFrom(request, getApplication(), false));
    }

    LiveData<Integer> getFilterActiveCount() {
        return filterActiveCount;
    }

    Bundle getMapViewArguments() {
        return mapViewArguments;
    }

    /**
     * Uses the request from setRequest first, paired with its pre-filtering, which may be null.
     * Otherwise it takes the request and pre-filtering from the shared state, or returns two nulls
     * when no state exists yet.
     */
    Pair<StaysSearchRequest, StaysFilterSelections> getRequestAndFilterSelections() {
        if (this.request != null) {
            return new Pair<>(request, preFiltering);
        }

        HotelSearchData state = this.search.getValue();
        if (state == null) {
            return new Pair<>(null, null);
        }

        return new Pair<>(state.getRequest(), state.getPreFiltering());
    }

    @NonNull
    LiveData<SearchHeaderViewModel> getToolBarLiveData() {
        return toolBarLiveData;
    }

    void setSearchStartRequired(boolean required) {
        searchStartRequired = required;
    }

    @NonNull
    LiveData<WatchEventHolder> getWatchListEvent() {
        return watchListEvent;
    }

    @NonNull
    LiveData<Boolean> getWatchStateLoaded() {
        return watchStateLoaded;
    }

    ShareResultReceiver createShare(FragmentActivity activity) {
        // The subject comes from the request chosen by getRequestAndFilterSelections, while the
        // shared content is built from the current shared search state.
        String subject = ShareHelper.getStayResultsListSubject(activity, getRequestAndFilterSelections().getFirst());
        VestigoActivityInfo activityInfo = vestigoActivityInfoExtractor.extractActivityInfo(activity);
        return ShareHelper.share(activity, search.getValue(), subject, activityInfo);
    }

    void showCubaDisclaimerIfNeeded(BaseDrawerActivity activity) {
        HotelSearchData search = this.search.getValue();
        // Needs both the pending flag and a Cuba search. If the state has not loaded yet, the flag
        // stays set so a later call can still show the dialog, and clearing it before queueing
        // means it is queued at most once per request.
        if (cubaDisclaimerRequired && search != null && search.isCubaSearch()) {
            cubaDisclaimerRequired = false;
            activity.addPendingAction(() -> CubaDisclaimerDialog.show(activity));
        }
    }

    void postponeExpiration() {
        hotelSearchController.postponeExpiration();
    }

    void selectCorrectErrorAction(
            ErrorInfo errorInfo,
            FatalErrorType errorType,
            Action0 invalidSearchAction,
            Action0 offlineAction,
            Action0 fatalErrorAction) {

        // Checks run in priority order: a search-start error wins even when the device is offline;
        // next, an OFFLINE error type or a device that is currently offline picks the offline
        // branch; anything else is fatal. For example, an OFFLINE error with no details calls
        // offlineAction the first time and does nothing on later calls.
        boolean invalidSearch = errorInfo != null
                && errorInfo.getErrorDetails() != null
                && errorInfo.getErrorDetails().isSearchStartError();
        if (invalidSearch) {
            invalidSearchAction.call();
        } else if (errorType == FatalErrorType.OFFLINE || NetworkUtils.deviceIsOffline(getApplication())) {
            if (!offlineDialogAlreadyShown) {
                offlineAction.call();
                offlineDialogAlreadyShown = true;
            }
        } else {
            fatalErrorAction.call();
        }
    }

    void confirmDeletePriceAlert(BaseDrawerActivity activity) {
        // When online, the deletion goes straight to the activity, which must be a
        // HotelSearchResultsActivity for the cast to succeed. When offline, a no-internet dialog
        // is queued as a pending action instead.
        if (NetworkUtils.deviceIsOnline(activity)) {
            ((HotelSearchResultsActivity) activity).onDeletePriceAlertConfirmed(null);
        } else {
            activity.addPendingAction(() -> NoInternetDialog.showWith(activity.getSupportFragmentManager(), false));
        }
    }

    void removePriceAlert(BaseDrawerActivity activity) {
        if (NetworkUtils.deviceIsOnline(activity)) {
            // The stop-watching call runs on the IO scheduler. Success posts the payload and
            // failure posts a holder with only the false flag, so observers get an event either
            // way. The trackers below fire at once and do not wait for the result.
            hotelSearchController.stopWatchingSearch()
                    .subscribeOn(schedulersProvider.io())
                    .subscribe(watchSearchPayload -> watchListEvent.postValue(new WatchEventHolder(false, watchSearchPayload)), t -> watchListEvent.postValue(new WatchEventHolder(false)));
            HotelSearchResultsTracker.onRemovePriceAlertClick();
            vestigoPriceAlertTracker.trackPriceAlertToggled(vestigoActivityInfoExtractor.extractActivityInfo(activity), false);
        } else {
            activity.addPendingAction(() -> NoInternetDialog.showWith(activity.getSupportFragmentManager(), false));
        }
    }

    void clearFilters() {
        hotelSearchController.clearFilters();
    }

    void trackAdClick(int position) {
        HotelSearchData searchStateValue = search.getValue();
        String sortLabel = searchStateValue != null && searchStateValue.getSort() != null ? searchStateValue.getSort().getTrackingLabel() : null;
        HotelSearchResultsTracker.onAdClick(position, sortLabel);
    }

    void refreshSearch() {
        hotelSearchController.repoll();
    }

    public void goingOut() {
        // Passing an empty set removes every visible result without tracking any impression; the
        // search end is tracked after that.
        setVisibleResults(new HashSet<>());
        vestigoSmartTagsTracker.trackStaysSearchEnd();
    }

    void trackListView(BaseDrawerActivity activity) {
        StaysSearchRequest request = getRequestAndFilterSelections().getFirst();
        if (request != null) {
            HotelSearchUrls.trackListActivityView(activity, request);
        }
    }

    void noOp() {
        hotelSearchController.nop();
    }

    void updateTripApproval(String approvalId, TripApprovalDetails tripApproval) {
        hotelSearchController.updateApprovalState(approvalId, tripApproval);
    }

    void addPriceAlert(BaseDrawerActivity activity) {
        if (NetworkUtils.deviceIsOnline(activity)) {
            // Same flow as removePriceAlert, with the true flag in both the success and failure
            // events.
            hotelSearchController.watchSearch()
                    .subscribeOn(schedulersProvider.io())
                    .subscribe(watchSearchPayload -> watchListEvent.postValue(new WatchEventHolder(true, watchSearchPayload)), t -> watchListEvent.postValue(new WatchEventHolder(true)));
            HotelSearchResultsTracker.onCreatePriceAlertClick();
            vestigoPriceAlertTracker.trackPriceAlertToggled(vestigoActivityInfoExtractor.extractActivityInfo(activity), true);
        } else {
            activity.addPendingAction(() -> NoInternetDialog.showWith(activity.getSupportFragmentManager(), false));
        }
    }

    void requestCubaDisclaimer() {
        cubaDisclaimerRequired = true;
    }

    StreamingSearchProgress getPollProgress() {
        return pollProgress;
    }

    boolean startSearchIfRequired(boolean transferFilters) {
        // The flag is cleared before the request is checked, so a missing request does not cause a
        // retry on the next call. The method returns false only in that case; it returns true when
        // no start was needed or when a search was started.
        if (searchStartRequired) {
            searchStartRequired = false;
            Pair<StaysSearchRequest, StaysFilterSelections> requestAndSelections = getRequestAndFilterSelections();
            StaysSearchRequest request = requestAndSelections.getFirst();
            StaysFilterSelections preFiltering = requestAndSelections.getSecond();

            if (request == null) {
                return false;
            }

            // transferFilters only chooses which controller method starts the search; both methods
            // receive the same request and pre-filtering.
            if (transferFilters) {
                hotelSearchController.startSearchTransferringFilters(request, preFiltering);
            } else {
                hotelSearchController.startSearch(request, preFiltering);
            }
        }
        return true;
    }

    boolean isWatched() {
        HotelSearchData state = search.getValue();
        return state != null && state.getWatchState() == WatchState.WATCHED;
    }

    @Nullable
    public SearchMessageMarker getSavedStaysResultWithSecretDeal() {
        return savedStaysResultWithSecretDeal;
    }

    public boolean isVestigoViewToBeLogged() {
        return vestigoViewToBeLogged;
    }

    @NonNull
    LiveData<HotelSearchData> getSearch() {
        return search;
    }

    public void setSavedStaysResultWithSecretDeal(@NonNull SearchMessageMarker savedStaysResultWithSecretDeal) {
        this.savedStaysResultWithSecretDeal = savedStaysResultWithSecretDeal;
    }

    public void setVestigoViewToBeLogged(boolean vestigoViewToBeLogged) {
        this.vestigoViewToBeLogged = vestigoViewToBeLogged;
    }

    String getTrackingKey() {
        return "H..RP..M";
    }

    public void setVisibleResults(Set<ResultImpressionRecord> newVisibleResults) {

        // Compares the old and new sets. Example: visible {A, B} and new {B, C} give removed {A}
        // and added {C}. The stored set becomes {B, C}, and only C is tracked, and only if it has
        // smart tags. Working on copies leaves the caller's set unchanged and never stored here.
        Set<ResultImpressionRecord> removedFromActiveScreen = new HashSet<>(visibleResults);
        removedFromActiveScreen.removeAll(newVisibleResults);

        Set<ResultImpressionRecord> newToActiveScreen = new HashSet<>(newVisibleResults);
        newToActiveScreen.removeAll(visibleResults);

        visibleResults.removeAll(removedFromActiveScreen);
        visibleResults.addAll(newToActiveScreen);

        for (ResultImpressionRecord result : newToActiveScreen) {
            if (result.getSmartTags() != null) {
                vestigoSmartTagsTracker.trackStaysSmartTagsImpression(result.getSmartTags(), result.getStayId(), result.getResultPosition());
            }
        }
    }

    void setMapViewArguments(Bundle mapViewArguments) {
        this.mapViewArguments = mapViewArguments;
    }

    void setRequest(@Nullable StaysSearchRequest request, @Nullable StaysFilterSelections preFiltering) {
        // Passing a null request drops the override, so later reads fall back to the shared search
        // state, and the toolbar keeps its last header.
        this.request = request;
        this.preFiltering = preFiltering;

        if (request != null) {
            updateToolBarLiveData(request);
        }
    }
}
