/*
 * Serves trip summaries from the local store (dbDelegate) and falls back to the network service
 * when the store returns an empty list; network results, along with their display messages, are
 * written back to the store. Most query methods stream the stored list through RxJava filters and
 * collect the matches again. Travel stats come from a file cache or from the network, and the
 * shared travelStatsUpdating flag blocks a new stats request while a network fetch is pending.
 * getTravelStats does its work on the IO scheduler and delivers the result to LiveData on the main
 * scheduler.
 */
package com.pelratra.android.trips.summaries;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.SimpleOptional;
import com.pelratra.android.trips.database.room.repository.TripSummaryRoomRepository;
import com.pelratra.android.trips.storage.TripSummaryDao;
import com.pelratra.android.trips.models.stats.TravelStatsSummary;
import com.pelratra.android.trips.models.summaries.TripOwnerProfileUrlsResponse;
import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.network.services.TripSummariesService;
import com.pelratra.android.trips.util.TripsFileCache;
import com.pelratra.android.trips.common.TripsPreferences;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.koin.java.KoinJavaComponent;

public class TripSummariesRepository {

    /**
     * Set to true just before a network stats fetch is built and cleared only in that fetch's
     * success or error callback, so getTravelStats returns early while a fetch is pending.
     */
    private boolean travelStatsUpdating;

    private final TripSummariesService service;
    private final TripSummaryDao dbDelegate;
    private final Context context;

    public TripSummariesRepository(TripSummariesService service, TripSummaryDao dbDelegate, Context context) {
        this.service = service;
        this.dbDelegate = dbDelegate;
        this.context = context;
    }

    /**
     * On success the stats are written to the file cache before the flag is cleared; the error
     * path also clears it, so a failed request does not block later ones.
     */
    private Single<TravelStatsSummary> fetchAndCacheTravelStats() {
        return service.getTripsStats()
                .doOnSuccess(travelStats -> {
                    TripsFileCache.saveTravelStats(travelStats);
                    travelStatsUpdating = false;
                })
                .doOnError(throwable -> travelStatsUpdating = false);
    }

    /**
     * A store that holds zero trips triggers a network refresh on every call, because the empty
     * list cannot be told apart from an unloaded store.
     */
    private Single<List<TripSummary>> getTripsSummaries() {
        return dbDelegate.getAllTrips()
                .flatMap(summaries -> {
                    if (summaries.isEmpty()) {
                        return refreshTripsSummaries();
                    }
                    return Single.just(summaries);
                });
    }

    /**
     * Wires the service from ServiceFactory and a Room-backed store into the main constructor.
     */
    public static TripSummariesRepository newInstance(Context context) {
        TripSummariesService tripSummariesService = ServiceFactory.newService(TripSummariesService.class);
        TripSummaryRoomRepository tripSummaryRoomRepository = new TripSummaryRoomRepository(context);
        return new TripSummariesRepository(tripSummariesService, tripSummaryRoomRepository, context);
    }

    /**
     * Keeps input order; when nothing is upcoming, the Maybe still succeeds with an empty list
     * rather than completing empty.
     */
    public Maybe<List<String>> extractUpcomingTripIds(List<TripSummary> allTripSummaries) {
        return Observable.fromIterable(allTripSummaries)
                .filter(TripSummary::isUpcoming)
                .map(TripSummary::getEncodedTripId)
                .toList()
                .toMaybe();
    }

    public TripSummaryDao getDbDelegate() {
        return dbDelegate;
    }

    /**
     * Uses getTripsSummaries, so it can hit the network when the store is empty; with
     * TextUtils.equals, a null encodedTripId excludes only summaries whose id is also null.
     */
    public Observable<List<TripSummary>> getEditableSummariesExceptTripWith(String encodedTripId) {
        return getTripsSummaries()
                .flatMapObservable(Observable::fromIterable)
                .filter(summary -> summary.isEditor() && !TextUtils.equals(encodedTripId, summary.getEncodedTripId()))
                .toList()
                .toObservable();
    }

    /**
     * Reads only the stored list with no network fallback, so it reports 0 when the store is
     * empty; the Long count is narrowed to int.
     */
    public Observable<Integer> getMergeableSummariesCount() {
        return dbDelegate.getAllTrips()
                .flatMapObservable(Observable::fromIterable)
                .filter(TripSummary::isEditor)
                .count()
                .map(Long::intValue)
                .toObservable();
    }

    /**
     * Stored summaries only; unlike getUpcomingTripsSummaries it never refreshes from the network.
     */
    public Observable<List<TripSummary>> getStoredUpcomingTripsSummaries() {
        return dbDelegate.getAllTrips()
                .flatMapObservable(Observable::fromIterable)
                .filter(TripSummary::isUpcoming)
                .toList()
                .toObservable();
    }

