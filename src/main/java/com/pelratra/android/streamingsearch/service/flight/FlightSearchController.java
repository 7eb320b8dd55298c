/*
 * Runs one flight search at a time in response to command intents and republishes its progress as
 * local broadcasts. A feature flag selects either the legacy path (an initial search call followed
 * by a poll stream) or the Iris repository search. Around the search run side requests for inline
 * ads, a price prediction, purchased price freeze lookups and price freeze offers, plus an
 * expiration timer. All of these write into the single FlightSearchState held in currentState and
 * then broadcast it together with fatalCause. A search must be started before update, repoll or
 * postpone commands; otherwise the controller flags an inconsistent state and broadcasts only a
 * marker.
 */
package com.pelratra.android.streamingsearch.service.flight;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelratra.android.KAYAK;
import com.pelratra.android.cart.FlightSearchUrls;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.location.DeviceIds;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.vestigo.service.SearchIdListener;
import com.pelratra.android.search.filters.ui.SearchExecutionListener;
import com.pelratra.android.flights.config.SearchRepository;
import com.pelratra.android.filter.item.PollResults;
import com.pelratra.android.flights.filter.model.SearchStatus;
import com.pelratra.android.preferences.currency.CurrencyRepository;
import com.pelratra.android.pricefreeze.PriceFreezeApi;
import com.pelratra.android.pricefreeze.PriceFreezeOfferRequest;
import com.pelratra.android.pricefreeze.PriceFreezeOfferResponse;
import com.pelratra.android.pricefreeze.PriceFreezeLookupResponse;
import com.pelratra.android.pricefreeze.PurchasedPriceFreeze;
import com.pelratra.android.pricefreeze.ResultId;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.streamingsearch.filterreapply.FlightsFilterSelections;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightPricePrediction;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.model.inlineads.EmptyAdResponse;
import com.pelratra.android.streamingsearch.model.inlineads.KNInlineAdResponse;
import com.pelratra.android.streamingsearch.service.FatalErrorType;
import com.pelratra.android.streamingsearch.service.InvalidInconsistentStateMarker;
import com.pelratra.android.streamingsearch.service.SearchRequestType;
import com.pelratra.android.tracking.analytics2.FlightSearchResultsTracker;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.time.format.DateTimeFormatter;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.koin.java.KoinJavaComponent;

import kotlin.Pair;

import okhttp3.OkHttpClient;

/**
 * Each Rx callback is observed on the main scheduler, so the mutable fields below are read and
 * written from that scheduler's thread. Commands reach the controller only through
 * handleStartIntent.
 */
public class FlightSearchController {

    /**
     * A new search expires 20 minutes after it starts, unless it is postponed first.
     */
    private static final int INITIAL_EXPIRATION_MINUTES = 20;
    /**
     * A postpone restarts the timer with this shorter span. For example, postponing at minute 18
     * of a fresh search moves expiry from minute 20 to minute 23.
     */
    private static final int SUBSEQUENT_EXPIRATION_MINUTES = 5;
    /**
     * Caps how many result ids go into one price freeze offer request. With 120 raw results, only
     * the first 50 are sent.
     */
    private static final int PRICE_FREEZE_SEARCH_RESULTS_LIMIT = 50;

    /**
     * Receivers read the parcelled state, the fatal cause and the repoll flag from the extras
     * below. EXTRA_REPOLL_HANDLE_EXPIRED is also read as an input flag on repoll commands.
     */
    public static final String ACTION_FLIGHT_SEARCH_BROADCAST = "StreamingFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST";
    public static final String EXTRA_SEARCH_STATE = "StreamingFlightSearchService.EXTRA_SEARCH_STATE";
    public static final String EXTRA_FATAL_CAUSE = "StreamingFlightSearchService.EXTRA_FATAL_CAUSE";
    public static final String EXTRA_REPOLL_HANDLE_EXPIRED = "StreamingFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED";

