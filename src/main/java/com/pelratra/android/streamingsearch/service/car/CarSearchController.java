/*
 * Runs two independent streaming car searches, a regular search and a search by car type, and
 * publishes each one's current CarSearchState through its own MutableLiveData. Starting a search
 * releases the old subscriptions and seeds a state from the request. Poll responses are folded
 * into successive states with scan, and the regular search may also add inline ad responses. An
 * inner observer swaps each new state into the controller, keeps the user's sort, posts it and
 * records timings. The regular search also has an expiry timer: twenty minutes after a start, five
 * minutes after each postponement, and on firing it marks the current state expired.
 */
package com.pelratra.android.streamingsearch.service.car;

import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.KAYAK;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.vestigo.service.SearchIdListener;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.frontdoor.SearchByCarTypeRequest;
import com.pelratra.android.preferences.currency.CurrencyRepository;
import com.pelratra.android.streamingsearch.filterreapply.CarsFilterSelections;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry;
import com.pelratra.android.streamingsearch.model.car.CarPollResponse;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.model.inlineads.EmptyAdResponse;
import com.pelratra.android.streamingsearch.model.inlineads.KNInlineAdResponse;
import com.pelratra.android.streamingsearch.service.SearchTimer;
import com.pelratra.android.tracking.analytics2.CarSearchResultsTracker;
import com.pelratra.android.search.filters.ui.SearchExecutionListener;
import com.pelratra.android.cart.CarSearchUrls;
import com.pelratra.android.core.config.AppConfig;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.time.format.DateTimeFormatter;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import org.koin.java.KoinJavaComponent;

public class CarSearchController {
    private static final int INITIAL_EXPIRATION_MINUTES = 20;
    private static final int SUBSEQUENT_EXPIRATION_MINUTES = 5;
    /**
     * Expiry timer for the regular search; it is disposed before a new one is set, so at most one
     * timer is live through this field.
     */
    private Disposable expirationSubscription;
    private Disposable inlineAdSubscription;
    private Disposable searchByCarTypeSubscription;
    /**
     * Polling subscription for the regular search, replaced on each start or update after the old
     * one is disposed.
     */
    private Disposable searchSubscription;
    /**
     * Posted with postValue, so writers on any thread reach observers on the main thread, and
     * rapid posts can coalesce into the latest value.
     */
    private final MutableLiveData<CarSearchState> liveSearchState = new MutableLiveData<>();
    private final MutableLiveData<CarSearchState> liveCarTypeSearchState = new MutableLiveData<>();
    /**
     * Replaced by the observer, the expiry timer, error handling and postponement, and reset to
     * not-started by releaseReferences; the car-type search keeps its own copy below and never
     * touches this one.
     */
    private CarSearchState currentState = CarSearchState.createNotStarted();
    private CarSearchState currentCarTypeState = CarSearchState.createNotStarted();

    /**
     * Acts only when the poll response exists, succeeded, carries filter data and has at least one
     * your-filters entry; it then feeds those entries into that same response's filter data.
     * Because postSearchState calls it before posting, every posted regular state has had this
     * adjustment applied.
     */
    private void adjustYourFilters() {
        if (this.currentState.getPollResponse() != null && this.currentState.getPollResponse().isSuccessful() && this.currentState.getPollResponse().getFilterData() != null && !this.currentState.getPollResponse().getYourFilters().isEmpty()) {
            List<StreamingPollYourFiltersEntry> yourFilters = this.currentState.getPollResponse().getYourFilters();
            this.currentState.getPollResponse().getFilterData().adjustYourFilters(yourFilters);
        }
    }

    /**
     * An airport code yields "airport/city", for example "XYZ" and "42" give "XYZ/42"; without one
     * only the city id is sent. Locale.ROOT keeps the format independent of the device locale.
     */
    private String getAdApiLocation(CarSearchLocationParams location) {
        return location.getAirportCode() != null ? String.format(Locale.ROOT, "%s/%s", location.getAirportCode(), location.getCityId()) : location.getCityId();
    }

