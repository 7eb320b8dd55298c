/*
 * Tracks hotel search state for user searches and cross-sell searches in two live-data holders and
 * drives each search forward by submitting background jobs. Public actions such as sorting, filter
 * changes, repoll, refresh, going idle and postponing expiration build a new snapshot from the
 * current one and pass it to internalUpdate. On the main scheduler, internalUpdate prunes
 * similar-result data, writes the snapshot to its holder and, when the status or request changed,
 * submits a start, poll or instasearch job. Price-alert changes are matched against the current
 * request to mark the search and hotels as watched, and watch or unwatch calls go through the
 * saved-for-later service and then refetch alerts. After the first user-state update, a repeating
 * one-minute timer submits expiration checks.
 */
package com.pelratra.android.hotels.search;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Pair;

import com.google.gson.Gson;
import com.pelratra.android.ads.SavedForLaterService;
import com.pelratra.android.core.account.PreferencesLiveEvent;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.error.ApiErrorResponse;
import com.pelratra.android.core.jobs.BackgroundJobSubmitter;
import com.pelratra.android.core.session.SessionException;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.hotels.config.CrossSellLiveData;
import com.pelratra.android.hotels.config.MutableHotelSearchLiveData;
import com.pelratra.android.hotels.config.StatefulDataStore;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.preferences.serverpreferences.ServerCountryPreference;
import com.pelratra.android.preferences.serverpreferences.ServerPreferences;
import com.pelratra.android.preferences.serverpreferences.ServerPreferencesPreference;
import com.pelratra.android.pricealerts.PriceAlertsLiveData;
import com.pelratra.android.pricealerts.model.HotelsExactDatesPriceAlertDetails;
import com.pelratra.android.pricealerts.model.PriceAlert;
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest;
import com.pelratra.android.pricealerts.model.PriceAlertFrequency;
import com.pelratra.android.pricealerts.model.PriceAlertType;
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository;
import com.pelratra.android.search.common.model.SearchMessageMarker;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.filters.model.filterstate.HotelFilterState;
import com.pelratra.android.search.hotels.job.AbsSearchBackgroundJob;
import com.pelratra.android.search.hotels.job.InstasearchVerificationJob;
import com.pelratra.android.search.hotels.job.NoOrLowResultsSimilarJob;
import com.pelratra.android.search.hotels.job.PollJob;
import com.pelratra.android.search.hotels.job.SearchExpirationCheckJob;
import com.pelratra.android.search.hotels.job.StartInstasearchJob;
import com.pelratra.android.search.hotels.job.StartSearchJob;
import com.pelratra.android.search.hotels.model.HotelListingSource;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.HotelSearchData;
import com.pelratra.android.search.hotels.model.HotelSearchDataImpl;
import com.pelratra.android.search.hotels.model.HotelSearchLocationParams;
import com.pelratra.android.search.hotels.model.HotelSearchRequest;
import com.pelratra.android.search.hotels.model.HotelSearchRequestDates;
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC;
import com.pelratra.android.search.hotels.model.HotelSearchState;
import com.pelratra.android.search.hotels.model.HotelSortType;
import com.pelratra.android.search.hotels.model.PropertyVisibility;
import com.pelratra.android.search.hotels.model.SearchPollException;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.search.hotels.model.WatchState;
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections;
import com.pelratra.android.streamingsearch.model.ApiVersion;
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry;
import com.pelratra.android.streamingsearch.service.FatalErrorType;
import com.pelratra.android.streamingsearch.service.StreamingSearchHelper;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * Holds the hotel search state and moves it between statuses. States whose request targets
 * HotelListingSource.USER live in hotelSearchLiveData, as does one with no request. Every other
 * state lives in hotelSearchCrossSellLiveData. Every status change goes through
 * internalUpdate, which submits the background job that the new status needs.
 */
public class BackgroundJobHotelSearchController implements HotelSearchController, StatefulDataStore {

    /**
     * Tag for the extra log entry written when an HTTP 400 from a watch call carries an error body
     * other than the duplicate-alerts code.
     */
    private static final String TAG_HTTP_REPORT = "HTTP_REPORT";

    // Code for duplicate alerts error
    private static final String DUPLICATE_ALERTS_ERROR_CODE = "DUPLICATE_ALERTS";

    /**
     * Read through getValue almost everywhere; the constructor seeds it with an empty state so
     * later reads find a snapshot.
     */
    private final MutableHotelSearchLiveData hotelSearchLiveData;
    /**
     * Only internalUpdate and newStateData write this holder, and only getCurrentStateData and
     * internalUpdate read it; price alerts, watch calls and approval updates never touch it.
     */
    private final CrossSellLiveData hotelSearchCrossSellLiveData;
    /**
     * Receives every job this controller starts: search start, instasearch start and verification,
     * poll, similar-results lookup and the periodic expiration check.
     */
    private final BackgroundJobSubmitter backgroundJobController;
    /**
     * Source of the metric-units flag for filter state, the selected currency code, the
     * price-alerts switch and the cross-sell free-cancellation promotion switch.
     */
    private final AppConfig applicationSettings;
    /**
     * main() is used for state writes, observer registration and the expiration timer;
     * computation() is used for price-alert matching.
     */
    private final SchedulerProvider schedulersProvider;
    /**
     * Asked to refetch alerts after a new user search, a repoll, a refresh and each successful
     * watch or unwatch, so watch markers can be recomputed.
     */
    private final PriceAlertsRepository priceAlertsRepository;
    /**
     * Observed for list changes in handlePriceAlertsUpdate and also read synchronously by
     * findMatchingAlertId.
     */
    private final PriceAlertsLiveData priceAlertsLiveData;
    private final PreferencesLiveEvent userLiveData;
    /**
     * Used only to ask whether the device is offline when a watch call fails.
     */
    private final Application application;
    /**
     * Saves and forgets hotels for a search, and reports which alert ids have an upcoming trips
     * event.
     */
    private final SavedForLaterService saveForLaterSearchRepository;
    /**
     * Its current value is compared with the state's currency code in isSameCurrency.
     */
    private final ServerCountryPreference currencyLiveData;
    /**
     * Stays null until internalUpdate first writes user state; it is assigned only while null, so
     * at most one timer runs per controller.
     */
    private Disposable expirationCheckSubscription;

    /**
     * The server-preferences holder is only observed, not stored. Observers use observeForever,
     * which has no lifecycle owner, so they stay attached for as long as this controller lives.
     */
    public BackgroundJobHotelSearchController(MutableHotelSearchLiveData hotelSearchLiveData, CrossSellLiveData hotelSearchCrossSellLiveData, BackgroundJobSubmitter backgroundJobController,
                                  AppConfig applicationSettings, SchedulerProvider schedulersProvider, PriceAlertsRepository priceAlertsRepository,
                                  PriceAlertsLiveData priceAlertsLiveData, PreferencesLiveEvent userLiveData,
                                  ServerPreferencesPreference serverPreferencesLiveData, Application application,
                                  SavedForLaterService saveForLaterSearchRepository,
                                  ServerCountryPreference currencyLiveData) {
        this.hotelSearchLiveData = hotelSearchLiveData;
        this.hotelSearchCrossSellLiveData = hotelSearchCrossSellLiveData;
        this.backgroundJobController = backgroundJobController;
        this.applicationSettings = applicationSettings;
        this.schedulersProvider = schedulersProvider;
        this.priceAlertsRepository = priceAlertsRepository;
        this.userLiveData = userLiveData;
        this.expirationCheckSubscription = null;
        this.priceAlertsLiveData = priceAlertsLiveData;
        this.application = application;
        this.saveForLaterSearchRepository = saveForLaterSearchRepository;
        this.currencyLiveData = currencyLiveData;

        // postValue hands the value to the main thread later, so a getValue call made before it
        // lands gets the fresh empty state that getValue builds as a fallback.
        this.hotelSearchLiveData.postValue(HotelSearchDataImpl.Builder.newInstance().build());

        // observers are registered on the main scheduler
        Completable.fromRunnable(() -> {
            // LiveData only accepts observer registration on the main thread, which is why this
            // block is subscribed on main().
            userLiveData.observeForever(this::userUpdated);
            serverPreferencesLiveData.observeForever(this::serverPreferencesUpdated);
            priceAlertsLiveData.observeForever(this::handlePriceAlertsUpdate);
        }).subscribeOn(schedulersProvider.main()).subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
    }