    /**
     * These four dependencies are resolved from Koin once, when the controller is constructed.
     * Other dependencies are looked up at each call site instead.
     */
    final SchedulerProvider schedulers = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
    final ExtendedAppConfig featureConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);
    private final LoginService loginController = (LoginService) KoinJavaComponent.get(LoginService.class);
    private final UserAccountRepository accountPreferencesStorage = (UserAccountRepository) KoinJavaComponent.get(UserAccountRepository.class);

    /**
     * Starts in the not-started UI state. Commands and late async callbacks compare against that
     * state to tell whether a search is live.
     */
    private FlightSearchState currentState = FlightSearchState.createNotStarted();

    /**
     * Each running request keeps its handle so that a new search can cancel it. Each handle stays
     * null while its request is not running.
     */
    private Disposable searchSubscription;
    private Disposable inlineAdSubscription;
    private Disposable pricePredictorSubscription;
    private Disposable expirationSubscription;
    private Disposable irisSearchSubscription;
    private Disposable priceFreezeSubscription;

    /**
     * Holds the last error from a search stream and is sent with every normal broadcast. It is
     * cleared by a new search and by any response that passes okayToBroadcast.
     */
    private Throwable fatalCause;
    /**
     * Holds the latest lookup result. releaseReferences does not reset it, so a new search matches
     * against the previous lookup until its own lookup returns.
     */
    private List<PurchasedPriceFreeze> purchasedPriceFreezes;

    // Set when a command needs a started search but none exists; broadcasts then only carry the invalid state marker.
    private boolean invalidInconsistentState;

    /**
     * Only the first matching extra is acted on, in this fixed order, so a flight request extra
     * wins over every flag. A null intent does nothing. The four commands that touch the search
     * clear invalidInconsistentState before running. Broadcast-latest and price freeze refresh
     * leave the flag unchanged, so after a rejected command they still send only the marker.
     */
    void handleStartIntent(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("StreamingFlightSearchService.EXTRA_FLIGHT_REQUEST")) {
                invalidInconsistentState = false;
                startSearchInternal(intent);
            } else if (intent.getBooleanExtra("StreamingFlightSearchService.EXTRA_REPOLL_REQUEST", false)) {
                invalidInconsistentState = false;
                repollCurrentSearchInternal(intent.getBooleanExtra(EXTRA_REPOLL_HANDLE_EXPIRED, false));
            } else if (intent.getBooleanExtra("StreamingFlightSearchService.EXTRA_UPDATE_SEARCH", false)) {
                invalidInconsistentState = false;
                updateSearchInternal();
            } else if (intent.getBooleanExtra("StreamingFlightSearchService.EXTRA_POSTPONE_EXPIRATION", false)) {
                invalidInconsistentState = false;
                postponeExpirationInternal();
            } else if (intent.getBooleanExtra("StreamingFlightSearchService.EXTRA_BROADCAST_LATEST", false)) {
                // Rebroadcasts the current state without changing it. Late receivers can use this
                // to catch up.
                broadcastCurrentStateInternal(SearchRequestType.STANDARD);
            } else if (intent.getBooleanExtra("StreamingFlightSearchService.EXTRA_REFRESH_PRICE_FREEZE", false)) {
                // Repeats the purchased price freeze lookup for the current search. Nothing is
                // done when price freeze is gated off.
                requestPurchasedPriceFreezeOffers();
            } else {
                // An unrecognised command is reported as a non-fatal exception and otherwise
                // ignored.
                KayakLogger.crashlyticsNoContext(new IllegalStateException("unexpected start command received.  Intent was: " + StringUtils.intentToString(intent)));
            }
        }
    }

    /**
     * Order matters here. Old work is cancelled and state is reset first, then the new started
     * state exists before any subscription can call back, and the final broadcast announces the
     * search before any response arrives.
     */
    private void startSearchInternal(Intent intent) {
        // Disposing the previous search's subscriptions keeps their late callbacks from writing
        // into the new search's state.
        releaseReferences();

        StreamingFlightSearchRequest request = intent.getParcelableExtra("StreamingFlightSearchService.EXTRA_FLIGHT_REQUEST");
        // Reports one origin and destination pair per leg to the execution listener. A null
        // request or null legs skips the report but still starts the search.
        if (request != null && request.getLegs() != null) {
            List routes = new ArrayList<>();
            for (StreamingFlightSearchRequestLeg leg : request.getLegs()) {
                routes.add(new Pair<>(leg.getOrigin(), leg.getDestination()));
            }
            // An empty legs list produces no report.
            if (!routes.isEmpty()) {
                ((SearchExecutionListener) KoinJavaComponent.get(SearchExecutionListener.class)).flightsSearchExecuted(routes);
            }
        }

        currentState = FlightSearchState.createStarted(request);
        fatalCause = null;
        // Pre-filtering selections apply only to a fresh search. Update and repoll pass null.
        searchSubscription = subscribeFlightSearch(request, intent.getParcelableExtra("StreamingFlightSearchService.EXTRA_PRE_FILTERING"));
        // Exactly one of the legacy and Iris subscribe methods returns a non-null disposable,
        // depending on the same feature flag.
        irisSearchSubscription = subscribeIrisFlightSearch(request);
        expirationSubscription = subscribeExpiration(INITIAL_EXPIRATION_MINUTES);
        // The purchased price freeze lookup runs alongside the search. Its result is matched
        // against whichever poll response exists when it returns.
        requestPurchasedPriceFreezeOffers();
        broadcastCurrentStateInternal(SearchRequestType.STANDARD);
    }

    /**
     * Returns null when the Iris flag is on. Otherwise the first search call is handled in
     * doOnSuccess, because the subscriber only sees later poll emissions. The poll stream is then
     * seeded from that first response. For each poll emission, doOnNext runs before the
     * subscriber's onNext. The side requests there therefore see the state merged from the
     * previous response, not the one being emitted.
     */
    private Disposable subscribeFlightSearch(StreamingFlightSearchRequest request, FlightsFilterSelections preFiltering) {
        if (featureConfig.Feature_Iris_Flights()) {
            // shutting off the legacy flight search with iris enabled
            return null;
        }
        // The debug results filter flag selects the search-specific HTTP client over the default
        // one.
        OkHttpClient client = ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isWhiskyDebugResultsFilterEnabled() ?
                ServiceFactory.getSearchOkHttpClient() : ServiceFactory.getOkHttpClient();
        FlightSearchApi flightSearchApi = ServiceFactory.newService(FlightSearchApi.class, null, null, client);
        SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
        // The currency is read once per subscription. Polls keep the currency from search start
        // even if the selection changes mid-search.
        String currencyCode = ((CurrencyRepository) KoinJavaComponent.get(CurrencyRepository.class)).getSelectedCurrencyCode();

        return FlightPollObservables.createFlightSearchSingle(flightSearchApi, request)
                .observeOn(schedulerProvider.main())
                .doOnSuccess((FlightPollResponse response) -> {
                    // The initial response is merged with the pre-filtering selections before the
                    // side requests run, so those requests see this response in currentState.
                    handleSearchOnNext(response, preFiltering);
                    requestAds(flightSearchApi, request, response);
                    requestPricePrediction(flightSearchApi, response);
                    checkPriceFreezePurchases();
                    requestPriceFreezeOffer(response);
                })
                .observeOn(schedulerProvider.io())
                .flatMapObservable(response -> FlightPollObservables.createFlightPollObservable(flightSearchApi, request, response, currencyCode))
                .observeOn(schedulerProvider.main())
                .doOnNext(response -> {
                    requestAds(flightSearchApi, request, response);
                    requestPricePrediction(flightSearchApi, response);
                    checkPriceFreezePurchases();
                    requestPriceFreezeOffer(response);
                })
                .subscribeOn(schedulerProvider.io())
                .subscribeWith(new FlightPollSubscriber(preFiltering));
    }

    /**
     * Returns null when the Iris flag is off. The legacy request is mapped to the Iris request
     * form, and each emitted PollResults is merged into state by IrisSearchSubscriber. No ads,
     * prediction or price freeze requests are triggered from this path.
     */
    private Disposable subscribeIrisFlightSearch(StreamingFlightSearchRequest request) {
        if (!featureConfig.Feature_Iris_Flights()) {
            return null;
        }
        return ((SearchRepository) KoinJavaComponent.get(SearchRepository.class))
                .doSearch(IrisSearchRequestMapperKtKt.toIrisSearchRequest(request))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribeWith(new IrisSearchSubscriber());
    }

    /**
     * The empty observable emits no items and completes only after the delay. The subscriber's
     * onComplete is therefore the expiry signal. Disposing the handle before that cancels the
     * expiry.
     */
    private Disposable subscribeExpiration(int expirationMinutes) {
        return Observable.empty()
                .delay(expirationMinutes, TimeUnit.MINUTES)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribeWith(new ExpirationSubscriber());
    }

    /**
     * Restarts the search streams for the same request but keeps currentState. Merged results,
     * ads, prediction and the expiry timer stay in place. When no search was started, the
     * controller is flagged inconsistent and only the marker is broadcast.
     */
    private void updateSearchInternal() {
        if (!(currentState.getUiState() == RankingType.SEARCH_NOT_STARTED)) {
            if (searchSubscription != null) {
                searchSubscription.dispose();
            }
            if (irisSearchSubscription != null) {
                irisSearchSubscription.dispose();
            }
            StreamingFlightSearchRequest request = currentState.getRequest();
            searchSubscription = subscribeFlightSearch(request, null);
            irisSearchSubscription = subscribeIrisFlightSearch(request);
        } else {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchRequestType.INVALID_INCONSISTENT_STATE);
        }
    }

    /**
     * Clears the expired flag and rearms a 5-minute timer but does not broadcast. Receivers see
     * the cleared flag with the next broadcast.
     */
    private void postponeExpirationInternal() {
        if (!(currentState.getUiState() == RankingType.SEARCH_NOT_STARTED)) {
            if (expirationSubscription != null) {
                expirationSubscription.dispose();
            }
            currentState.setExpired(false);
            expirationSubscription = subscribeExpiration(SUBSEQUENT_EXPIRATION_MINUTES);
        } else {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchRequestType.INVALID_INCONSISTENT_STATE);
        }
    }

    /**
     * When no poll response exists yet, the first call never produced one, so both search paths
     * are restarted from scratch. Otherwise the repoll continues from the last response and the
     * Iris subscription is left running.
     */
    private void repollCurrentSearchInternal(boolean handleExpiredOrFailedSearch) {
        if (!(currentState.getUiState() == RankingType.SEARCH_NOT_STARTED)) {
            if (searchSubscription != null) {
                searchSubscription.dispose();
            }
            FlightPollResponse pollResponse = currentState.getPollResponse();
            StreamingFlightSearchRequest request = currentState.getRequest();
            if (pollResponse == null) {
                if (irisSearchSubscription != null) {
                    irisSearchSubscription.dispose();
                }
                searchSubscription = subscribeFlightSearch(request, null);
                irisSearchSubscription = subscribeIrisFlightSearch(request);
            } else {
                searchSubscription = repollFlightSearch(pollResponse, request, handleExpiredOrFailedSearch);
            }
        } else {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchRequestType.INVALID_INCONSISTENT_STATE);
        }
    }

    /**
     * Builds the client, API and currency the same way as subscribeFlightSearch. Repoll emissions
     * go straight to RepollSubscriber, so they do not trigger ads, prediction or price freeze
     * requests.
     */
    private Disposable repollFlightSearch(FlightPollResponse pollResponse, StreamingFlightSearchRequest request, boolean handleExpiredOrFailedSearch) {
        OkHttpClient client = ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isWhiskyDebugResultsFilterEnabled() ?
                ServiceFactory.getSearchOkHttpClient() : ServiceFactory.getOkHttpClient();
        FlightSearchApi flightSearchApi = ServiceFactory.newService(FlightSearchApi.class, null, null, client);
        SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
        String currencyCode = ((CurrencyRepository) KoinJavaComponent.get(CurrencyRepository.class)).getSelectedCurrencyCode();

        return FlightPollObservables.createFlightRepollObservable(flightSearchApi, request, pollResponse, currencyCode)
                .observeOn(schedulerProvider.main())
                .subscribeOn(schedulerProvider.io())
                .subscribeWith(new RepollSubscriber(handleExpiredOrFailedSearch));
    }

    /**
     * Disposes and nulls all six request handles, clears fatalCause and returns to the not-started
     * state. invalidInconsistentState and purchasedPriceFreezes are left as they are.
     */
    private void releaseReferences() {
        if (searchSubscription != null) {
            searchSubscription.dispose();
        }
        if (inlineAdSubscription != null) {
            inlineAdSubscription.dispose();
        }
        if (pricePredictorSubscription != null) {
            pricePredictorSubscription.dispose();
        }
        if (expirationSubscription != null) {
            expirationSubscription.dispose();
        }
        if (irisSearchSubscription != null) {
            irisSearchSubscription.dispose();
        }
        if (priceFreezeSubscription != null) {
            priceFreezeSubscription.dispose();
        }
        searchSubscription = null;
        inlineAdSubscription = null;
        pricePredictorSubscription = null;
        expirationSubscription = null;
        irisSearchSubscription = null;
        priceFreezeSubscription = null;
        fatalCause = null;
        currentState = FlightSearchState.createNotStarted();
    }

    private void handleSearchOnNext(FlightPollResponse pollResponse, FlightsFilterSelections preFiltering) {
        // Ordinary poll responses go through the shared handler with expired-search handling off.
        handleSearchOnNext(pollResponse, false, preFiltering);
    }

    /**
     * A result in the SECOND_PHASE status ends the progress tracker. A null result skips that
     * check and is still passed to the merge, and a broadcast follows every emission. fatalCause
     * is not cleared on this path.
     */
    private void handleIrisSearchOnNext(PollResults result) {
        boolean shouldStopTracking = result != null && result.getSearchExtras().getSearchStatus() == SearchStatus.SECOND_PHASE;
        if (shouldStopTracking) {
            currentState.getPollProgress().end();
        }
        currentState.setIrisPollResponseAndMergeWithPrevious(result);
        broadcastCurrentStateInternal(SearchRequestType.POLL_RESPONSE);
    }

    /**
     * Progress is updated first. An unsuccessful response records an error; a successful one whose
     * first phase is complete ends tracking. State is then updated and broadcast only when
     * okayToBroadcast accepts the response. Timings are recorded either way.
     */
    private void handleSearchOnNext(FlightPollResponse pollResponse, boolean handleExpiredOrFailedSearch, FlightsFilterSelections preFiltering) {
        if (pollResponse != null) {
            if (!pollResponse.isSuccessful()) {
                currentState.getPollProgress().error();
            } else if (pollResponse.isFirstPhaseComplete()) {
                currentState.getPollProgress().end();
            }
        }
        if (StreamingPollResponse.okayToBroadcast(pollResponse)) {
            fatalCause = null;
            currentState.setFatal(null);
            // On a repoll that asked for expired handling, a search-expired error only marks the
            // state expired. The response is not merged, so the previously merged results stay
            // visible.
            if (handleExpiredOrFailedSearch
                    && pollResponse != null
                    && pollResponse.getErrorDetails() != null
                    && pollResponse.getErrorDetails().isSearchExpiredError()) {
                currentState.setExpired(true);
            } else {
                currentState.setPollResponseMergeWithPrevious(pollResponse, preFiltering);
            }
            // Receivers get the repoll flag in the broadcast, so they can tell this update came
            // from an expired-aware repoll.
            broadcastCurrentStateInternal(SearchRequestType.POLL_RESPONSE, handleExpiredOrFailedSearch);
        }
        handleSearchTimings(pollResponse);
    }

    /**
     * At most one timing event is recorded per response, checked in order: failure, then full
     * completion, then first-phase completion. A response that is still polling records nothing. A
     * null time from the timer skips tracking.
     */
    private void handleSearchTimings(FlightPollResponse pollResponse) {
        if (pollResponse != null) {
            if (!pollResponse.isSuccessful()) {
                final Long searchTime = com.pelratra.android.streamingsearch.service.SearchTimer.markSearchComplete();
                // A failed response without error details marks the timer complete but reports no
                // error code.
                if (searchTime != null && pollResponse.getErrorDetails() != null) {
                    FlightSearchResultsTracker.onSearchError(pollResponse.getErrorDetails().getCode(), searchTime);
                }
            } else if (pollResponse.isSearchComplete()) {
                final Long searchTime = com.pelratra.android.streamingsearch.service.SearchTimer.markSearchComplete();
                if (searchTime != null) {
                    FlightSearchResultsTracker.onSearchComplete(searchTime);
                }
            } else if (pollResponse.isFirstPhaseComplete()) {
                final Long searchTime = com.pelratra.android.streamingsearch.service.SearchTimer.markFirstPhaseComplete();
                if (searchTime != null) {
                    FlightSearchResultsTracker.onFirstPhaseComplete(searchTime);
                }
            }
        }
    }

    /**
     * Keeps at most one ads request per search. For example, a first-phase response with 10 raw
     * results starts a request. A later response that still is not complete reuses it, while a
     * complete response disposes it and requests again. Responses with zero raw results never
     * start one.
     */
    private void requestAds(FlightSearchApi flightSearchApi, StreamingFlightSearchRequest request, FlightPollResponse pollResponse) {
        if (pollResponse.isSearchComplete() && inlineAdSubscription != null) {
            // drop the earlier ads request so the completed search gets a fresh one
            inlineAdSubscription.dispose();
            inlineAdSubscription = null;
        }
        if (inlineAdSubscription == null && pollResponse.getRawResultsCount() > 0) {
            inlineAdSubscription = performAdsRequest(flightSearchApi, request, pollResponse.getSearchId())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribeWith(new InlineAdSubscriber());
        }
    }

    /**
     * Requested only once the search is complete and has results, and at most once while the
     * handle is set. Because updates do not clear the handle, an updated search does not request a
     * new prediction.
     */
    private void requestPricePrediction(FlightSearchApi flightSearchApi, FlightPollResponse pollResponse) {
        if (pollResponse.isSearchComplete() && pollResponse.getRawResultsCount() > 0 && pricePredictorSubscription == null) {
            pricePredictorSubscription = flightSearchApi.getPricePrediction(pollResponse.getSearchId())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribeWith(new PricePredictionSubscriber());
        }
    }

    /**
     * When ads come from the poll response, an EmptyAdResponse is returned immediately with no
     * network call. Otherwise the request needs at least one leg. It sends the first leg's
     * departure date and the last leg's departure date as yyyyMMdd strings, the first leg's origin
     * and destination codes, the cabin key, a one-way flag and the total passenger count.
     */
    private Single<KNInlineAdResponse> performAdsRequest(FlightSearchApi flightSearchApi, StreamingFlightSearchRequest request, String searchId) {
        if (((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Ads_From_Poll_Response_On_Flights()) {
            return Single.just(new EmptyAdResponse());
        }
        return flightSearchApi
                .getFlightAdsV2(
                        searchId,
                        DateTimeFormatter.BASIC_ISO_DATE.format(request.getLegs().get(0).getDepartureDate()),
                        DateTimeFormatter.BASIC_ISO_DATE.format(request.getLegs().get(request.getLegs().size() - 1).getDepartureDate()),
                        request.getLegs().get(0).getOrigin().getDestinationCode(),
                        request.getLegs().get(0).getDestination().getDestinationCode(),
                        request.getCabinClass().getApiShortKey(),
                        null,
                        request.getTripType() == StreamingFlightSearchRequest.TripType.ONEWAY,
                        request.getPtcParams().getTotal(),
                        null)
                .cast(KNInlineAdResponse.class);
    }

    /**
     * Public entry for the purchased price freeze lookup, also called at search start. Signed-in
     * users are looked up by session, and only signed-out users send the device id. Errors are
     * only logged and leave state unchanged.
     */
    public void requestPurchasedPriceFreezeOffers() {
        if (!shouldDisplayPriceFreeze()) {
            return;
        }
        // only pass a deviceId if we're not logged in
        String deviceId = loginController.isUserSignedIn() ? null : DeviceIds.getDeviceID();
        priceFreezeSubscription = ((PriceFreezeApi) KoinJavaComponent.get(PriceFreezeApi.class))
                .lookupPriceFreezeBySessionOrDeviceId(deviceId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe((PriceFreezeLookupResponse priceFreezeSearchResult) -> {
                            // store off the most recent purchases for later
                            purchasedPriceFreezes = priceFreezeSearchResult.getPriceFreezes();
                            // null when no purchased price freeze matches the current search
                            currentState.setPurchasedPriceFreeze(findPriceFreezePurchase());
                            // A match, or a search that has not finished yet, gets a broadcast. A
                            // finished search with no match instead tries the offer request with
                            // the current poll response.
                            if (currentState.getPurchasedPriceFreeze() != null || !currentState.isSearchComplete()) {
                                // a value exists or we don't know yet, tell the UI we refreshed state
                                broadcastCurrentStateInternal(SearchRequestType.STANDARD);
                            } else {
                                // request an offer if we needed one after the purchased price freeze lookup
                                requestPriceFreezeOffer(currentState.getPollResponse());
                            }
                        },
                        Rx3Utils.rx3LogExceptions()
                );
    }

    /**
     * Uses the cached lookup list, so no network call is made. It stops early once a purchase is
     * set, so a search keeps the first match it finds.
     */
    private void checkPriceFreezePurchases() {
        if (!shouldDisplayPriceFreeze()) {
            return;
        }
        // nothing to do when a purchased price freeze is already set
        if (currentState.getPurchasedPriceFreeze() != null) {
            return;
        }
        PurchasedPriceFreeze matchingPriceFreeze = findPriceFreezePurchase();
        // if there is a matching purchased price freeze, toss it over to the UI and tell it to refresh
        if (matchingPriceFreeze != null) {
            currentState.setPurchasedPriceFreeze(matchingPriceFreeze);
            broadcastCurrentStateInternal(SearchRequestType.STANDARD);
        }
    }

    /**
     * Compares each purchase's freeze id with the id carried by the current poll response, and the
     * first equal one wins. It returns null when the list is null or empty, no poll response
     * exists yet, or the response carries no purchased freeze id.
     */
    private PurchasedPriceFreeze findPriceFreezePurchase() {
        if (!CollectionUtils.isEmpty(purchasedPriceFreezes)
                && currentState.getPollResponse() != null
                && currentState.getPollResponse().getPurchasedPriceFreezeId() != null) {
            for (PurchasedPriceFreeze purchasedFreeze : purchasedPriceFreezes) {
                if (purchasedFreeze.getPriceFreeze().getPriceFreezeId().equals(currentState.getPollResponse().getPurchasedPriceFreezeId())) {
                    return purchasedFreeze;
                }
            }
        }
        return null;
    }

    /**
     * Offers are requested only for a successful response whose first phase is complete, that has
     * raw results, and when no purchase is set.
     */
    private void requestPriceFreezeOffer(FlightPollResponse pollResponse) {
        if (!shouldDisplayPriceFreeze()) {
            return;
        }
        // do not attempt to check for a price freeze offers if...
        if (
                // ...we don't have a successful search response
                !pollResponse.isSuccessful()
                        // ...or the first phase is not complete
                        || !pollResponse.isFirstPhaseComplete()
                        // ...or there are no raw results
                        || CollectionUtils.isEmpty(pollResponse.getRawResults())
                        // ..or there is a purchased price freeze
                        || currentState.getPurchasedPriceFreeze() != null) {
            return;
        }
        // grab all of the results we can send up
        int maxResultCount = Math.min(pollResponse.getRawResults().size(), PRICE_FREEZE_SEARCH_RESULTS_LIMIT);
        // The ids are taken from the start of the raw results list, in its order.
        List<ResultId> resultIds = pollResponse.getRawResults().subList(0, maxResultCount).stream()
                .map(streamingFlightSearchResult -> new ResultId(streamingFlightSearchResult.getResultId()))
                .collect(Collectors.toList());

        PriceFreezeOfferRequest body = new PriceFreezeOfferRequest(pollResponse.getSearchId(), resultIds);
        priceFreezeSubscription = ((PriceFreezeApi) KoinJavaComponent.get(PriceFreezeApi.class))
                .getPriceFreezeOffer(body)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe((PriceFreezeOfferResponse priceFreezeOfferResponse) -> {
                            // A reply that arrives after the controller was reset to not-started
                            // is dropped, so it cannot attach an offer to the fresh state.
                            if (currentState.getUiState() == RankingType.SEARCH_NOT_STARTED) {
                                return;
                            }
                            currentState.setPriceFreezeOfferResponse(priceFreezeOfferResponse);
                            broadcastCurrentStateInternal(SearchRequestType.STANDARD);
                        },
                        Rx3Utils.rx3LogExceptions()
                );
    }

    private void broadcastCurrentStateInternal(SearchRequestType type) {
        // Ordinary broadcasts report the repoll-expired flag as false.
        broadcastCurrentStateInternal(type, false);
    }

    /**
     * While the controller is flagged inconsistent, only the marker is sent and no state goes out.
     * Otherwise the filters are adjusted in place, and the search id is pushed to its listener
     * (null before the first poll response). The state is then sent as an in-process local
     * broadcast.
     */
    private void broadcastCurrentStateInternal(SearchRequestType searchRequestType, boolean repollHandleExpired) {
        if (invalidInconsistentState) {
            InvalidInconsistentStateMarker.broadcast(KAYAK.getApp(), ACTION_FLIGHT_SEARCH_BROADCAST);
        } else {
            adjustYourFilters();
            String searchId = currentState.getPollResponse() != null ? currentState.getPollResponse().getSearchId() : null;
            ((SearchIdListener) KoinJavaComponent.get(SearchIdListener.class)).newSearchId(searchId);
            Intent intent = new Intent(ACTION_FLIGHT_SEARCH_BROADCAST);
            intent.putExtra(EXTRA_SEARCH_STATE, currentState);
            intent.putExtra(EXTRA_FATAL_CAUSE, fatalCause);
            intent.putExtra(EXTRA_REPOLL_HANDLE_EXPIRED, repollHandleExpired);
            searchRequestType.addToIntent(intent);
            LocalBroadcastManager.getInstance(KAYAK.getApp()).sendBroadcast(intent);
        }
    }

    /**
     * Before each broadcast, this updates the current response's filter data in place with its own
     * your-filters entries. It acts only for a successful response that has filter data.
     */
    private void adjustYourFilters() {
        FlightPollResponse pollResponse = currentState.getPollResponse();
        StreamingFilterData filterData = pollResponse == null ? null : pollResponse.getFilterData();
        List<StreamingPollYourFiltersEntry> yourFilters = pollResponse == null ? null : pollResponse.getYourFilters();
        if (pollResponse != null && pollResponse.isSuccessful() && filterData != null && !yourFilters.isEmpty()) {
            filterData.adjustYourFilters(yourFilters);
        }
    }

    /**
     * Price freeze is hidden whenever the K4B flag and business mode support are both true;
     * otherwise it follows the price freeze flag. For example, K4B off with price freeze on shows
     * it, and K4B on with business mode supported hides it regardless.
     */
    private boolean shouldDisplayPriceFreeze() {
        return !(featureConfig.Feature_K4B() && accountPreferencesStorage.isBusinessModeSupported())
                && featureConfig.Feature_Flights_Price_Freeze();
    }

    /**
     * Receives legacy poll emissions. A stream error ends the search as fatal, and the state keeps
     * its last merged results alongside the fatal type.
     */
    private class FlightPollSubscriber extends DisposableObserver<FlightPollResponse> {

        private final FlightsFilterSelections preFiltering;

        public FlightPollSubscriber(FlightsFilterSelections preFiltering) {
            this.preFiltering = preFiltering;
        }

        /**
         * Completion of the poll stream needs no action, because each response already updated
         * state in onNext.
         */
        @Override
        public void onComplete() {
            // do nothing
        }

        /**
         * The search URL is logged as an extra before the exception is reported, so the report can
         * be tied to the failing request.
         */
        @Override
        public void onError(Throwable e) {
            trackServiceError(currentState.getRequest());
            KayakLogger.crashlytics(e);
            fatalCause = e;
            // The fatal type is derived from the throwable and from whether the device is offline
            // at the moment of failure.
            currentState.setFatal(FatalErrorType.fromThrowable(NetworkUtils.deviceIsOffline(KAYAK.getApp()), e));
            broadcastCurrentStateInternal(SearchRequestType.STANDARD);
            FlightSearchResultsTracker.onSearchFatal();
        }

        @Override
        public void onNext(FlightPollResponse response) {
            // The pre-filtering captured at subscription time is applied to every poll response
            // this subscriber receives.
            handleSearchOnNext(response, preFiltering);
        }

        private void trackServiceError(StreamingFlightSearchRequest flightSearchRequest) {
            String url = FlightSearchUrls.getUrl(flightSearchRequest, null);
            KayakLogger.crashlyticsLogExtra(FlightSearchController.class.getSimpleName(), "Search URL: " + url);
        }
    }

    /**
     * Reuses the parent's error handling but routes responses through the expired-aware handler
     * with no pre-filtering.
     */
    private class RepollSubscriber extends FlightPollSubscriber {

        private final boolean handleExpiredOrFailedSearch;

        private RepollSubscriber(boolean handleExpiredOrFailedSearch) {
            super(null);
            this.handleExpiredOrFailedSearch = handleExpiredOrFailedSearch;
        }

        @Override
        public void onNext(FlightPollResponse response) {
            handleSearchOnNext(response, handleExpiredOrFailedSearch, null);
        }
    }

    /**
     * Handles the Iris search stream the same way as the legacy subscriber, except that emissions
     * go to the Iris merge handler.
     */
    private class IrisSearchSubscriber extends DisposableObserver<PollResults> {

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
            trackServiceError(currentState.getRequest());
            KayakLogger.crashlytics(e);
            fatalCause = e;
            currentState.setFatal(FatalErrorType.fromThrowable(NetworkUtils.deviceIsOffline(KAYAK.getApp()), e));
            broadcastCurrentStateInternal(SearchRequestType.STANDARD);
            FlightSearchResultsTracker.onSearchFatal();
        }

        @Override
        public void onNext(PollResults response) {
            handleIrisSearchOnNext(response);
        }

        private void trackServiceError(StreamingFlightSearchRequest flightSearchRequest) {
            String url = FlightSearchUrls.getUrl(flightSearchRequest, null);
            KayakLogger.crashlyticsLogExtra(FlightSearchController.class.getSimpleName(), "Search URL: " + url);
        }
    }

    /**
     * Only its completion matters. The delayed empty source emits nothing and completes once the
     * timer runs out.
     */
    private class ExpirationSubscriber extends DisposableObserver<Object> {

        @Override
        public void onNext(Object o) {
            // never used
        }

        @Override
        public void onError(Throwable e) {
            KayakLogger.crashlytics(e);
        }

        /**
         * Marks the search expired and broadcasts it. A later postpone clears the flag and rearms
         * the timer.
         */
        @Override
        public void onComplete() {
            currentState.setExpired(true);
            broadcastCurrentStateInternal(SearchRequestType.STANDARD);
        }

    }

    /**
     * Failures are logged only, and the previous ad response stays in state.
     */
    private class InlineAdSubscriber extends DisposableSingleObserver<KNInlineAdResponse> {

        @Override
        public void onError(Throwable e) {
            KayakLogger.crashlytics(e);
        }

        @Override
        public void onSuccess(KNInlineAdResponse inlineAdResponse) {
            // A reply arriving after a reset to not-started is ignored, so it cannot populate the
            // fresh state.
            if (currentState.getUiState() != RankingType.SEARCH_NOT_STARTED) {
                currentState.setAdResponse(inlineAdResponse);
                broadcastCurrentStateInternal(SearchRequestType.STANDARD);
                FlightSearchResultsTracker.onAdsComplete(inlineAdResponse);
            }
        }
    }

    /**
     * As with ads, failures are logged only, and replies are applied only while a search is
     * started.
     */
    private class PricePredictionSubscriber extends DisposableSingleObserver<FlightPricePrediction> {

        @Override
        public void onError(Throwable e) {
            KayakLogger.crashlytics(e);
        }

        @Override
        public void onSuccess(FlightPricePrediction flightPricePrediction) {
            if (currentState.getUiState() != RankingType.SEARCH_NOT_STARTED) {
                currentState.setPricePrediction(flightPricePrediction);
                broadcastCurrentStateInternal(SearchRequestType.STANDARD);
            }
        }
    }
}