    /**
     * Posts the not-started states at once, so observers of either LiveData get a value before any
     * search is started.
     */
    static CarSearchController create() {
        CarSearchController controller = new CarSearchController();
        controller.liveSearchState.postValue(controller.currentState);
        controller.liveCarTypeSearchState.postValue(controller.currentCarTypeState);
        return controller;
    }

    /**
     * Only the first matching case is tracked: failure, then full completion, then first-phase
     * completion. A null time from SearchTimer means nothing is reported, and a null response is
     * ignored.
     */
    private void handleSearchTimings(CarPollResponse pollResponse) {
        Long timeMs;
        if (pollResponse != null) {
            if (!pollResponse.isSuccessful()) {
                Long errorTimeMs = SearchTimer.markSearchComplete();
                // Errors are reported only when the response also carries error details with a
                // code.
                if (errorTimeMs != null && pollResponse.getErrorDetails() != null) {
                    CarSearchResultsTracker.onSearchError(pollResponse.getErrorDetails().getCode(), errorTimeMs);
                }
            } else if (pollResponse.isSearchComplete()) {
                Long completeTimeMs = SearchTimer.markSearchComplete();
                if (completeTimeMs != null) {
                    CarSearchResultsTracker.onSearchComplete(completeTimeMs);
                }
            } else if (pollResponse.isFirstPhaseComplete() && (timeMs = SearchTimer.markFirstPhaseComplete()) != null) {
                CarSearchResultsTracker.onFirstPhaseComplete(timeMs);
            }
        }
    }