    /**
     * Passes the current user state back in unchanged. Status and request match the stored ones,
     * so internalUpdate rewrites the value and reruns its similar-results step but submits no
     * status job; it can still start the expiration timer if none runs yet.
     */
    @Override
    public void nop() {
        internalUpdate(getValue());
    }

    @Override
    public void stopActivities() {
        // Replaces everything with an empty state. With no request, internalUpdate routes it to
        // the user holder.
        internalUpdate(HotelSearchDataImpl.Builder.newInstance().build());
    }

    @Override
    public void startSearch(StaysSearchRequest request, StaysFilterSelections filterSelections) {
    }

    @Override
    public void startSearchTransferringFilters(StaysSearchRequest request, StaysFilterSelections filterSelections) {
    }

    /**
     * Builds a SEARCH_REQUESTED snapshot for the request and hands it to internalUpdate, which
     * submits the job. A cross-sell request starts from a blank builder; a user request starts
     * from the current user state and keeps or drops its poll response, sort and filter according
     * to the previous status. cacheResultsContinuation decides whether active filters are carried
     * over as transferred filters.
     */
    private void startSearch(StreamingHotelSearchRequest request, boolean cacheResultsContinuation) {
        // User searches refetch price alerts so the watch state can be recomputed for the new
        // request; cross-sell searches do not.
        if (!isCrossSell(request)) {
            priceAlertsRepository.fetchPriceAlerts(null);
        }

        final HotelSearchDataImpl.Builder builder;
        final HotelSearchDataImpl value;
        // For cross-sell, value stays null. Every later use of value sits behind an isCrossSell
        // check that short-circuits first, so the null is never dereferenced.
        if (isCrossSell(request)) {
            builder = HotelSearchDataImpl.Builder.newInstance();
            value = null;
        } else {
            value = getValue();
            builder = HotelSearchDataImpl.Builder.from(value);
        }

        // Example: a user search with continuation, a safe poll response and two active filters
        // gets a deep copy of those filters. If the previous state is IDLE and already holds
        // transferred filters, for instance ones saved by idleIfNotPerformingInstasearch, those
        // win over the copy.
        HotelFilterData transferredFilters;
        if (!isCrossSell(request) && cacheResultsContinuation) {
            if (value.isSafePollResponseAvailable() && (value.getActiveFilter() != null && value.getActiveFilter().getActiveFiltersCount() != 0)) {
                // A deep copy keeps later edits to the live active filter from changing the
                // filters handed to the new search.
                transferredFilters = value.getActiveFilter().deepCopy();
            } else {
                transferredFilters = null;
            }
            if (value.getStatus() == HotelSearchState.IDLE && value.getTransferredFilters() != null) {
                transferredFilters = value.getTransferredFilters();
            }
        } else {
            transferredFilters = null;
        }

        final boolean sameSearch;
        // sameSearch is true only for a user search whose request equals the stored one while the
        // stored currency still matches the user's currency; a currency change therefore counts as
        // a different search.
        if (isCrossSell(request) || !request.equals(value.getRequest()) || !isSameCurrency()) {
            sameSearch = false;
        } else {
            sameSearch = true;
        }

        // Settings shared by every branch: ads and any fatal error are cleared, the refresh flag
        // is reset and the start time is restamped, so timing is measured from this request.
        builder.withStatus(HotelSearchState.SEARCH_REQUESTED)
                .withRequest(request)
                .withCachedResultsAllowed(true)
                .withAdPositioningRules(null)
                .withInlineAds(null)
                .withFatal(null)
                .withRefreshUpdate(false)
                .withStartNanos(System.nanoTime())
                .withTransferredFilters(transferredFilters);

        // A cross-sell search never inherits results, sort or filter.
        if (isCrossSell(request)) {
            builder.withPollResponse(null);
            builder.withSort(getDefaultSortForSearch(request))
                    .withFilter(null);
        } else {
            // Each branch picks what survives from the previous user state. The builder was copied
            // from value, so any field a branch leaves alone, including the poll response, keeps
            // its old value.
            switch (value.getStatus()) {
                // From IDLE, an identical search keeps its old poll response so earlier results
                // stay available, while sort and filter always return to defaults.
                case IDLE:
                    if (!sameSearch) {
                        builder.withPollResponse(null);
                    }
                    builder.withSort(getDefaultSortForSearch(request))
                            .withFilter(null);
                    break;
                // After a repoll request or an expiry the old response is always dropped; sort and
                // filter survive only when the same search is repeated.
                case REPOLL_REQUESTED:
                case SEARCH_EXPIRED:
                case SEARCH_CLIENT_EXPIRED:
                    builder.withPollResponse(null)
                            .withSort(sameSearch ? value.getSort() : getDefaultSortForSearch(request))
                            .withFilter(sameSearch ? value.getFilter() : null);
                    break;
                // An expired instasearch gives way to a full reset of response, sort and filter.
                case INSTASEARCH_EXPIRED:
                case INSTASEARCH_CLIENT_EXPIRED:
                    builder.withPollResponse(null)
                            .withSort(getDefaultSortForSearch(request))
                            .withFilter(null);
                    break;
                // While a search runs or after it finishes, the response survives only for the
                // same search with no recorded fatal error. Example: same request whose last run
                // failed fatally drops the response but keeps the sort and filter.
                case SEARCH_REQUESTED:
                case SEARCH_FIRST_PHASE_FINISHED:
                case SEARCH_FINISHED:
                    if (!sameSearch || value.getFatal() != null) {
                        builder.withPollResponse(null);
                    }
                    builder.withSort(sameSearch ? value.getSort() : getDefaultSortForSearch(request))
                            .withFilter(sameSearch ? value.getFilter() : null);
                    break;
                // Instasearch states and any other status keep the previous poll response but
                // reset sort and filter.
                case INSTASEARCH_REQUESTED:
                case INSTASEARCH_FINISHED:
                default:
                    builder.withSort(getDefaultSortForSearch(request))
                            .withFilter(null);
                    break;
            }
        }

        // internalUpdate submits a job only if the status or request differs from the stored one,
        // so repeating the same request while the state is already SEARCH_REQUESTED submits
        // nothing new.
        internalUpdate(builder.build());
    }

    @Override
    public Single<HotelSearchWatchResult> watchSearch() {
        return null;
    }

    @Override
    public Single<HotelSearchWatchResult> stopWatchingSearch() {
        return null;
    }

    @Override
    public void startInstasearch(StaysSearchRequest request, String instasearchToken) {
    }