    /**
     * With isRefreshing, the network is always used; otherwise the cache is used unless it is
     * missing or expired. Errors go to the log handler and leave liveData unchanged.
     */
    public void getTravelStats(MutableLiveData<TravelStatsSummary> liveData, boolean isRefreshing) {
        if (travelStatsUpdating) {
            // Do not trigger travel stats if there's another update on the way
            return;
        }

        Single<TravelStatsSummary> travelStatsSummaryLazy;
        if (isRefreshing) {
            travelStatsUpdating = true;
            travelStatsSummaryLazy = fetchAndCacheTravelStats();
        } else {
            travelStatsSummaryLazy = Single
                    .fromSupplier(() -> {
                        TravelStatsSummary stats = TripsFileCache.readTravelStats();
                        return new SimpleOptional<>(stats);
                    })
                    .flatMap(travelStatsSummaryFromCache -> {
                        long lastUpdatedTimestampForUpcomingTrips = TripsPreferences.getTripsLastUpdatedTimestamp(context);
                        // The current time is stored when the value read back is Long.MAX_VALUE,
                        // but this call's expiry check still uses the MAX_VALUE read earlier.
                        if (lastUpdatedTimestampForUpcomingTrips == Long.MAX_VALUE) {
                            TripsPreferences.setTripsLastUpdatedTimestamp(context, System.currentTimeMillis());
                        }
                        if (travelStatsSummaryFromCache.isEmpty() || travelStatsSummaryFromCache.get().isExpired(lastUpdatedTimestampForUpcomingTrips)) {
                            travelStatsUpdating = true;
                            return fetchAndCacheTravelStats();
                        }
                        return Single.just(travelStatsSummaryFromCache.get());
                    });

        }

        // subscribeOn(io) keeps the file read and the request off the main thread; observeOn(main)
        // is required because LiveData.setValue must run on the main thread.
        SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);
        travelStatsSummaryLazy
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe(liveData::setValue, Rx3Utils.rx3LogExceptions());
    }

    /**
     * Builds on getEditableSummariesExceptTripWith, so it inherits its network fallback and id
     * exclusion.
     */
    public Observable<List<TripSummary>> getUpcomingEditableSummariesExceptTripWith(String encodedTripId) {
        return getEditableSummariesExceptTripWith(encodedTripId)
                .flatMap(Observable::fromIterable)
                .filter(TripSummary::isUpcoming)
                .toList()
                .toObservable();
    }

    public Observable<List<TripSummary>> getUpcomingTripsSummaries() {
        return getTripsSummaries()
                .flatMapObservable(Observable::fromIterable)
                .filter(TripSummary::isUpcoming)
                .toList()
                .toObservable();
    }

    /**
     * An empty store yields false.
     */
    public Single<Boolean> hasOwnedTrips() {
        return dbDelegate.getAllTrips()
                .flatMapObservable(Observable::fromIterable)
                .filter(TripSummary::isOwner)
                .toList()
                .map(allTrips -> !allTrips.isEmpty());
    }

    /**
     * Counts every trip where isOwner is false as shared; an empty store yields false.
     */
    public Single<Boolean> hasSharedTrips() {
        return dbDelegate.getAllTrips()
                .flatMapObservable(Observable::fromIterable)
                .filter(tripSummary -> !tripSummary.isOwner())
                .toList()
                .map(allTrips -> !allTrips.isEmpty());
    }

    /**
     * Emits a single value and completes, so it does not follow later store changes.
     */
    public Observable<Boolean> isTripsSummariesListEmpty() {
        return dbDelegate.getAllTrips()
                .toObservable()
                .map(List::isEmpty);
    }

    /**
     * Zips both requests: a failure of the summaries request fails the whole Single, while a
     * failure of the profile-URL request is logged and replaced by an empty response, so summaries
     * still load without pictures.
     */
    public Single<List<TripSummary>> refreshTripsSummaries() {
        return Single.zip(
                service.getSummaries(),
                service.getOwnerProfileUrls()
                        .onErrorResumeNext(throwable -> {
                            KayakLogger.crashlytics(throwable);
                            return Single.just(new TripOwnerProfileUrlsResponse());
                        }),
                (summariesResponse, ownerProfileUrlsResponse) -> {
                    List<TripSummary> allSummaries = summariesResponse.getAllSummaries();
                    for (TripSummary trip : allSummaries) {
                        if (!CollectionUtils.isEmpty(ownerProfileUrlsResponse.getTripOwnerImages())) {
                            // Each trip's picture URL is looked up by its encoded owner uid; the
                            // lookup is skipped entirely when the image collection is empty.
                            trip.setOwnerProfilePicUrl(ownerProfileUrlsResponse.getTripOwnerImages().get(trip.getEncodedOwnerUid()));
                        }
                    }
                    // The store writes run inside the zipper, so they happen on whichever thread
                    // the last of the two requests completes on.
                    dbDelegate.saveTrips(allSummaries);
                    dbDelegate.saveTripsDisplayMessages(summariesResponse.getDisplayMessages());
                    return allSummaries;
                });
    }
}
