/*
 * Background job that refreshes trip preferences and then summaries for the signed-in user, and
 * can optionally start price updates for upcoming trips. The static factories submit an instance
 * through BackgroundJobSubmitter. The refreshPrices flag is saved by storeAttributes and read back
 * by the JobData constructor, so a restored job keeps the same mode. Results are reported through
 * TripRefreshBroadcaster.
 */
package com.pelratra.android.trips.common.jobs;

import android.content.Context;

import com.pelratra.android.appbase.tracking.FakeViewTracker;
import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.BackgroundJobSubmitter;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.trips.common.service.TripsRefreshRequestType;
import com.pelratra.android.trips.network.PriceRefreshService;
import com.pelratra.android.trips.network.job.WatchlistPriceUpdateJobBootstrap;
import com.pelratra.android.trips.preferences.TripPreferencesRepository;
import com.pelratra.android.trips.summaries.TripSummariesRepository;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Completable;

import org.koin.java.KoinJavaComponent;

/**
 * Job for refreshing the set of trips summaries the user may be part of.
 */
public class TripRefreshSummariesJob extends BackgroundJob {

    private static final int JOB_ID = 4001;
    private static final String KEY_REFRESH_PRICES = "TripRefreshSummariesJob.KEY_REFRESH_PRICES";
    /**
     * When true, a successful summaries refresh is followed by a price update for the upcoming
     * trips; the public no-argument constructor sets it to false.
     */
    private final boolean refreshPrices;

    /**
     * Construct this job using the empty default constructor.
     */
    public TripRefreshSummariesJob() {
        super(JOB_ID);
        refreshPrices = false;
    }

    private TripRefreshSummariesJob(boolean refreshPrices) {
        super(JOB_ID);
        this.refreshPrices = refreshPrices;
    }

    /**
     * Begin refreshing the current user's trips summaries.
     */
    public static void refreshSummaries() {
        KoinJavaComponent.<BackgroundJobSubmitter>get(BackgroundJobSubmitter.class).submitJob(new TripRefreshSummariesJob(false));
    }

    /**
     * Begin refreshing the current user's trips summaries and prices for trips in the upcoming state.
     */
    public static void refreshSummariesAndPrices() {
        KoinJavaComponent.<BackgroundJobSubmitter>get(BackgroundJobSubmitter.class).submitJob(new TripRefreshSummariesJob(true));
    }

    @Override
    public void handleJob(Context context, boolean appLaunchingInForeground) {
        if (!TripRefreshBroadcaster.canRefreshTrips()) return;

        final TripPreferencesRepository tripPreferencesRepository = TripPreferencesRepository.newInstance(context);
        final TripSummariesRepository tripSummariesRepository = TripSummariesRepository.newInstance(context);

        final SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);
        // Recorded after the sign-in check but before the refresh, so it is logged even when the
        // refresh later fails.
        KoinJavaComponent.<FakeViewTracker>get(FakeViewTracker.class).trackBackgroundFakeView();

        // Summaries load only after preferences succeed; a failure in either stage goes to
        // handleError as TRIP_SUMMARIES and skips the price step.
        tripPreferencesRepository
                .refreshPreferences()
                .flatMap(response -> tripSummariesRepository.refreshTripsSummaries())
                .subscribe(
                        list -> {
                            // Broadcast before any price work starts, so receivers learn about the
                            // summaries even if the price step fails.
                            TripRefreshBroadcaster.broadcastSuccess(context, TripsRefreshRequestType.TRIP_SUMMARIES);
                            if (refreshPrices) {
                                // Price work runs as a separate subscription, so its errors are
                                // only logged and never reach handleError. If the extraction
                                // completes without a result, no price update is started.
                                tripSummariesRepository
                                        .extractUpcomingTripIds(list)
                                        .subscribe(list1 -> {
                                            // The feature flag picks the route: the watchlist
                                            // price bootstrap on a new-thread scheduler, or else
                                            // PriceRefreshService started with the ID list.
                                            if (FeatureManager.get().Feature_Watchlist_Price_Update_Jobs()) {
                                                Completable.fromRunnable(() -> WatchlistPriceUpdateJobBootstrap.updateWatchlistPrices(list1, false))
                                                        .subscribeOn(schedulerProvider.newThread())
                                                        .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
                                            } else {
                                                context.startService(PriceRefreshService.getIntent(context, list1, false, 0));
                                            }
                                        }, Rx3Utils.rx3LogExceptions());
                            }
                        },
                        e -> TripRefreshBroadcaster.handleError(context, e, TripsRefreshRequestType.TRIP_SUMMARIES));
    }

    @Override
    public void storeAttributes(JobData jobData) {
        super.storeAttributes(jobData);
        jobData.putBoolean(KEY_REFRESH_PRICES, refreshPrices);
    }

    public TripRefreshSummariesJob(JobData jobData) {
        super(JOB_ID);
        // Reads the flag that storeAttributes wrote under the same key.
        this.refreshPrices = jobData.getBoolean(KEY_REFRESH_PRICES);
    }
}