    private io.reactivex.rxjava3.core.Single<KNInlineAdResponse> performAdsRequest(CarSearchApi carSearchApi, StreamingCarSearchRequest request, CarPollResponse pollResponse) {
        // With this feature flag on, no ad call is made and an empty ad response is returned
        // straight away.
        if (((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Ads_From_Poll_Response_On_Cars()) {
            return io.reactivex.rxjava3.core.Single.just(new EmptyAdResponse());
        }
        // Ad size is pixel width and height joined by "x", for example 300 and 250 give "300x250".
        String side = KAYAK.getApp().getResources().getDimensionPixelSize(R.dimen.car_inlinead_width) + "x" + KAYAK.getApp().getResources().getDimensionPixelSize(R.dimen.car_inlinead_height);
        String pickupLocationIdentifier = getAdApiLocation(request.getPickupLocation());
        // A round trip sends no drop-off location, and the one-way flag below is the inverse of
        // isRoundTrip.
        String dropoffLocationIdentifier = request.isRoundTrip() ? null : getAdApiLocation(request.getDropoffLocation());
        // Dates are sent as BASIC_ISO_DATE digits with no separators, and times as the hour only,
        // so minutes are dropped.
        return carSearchApi.getCarAdsV2(pollResponse.getSearchId(), DateTimeFormatter.BASIC_ISO_DATE.format(request.getPickupDate()), DateTimeFormatter.BASIC_ISO_DATE.format(request.getDropoffDate()), pickupLocationIdentifier, request.getPickupTime().getHour(), request.getDropoffTime().getHour(), !request.isRoundTrip(), dropoffLocationIdentifier, side).cast(KNInlineAdResponse.class);
    }

    /**
     * Unlike releaseReferences this keeps currentCarTypeState, so the next car-type start is built
     * from the previous car-type state.
     */
    private void releaseCarTypeReference() {
        Disposable disposable = this.searchByCarTypeSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        this.searchByCarTypeSubscription = null;
    }

    /**
     * Resetting currentState here means startSearchInternal builds the new search from a
     * not-started state rather than from the old results.
     */
    private void releaseReferences() {
        Disposable disposable = this.searchSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        Disposable inlineAdDisposable = this.inlineAdSubscription;
        if (inlineAdDisposable != null) {
            inlineAdDisposable.dispose();
        }
        Disposable expirationDisposable = this.expirationSubscription;
        if (expirationDisposable != null) {
            expirationDisposable.dispose();
        }
        this.searchSubscription = null;
        this.inlineAdSubscription = null;
        this.expirationSubscription = null;
        this.currentState = CarSearchState.createNotStarted();
    }

    private Disposable repollCarSearch(CarSearchState currentState, CarPollResponse carPollResponse, StreamingCarSearchRequest request) {
        OkHttpClient okHttpClient;
        AppConfig appConfig = (AppConfig) KoinJavaComponent.get(AppConfig.class);
        if (appConfig.isWhiskyDebugResultsFilterEnabled()) {
            okHttpClient = ServiceFactory.getSearchOkHttpClient();
        } else {
            okHttpClient = ServiceFactory.getOkHttpClient();
        }
        CarSearchApi pollApi = ServiceFactory.newService(CarSearchApi.class, null, null, okHttpClient);
        CurrencyRepository currencyRepository = (CurrencyRepository) KoinJavaComponent.get(CurrencyRepository.class);
        String priceCurrency = currencyRepository.getSelectedCurrencyCode();
        SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
        return CarSearchPolling.pollCarSearchIncludingTerminated(pollApi, request, carPollResponse, priceCurrency).scan(currentState, CarSearchState::onPollResponse).observeOn(schedulerProvider.main()).subscribeOn(schedulerProvider.io()).subscribeWith(new SearchObserver(false));
    }

    /**
     * Always uses the default client, fetches no ads and has no subscribeOn, so subscription
     * starts on the caller's thread. Folding runs on main because observeOn precedes scan, and
     * SearchObserver(true) routes every state to the car-type fields.
     */
    private Disposable subscribeByCarTypeSearch(SearchByCarTypeRequest request, CarSearchState searchState) {
        CarSearchApi pollApi = ServiceFactory.newService(CarSearchApi.class, null, null, ServiceFactory.getOkHttpClient());
        CurrencyRepository currencyRepository = (CurrencyRepository) KoinJavaComponent.get(CurrencyRepository.class);
        String currencyCode = currencyRepository.getSelectedCurrencyCode();
        SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
        return CarSearchPolling.observeCarTypeSearch(pollApi, request, currencyCode).observeOn(schedulerProvider.main()).scan(searchState, CarSearchState::onPollResponse).subscribeWith(new SearchObserver(true));
    }

    /**
     * The search client is used only when the debug results filter is on. Each poll response is
     * folded with pre-filtering into the state passed in, which becomes the scan seed.
     */
    private Disposable subscribeCarSearch(final StreamingCarSearchRequest request, CarSearchState searchState) {
        OkHttpClient okHttpClient;
        AppConfig appConfig = (AppConfig) KoinJavaComponent.get(AppConfig.class);
        if (appConfig.isWhiskyDebugResultsFilterEnabled()) {
            okHttpClient = ServiceFactory.getSearchOkHttpClient();
        } else {
            okHttpClient = ServiceFactory.getOkHttpClient();
        }
        final CarSearchApi pollApi = ServiceFactory.newService(CarSearchApi.class, null, null, okHttpClient);
        CurrencyRepository currencyRepository = (CurrencyRepository) KoinJavaComponent.get(CurrencyRepository.class);
        String currencyCode = currencyRepository.getSelectedCurrencyCode();
        SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
        // observeOn before scan keeps state building and the concatMap on the main thread.
        // concatMap keeps order: a later poll state waits until an earlier one that is waiting
        // for its ad response has reached the observer.
        return CarSearchPolling.observeCarSearch(pollApi, request, currencyCode).observeOn(schedulerProvider.main()).scan(searchState, CarSearchState::onPollResponseWithPreFiltering).concatMap(newState -> {
            // inline ads are fetched only for the first poll response and for a completed search with results
            if (newState.isFirstPollResponse() || newState.isSearchCompleteWithResults()) {
                // Ad failures are logged and turned into an empty ad response, so a failed ad call
                // never ends the search stream. The ad call runs on io and its result returns to
                // main before being merged into the state.
                return performAdsRequest(pollApi, request, newState.getPollResponse()).toObservable().onErrorResumeNext(error -> {
                    KayakLogger.crashlytics(error);
                    return Observable.just(new EmptyAdResponse());
                }).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.main()).map(adResponse -> newState.onAdResponse(adResponse));
            }
            // States that need no ads pass through unchanged.
            return Observable.just(newState);
        }).subscribeWith(new SearchObserver(false));
    }

    /**
     * The timer fires on the main scheduler and reads currentState when it fires, not when it was
     * scheduled, so it expires whatever state is current then.
     */
    private Disposable subscribeExpiration(int expirationMinutes) {
        SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
        return Completable.timer(expirationMinutes, TimeUnit.MINUTES, schedulerProvider.main()).subscribe(() -> {
            this.currentState = this.currentState.onExpired();
            postSearchState();
        });
    }

    /**
     * Unlike postSearchState, this applies no filter adjustment and sends no search id.
     */
    void postCarTypeState() {
        this.liveCarTypeSearchState.postValue(this.currentCarTypeState);
    }

    /**
     * The search id sent is null when the current state has no poll response yet.
     */
    void postSearchState() {
        adjustYourFilters();
        String searchId = null;
        if (this.currentState.getPollResponse() != null) {
            searchId = this.currentState.getPollResponse().getSearchId();
        }
        ((SearchIdListener) KoinJavaComponent.get(SearchIdListener.class)).newSearchId(searchId);
        this.liveSearchState.postValue(this.currentState);
    }

    final CarSearchState getCurrentState() {
        return this.currentState;
    }

    final MutableLiveData<CarSearchState> getLiveCarTypeSearchState() {
        return this.liveCarTypeSearchState;
    }

    final MutableLiveData<CarSearchState> getLiveSearchState() {
        return this.liveSearchState;
    }

    /**
     * The old timer is disposed first so it cannot expire the state after postponement; the fresh
     * timer runs five minutes.
     */
    void postponeExpiration() {
        Disposable disposable = this.expirationSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        this.currentState = this.currentState.onPostponeExpiry();
        postSearchState();
        this.expirationSubscription = subscribeExpiration(5);
    }

    void updateByCarTypeSearchInternal() {
        Disposable disposable = this.searchByCarTypeSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        // The old subscription is already disposed, so with no request the car-type search simply
        // stops and nothing restarts.
        SearchByCarTypeRequest request = this.currentCarTypeState.getCarTypeRequest();
        if (request == null) {
            return;
        }
        SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
        // Progress start is scheduled on the main scheduler rather than run inline, because
        // callers may be on another thread.
        Completable.fromAction(() -> this.currentCarTypeState.getPollProgress().start()).subscribeOn(schedulerProvider.main()).subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
        this.searchByCarTypeSubscription = subscribeByCarTypeSearch(request, this.currentCarTypeState);
    }

    /**
     * Re-polls seeded with the current state, so existing results and sort carry over. The expiry
     * timer is not restarted here. The jobs run on the io scheduler, so an update and a start can
     * overlap: each runs whole, or the update seeds its polls with the start's empty state.
     */
    synchronized void updateSearchInternal() {
        Disposable disposable = this.searchSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        // With no request the earlier dispose still stands, so polling stops and nothing restarts.
        StreamingCarSearchRequest request = this.currentState.getRequest();
        if (request == null) {
            return;
        }
        SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
        Completable.fromAction(() -> this.currentState.getPollProgress().start()).subscribeOn(schedulerProvider.main()).subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
        this.searchSubscription = subscribeCarSearch(request, this.currentState);
    }

    /**
     * Unlike the regular start this is not synchronized and starts no expiry timer.
     */
    public void startByCarTypeSearchInternal(SearchByCarTypeRequest request) {
        releaseCarTypeReference();
        // The seed state is not stored in currentCarTypeState; that field changes only when the
        // observer receives a broadcastable state.
        CarSearchState searchState = this.currentCarTypeState.onCarTypeSearchStart(request);
        this.searchByCarTypeSubscription = subscribeByCarTypeSearch(request, searchState);
    }

    public synchronized void startSearchInternal(StreamingCarSearchRequest request, CarsFilterSelections preFilters) {
        releaseReferences();
        // The search-execution listener is told only when both pickup and drop-off locations are
        // set.
        if (request.getPickupLocation() != null && request.getDropoffLocation() != null) {
            ((SearchExecutionListener) KoinJavaComponent.get(SearchExecutionListener.class)).carsSearchExecuted(request.getPickupLocation(), request.getDropoffLocation());
        }
        // currentState stays not-started after releaseReferences until the first broadcastable
        // state arrives, so an update called before then finds whatever request the not-started
        // state holds.
        CarSearchState searchState = this.currentState.onSearchStart(request, preFilters);
        this.searchSubscription = subscribeCarSearch(request, searchState);
        // A fresh start always arms the twenty-minute expiry timer.
        this.expirationSubscription = subscribeExpiration(20);
    }

    /**
     * One observer class serves both searches; the flag picks which state field and which LiveData
     * each event updates.
     */
    private class SearchObserver extends io.reactivex.rxjava3.observers.DisposableObserver<CarSearchState> {
        private boolean isCarTypeSearch;

        SearchObserver(boolean isCarTypeSearch) {
            this.isCarTypeSearch = isCarTypeSearch;
        }

        private void trackCarTypeServiceError(SearchByCarTypeRequest request) {
            KayakLogger.crashlyticsLogExtra(CarSearchController.class.getSimpleName(), "Search URL: " + CarSearchUrls.getCarTypeSearchUrl(request, null));
        }

        private void trackServiceError(StreamingCarSearchRequest request) {
            KayakLogger.crashlyticsLogExtra(CarSearchController.class.getSimpleName(), "Search URL: " + CarSearchUrls.getUrl(request, null));
        }

        /**
         * Completion changes nothing, so the last state delivered through onNext remains current.
         */
        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
            // Logs the URL of the failing request, reports the throwable, then replaces the
            // matching state with its error form and posts it; the fatal event is tracked for both
            // search kinds.
            if (this.isCarTypeSearch) {
                trackCarTypeServiceError(CarSearchController.this.currentCarTypeState.getCarTypeRequest());
                KayakLogger.crashlytics(e);
                CarSearchController carSearchController = CarSearchController.this;
                carSearchController.currentCarTypeState = carSearchController.currentCarTypeState.onError(KAYAK.getApp(), e);
                CarSearchController.this.postCarTypeState();
            } else {
                trackServiceError(CarSearchController.this.currentState.getRequest());
                KayakLogger.crashlytics(e);
                CarSearchController carSearchController = CarSearchController.this;
                carSearchController.currentState = carSearchController.currentState.onError(KAYAK.getApp(), e);
                CarSearchController.this.postSearchState();
            }
            CarSearchResultsTracker.onSearchFatal(e);
        }

        @Override
        public void onNext(CarSearchState newState) {
            SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
            // Progress reacts only to error and first-phase-complete states, always on the main
            // scheduler.
            if (newState.getUiState() == CarSearchStatus.ERROR) {
                Completable.fromAction(() -> newState.getPollProgress().error()).subscribeOn(schedulerProvider.main()).subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
            } else if (newState.getUiState() == CarSearchStatus.FIRST_PHASE_COMPLETE) {
                Completable.fromAction(() -> newState.getPollProgress().end()).subscribeOn(schedulerProvider.main()).subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
            }
            // States whose response is not fit to broadcast are neither stored nor posted, but
            // their timings are still handled below.
            if (StreamingPollResponse.okayToBroadcast(newState.getPollResponse())) {
                // the user's chosen sort survives the state replacement
                if (this.isCarTypeSearch) {
                    CarSortOption sort = CarSearchController.this.currentCarTypeState.getSort();
                    CarSearchController.this.currentCarTypeState = newState;
                    // A null previous sort leaves the new state's own sort in place.
                    if (sort != null) {
                        CarSearchController.this.currentCarTypeState.setSort(sort);
                    }
                    CarSearchController.this.postCarTypeState();
                } else {
                    CarSortOption sort = CarSearchController.this.currentState.getSort();
                    CarSearchController.this.currentState = newState;
                    if (sort != null) {
                        CarSearchController.this.currentState.setSort(sort);
                    }
                    CarSearchController.this.postSearchState();
                }
            }
            // Runs for every state, broadcast or not, so completion and first-phase timings are
            // never skipped.
            CarSearchController.this.handleSearchTimings(newState.getPollResponse());
        }
    }
}
