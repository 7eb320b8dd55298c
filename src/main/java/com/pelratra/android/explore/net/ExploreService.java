/*
 * handleIntent chooses one action from the Intent's extras. A fetch resolves an airport code
 * through a chain: the deep link's code, the airport selected in the current state or saved in
 * preferences, the last flight search origin, and finally the nearest airport by location, falling
 * back to the profile home airport. It then builds an ExploreQuery, replaces exploreState and
 * broadcasts LOADING. Provider states are delivered to ResultsObserver on the main thread, which
 * updates exploreState and broadcasts. exploreState and fetchResultsSubscription are shared
 * mutable fields, and each new fetch disposes the previous subscription first.
 */
package com.pelratra.android.explore.net;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelratra.android.KAYAK;
import com.pelratra.android.common.ExploreDeepLinkParams;
import com.pelratra.android.core.location.LocationProvider;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.explore.ExploreFilterState;
import com.pelratra.android.explore.ExploreState;
import com.pelratra.android.explore.model.ExploreStopsFilter;
import com.pelratra.android.explore.repository.ExploreRepository;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.profile.preferences2.ProfileRepository;
import com.pelratra.android.smarty.NearbyAirportsService;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.time.LocalDate;

import java.security.InvalidParameterException;

import kotlin.Pair;

import org.koin.java.KoinJavaComponent;

/**
 * Handles the communication with the explore service. Makes requests asynchronously,
 * then passes the result to the {@link ExploreState} instance and broadcasts that state.
 */
public class ExploreService {

    /**
     * The name of the preferences file that is used to store the default airport code for the next time.
     */
    public static final String NAME_DEFAULT_AIRPORT = "com.pelratra.android.explore.NAME_DEFAULT_AIRPORT";
    /**
     * The key of the airport code.
     */
    public static final String KEY_AIRPORT_CODE = "com.pelratra.android.explore.KEY_AIRPORT_CODE";

    /**
     * Broadcast action and extra key for the Parcelable ExploreState. Receivers use
     * ExploreServiceState.matches to tell a loading broadcast from a results broadcast.
     */
    public static final String ACTION_EXPLORE_BROADCAST = "ExploreService.ACTION_EXPLORE_BROADCAST";
    public static final String EXTRA_STATE = "ExploreService.EXTRA_STATE";

    /**
     * Null until the first fetch or clear. Each fetch replaces it inside fetchResultsInternal's
     * supplier, before any results arrive.
     */
    private ExploreState exploreState;
    private Disposable fetchResultsSubscription;

    /**
     * The branches are tried in a fixed order: deep link, fetch, broadcast, clear. An Intent
     * carrying both the fetch and the broadcast extras only fetches. The first three branches
     * check only whether the key is present, so a false value still triggers them; clear needs the
     * value to be true.
     */
    void handleIntent(Intent intent, Context context) {
        if(intent != null) {
            if (intent.hasExtra("ExploreService.EXTRA_DEEP_LINK_PARAMS")) {
                startFetchResultsInternal((ExploreDeepLinkParams) intent.getParcelableExtra("ExploreService.EXTRA_DEEP_LINK_PARAMS"), context);
            } else if (intent.hasExtra("ExploreService.EXTRA_FETCH_RESULTS_QUERY")) {
                startFetchResultsInternal(null, context);
            } else if (intent.hasExtra("ExploreService.EXTRA_BROADCAST_STATE")) {
                if (exploreState == null) {
                    startFetchResultsInternal(null, context);
                } else {
                    broadcastState(ExploreServiceState.RESULTS);
                }
            } else if (intent.getBooleanExtra("ExploreService.EXTRA_CLEAR_EXPLORE_STATE", false)) {
                // The clear branch falls back from the selected or saved airport to the last
                // flight origin and then to the profile home airport. It builds a new unfetched
                // state and sends no broadcast.
                String airportCode = getAirportCode(context);
                if (TextUtils.isEmpty(airportCode)) {
                    airportCode = SearchParamsStorage.getFlightOriginCode(KAYAK.getApp());
                }
                if (TextUtils.isEmpty(airportCode)) {
                    airportCode = ((ProfileRepository) KoinJavaComponent.get(ProfileRepository.class)).getHomeAirportCode();
                }
                ExploreQuery.ExploreQueryBuilder exploreQueryBuilder = new ExploreQuery.ExploreQueryBuilder()
                        .airportCode(airportCode).currencyCode(AppSettings.getCurrencyCode());
                exploreState = new ExploreState(exploreQueryBuilder.build());
            }
        }
    }