    /**
     * Always serializes a default filter state built from the metric flag, unlike startSearchJob,
     * which uses the active filter when there is one.
     */
    private void startInstasearchJob(StreamingHotelSearchRequest request, String instasearchTriggerToken) {
        String filtersStateJson = new Gson().toJson(new HotelFilterState(applicationSettings.isMetric()));
        ApiVersion filterHistorySetting = StreamingSearchHelper.getFilterHistorySetting();
        AbsSearchBackgroundJob job = new StartInstasearchJob(request, instasearchTriggerToken, filtersStateJson, filterHistorySetting);
        backgroundJobController.submitJob(job);
    }

    /**
     * A streaming request is returned as is; any other request is rebuilt from its location,
     * dates, guest data, page type, target, deep-link filter state and pinned result id.
     */
    private StreamingHotelSearchRequest toNewHotelsArchitecture(HotelSearchRequest request) {
        if (request instanceof StreamingHotelSearchRequest) {
            return (StreamingHotelSearchRequest) request;
        }
        return new StreamingHotelSearchRequest(request.getLocation(),
                request.getDates(),
                request.getPtc(),
                request.getPageType(),
                request.getTarget(),
                request.getDeepLinkFilterState(),
                request.getPinnedResultId());
    }

    /**
     * Recomputes watch markers for the current user search when the alert list changes. The chain
     * yields nothing when the holder has no HotelSearchDataImpl or no request, when the request
     * has no location or when alerts are not allowed. Maybe calls either the success or the
     * completion callback, never both, so an empty chain resets the markers instead.
     */
    @SuppressLint("CheckResult")
    private void handlePriceAlertsUpdate(List<? extends PriceAlert> priceAlerts) {
        Maybe.fromCallable(hotelSearchLiveData::getValue)
                .filter(currentState -> currentState instanceof HotelSearchDataImpl)
                .flatMap(currentState -> {
                    StreamingHotelSearchRequest req = (StreamingHotelSearchRequest) (Object) currentState.getRequest();
                    if (req == null) {
                        return Maybe.empty();
                    }
                    return Maybe.just(req);
                })
                .filter(request -> request.getLocation() != null && applicationSettings.isPriceAlertsAllowed())
                .flatMap(request -> generatePriceAlertsProcessingResult(priceAlerts, request).toMaybe())
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main()).subscribe(result -> {
                    // The search may have changed while alerts were matched off the main thread,
                    // so a result is applied only if the user state still holds the request it was
                    // computed for; otherwise it is dropped.
                    final HotelSearchData currentState = hotelSearchLiveData.getValue();
                    if (currentState instanceof HotelSearchDataImpl && currentState.getRequest() != null && currentState.getRequest().equals(result.currentRequest)) {
                        HotelSearchDataImpl.Builder builder = HotelSearchDataImpl.Builder.from((HotelSearchDataImpl) currentState);
                        builder.withWatchState(result.searchWatchState);
                        builder.withWatchedHotelIds(result.matchingHotelIds);
                        hotelSearchLiveData.postValue(builder.build());
                    }
                }, Rx3Utils.rx3LogExceptions(), () -> {
                    // Empty chain: there is no request, no location or alerts are off, so the
                    // watch state becomes UNDETERMINED and the watched hotel ids are cleared.
                    final HotelSearchData currentState = hotelSearchLiveData.getValue();
                    if (currentState instanceof HotelSearchDataImpl) {
                        HotelSearchDataImpl.Builder builder = HotelSearchDataImpl.Builder.from((HotelSearchDataImpl) currentState);
                        builder.withWatchState(WatchState.UNDETERMINED);
                        builder.withWatchedHotelIds(null);
                        hotelSearchLiveData.postValue(builder.build());
                    }
                });
    }

    /**
     * Keeps alerts matching the request's dates, rooms and guests, and narrows those with a hotel
     * id to hotels that have an upcoming trips event. The search counts as watched when the
     * request has a location with a city id and a future check-in and a matching alert names the
     * request's hotel. Example: a request for hotel H1 in a city with future dates, plus a
     * matching alert for H1, gives WATCHED; the same request with past dates gives UNDETERMINED.
     */
    private Single<PriceAlertsProcessingResult> generatePriceAlertsProcessingResult(List<? extends PriceAlert> priceAlerts, StreamingHotelSearchRequest request) {
        final List<PriceAlert> matchingAlerts = findMatchingAlerts(priceAlerts, request);
        final List<PriceAlert> alertsWithHotelId = extractAlertsWithHotelId(matchingAlerts);
        boolean searchMatchesWatchedHotel = false;
        if (request.getLocation() != null && request.getDates().isCheckInInTheFuture()) {
            final Iterator<PriceAlert> iterator = matchingAlerts.iterator();
            while (iterator.hasNext()) {
                // The cast relies on findMatchingAlerts keeping only HOTELS_EXACT_DATES alerts.
                final HotelsExactDatesPriceAlertDetails details = (HotelsExactDatesPriceAlertDetails) iterator.next().getDetails();
                if (EqualityUtils.eq(request.getLocation().getHotelId(), details.getHotelId())) {
                    searchMatchesWatchedHotel = true;
                    break;
                }
            }
        }
        final WatchState searchWatchState = request.getLocation() != null && request.getLocation().getCityId() != null && request.getDates().isCheckInInTheFuture()
                ? searchMatchesWatchedHotel ? WatchState.WATCHED : WatchState.NOT_WATCHED : WatchState.UNDETERMINED;
        // The request travels with the result so handlePriceAlertsUpdate can check that it still
        // matches the state it is about to update.
        return findHotelsThatHaveTripsEvent(alertsWithHotelId).map(matchingHotelIds -> new PriceAlertsProcessingResult(request, matchingHotelIds, searchWatchState));
    }

    /**
     * Maybe.fromCallable completes empty when the holder's value is null. The filter also empties
     * the chain when there is no search id, request or location, or when alerts are not allowed;
     * watch callers turn that empty result into a success or an error.
     */
    private Maybe<HotelSearchData> getCurrentSearchForPriceAlertProcessing() {
        return Maybe.fromCallable(hotelSearchLiveData::getValue)
                .filter(searchState -> searchState.getSearchId() != null
                        && searchState.getRequest() != null
                        && searchState.getRequest().getLocation() != null
                        && applicationSettings.isPriceAlertsAllowed());
    }

    /**
     * Alert ids are collected into a set, so duplicates collapse before the service is asked which
     * alerts have an upcoming trips event. The answer is then mapped back to those alerts' hotel
     * ids. An empty alert list still reaches the service, as an empty set.
     */
    private Single<Set<String>> findHotelsThatHaveTripsEvent(final List<PriceAlert> matchingAlerts) {
        return Observable.fromIterable(matchingAlerts)
                .map(PriceAlert::getId)
                .collectInto(new HashSet<String>(), Set::add)
                .flatMap(saveForLaterSearchRepository::findAlertsThatHaveUpcomingTripsEvent)
                .map(alertIds -> {
                    // The cast holds because callers pass only alerts already kept by
                    // findMatchingAlerts and extractAlertsWithHotelId.
                    Set<String> hotelIds = new HashSet<>();
                    for (final PriceAlert alert : matchingAlerts) {
                        if (alertIds.contains(alert.getId())) {
                            hotelIds.add(((HotelsExactDatesPriceAlertDetails) alert.getDetails()).getHotelId());
                        }
                    }
                    return hotelIds;
                });
    }

    /**
     * Builds a weekly alert in the selected currency for the request's dates, room count and guest
     * count. The city id is used only when the location and its city id are both present.
     */
    private PriceAlertCreationRequest createPriceAlertCreationRequest(StreamingHotelSearchRequest request, UserInfo userInfo, String hotelId) {
        return new PriceAlertCreationRequest(userInfo.isSignedIn(),
                PriceAlertFrequency.WEEKLY,
                applicationSettings.getSelectedCurrencyCode(),
                request.getDates().getCheckIn(),
                request.getDates().getCheckOut(),
                request.getLocation() != null && request.getLocation().getCityId() != null ? request.getLocation().getCityId() : "",
                hotelId,
                request.getPtc().getRoomCount(),
                request.getPtc().getGuestCount(),
                null,
                null);
    }

    /**
     * Returns the id of the first exact-dates alert that matches the request and names no hotel.
     * It returns null when the alert holder has no list yet or nothing matches.
     */
    private String findMatchingAlertId(StreamingHotelSearchRequest request) {
        final List<PriceAlert> priceAlerts = (List<PriceAlert>) priceAlertsLiveData.getValue();
        if (priceAlerts == null) {
            return null;
        }
        for (final PriceAlert alert : priceAlerts) {
            if (alert.getDetails() instanceof HotelsExactDatesPriceAlertDetails) {
                final HotelsExactDatesPriceAlertDetails details = (HotelsExactDatesPriceAlertDetails) alert.getDetails();
                if (isAlertMatchingHotelRequest(details, request) && details.getHotelId() == null) {
                    return alert.getId();
                }
            }
        }
        return null;
    }

    /**
     * True only when the selected location differs between the active filter and the new one,
     * where a missing filter or location counts as no selection. Example: the active filter has no
     * location and the new filter selects location L, which returns true. Any other filter change
     * only updates state.
     */
    private boolean isRepollRequired(HotelFilterData hotelFilterData) {
        final HotelFilterData activeFilter = getValue().getActiveFilter();
        final Object activeDestinationId = activeFilter == null || activeFilter.getLocation() == null ? null : activeFilter.getLocation().getSelectedLocation();
        final Object filterDestinationId = hotelFilterData == null || hotelFilterData.getLocation() == null ? null : hotelFilterData.getLocation().getSelectedLocation();
        return !EqualityUtils.eq(activeDestinationId, filterDestinationId);
    }

    /**
     * A null alert list yields an empty list, and only HOTELS_EXACT_DATES alerts are examined.
     */
    private List<PriceAlert> findMatchingAlerts(List<? extends PriceAlert> priceAlerts, StreamingHotelSearchRequest request) {
        final List<PriceAlert> matchingAlerts = new ArrayList<>();
        if (priceAlerts != null) {
            for (final PriceAlert candidate : priceAlerts) {
                final PriceAlert alert = candidate;
                if (alert.getType() == PriceAlertType.HOTELS_EXACT_DATES) {
                    final HotelsExactDatesPriceAlertDetails alertData = (HotelsExactDatesPriceAlertDetails) alert.getDetails();
                    if (isAlertMatchingHotelRequest(alertData, request)) {
                        matchingAlerts.add(alert);
                    }
                }
            }
        }
        return matchingAlerts;
    }

    /**
     * Keeps alerts that name a specific hotel; a city-wide alert has a null hotel id and is
     * skipped.
     */
    private List<PriceAlert> extractAlertsWithHotelId(List<PriceAlert> alerts) {
        List<PriceAlert> filteredAlerts = new ArrayList<>();
        for (final PriceAlert alert : alerts) {
            final HotelsExactDatesPriceAlertDetails details = (HotelsExactDatesPriceAlertDetails) alert.getDetails();
            if (details.getHotelId() != null) {
                filteredAlerts.add(alert);
            }
        }
        return filteredAlerts;
    }

    /**
     * Check-in, check-out, room count and guest count must all be equal; the counts are boxed so
     * EqualityUtils compares objects. If the request names a hotel, the alert must name the same
     * hotel. A request with no hotel matches alerts for any hotel, so a city search with dates D1
     * to D2 and 2 guests matches alerts for H1 and for H2 with those values.
     */
    private boolean isAlertMatchingHotelRequest(HotelsExactDatesPriceAlertDetails alertData, StreamingHotelSearchRequest request) {
        final HotelSearchRequestDates dates = request.getDates();
        final HotelSearchRequestPTC ptc = request.getPtc();
        final HotelSearchLocationParams location = request.getLocation();
        final String locationHotelId = location == null ? null : location.getHotelId();
        return EqualityUtils.eq(alertData.getCheckInDate(), dates.getCheckIn())
                && EqualityUtils.eq(alertData.getCheckOutDate(), dates.getCheckOut())
                && EqualityUtils.eq(alertData.getRoomCount(), (Integer) ptc.getRoomCount())
                && EqualityUtils.eq(alertData.getGuestCount(), (Integer) ptc.getGuestCount())
                && (locationHotelId == null || locationHotelId.equals(alertData.getHotelId()));
    }

    /**
     * Changes only the sort; status and request stay the same, so internalUpdate submits no job.
     */
    @Override
    public void setSort(HotelSortType sortType) {
        internalUpdate(HotelSearchDataImpl.Builder.from(getValue()).withSort(sortType).build());
    }

    /**
     * Marks the passed filter itself as user-changed. If the selected destination differs from the
     * active filter's, the state moves to REPOLL_REQUESTED, which requires a current request or an
     * IllegalStateException is thrown. Example: switching destination from A to B leads
     * internalUpdate to submit a repoll job.
     */
    @Override
    public void setFilter(HotelFilterData filter) {
        filter.setLastChangeSource(FilterSource.USER);

        HotelSearchDataImpl value = getValue();
        HotelSearchDataImpl.Builder builder = HotelSearchDataImpl.Builder.from(value).withFilter(filter);
        if (isRepollRequired(filter)) {
            if (value.getRequest() == null) {
                throw new IllegalStateException("Current request not found for repoll");
            }
            applyRepoll(builder);
        }

        internalUpdate(builder.build());
    }

    /**
     * Does nothing when there are no your-filters entries or no active filter. Otherwise it
     * toggles the first entry whose label matches against a deep copy, so the stored active filter
     * is not changed before the new state is written. An unknown label still writes the unchanged
     * copy, marked as coming from filter history.
     */
    @Override
    public void toggleYourFilter(String label) {
        final HotelSearchDataImpl value = getValue();
        final List<StreamingPollYourFiltersEntry> yourFilters = value.getActiveYourFilters();
        final HotelFilterData activeFilters = value.getActiveFilter() == null ? null : value.getActiveFilter().deepCopy();
        if (!yourFilters.isEmpty() && activeFilters != null) {
            for (int i = 0; i < yourFilters.size(); i++) {
                final StreamingPollYourFiltersEntry entry = yourFilters.get(i);
                if (label.equals(entry.getLabel())) {
                    // The entry is enabled when it is currently unselected and disabled when it is
                    // selected.
                    boolean shouldEnable = !entry.isSelected();
                    activeFilters.apply(entry.getFilterSelections(), shouldEnable, false, entry.getLabel());
                    break;
                }
            }

            activeFilters.setLastChangeSource(FilterSource.FILTER_HISTORY);

            HotelSearchDataImpl.Builder builder = HotelSearchDataImpl.Builder.from(value).withFilter(activeFilters);
            if (isRepollRequired(activeFilters)) {
                if (value.getRequest() == null) {
                    throw new IllegalStateException("Current request not found for repoll");
                }
                applyRepoll(builder);
            }

            internalUpdate(builder.build());
        }
    }

    /**
     * Applies every your-filters entry with enable set to false on a deep copy of the active
     * filter. Like toggleYourFilter, it does nothing without entries or an active filter and
     * repolls only if the selected destination changed.
     */
    @Override
    public void resetYourFilters() {
        final HotelSearchDataImpl value = getValue();
        final List<StreamingPollYourFiltersEntry> yourFilters = value.getActiveYourFilters();
        final HotelFilterData activeFilters = value.getActiveFilter() == null ? null : value.getActiveFilter().deepCopy();
        if (!yourFilters.isEmpty() && activeFilters != null) {
            for (int i = 0; i < yourFilters.size(); i++) {
                final StreamingPollYourFiltersEntry entry = yourFilters.get(i);
                boolean shouldEnable = false;
                activeFilters.apply(entry.getFilterSelections(), shouldEnable, true, entry.getLabel());
            }

            activeFilters.setLastChangeSource(FilterSource.FILTER_HISTORY);

            HotelSearchDataImpl.Builder builder = HotelSearchDataImpl.Builder.from(value).withFilter(activeFilters);
            if (isRepollRequired(activeFilters)) {
                if (value.getRequest() == null) {
                    throw new IllegalStateException("Current request not found for repoll");
                }
                applyRepoll(builder);
            }

            internalUpdate(builder.build());
        }
    }

    /**
     * Resets the filter data carried by the last poll response and uses it as the new filter.
     * Without a poll response the filter becomes null, and a repoll follows whenever the active
     * filter had a selected location.
     */
    @Override
    public void clearFilters() {
        final HotelSearchDataImpl value = getValue();
        HotelFilterData filters = value.getPollResponse() == null ? null : value.getPollResponse().getFilterData();
        if (filters != null) {
            filters.setLastChangeSource(FilterSource.USER);
            filters.reset();
        }

        HotelSearchDataImpl.Builder builder = HotelSearchDataImpl.Builder.from(value).withFilter(filters);
        if (isRepollRequired(filters)) {
            if (value.getRequest() == null) {
                throw new IllegalStateException("Current request not found for repoll");
            }
            applyRepoll(builder);
        }

        internalUpdate(builder.build());
    }

    /**
     * Does nothing while idle. Without a request it reports the error and replaces the whole user
     * state with a blank SEARCH_FINISHED state marked UNEXPECTED. Otherwise it moves to
     * REPOLL_REQUESTED and refetches alerts. A repoll called while the state is already
     * REPOLL_REQUESTED for the same request submits no second job.
     */
    @Override
    public void repoll() {
        final HotelSearchDataImpl value = getValue();
        if (value.getStatus() == HotelSearchState.IDLE) {
            return;
        }

        if (value.getRequest() == null) {
            KayakLogger.crashlytics(new IllegalStateException("Current request not found for repoll"));
            HotelSearchDataImpl.Builder builder = HotelSearchDataImpl.Builder.newInstance();
            builder.withFatal(FatalErrorType.UNEXPECTED);
            builder.withStatus(HotelSearchState.SEARCH_FINISHED);
            internalUpdate(builder.build());
            return;
        }

        HotelSearchDataImpl.Builder builder = HotelSearchDataImpl.Builder.from(value);
        applyRepoll(builder);

        priceAlertsRepository.fetchPriceAlerts(null);

        internalUpdate(builder.build());
    }

    /**
     * Unlike applyRepoll, this sets the refresh flag and restamps the start time. Because
     * isStateThatAllowsRefresh gates it, statuses that disallow refresh are left untouched.
     */
    @Override
    public void refreshSearch() {
        final HotelSearchDataImpl value = getValue();
        // if the search has not yet started, let's not do anything
        if (value.getRequest() == null) {
            return;
        }

        // if the search is not in a state where it allows refreshes, let's not do anything
        if (!value.getStatus().isStateThatAllowsRefresh()) {
            return;
        }

        HotelSearchDataImpl.Builder builder = HotelSearchDataImpl.Builder.from(value)
                .withStatus(HotelSearchState.REPOLL_REQUESTED)
                .withCachedResultsAllowed(true)
                .withFatal(null)
                .withStartNanos(System.nanoTime())
                .withRefreshUpdate(true);

        priceAlertsRepository.fetchPriceAlerts(null);

        internalUpdate(builder.build());
    }

    /**
     * Instasearch states are left alone. Any other state is replaced by a fresh state without a
     * request, so internalUpdate writes it to the user holder. The old poll response is kept only
     * in statuses that allow reuse, and active filters are kept as transferred filters so a later
     * startSearch with continuation can restore them.
     */
    @Override
    public void idleIfNotPerformingInstasearch() {
        final HotelSearchDataImpl value = getValue();
        if (value.getStatus() == HotelSearchState.INSTASEARCH_REQUESTED
                || value.getStatus() == HotelSearchState.INSTASEARCH_FINISHED) {
            return;
        }

        HotelSearchDataImpl.Builder builder = HotelSearchDataImpl.Builder.newInstance();
        if (value.getStatus().isStateThatAllowsResponseReuse()) {
            builder.withPollResponse(value.getPollResponse());
        }
        if (value.getActiveFilter() != null && value.getActiveFilter().getActiveFiltersCount() > 0) {
            builder.withTransferredFilters(value.getActiveFilter().deepCopy());
        }

        internalUpdate(builder.build());
    }

    /**
     * Acts only in client-expired statuses; startPostponingExpirationJob moves them back to a
     * finished status.
     */
    @Override
    public void postponeExpiration() {
        final HotelSearchDataImpl value = getValue();
        if (value.getStatus().isClientExpiredState()) {
            startPostponingExpirationJob(value);
        }
    }

    /**
     * Runs on the main thread in two steps. The map step updates the no-or-low similar-results
     * data and may submit the similar-results job. The subscribe step picks the holder, writes the
     * new state and submits the job for the new status when status or request changed. It also
     * starts the expiration timer on the first user-state write. Errors are only logged.
     */
    @SuppressLint("CheckResult")
    private void internalUpdate(final HotelSearchDataImpl data) {
        Single.just(data)
                .observeOn(schedulersProvider.main())
                .map(nxtData -> {
                    final HotelSearchDataImpl.Builder nxtDataBuilder = HotelSearchDataImpl.Builder.from(nxtData);

                    // A null request counts as not cross-sell here, and as user state in the
                    // next step.
                    boolean crossSell = nxtData.getRequest() != null && nxtData.getRequest().getTarget() != HotelListingSource.USER;
                    // Similar results are looked up only for a user state that has a search id and
                    // a no-or-low results status other than NOT_VISIBLE; in every other case the
                    // stored data is cleared.
                    if (!crossSell && nxtData.getNoOrLowResultsStatus() != PropertyVisibility.NOT_VISIBLE && nxtData.getSearchId() != null) {
                        // drop similar results that were found with a different filter
                        if (nxtData.getFilter() != null
                                && (nxtData.getFilterUsedToFindNoOrLowSimilarResults() == null || nxtData.getFilter().isStateChangedFrom(nxtData.getFilterUsedToFindNoOrLowSimilarResults()))) {
                            // Example: the results were found with filter F1 and the filter is now
                            // F2, changed from F1, so the stored ids are dropped. They are also
                            // dropped when no filter was recorded.
                            nxtDataBuilder.withNoOrLowSimilarResultIds(null);
                        }

                        // Records the current filter so the next update can tell whether the
                        // similar results still fit it.
                        nxtDataBuilder.withFilterUsedToFindNoOrLowSimilarResults(nxtData.getFilter());

                        // Only hotel results are sent to the job; ad markers in the visible list
                        // are skipped.
                        List<String> visibleHotels = new ArrayList<>();
                        for (SearchMessageMarker marker : nxtData.getVisibleResultsWithAds()) {
                            if (marker instanceof HotelResult) {
                                visibleHotels.add(((HotelResult) marker).getHotelId());
                            }
                        }
                        backgroundJobController.submitJob(new NoOrLowResultsSimilarJob(nxtData.getSearchId(), visibleHotels));
                    } else {
                        nxtDataBuilder.withFilterUsedToFindNoOrLowSimilarResults(null)
                                .withNoOrLowSimilarResultIds(null);
                    }
                    return nxtDataBuilder.build();
                })
                .subscribe(nxtData -> {
                    final boolean userState = nxtData.getRequest() == null ||
                            nxtData.getRequest().getTarget() == HotelListingSource.USER;

                    // The previous value must be read before the holder is written, or the status
                    // and request comparison below would compare the new state with itself.
                    final HotelSearchData currentData = userState ? getValue() : hotelSearchCrossSellLiveData.getValue();

                    if (userState) {
                        hotelSearchLiveData.setValue(nxtData);
                    } else {
                        hotelSearchCrossSellLiveData.setValue(nxtData);
                    }

                    // Only handle updates in case the status changed or the new state has a different request created
                    if (currentData != null && currentData.getStatus() == nxtData.getStatus() && EqualityUtils.eq(currentData.getRequest(), nxtData.getRequest())) {
                        if (nxtData.getStatus() == HotelSearchState.INSTASEARCH_REQUESTED
                                && !EqualityUtils.eq(nxtData.getRequest(), currentData.getRequest())) {
                            if (nxtData.getRequest() == null || nxtData.getInstasearchTrigger() == null) {
                                IllegalStateException exception = new IllegalStateException("Request or trigger missing for instasearch");
                                KayakLogger.crashlyticsNoContext(new SearchPollException(currentData.getFailureExplanation(), exception));
                                hotelSearchLiveData.setValue(HotelSearchDataImpl.Builder.from(nxtData)
                                        .withStatus(HotelSearchState.INSTASEARCH_FINISHED)
                                        .withFatal(FatalErrorType.UNEXPECTED)
                                        .build());
                            } else {
                                startInstasearchJob(null, nxtData.getInstasearchTrigger());
                            }
                        }
                    } else {
                        // Only these three statuses start work; finished, expired and idle
                        // statuses fall to the default and submit nothing.
                        switch (nxtData.getStatus()) {
                            case SEARCH_REQUESTED:
                                // A missing request ends the search as SEARCH_FINISHED with an
                                // UNEXPECTED fatal error, written to the same holder the new state
                                // went to.
                                if (nxtData.getRequest() == null) {
                                    IllegalStateException exception = new IllegalStateException("Request missing for search");
                                    KayakLogger.crashlyticsNoContext(new SearchPollException(currentData.getFailureExplanation(), exception));
                                    HotelSearchDataImpl newEvent = HotelSearchDataImpl.Builder.from(nxtData)
                                            .withStatus(HotelSearchState.SEARCH_FINISHED)
                                            .withFatal(FatalErrorType.UNEXPECTED)
                                            .build();

                                    if (userState) {
                                        hotelSearchLiveData.setValue(newEvent);
                                    } else {
                                        hotelSearchCrossSellLiveData.setValue(newEvent);
                                    }
                                } else {
                                    // startSearchJob decides between verifying cached instasearch
                                    // results and starting a fresh search, using the cache flag,
                                    // the state's currency, the safe-response flag and the active
                                    // filter.
                                    startSearchJob((StreamingHotelSearchRequest) (Object) nxtData.getRequest(),
                                            nxtData.isCachedResultsAllowed(),
                                            nxtData.getCurrencyCode(),
                                            nxtData.isSafePollResponseAvailable(),
                                            nxtData.getActiveFilter());
                                }
                                break;
                            case REPOLL_REQUESTED:
                                if (nxtData.getRequest() == null) {
                                    IllegalStateException exception = new IllegalStateException("Request missing for repoll");
                                    KayakLogger.crashlyticsNoContext(new SearchPollException(currentData.getFailureExplanation(), exception));
                                    hotelSearchLiveData.setValue(HotelSearchDataImpl.Builder.from(nxtData)
                                            .withStatus(HotelSearchState.SEARCH_FINISHED)
                                            .withFatal(FatalErrorType.UNEXPECTED)
                                            .build());
                                } else {
                                    // The search id and poll sleep are passed so startRepollJob
                                    // can keep polling the existing search instead of starting a
                                    // new one.
                                    startRepollJob((StreamingHotelSearchRequest) (Object) nxtData.getRequest(),
                                            nxtData.isCachedResultsAllowed(),
                                            nxtData.getCurrencyCode(),
                                            nxtData.isSafePollResponseAvailable(),
                                            nxtData.getSearchId(),
                                            nxtData.getPollSleepMillis(),
                                            nxtData.getActiveFilter());
                                }
                                break;
                            case INSTASEARCH_REQUESTED:
                                if (nxtData.getRequest() == null || nxtData.getInstasearchTrigger() == null) {
                                    IllegalStateException exception = new IllegalStateException("Request or trigger missing for instasearch");
                                    KayakLogger.crashlyticsNoContext(new SearchPollException(currentData.getFailureExplanation(), exception));
                                    hotelSearchLiveData.setValue(HotelSearchDataImpl.Builder.from(nxtData)
                                            .withStatus(HotelSearchState.INSTASEARCH_FINISHED)
                                            .withFatal(FatalErrorType.UNEXPECTED)
                                            .build());
                                } else {
                                    // Needs both the request and the instasearch trigger; if
                                    // either is missing, the failure branch above marks the state
                                    // INSTASEARCH_FINISHED with an UNEXPECTED fatal error.
                                    startInstasearchJob((StreamingHotelSearchRequest) (Object) nxtData.getRequest(), nxtData.getInstasearchTrigger());
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    // timer plus repeat gives one tick per minute for as long as the subscription
                    // lives. Each tick reads the current user state's expiration, so the check
                    // follows whichever search is active at that moment.
                    if ((expirationCheckSubscription == null) && userState) {
                        // check for search expiration once a minute
                        expirationCheckSubscription = Observable.timer(1, TimeUnit.MINUTES, schedulersProvider.main())
                                .repeat()
                                .subscribe((l) -> backgroundJobController.submitJob(new SearchExpirationCheckJob(getValue().getSearchExpiration())), Rx3Utils.rx3LogExceptions());
                    }
                }, Rx3Utils.rx3LogExceptions());
    }

    /**
     * Instasearch verification is chosen only for a user search with cached results allowed, a
     * safe poll response and a state currency equal to the selected one. Example: a user search
     * priced in the selected currency with a safe response is verified; after a currency change it
     * starts fresh. A fresh start promotes free cancellation only for CROSS_SELL targets with that
     * setting on.
     */
    private void startSearchJob(StreamingHotelSearchRequest request, boolean cachedResultsAllowed, String currencyCode,
                                boolean safePollResponseAvailable, HotelFilterData activeFilter) {
        String currentCurrency = applicationSettings.getSelectedCurrencyCode();
        boolean instasearchAllowed = !isCrossSell(request) &&
                cachedResultsAllowed &&
                safePollResponseAvailable &&
                currentCurrency.equals(currencyCode);

        // Sends the active filter's state, or a default state built from the metric flag when
        // there is no active filter.
        String filtersStateJson = new Gson().toJson(activeFilter == null ? new HotelFilterState(applicationSettings.isMetric()) :
                activeFilter.generateFilterState(applicationSettings.isMetric()));
        ApiVersion filterHistorySetting = StreamingSearchHelper.getFilterHistorySetting();
        AbsSearchBackgroundJob job;

        if (instasearchAllowed) {
            job = new InstasearchVerificationJob(request, filtersStateJson, filterHistorySetting);
        } else {
            job = new StartSearchJob(request,
                    request.getTarget(),
                    filtersStateJson,
                    filterHistorySetting,
                    request.getTarget() == HotelListingSource.CROSS_SELL && applicationSettings.isStaysCrossSellFreeCancellationPromoted());
        }
        backgroundJobController.submitJob(job);
    }

    /**
     * Polls the existing search id when cached results are allowed, a safe poll response exists
     * and the currency still matches; otherwise it starts a new search. Unlike startSearchJob, the
     * target is not checked, so cross-sell states can poll too.
     */
    private void startRepollJob(StreamingHotelSearchRequest request, boolean cachedResultsAllowed, String currencyCode,
                                boolean safePollResponseAvailable, String searchId, Long pollSleepMillis, HotelFilterData activeFilter) {
        String currentCurrency = applicationSettings.getSelectedCurrencyCode();
        boolean canPollEvenOnStartSearchFailure = cachedResultsAllowed
                && safePollResponseAvailable
                && currentCurrency.equals(currencyCode);

        String filtersStateJson = new Gson().toJson(activeFilter == null ? new HotelFilterState(applicationSettings.isMetric()) :
                activeFilter.generateFilterState(applicationSettings.isMetric()));
        ApiVersion filterHistorySetting = StreamingSearchHelper.getFilterHistorySetting();
        AbsSearchBackgroundJob job;
        // Computed once because both job types take it.
        boolean promoteCancellable = request.getTarget() == HotelListingSource.CROSS_SELL && applicationSettings.isStaysCrossSellFreeCancellationPromoted();

        if (canPollEvenOnStartSearchFailure) {
            // The delay comes from the state's poll sleep value through StreamingSearchHelper.
            long pollDelay = StreamingSearchHelper.getPollDelayOrDefault(pollSleepMillis);
            boolean cacheDataIfEnabled = false;
            job = new PollJob(searchId, filtersStateJson, request, cacheDataIfEnabled, pollDelay, filterHistorySetting, promoteCancellable);
        } else {
            // Here the listing source follows the request's target.
            job = new StartSearchJob(request, request.getTarget(), filtersStateJson, filterHistorySetting, promoteCancellable);
        }

        backgroundJobController.submitJob(job);
    }

    private void startPostponingExpirationJob(HotelSearchDataImpl value) {
        // searchBuilder tolerates a null value, and the refresh flag is cleared because this is an
        // expiry postponement, not a refresh.
        HotelSearchDataImpl.Builder builder = searchBuilder(value)
                .withPostponedSearchExpiration()
                .withRefreshUpdate(false);

        // Only the two client-expired statuses are handled; they return to their finished status,
        // which internalUpdate's default branch treats as needing no job. Any other status leaves
        // the state unchanged.
        switch (value.getStatus()) {
            case SEARCH_CLIENT_EXPIRED:
                builder.withStatus(HotelSearchState.SEARCH_FINISHED);
                break;
            case INSTASEARCH_CLIENT_EXPIRED:
                builder.withStatus(HotelSearchState.INSTASEARCH_FINISHED);
                break;
            default:
                return;
        }

        internalUpdate(builder.build());
    }

    /**
     * A null request counts as a user search.
     */
    private boolean isCrossSell(StreamingHotelSearchRequest request) {
        return request != null &&
                request.getTarget() != HotelListingSource.USER;
    }

    /**
     * Marks the builder for a repoll with cached results allowed and no refresh flag or fatal
     * error. Unlike refreshSearch, the start time is not restamped.
     */
    private void applyRepoll(HotelSearchDataImpl.Builder value) {
        value.withStatus(HotelSearchState.REPOLL_REQUESTED)
                .withCachedResultsAllowed(true)
                .withRefreshUpdate(false)
                .withFatal(null);
    }

    /**
     * Example: a location with a landmark id, a base address or the target-location flag sorts
     * CLOSEST. A plain city location or no location at all sorts FEATURED.
     */
    private HotelSortType getDefaultSortForSearch(StreamingHotelSearchRequest request) {
        return request.getLocation() != null &&
                (request.getLocation().getBaseAddress() != null || request.getLocation().getLandmarkId() != null
                        || request.getLocation().isTargetLocation()) ?
                HotelSortType.CLOSEST : HotelSortType.FEATURED;
    }

    /**
     * Returns a builder from value, or a blank builder when value is null.
     */
    private HotelSearchDataImpl.Builder searchBuilder(HotelSearchDataImpl value) {
        return value == null ? HotelSearchDataImpl.Builder.newInstance() : HotelSearchDataImpl.Builder.from(value);
    }

    /**
     * Never returns null; when the holder has no HotelSearchDataImpl, a new empty state is
     * returned without being written back.
     */
    private HotelSearchDataImpl getValue() {
        HotelSearchData value = hotelSearchLiveData.getValue();
        return value instanceof HotelSearchDataImpl ? (HotelSearchDataImpl) value : HotelSearchDataImpl.Builder.newInstance().build();
    }

    /**
     * False when the state has no currency code, so a state without a currency never counts as the
     * same search.
     */
    private boolean isSameCurrency() {
        String currentDataCurrency = getValue().getCurrencyCode();
        String currentUserCurrency = currencyLiveData.getValue();
        return currentDataCurrency != null && currentDataCurrency.equals(currentUserCurrency);
    }

    private void serverPreferencesUpdated(ServerPreferences serverPreferences) {
        final HotelSearchData value = hotelSearchLiveData.getValue();
        // Refreshes only an active search whose status asks for a refresh after a
        // server-preference change.
        if (value != null && value.getRequest() != null && value.getStatus().isStateThatRequiresRefreshOnServerPreferencesUpdate()) {
            refreshSearch();
        }
    }

    private void userUpdated(UserInfo userInfo) {
        final HotelSearchData value = hotelSearchLiveData.getValue();
        // Repolls only an active search whose status asks for a repoll after a user change; repoll
        // itself also ignores idle states.
        if (value != null && value.getRequest() != null && value.getStatus().isStateThatRequiresRepollOnUserUpdate()) {
            repoll();
        }
    }

    /**
     * Returns the user state first and the cross-sell state second, substituting an empty state
     * for whichever holder lacks one, so both entries are non-null.
     */
    @Override
    public Pair<HotelSearchDataImpl, HotelSearchDataImpl> getCurrentStateData() {
        final HotelSearchData value = hotelSearchCrossSellLiveData.getValue();
        final HotelSearchData crossSell = value instanceof HotelSearchDataImpl ? value : HotelSearchDataImpl.Builder.newInstance().build();
        return Pair.create(getValue(), (HotelSearchDataImpl) crossSell);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void newStateData(Object stateData) {
        // Expects the Pair produced by getCurrentStateData. Each non-null side is posted
        // asynchronously to its holder, and no jobs are submitted.
        final Pair<HotelSearchDataImpl, HotelSearchDataImpl> state = (Pair<HotelSearchDataImpl, HotelSearchDataImpl>) stateData;
        // Restores each holder whose value is set.
        if (state.first != null) {
            hotelSearchLiveData.postValue(state.first);
        }
        if (state.second != null) {
            hotelSearchCrossSellLiveData.postValue(state.second);
        }
    }

    /**
     * The checks run in order. A network error while offline becomes an offline result. A session
     * error becomes an invalid-login result. An HTTP 400 whose body has the duplicate-alerts code
     * becomes a duplicate result, while another 400 body is logged. Any other error stays an
     * error.
     */
    private Single<HotelSearchWatchResult> handleWatchError(Throwable error) {
        Single<HotelSearchWatchResult> watchPromise = Single.error(error);
        final boolean offline = NetworkUtils.deviceIsOffline(application);
        // Checked first, so a network error while offline never reaches the HTTP branches.
        if (NetworkUtils.isRetrofitError(error) && offline) {
            watchPromise = Single.just(HotelSearchWatchResult.offline());
        } else if (error instanceof SessionException) {
            watchPromise = Single.just(HotelSearchWatchResult.invalidLogin());
        } else if (error instanceof retrofit2.HttpException) {
            final Response response = ((retrofit2.HttpException) error).response();
            if (response.code() == 400) {
                ApiErrorResponse errorResponse = ApiErrorResponse.fromResponse(response);
                if (errorResponse != null && errorResponse.containsError(DUPLICATE_ALERTS_ERROR_CODE)) {
                    watchPromise = Single.just(HotelSearchWatchResult.duplicate());
                } else {
                    KayakLogger.crashlyticsLogExtra(TAG_HTTP_REPORT, errorResponse);
                }
            }
        }

        // NoSuchElementException comes from watchHotel's toSingle when there is no current search,
        // and it is not reported; every other error, mapped or not, is reported.
        if (!(error instanceof NoSuchElementException)) {
            KayakLogger.crashlytics(error);
        }

        return watchPromise;
    }

    @Override
    public Single<HotelSearchWatchResult> stopWatchingHotel(String hotelId) {
        // Uses the current search's id. With no usable current search, the result is a plain
        // success without counts; a successful forget refetches alerts.
        return getCurrentSearchForPriceAlertProcessing()
                .flatMapSingle(searchState -> saveForLaterSearchRepository.forgetSavedForLater(searchState.getSearchId(), hotelId))
                .doOnSuccess((idAndCount) -> priceAlertsRepository.fetchPriceAlerts(null))
                .map((idAndCount) -> HotelSearchWatchResult.success(idAndCount.getFirst(), idAndCount.getSecond()))
                .switchIfEmpty(Single.just(HotelSearchWatchResult.success()))
                .onErrorResumeNext(this::handleWatchError);
    }

    @Override
    public Single<HotelSearchWatchResult> stopWatchingHotel(String hotelId, int pagerPosition) {
        // When price alerts are off, the call never reaches the service; the
        // IllegalArgumentException goes through handleWatchError, which reports it and passes it
        // on as an error.
        if (applicationSettings.isPriceAlertsAllowed()) {
            return saveForLaterSearchRepository.forgetSavedForLater(hotelId, pagerPosition)
                    .doOnSuccess((listingId) -> priceAlertsRepository.fetchPriceAlerts(null))
                    .map((countAndSaveTime) -> HotelSearchWatchResult.success(countAndSaveTime.getFirst(), countAndSaveTime.getSecond()))
                    .onErrorResumeNext(this::handleWatchError);
        } else {
            return Single.<HotelSearchWatchResult>error(new IllegalArgumentException("User tried to forget saved event when Price Alerts are disabled"))
                    .onErrorResumeNext(this::handleWatchError);
        }
    }

    @Override
    public Single<HotelSearchWatchResult> stopWatchingHotel(String searchId, String hotelId) {
        // Same as the pager variant but forgets by explicit search id and hotel id.
        if (applicationSettings.isPriceAlertsAllowed()) {
            return saveForLaterSearchRepository.forgetSavedForLater(searchId, hotelId)
                    .doOnSuccess((listingId) -> priceAlertsRepository.fetchPriceAlerts(null))
                    .map((countAndSaveTime) -> HotelSearchWatchResult.success(countAndSaveTime.getFirst(), countAndSaveTime.getSecond()))
                    .onErrorResumeNext(this::handleWatchError);
        } else {
            return Single.<HotelSearchWatchResult>error(new IllegalArgumentException("User tried to forget saved event when Price Alerts are disabled"))
                    .onErrorResumeNext(this::handleWatchError);
        }
    }

    @Override
    public Single<HotelSearchWatchResult> watchHotel(String hotelId) {
        // toSingle fails with NoSuchElementException when there is no usable current search, and
        // handleWatchError passes it on without reporting it.
        return getCurrentSearchForPriceAlertProcessing()
                .map(HotelSearchData::getSearchId)
                .flatMapSingle(searchId -> saveForLaterSearchRepository.saveForLater(searchId, hotelId))
                .doOnSuccess(listingId -> priceAlertsRepository.fetchPriceAlerts(null))
                .map(idAndCount -> HotelSearchWatchResult.success(idAndCount.getFirst(), idAndCount.getSecond()))
                .toSingle()
                .onErrorResumeNext(this::handleWatchError);
    }

    @Override
    public Single<HotelSearchWatchResult> watchHotel(String hotelId, String human, String details) {
        // Same flow as watchHotel(String) with the extra human and details values passed to the
        // save call.
        return getCurrentSearchForPriceAlertProcessing()
                .map(HotelSearchData::getSearchId)
                .flatMapSingle(searchId -> saveForLaterSearchRepository.saveForLater(searchId, hotelId, human, details))
                .doOnSuccess(listingId -> priceAlertsRepository.fetchPriceAlerts(null))
                .map(idAndCount -> HotelSearchWatchResult.success(idAndCount.getFirst(), idAndCount.getSecond()))
                .toSingle()
                .onErrorResumeNext(this::handleWatchError);
    }

    @Override
    public void updateApprovalState(String hotelId, TripApprovalDetails approvalDetails) {
        // Only the user state is updated; cross-sell state and states of another type are left as
        // they are. postValue applies the change asynchronously.
        final HotelSearchData currentState = hotelSearchLiveData.getValue();
        if (currentState instanceof HotelSearchDataImpl) {
            HotelSearchDataImpl.Builder builder = HotelSearchDataImpl.Builder.from((HotelSearchDataImpl) currentState);
            builder.withCustomApprovalDetails(hotelId, approvalDetails);
            hotelSearchLiveData.postValue(builder.build());
        }
    }

    /**
     * Pairs the request that was matched with its watched hotel ids and watch state, so the result
     * can be discarded if the user search changed meanwhile.
     */
    private static class PriceAlertsProcessingResult {
        private final StreamingHotelSearchRequest currentRequest;
        private final Set<String> matchingHotelIds;
        private final WatchState searchWatchState;

        private PriceAlertsProcessingResult(StreamingHotelSearchRequest currentRequest,
                                            Set<String> matchingHotelIds,
                                            WatchState searchWatchState) {
            this.currentRequest = currentRequest;
            this.matchingHotelIds = matchingHotelIds;
            this.searchWatchState = searchWatchState;
        }
    }
}