    /**
     * With a deep link, its non-empty airport code overrides the fallback. Its dates are used only
     * when both are present and the first is strictly before the last, so equal dates send no
     * dates and only the stops.
     */
    private ExploreQuery generateQuery(String fallbackAirportCode, ExploreDeepLinkParams deepLinkParams) {
        ExploreQuery.ExploreQueryBuilder exploreQueryBuilder = new ExploreQuery.ExploreQueryBuilder();
        String airportCode = fallbackAirportCode;
        if (deepLinkParams != null) {
            if (!TextUtils.isEmpty(deepLinkParams.getAirportCode())) {
                airportCode = deepLinkParams.getAirportCode();
            }
            LocalDate firstDate = deepLinkParams.getFirstDate();
            LocalDate lastDate = deepLinkParams.getLastDate();
            ExploreDateMode dateMode = deepLinkParams.getDatesMode();
            exploreQueryBuilder.airportCode(airportCode);

            // When the deep link gives no date mode, MONTHS is used.
            if (firstDate != null && lastDate != null && firstDate.isBefore(lastDate)) {
                exploreQueryBuilder.firstDate(firstDate).lastDate(lastDate).
                        datesMode((dateMode == null) ? ExploreDateMode.MONTHS : dateMode).
                        stops(deepLinkParams.getStops().getStopsParamValue());
            } else {
                if (deepLinkParams.getStops().getStopsParamValue() != null) {
                    exploreQueryBuilder.stops(deepLinkParams.getStops().getStopsParamValue());
                }
            }
        } else if (exploreState != null) {
            // With an existing state, the query carries over its stops and date mode (ANYTIME if
            // unset). It also carries exact dates with flex, or the selected dates when the range
            // is incomplete.
            exploreQueryBuilder.airportCode(airportCode);
            ExploreStopsFilter stopsFilter = (exploreState.getFilterState() != null) ?
                    exploreState.getFilterState().getSelectedStops() : null;
            if (stopsFilter != null) {
                exploreQueryBuilder.stops(stopsFilter.getStopsParamValue());
            }
            exploreQueryBuilder.datesMode(exploreState.getDatesMode() != null ? exploreState.getDatesMode() : ExploreDateMode.ANYTIME);
            ExploreDateMode datesMode = exploreState.getDatesMode();
            if (datesMode == ExploreDateMode.EXACT_DATES) {
                exploreQueryBuilder.firstDate(exploreState.getSelectedFirstDate()).departureFlex(exploreState.getDepartureFlex())
                        .lastDate(exploreState.getSelectedLastDate()).returnFlex(exploreState.getReturnFlex());
            } else if (exploreState.isSelectedDateRangeIncomplete()) {
                exploreQueryBuilder.firstDate(exploreState.getSelectedFirstDate()).lastDate(exploreState.getSelectedLastDate());
            }
        } else {
            exploreQueryBuilder.airportCode(airportCode);
        }
        // The currency is set in every case, from the app settings.
        exploreQueryBuilder.currencyCode(AppSettings.getCurrencyCode());
        return exploreQueryBuilder.build();
    }

    private void startFetchResultsInternal(ExploreDeepLinkParams deepLinkParams, Context context) {
        // Disposing the previous fetch means only the latest fetch delivers results to the
        // observer.
        releaseReferences();

        SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);
        Observable<Pair<ExploreStopsFilter, ExploreUIState>> single = null;

        if (deepLinkParams != null && StringUtils.hasText(deepLinkParams.getAirportCode())) {
            // The null airport makes generateQuery use the deep link's own code. In the later
            // branches the deep link is still passed along, so its dates and stops apply together
            // with a fallback airport.
            single = fetchResultsInternal(null, deepLinkParams, schedulerProvider);
        } else {
            String airportCode = getAirportCode(context);
            if (StringUtils.hasText(airportCode)) {
                single = fetchResultsInternal(airportCode, deepLinkParams, schedulerProvider);
            } else {
                String flightOriginCode = SearchParamsStorage.getFlightOriginCode(context);
                if (StringUtils.hasText(flightOriginCode)) {
                    single = fetchResultsInternal(flightOriginCode, deepLinkParams, schedulerProvider);
                } else {
                    single = findNearestAirportCode(schedulerProvider).flatMapObservable(
                        nearestAirportCode -> fetchResultsInternal(nearestAirportCode, deepLinkParams, schedulerProvider));
                }
            }
        }

        if (single != null) {
            // The work is subscribed on the io scheduler and the observer runs on the main thread.
            // The Disposable is kept so that the next fetch can cancel this one.
            fetchResultsSubscription = single
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.main())
                    .subscribeWith(new ResultsObserver(deepLinkParams));
        }
    }

    /**
     * The first entry of the nearby-airport list is taken as the nearest. An empty list gives the
     * profile home airport, which is read when the chain is built, not when it runs. A location or
     * lookup error is logged and also replaced by the home airport, so a fetch can still go ahead.
     */
    private Single<String> findNearestAirportCode(SchedulerProvider schedulerProvider) {
        LocationProvider locationProvider = KoinJavaComponent.get(LocationProvider.class);
        NearbyAirportsService nearbyAirportsService = KoinJavaComponent.get(NearbyAirportsService.class);
        ProfileRepository profileRepository = KoinJavaComponent.get(ProfileRepository.class);

        return locationProvider
                .getFastLocationCoordinatesSingle()   // current location
                .observeOn(schedulerProvider.io())
                .flatMap(coordinates ->
                        nearbyAirportsService.listNearbyAirports(coordinates.getFirst(), coordinates.getSecond(), false)) // nearby airports
                .observeOn(schedulerProvider.computation()) // switch to computation
                .filter(nearbyAirports -> !nearbyAirports.isEmpty()) // make sure we have data
                .map(nearbyAirports -> nearbyAirports.iterator().next().getAirportCode()) // nearest airport code
                .defaultIfEmpty(profileRepository.getHomeAirportCode())
                .onErrorResumeNext(e -> {
                    KayakLogger.crashlytics(e);
                    return Single.just(profileRepository.getHomeAirportCode());
                });
    }

    /**
     * The supplier runs on the computation scheduler. The provider's stream is subscribed on io
     * and may emit several states, each paired with the stops filter captured up front.
     */
    private Observable<Pair<ExploreStopsFilter, ExploreUIState>> fetchResultsInternal(
            String airportCode,
            ExploreDeepLinkParams deepLinkParams,
            SchedulerProvider schedulerProvider) {

        final ExploreResultsProvider exploreResultsProvider = KoinJavaComponent.get(ExploreResultsProvider.class);
        return Single.fromSupplier(() -> {
            // The stops filter, and the query in the next line, are read from the old exploreState
            // before it is replaced below. Otherwise the user's current filters would be lost.
            ExploreStopsFilter stopsFilter = (deepLinkParams != null) ?
                    deepLinkParams.getStops() :
                    (exploreState != null && exploreState.getFilterState() != null) ?
                            exploreState.getFilterState().getSelectedStops() :
                            null;
            ExploreQuery exploreQuery = generateQuery(airportCode, deepLinkParams);
            exploreState = new ExploreState(exploreQuery);
            ((ExploreRepository) KoinJavaComponent.get(ExploreRepository.class)).saveHomeAirportCode(exploreQuery.getAirportCode());
            // Sent from the computation thread, with the new, still empty state.
            broadcastState(ExploreServiceState.LOADING);
            return new Pair<>(stopsFilter, exploreQuery);

        }) // -> Second(query)
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.io())
                .flatMapObservable(rankingDataEmitted ->
                        exploreResultsProvider
                                .getResultsFromQuery(rankingDataEmitted.getSecond())
                                .map(state -> new Pair<>(rankingDataEmitted.getFirst(), state)));
    }

    /**
     * Receives (stops filter, UI state) pairs on the main thread. It keeps the deep link so that
     * setResponse can apply it.
     */
    private class ResultsObserver extends DisposableObserver<Pair<ExploreStopsFilter, ExploreUIState>> {

        private final ExploreDeepLinkParams deepLinkParams;

        ResultsObserver(ExploreDeepLinkParams deepLinkParams) {
            this.deepLinkParams = deepLinkParams;
        }

        @Override
        public void onNext(Pair<ExploreStopsFilter, ExploreUIState> exploreResults) {
            ExploreStopsFilter stopsFilter = exploreResults.getFirst();
            ExploreUIState uiState = exploreResults.getSecond();

            if (uiState instanceof ExploreUIState.Success) {
                exploreState.setResponse((ExploreUIState.Success) uiState, deepLinkParams);
                ExploreFilterState exploreFilterState = exploreState.getFilterState();
                // These stops are set after setResponse, so they are the last value written to the
                // filter state.
                if (stopsFilter != null && exploreFilterState != null) {
                    exploreFilterState.setSelectedStops(stopsFilter);
                }
                broadcastState(ExploreServiceState.RESULTS);
            } else if (uiState instanceof ExploreUIState.Error) {
                onError(((ExploreUIState.Error) uiState).getThrowable());
            } else if (uiState instanceof ExploreUIState.Empty) {
                // An Empty state is broadcast as still loading.
                broadcastState(ExploreServiceState.LOADING);
            } else {
                // Any other ExploreUIState subtype is routed to the error handling.
                onError(new InvalidParameterException("State not supported: " + uiState.getClass().getCanonicalName()));
            }
        }

        @Override
        public void onError(Throwable exception) {
            KayakLogger.crashlytics(exception);
            exploreState.setFatal(ExploreErrorType.fromThrowable(NetworkUtils.deviceIsOffline(KAYAK.getApp()), exception));
            broadcastState(ExploreServiceState.RESULTS);
        }

        @Override
        public void onComplete() {
        }

    }

    private void releaseReferences() {
        if (fetchResultsSubscription != null) {
            fetchResultsSubscription.dispose();
        }
        fetchResultsSubscription = null;
    }

    /**
     * Does nothing while exploreState is null. Otherwise it sends the whole state plus the phase
     * ordinal, and LocalBroadcastManager keeps the broadcast inside the app process.
     */
    private void broadcastState(ExploreServiceState state) {
       if (exploreState != null) {
           Intent intent = new Intent(ExploreService.ACTION_EXPLORE_BROADCAST);
           intent.putExtra(EXTRA_STATE, exploreState);
           state.addToIntent(intent);
           androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(KAYAK.getApp()).sendBroadcast(intent);
       }
    }

    /**
     * Returns the saved preference. If none is saved, it returns the account's home airport, which
     * is looked up on every call either way.
     */
    private static String getDefaultAirport(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME_DEFAULT_AIRPORT, Context.MODE_PRIVATE);
        String defaultAirportCode = ((UserAccountRepository) KoinJavaComponent.get(UserAccountRepository.class)).getHomeAirportCode();
        return preferences.getString(KEY_AIRPORT_CODE, defaultAirportCode);
    }

    /**
     * Prefers the airport selected in the current state and falls back to the saved default.
     */
    private String getAirportCode(Context context) {
        String airportCode;
        if (exploreState != null && exploreState.getSelectedAirportParams() != null && exploreState.getSelectedAirportParams().getAirportCode() != null) {
            airportCode = exploreState.getSelectedAirportParams().getAirportCode();
        } else {
            airportCode = ExploreService.getDefaultAirport(context);
        }
        return airportCode;
    }

}
